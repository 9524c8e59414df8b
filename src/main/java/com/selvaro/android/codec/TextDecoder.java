/*
 * Decodes Base64 one 4-character atom at a time for CharacterDecoder, whose decodeBuffer is what
 * Decoder and the tests call. Atoms are read from a pushback stream and written out as up to 3
 * bytes.
 */
package com.selvaro.android.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64: every 4 characters give up to 3 bytes; line breaks and other characters are skipped.
 */
public class TextDecoder extends CharacterDecoder {

	@Override
	protected int bytesPerAtom() {
		return 4;
	}

	@Override
	protected int bytesPerLine() {
		return 76;
	}

	@Override
	protected void decodeAtom(PushbackInputStream inStream, OutputStream outStream, int rem)
			throws IOException {
		int bits = 0;
		int count = 0;
		int padding = 0;
		while (count < 4) {
			int c = inStream.read();
			// Running out before any character of an atom is a clean end, while running out
			// partway through is a truncated atom.
			if (c == -1) {
				if (count == 0)
					throw new StreamEndException();
				throw new CodecException("Base64 text ends inside an atom");
			}
			// '=' adds zero bits. Any character outside the alphabet, such as a line break, is
			// skipped without being counted.
			int value = c == '=' ? 0 : TextEncoder.ALPHABET.indexOf(c);
			if (value < 0)
				continue;
			if (c == '=')
				padding++;
			bits = (bits << 6) | value;
			count++;
		}
		// For example, "QQ==" gives bits 0x410000 with padding 2, so only the top byte, 0x41, is
		// written. write keeps the low 8 bits of each shifted value.
		for (int i = 0; i < 3 - padding; i++) {
			outStream.write(bits >> (16 - 8 * i));
		}
	}
}
