/*
 * ObjectRequest that parses a response body into a JSONObject and routes it to an optional
 * JsonCallback. Parsing always yields a success: undecodable JSON becomes an empty object, which
 * delivery then reports as a server error. Delivery reads the body as an envelope of success, info
 * and data fields.
 */
package com.selvaro.android.net.json;

import com.selvaro.android.http.Charsets;
import com.selvaro.android.http.NetworkResponse;
import com.selvaro.android.http.ObjectRequest;
import com.selvaro.android.http.Result;
import com.selvaro.android.codec.Decoder;
import com.selvaro.android.log.LogUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends ObjectRequest<JSONObject> {

	private JsonCallback callback;

	public JsonObjectRequest(String url, int method) {
		this(url, method, null);
	}

	public JsonObjectRequest(String url, JsonCallback callback) {
		this(url, -1, callback);
	}

	/**
	 * Only a non-null callback installs its adapter as the listener; without one, responses and
	 * errors reach no callback.
	 */
	public JsonObjectRequest(String url, int method, JsonCallback callback) {
		super(url, method);
		if (callback != null) {
			this.callback = callback;
			setListener(callback.adapter);
		}
	}

	@Override
	public Result<JSONObject> parseNetworkResponse(NetworkResponse response) {
		JSONObject json = null;
		try {
			String jsonString = null;
			try {
				jsonString = new String(response.data,
						Charsets.parseCharset(response.headers));
			} catch (UnsupportedEncodingException e) {
				// Falls back to the platform default charset when the header names one the runtime
				// doesn't support.
				jsonString = new String(response.data);
			}
			jsonString = Decoder.decode(jsonString);
			LogUtils.show(jsonString);
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			// A malformed body becomes an empty object that is still returned as a success.
			json = new JSONObject();
		}
		return Result.success(json);
	}

	@Override
	public void deliverResponse(JSONObject response) {
		try {
			// Both keys must be present and success must read as "1", and optString turns a number
			// 1 into "1". So {"success":1,"info":"ok","data":{}} reaches onSuccess, while
			// {"success":"0","info":"bad"} sends "bad" to onError.
			if (response.has("success") && response.has("info")
					&& (response.optString("success").equals("1"))) {
				if(callback!=null) callback.onSuccess(response.getJSONObject("data"));
			} else {
				if(callback!=null) callback.onError(response.length() <= 0 ? "Server error" : response
						.optString("info"));
			}
		} catch (JSONException e) {
			// Reached when data is missing or is not an object.
			callback.onError("Server error");
		}
	}
}
