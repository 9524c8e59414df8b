/*
 * Encodes bytes as standard Base64 with no line breaks. ALPHABET is shared with TextDecoder, so
 * the two stay symmetric.
 */
package com.selvaro.android.codec;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 on one line: every 3 bytes become 4 characters, '=' pads the last atom.
 */
public class TextEncoder extends CharacterEncoder {

	static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	public static String encode(byte[] data) {
		return new TextEncoder().encodeToString(data);
	}

	@Override
	protected int bytesPerAtom() {
		return 3;
	}

	@Override
	protected int bytesPerLine() {
		return 57;
	}

	/**
	 * No line breaks, so the text can be signed and sent as it is.
	 */
	@Override
	protected void encodeLineSuffix(OutputStream aStream) {
	}

	@Override
	protected void encodeAtom(OutputStream aStream, byte[] buf, int off, int len)
			throws IOException {
		// Up to 3 bytes are packed big-endian into 24 bits. The & 0xff stops negative bytes from
		// sign-extending over the upper bits.
		int bits = (buf[off] & 0xff) << 16;
		if (len > 1)
			bits |= (buf[off + 1] & 0xff) << 8;
		if (len > 2)
			bits |= buf[off + 2] & 0xff;
		// With len bytes, len+1 characters carry data and the rest are '='. For example, the
		// single byte 0x41 gives 0x410000, which becomes Q, Q, '=', '='.
		for (int i = 0; i < 4; i++) {
			aStream.write(i <= len ? ALPHABET.charAt((bits >> (18 - 6 * i)) & 0x3f) : '=');
		}
	}
}
