/*
 * Delayed first check. It resets the fragment's parser, and if the first reading fails, it
 * re-enables sending and posts message 0. Any exception is ignored.
 */
package com.selvaro.base;

class FirstCheckTask implements Runnable {
	final TemperatureFragment fragment;

	FirstCheckTask(TemperatureFragment pFragment) {
		fragment = pFragment;
	}

	@Override
	public void run() {
		try {
			fragment.reader.reset();
			if (!fragment.validateFirstReading()) {
				fragment.enableSending();
				fragment.handler.obtainMessage(0).sendToTarget();
			}
		} catch (Exception e) {

		}
	}
}
