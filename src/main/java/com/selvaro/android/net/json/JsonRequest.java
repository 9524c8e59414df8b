/*
 * Request whose body is decoded into a JSONObject and dispatched to an optional JsonCallback. The
 * callback's adapter doubles as the error listener. A success envelope goes to onSuccess with its
 * data object, and anything else goes to onError.
 */
package com.selvaro.android.net.json;

import com.selvaro.android.codec.Decoder;
import com.selvaro.android.http.Charsets;
import com.selvaro.android.http.NetworkResponse;
import com.selvaro.android.http.Request;
import com.selvaro.android.http.Result;
import com.selvaro.android.log.LogUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request<JSONObject> {

	private JsonCallback callback;

	public JsonRequest(String url, int method) {
		this(url, method, null);
	}

	public JsonRequest(String url,JsonCallback callback) {
		this(url,-1, callback);
	}

	/**
	 * Without a callback, no listener is set and delivery does nothing.
	 */
	public JsonRequest(String url, int method, JsonCallback callback) {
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
				// If the header's charset isn't supported by the runtime, the platform default
				// charset is used.
				jsonString = new String(response.data);
			}
			jsonString = Decoder.decode(jsonString);
			LogUtils.show(jsonString);
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			// Malformed JSON yields an empty object, reported as a success here and turned into
			// Server error at delivery.
			json = new JSONObject();
		}
		return Result.success(json);
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		try {
			// For example, {"success":"1","info":"","data":{"id":2}} passes {"id":2} to onSuccess;
			// a missing success or info key goes to onError.
			if (response.has("success") && response.has("info")
					&& (response.optString("success").equals("1"))) {
				if(callback!=null) callback.onSuccess(response.getJSONObject("data"));
			} else {
				// Gives the info text, or Server error for an empty object.
				if(callback!=null) callback.onError(response.length() <= 0 ? "Server error" : response
						.optString("info"));
			}
		} catch (JSONException e) {
			callback.onError("Server error");
		}
	}
}
