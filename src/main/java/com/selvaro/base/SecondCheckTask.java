/*
 * Delayed second check. It posts message 1 first, then validates the second reading and clears
 * pendingValue either way. Sending is disabled only when validation fails, and any exception is
 * ignored.
 */
package com.selvaro.base;

class SecondCheckTask implements Runnable {
	final TemperatureFragment fragment;

	SecondCheckTask(TemperatureFragment pFragment) {
		fragment = pFragment;
	}

	@Override
	public void run() {
		try {
			fragment.handler.obtainMessage(1).sendToTarget();
			if (!fragment.validateSecondReading()) {
				fragment.pendingValue = null;
				fragment.disableSending();
			} else {
				fragment.pendingValue = null;
			}
		} catch (Exception e) {

		}
	}
}
