/*
 * Base for JSON callbacks: subclasses must handle success, onError and onMessage do nothing unless
 * overridden, and each instance builds its own adapter.
 */
package com.selvaro.android.net.json;

import com.selvaro.android.http.Result;

import org.json.JSONObject;

public abstract class JsonCallback {

	public Result.Listener adapter =new CallbackAdapter(this);
	
	public abstract void onSuccess(JSONObject obj);

	public  void onError(String error){
	}
	public  void onMessage(String msg){
		
	}


	
}
