/*
 * Framework for line-oriented bytes-to-text encoders: subclasses give atom and line sizes and
 * encodeAtom, and the stream methods call the hooks in order. encodeStart runs first and creates
 * pStream, which the default encodeLineSuffix prints to, so a subclass that overrides encodeStart
 * must still set it. Input is read in blocks of bytesPerLine; each block gets encodeLinePrefix,
 * its atoms and a line suffix, and a short block ends the run. The 2 variants differ in whether a
 * short last line gets a suffix and in the charset of the string form.
 */
package com.selvaro.android.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

abstract class CharacterEncoder {

	/** Stream that understands "printing" */
	protected PrintStream pStream;

	/* This method is called at the beginning of the encoding process.
	 * By default it creates the print stream on the output.
	 */
	protected void encodeStart(OutputStream aStream) throws IOException {
		pStream = new PrintStream(aStream);
	}

	/* This method is called at the end of the encoding process, after the
	 * last byte of data is encoded.  The default is to do nothing.
	 */
	protected void encodeEnd(OutputStream aStream) throws IOException {
	}

	/* This method is called at the beginning of each line with the number
	 * of bytes in that line.  The default is to do nothing.
	 */
	protected void encodeLinePrefix(OutputStream aStream, int length) throws IOException {
	}

	/* This method is called at the end of each line.  By default it
	 * prints a new line.
	 */
	protected void encodeLineSuffix(OutputStream aStream) throws IOException {
		pStream.println();
	}

	/* Return the number of bytes per atom of encoding.
	 */
	protected abstract int bytesPerAtom();

	/* Return the maximum number of bytes that can be encoded per line.
	 */
	protected abstract int bytesPerLine();

	/* Encode one "atom" of information: len bytes of buf starting at off
	 * are encoded and written to the stream.
	 */
	protected abstract void encodeAtom(OutputStream aStream,
			byte buf[], int off, int len) throws IOException;

	/* Reads until the buffer is full or the stream ends and returns the
	 * number of bytes read.
	 */
	protected int readFully(InputStream aStream, byte buffer[]) throws IOException {
		// Reads byte by byte until the buffer is full or the stream ends; a return of 0 means the
		// stream had nothing left.
		for (int i = 0; i < buffer.length; i++) {
			int q = aStream.read();
			if (q == -1)
				return (i);
			buffer[i] = (byte) q;
		}
		return buffer.length;
	}

	/* Encode the buffer in <i>inStream</i> and write the encoded
	 * result to <i>outStream</i>.  No line suffix follows a short last line.
	 */
	public void encodeStream2(InputStream aStream, OutputStream bStream) throws IOException {
		int j;
		int numBytes;
		byte tmpbuffer[] = new byte[bytesPerLine()];

		encodeStart(bStream);

		while (true) {
			numBytes = readFully(aStream, tmpbuffer);
			// For empty input nothing is written between encodeStart and encodeEnd.
			if (numBytes == 0) {
				break;
			}
			encodeLinePrefix(bStream, numBytes);
			// With 3-byte atoms and 5 bytes read, j 0 encodes 3 bytes and j 3 encodes the
			// remaining 2.
			for (j = 0; j < numBytes; j += bytesPerAtom()) {
				if ((j + bytesPerAtom()) <= numBytes)
					encodeAtom(bStream, tmpbuffer, j, bytesPerAtom());
				else
					encodeAtom(bStream, tmpbuffer, j, (numBytes) - j);
			}
			// With 57-byte lines, 60 input bytes give a full line with a suffix, then a 3-byte
			// line without one. Exactly 57 bytes give one line with a suffix, and the next read
			// returns 0.
			if (numBytes < bytesPerLine()) {
				break;
			} else {
				encodeLineSuffix(bStream);
			}
		}
		encodeEnd(bStream);
	}

	/* Encode the bytes in <i>inbuffer</i> and write the encoded
	 * result to <i>outStream</i>.
	 */
	public void encode2(byte inbuffer[], OutputStream outStream) throws IOException {
		encodeStream2(new ByteArrayInputStream(inbuffer), outStream);
	}

	/* Encode the bytes and return the encoded result as an
	 * ISO-8859-1 string.  */
	public String encodeToString2(byte inbuffer[]) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(inbuffer);
		try {
			encodeStream2(inStream, outStream);
			// Each output byte becomes one char, so the string turns back into the same bytes
			// under this charset; any exception, including one from a subclass, becomes an Error.
			return (outStream.toString("8859_1"));
		}  catch (Exception e) {
			throw new Error("CharacterEncoder.encode internal error");
		}
	}

	/**
	 * Returns the backing array itself, uncopied, when it holds exactly the remaining bytes;
	 * otherwise it copies the remaining bytes. Both paths leave the position at the limit, so the
	 * buffer reads as consumed afterwards.
	 */
	private byte[] toByteArray(ByteBuffer inbuffer) {
		byte[] data = null;

		if (inbuffer.hasArray()) {
			byte[] array = inbuffer.array();
			// When capacity, array length and remaining are all equal, the position is 0 and the
			// limit is at the end, so the whole array is the content.
			if (array.length == inbuffer.capacity()
					&& array.length == inbuffer.remaining()) {
				data = array;
				((Buffer) inbuffer).position(inbuffer.limit());
			}
		}
		if (data == null) {
			data = new byte[inbuffer.remaining()];
			inbuffer.get(data);
		}
		return data;
	}

	/* Encode a ByteBuffer and write the encoded result to an
	 * OutputStream.
	 */
	public void encode2(ByteBuffer inbuffer, OutputStream outStream)
			throws IOException {
		encode2(toByteArray(inbuffer), outStream);
	}

	/* Encode a ByteBuffer and return the encoded result as a String
	 */
	public String encodeToString2(ByteBuffer inbuffer) {
		return encodeToString2(toByteArray(inbuffer));
	}


	/* Encode the buffer in <i>inStream</i> and write the encoded
	 * result to <i>outStream</i>.
	 */
	public void encodeStream(InputStream aStream,
							 OutputStream bStream)
			throws IOException {
		int j;
		int numBytes;
		byte tmpbuffer[] = new byte[bytesPerLine()];

		encodeStart(bStream);

		while (true) {
			numBytes = readFully(aStream, tmpbuffer);
			if (numBytes == 0) {
				break;
			}
			encodeLinePrefix(bStream, numBytes);
			for (j = 0; j < numBytes; j += bytesPerAtom()) {
				if ((j + bytesPerAtom()) <= numBytes)
					encodeAtom(bStream, tmpbuffer, j, bytesPerAtom());
				else
					encodeAtom(bStream, tmpbuffer, j, (numBytes) - j);
			}
			// Unlike encodeStream2, every line gets a suffix, including a short last one, so
			// non-empty input always ends with a line break.
			encodeLineSuffix(bStream);
			if (numBytes < bytesPerLine()) {
				break;
			}
		}
		encodeEnd(bStream);
	}

	/* Encode the bytes in <i>inbuffer</i> and write the encoded
	 * result to <i>outStream</i>.
	 */
	public void encode(byte inbuffer[], OutputStream outStream) throws IOException {
		encodeStream(new ByteArrayInputStream(inbuffer), outStream);
	}

	/* Encode the bytes in <i>inbuffer</i> and return the
	 * encoded result as a String.
	 */
	public String encodeToString(byte inbuffer[]) {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		ByteArrayInputStream inStream = new ByteArrayInputStream(inbuffer);
		try {
			encodeStream(inStream, outStream);
		} catch (Exception e) {
			throw new Error("CharacterEncoder.encodeBuffer internal error");
		}
		// Uses the platform default charset, unlike encodeToString2.
		return (outStream.toString());
	}

	/* Encode a ByteBuffer and write the encoded result to an
	 * OutputStream.
	 */
	public void encode(ByteBuffer inbuffer, OutputStream outStream)
			throws IOException {
		encode(toByteArray(inbuffer), outStream);
	}

	/* Encode a ByteBuffer and return the encoded result as a String
	 */
	public String encodeToString(ByteBuffer inbuffer) {
		return encodeToString(toByteArray(inbuffer));
	}

}
