/*
 * Hands parsed results and errors to a request's callbacks on the executor's thread, which is the
 * Handler's thread when built from a Handler. Success and error are both wrapped in a Result and
 * posted as a DeliveryTask. That task calls back into the request and then finishes it.
 */
package com.selvaro.android.http;

import android.os.Handler;

import java.util.concurrent.Executor;

public class ResponseDelivery implements Delivery{

	private final Executor executor;
	

    public ResponseDelivery(Handler handler) {
      executor = new HandlerExecutor(this,handler);
    }

   
    public ResponseDelivery(Executor executor) {
        this.executor = executor;
    }
    
    
	@Override
	public void postResponse(Request<?> request, Result<?> response) {
		postResponse(request, response, null);
	}

	@Override
	public void postResponse(Request<?> request, Result<?> response,
			Runnable runnable) {
		// Only success posts mark the request delivered, and they do so before the task is queued
		// rather than when it runs.
		request.markDelivered();
        executor.execute(new DeliveryTask(request, response, runnable));
	}

	@Override
	public void postError(Request<?> request, RequestError error) {
		// The error is wrapped so the task can branch on isSuccess.
		Result<?> response = Result.error(error);
		  executor.execute(new DeliveryTask(request, response, null));
	}
	
	
	 private class DeliveryTask implements Runnable {
	        private final Request request;
	        private final Result result;
	        private final Runnable runnable;

	        public DeliveryTask(Request request, Result result, Runnable runnable) {
	            this.request = request;
	            this.result = result;
	            this.runnable = runnable;
	        }

	        @Override public void run() {
	            // A request canceled before the task runs gets no callback, and finish and the
	            // extra runnable are skipped as well.
	            if (request.isCanceled()) {
	               return;
	            }

	            if (result.isSuccess()) {
	                request.deliverResponse(result.result);
	            } else {
	                request.deliverError(result.error);
	            }
	            // finish runs after the callback, and the optional runnable runs last.
	            request.finish();
	            if (runnable != null) {
	                runnable.run();
	            }
	        }
	    }
}
