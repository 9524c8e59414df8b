// Stands in for the jack thermometer (a device, not rebuilt): a Robolectric shadow of the
// microphone's AudioRecord (given through @Config(shadows = Thermometer.class)) whose signal is the
// thermometer's reading frame, sent over and over, so SReaderApi's own threads read and decode it.
package device;

import android.media.AudioRecord;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Arrays;

@Implements(AudioRecord.class)
public class Thermometer {
	private static volatile short[] signal = new short[0];

	/**
	 * From now on each read holds this frame (hex digits; null for silence) as a square wave: a 1
	 * bit is two 10-sample half-waves, a 0 bit one of 20, LSB first; the sync 0x16b, then the
	 * length, the bytes, 0xaa and their XOR with 0xbb, each byte as two 5-bit codes (a nibble and
	 * its odd parity bit, high nibble first).
	 */
	public static void play(String hex) {
		if (hex == null) {
			signal = new short[0];
			return;
		}
		int n = hex.length() / 2, sum = 0xbb ^ n ^ 0xaa;
		int[] bytes = new int[n + 3];
		bytes[0] = n;
		for (int i = 1; i <= n; i++) {
			bytes[i] = Integer.parseInt(hex.substring(2 * i - 2, 2 * i), 16);
			sum ^= bytes[i];
		}
		bytes[n + 1] = 0xaa;
		bytes[n + 2] = sum;
		StringBuilder bits = new StringBuilder("000");
		bits(bits, 0x16b, 10);
		for (int b : bytes) {
			bits(bits, code(b >> 4), 5);
			bits(bits, code(b & 15), 5);
		}
		bits.append("00");
		short[] s = new short[bits.length() * 20];
		short level = 8000;
		for (int i = 0, at = 0; i < bits.length(); i++) {
			int half = bits.charAt(i) == '1' ? 10 : 20;
			for (int end = at + 20; at < end; at += half, level = (short) -level) {
				Arrays.fill(s, at, at + half, level);
			}
		}
		signal = s;
	}

	private static int code(int nibble) {
		return nibble | (~Integer.bitCount(nibble) & 1) << 4;
	}

	private static void bits(StringBuilder bits, int value, int count) {
		for (int i = 0; i < count; i++) {
			bits.append(value >> i & 1);
		}
	}

	@Implementation
	protected static int native_get_min_buff_size(int sampleRate, int channelCount, int audioFormat) {
		// Ignores the audio format and counts 2 bytes a sample for a quarter second (8000 Hz mono
		// gives 4000); a device's size comes from its hardware.
		return sampleRate / 4 * 2 * channelCount;
	}

	@Implementation
	protected int native_start(int syncEvent, int sessionId) {
		return AudioRecord.SUCCESS;
	}

	/** The frame, then silence; a read takes 20 ms. */
	@Implementation
	protected int native_read_in_short_array(short[] data, int offset, int size, boolean blocking) {
		short[] s = signal;
		Arrays.fill(data, offset, offset + size, (short) 0);
		System.arraycopy(s, 0, data, offset, Math.min(s.length, size));
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
		}
		return size;
	}
}
