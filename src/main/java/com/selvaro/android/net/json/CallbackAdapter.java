/*
 * Bridges Result.Listener errors to a JsonCallback by passing the error's code string to the
 * callback's onMessage.
 */
package com.selvaro.android.net.json;

import com.selvaro.android.http.RequestError;
import com.selvaro.android.http.Result;

class CallbackAdapter implements Result.Listener {

	final JsonCallback owner;

	CallbackAdapter(JsonCallback callback) {
		owner = callback;
	}

	@Override
	public void onError(RequestError e) {
		owner.onMessage(e.getCode());
	}
}
