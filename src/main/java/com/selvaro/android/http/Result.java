/*
 * Outcome of parsing a response. The factory methods set either result or error. isSuccess looks
 * only at error, so success(null) still counts as a success.
 */
package com.selvaro.android.http;

public class Result<T> {

	public interface Listener {
		void onError(RequestError error);
	}

	public final T result;

	public final RequestError error;

	private Result(T result, RequestError error) {
		this.result = result;
		this.error = error;
	}

	public static <T> Result<T> success(T result) {
		return new Result<T>(result, null);
	}

	public static <T> Result<T> error(RequestError error) {
		return new Result<T>(null, error);
	}

	public boolean isSuccess() {
		return error == null;
	}
}
