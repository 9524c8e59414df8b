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
		Delivery delivery = new ResponseDelivery(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		try {
			delivery.postResponse(this, parseNetworkResponse(network.performRequest(this)));
		} catch (RequestError e) {
			delivery.postError(this, e);
		}
		return this;
	}
}
