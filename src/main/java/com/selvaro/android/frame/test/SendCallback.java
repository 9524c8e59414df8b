/*
 * Reports the outcome of the thread upload: the success, message and error callbacks each log the
 * text and show a short toast prefixed with "success", "net error!" or "fail". It reaches a
 * Context through the listener's activity, so it keeps that activity referenced while the request
 * is pending.
 */
package com.selvaro.android.frame.test;

import android.widget.Toast;

import com.selvaro.android.log.LogUtils;
import com.selvaro.android.net.json.JsonCallback;

import org.json.JSONObject;

class SendCallback extends JsonCallback{

	final SendClickListener owner;
	SendCallback(SendClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		LogUtils.log(response.toString());
		Toast.makeText(owner.activity.getBaseContext(),
				"success:" + response.toString(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onMessage(String msg) {
		LogUtils.log(msg);
		Toast.makeText(owner.activity.getBaseContext(),
				"net error!:" + msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onError(String error) {
		Toast.makeText(owner.activity.getBaseContext(),
				"fail:" + error, Toast.LENGTH_SHORT).show();
		LogUtils.log(error);
	}

}
