/*
 * Runs requests asynchronously. add puts them on an unbounded FIFO queue, and the thread from
 * start takes them one by one, dispatches them through the network and delivers results on the
 * main looper's thread. Requests added before start wait in the queue, and nothing runs until
 * start is called.
 */
package com.selvaro.android.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {

	private final BlockingQueue<Request<?>> queue = new LinkedBlockingQueue<Request<?>>();

	private final Network network;

	private final Delivery delivery = new ResponseDelivery(new Handler(Looper.getMainLooper()));

	public RequestQueue(Network network) {
		this.network = network;
	}

	/**
	 * Starts one dispatch thread, as the network's pool serves one read at a time.
	 */
	public void start() {
		Thread dispatcher = new Thread("RequestQueue") {
			@Override
			public void run() {
				while (true) {
					try {
						// take blocks while the queue is empty. Each request runs to completion
						// before the next, so requests finish in the order they were added.
						queue.take().dispatch(network, delivery);
					} catch (InterruptedException e) {
						// Interruption is the only way this loop ends.
						return;
					}
				}
			}
		};
		// As a daemon thread it does not keep the JVM alive.
		dispatcher.setDaemon(true);
		dispatcher.start();
	}

	public Request<?> add(Request<?> request) {
		queue.add(request);
		return request;
	}
}
