/*
 * Executor that runs each command by posting it to an Android Handler, so commands run later, in
 * posting order, on that handler's thread.
 */
package com.selvaro.android.http;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {

	final ResponseDelivery delivery;

	private final Handler handler;

	HandlerExecutor(ResponseDelivery delivery, Handler handler) {
		this.delivery = delivery;
		this.handler = handler;
	}

	@Override
	public void execute(Runnable command) {
		handler.post(command);

	}
}
