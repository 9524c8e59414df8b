/*
 * Framework for line-oriented text-to-bytes decoders: decodeStream drives the work, and subclasses
 * supply atom and line sizes plus hooks. For each line it asks readLineLength for a byte count,
 * cuts that into atoms of bytesPerAtom, hands each atom to decodeAtom, then calls decodeLineEnd.
 * The loop never ends on its own; it stops only when a hook throws StreamEndException, after which
 * decodeLineSuffix runs once. The decodeBuffer and decodeBufferToByteBuffer helpers collect the
 * output in memory.
 */
package com.selvaro.android.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

abstract class CharacterDecoder {

	/** Return the number bytes or characters per atom. */
	protected abstract int bytesPerAtom();

	/** Return the number of bytes per line. */
	protected abstract int bytesPerLine();

	/**
	 * Decode the beginning of the buffer. Default is a NOP.
	 * 
	 * @exception IOException
	 *                   Input stream exception.
	 */
	protected void decodeLinePrefix(PushbackInputStream inStream,
			OutputStream outStream) throws IOException {
	}

	/**
	 * Called once when the end of the stream is reached. Default is a NOP.
	 * 
	 * @exception IOException
	 *                   Input stream exception.
	 */
	protected void decodeLineSuffix(PushbackInputStream inStream,
			OutputStream outStream) throws IOException {

	}

	/**
	 * Returns the number of bytes in the next line. By default this is
	 * bytesPerLine().
	 * 
	 * @exception IOException
	 *                   If there if a format violation or the stream ends early
	 */
	protected int readLineLength(PushbackInputStream inputStream,
								 OutputStream outputStream)
			throws IOException {
		return bytesPerLine();
	}

	/**
	 * Decode lines until the end of the stream.
	 * 
	 * @param aStream
	 *            An InputStream.
	 * @param bStream
	 *            An OutputStream.
	 * @exception IOException
	 *                   Stream exception.
	 */
	public void decodeStream(InputStream aStream, OutputStream bStream)
			throws IOException {

		int lineLen;
		int totalBytes = 0;		// Total number of bytes in the stream.
		// The pushback wrapper lets subclass hooks read a byte ahead and then unread it.
		PushbackInputStream inStream = new PushbackInputStream(aStream);

		decodeLinePrefix(inStream, bStream);
		try {
			while (true) {
				int i = 0;

				lineLen = readLineLength(inStream, bStream);

		/* We need to walk down the line looking at the atoms.
		 * We know that the last atom on the line may not contain
		 * the maximum number of bytes.  For this reason we try to
		 * read bytesPerAtom() bytes until there isn't enough
		 * to do so.  When that fails we hand the atom to decodeAtom()
		 * and let it sort it out.
		 */
		while ((i + bytesPerAtom()) < lineLen) {
			decodeAtom(inStream, bStream, bytesPerAtom());
			totalBytes += bytesPerAtom();
			i += bytesPerAtom();
		}

		// With 4-byte atoms and lineLen 10, the loop decodes atoms at 0 and 4 and stops at i 8, so
		// the else branch passes rem 2. With lineLen 8 the loop stops at i 4 and this branch
		// decodes the last full atom.
		if ((i + bytesPerAtom()) == lineLen) {
			decodeAtom(inStream, bStream, bytesPerAtom());
			totalBytes += bytesPerAtom();
		} else {
			decodeAtom(inStream, bStream, (lineLen - i));
			totalBytes += lineLen - i;
		}
		decodeLineEnd(inStream, bStream);
	}

		} catch (StreamEndException e) {
			// Reached only through StreamEndException; any other IOException from a hook skips the
			// suffix and propagates.
			decodeLineSuffix(inStream, bStream);
		}
	}

	/**
	 * Called after each decoded line. Default is a NOP.
	 * 
	 * @exception IOException
	 *                   An I/O exception has occurred.
	 */
	protected void decodeLineEnd(PushbackInputStream inStream,
			OutputStream outStream)
			throws IOException {
	}

	/**
	 * Reads up to len bytes one at a time into buf starting at off. Returns the count read, or -1
	 * only when the stream was already at its end; for len 4 and a stream holding 2 bytes it
	 * returns 2.
	 */
	protected int readBytes(InputStream inStream, byte buf[], int off, int len)
			throws IOException {
		int k = 0;
		for (; k < len; k++) {
			int ii = inStream.read();
			if (ii != -1) {
				buf[k + off] = (byte) ii;
			} else {
				return (k == 0 ? -1 : k);
			}
		}
		return k;
	}

	/**
	 * Decodes an Atom. By default it signals the end of the stream.
	 * 
	 * @exception IOException
	 *                   Stream exception.
	 */
	protected void decodeAtom(PushbackInputStream inStream,
			OutputStream outStream, int rem) throws IOException {
		// The default treats every call as end of input, so a subclass must override this for
		// decodeStream to produce any output.
		throw new StreamEndException();
	}

	/**
	 * This method handles the interface to a String containing the encoded
	 * data. The string is turned into a stream for the decodeStream(stream)
	 * method and the decoded bytes are returned.
	 * 
	 * @param inString
	 *            String to decode.
	 * @return Decoded bytes.
	 * @exception IOException
	 *                   Stream exception.
	 */
	public byte decodeBuffer(String inString)[] throws IOException {
		byte inBuf[] = new byte[inString.length()];
		// This getBytes overload keeps only the low eight bits of each char, so each char becomes
		// exactly one byte and chars above 0xFF lose their high bits.
		inString.getBytes(0, inString.length(), inBuf, 0);
		ByteArrayInputStream inStream = new ByteArrayInputStream(inBuf);
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		decodeStream(inStream, outStream);
		return (outStream.toByteArray());
	}

	/**
	 * Decodes the given stream and returns the decoded bytes.
	 * 
	 * @param inStream
	 *            Stream to decode.
	 * @return Decoded bytes.
	 * @exception IOException
	 *                   Stream exception.
	 */
	public byte decodeBuffer(InputStream inStream)[] throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		decodeStream(inStream, outStream);
		return (outStream.toByteArray());
	}

	/**
	 * Decodes the given string and wraps the result in a ByteBuffer.
	 * 
	 * @param inString
	 *            String to decode.
	 * @return Decoded bytes.
	 * @exception IOException
	 *                   Stream exception.
	 */
	public ByteBuffer decodeBufferToByteBuffer(String inString)
			throws IOException {
		// Wraps the decoded array without copying; the buffer starts at position 0.
		return ByteBuffer.wrap(decodeBuffer(inString));
	}

	/**
	 * Decodes the given stream and wraps the result in a ByteBuffer.
	 * 
	 * @param inStream
	 *            Data to decode.
	 * @return Decoded bytes.
	 * @exception IOException
	 *                   Stream exception.
	 */
	public ByteBuffer decodeBufferToByteBuffer(InputStream inStream)
			throws IOException {
		return ByteBuffer.wrap(decodeBuffer(inStream));
	}

}
