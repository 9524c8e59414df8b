/*
 * A Request that can run synchronously. execute dispatches through a ResponseDelivery whose
 * executor runs each task immediately, so the listener is called on the caller's thread.
 */
package com.selvaro.android.http;

import java.util.concurrent.Executor;

public abstract class ObjectRequest<T> extends Request<T> {

	public ObjectRequest(String url, int method) {
		super(url, method);
	}

	/**
	 * Performs, parses and delivers on the calling thread.
	 */
	public ObjectRequest<T> execute(Network network) {
		dispatch(network, new ResponseDelivery(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		}));
		return this;
	}
}
