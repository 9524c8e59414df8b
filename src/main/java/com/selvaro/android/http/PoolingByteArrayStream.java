/*
 * A ByteArrayOutputStream reused across reads, where close only empties it.
 */
package com.selvaro.android.http;

import java.io.ByteArrayOutputStream;

/**
 * One stream serves every read: close() empties it for the next one.
 */
public class PoolingByteArrayStream extends ByteArrayOutputStream {

	private final int blockSize;

	public PoolingByteArrayStream(int blockSize) {
		super(blockSize);
		this.blockSize = blockSize;
	}

	public int getBlockSize() {
		return blockSize;
	}

	@Override
	public void close() {
		// reset sets the count to 0 but keeps the grown buffer, so a shorter next body never shows
		// the tail of a longer earlier one.
		reset();
	}
}
