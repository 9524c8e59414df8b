/*
 * JSON request that uploads one or more FileParts as multipart/form-data, passing the method code
 * 4 to its superclass.
 */
package com.selvaro.android.net.json;

import com.selvaro.android.http.FilePart;
import com.selvaro.android.http.HttpStack;

public class MultipartRequest extends JsonRequest {

	public static String MULTIPART_CONTENT_TYPE = "multipart/form-data";

	private FilePart[] files;

	public MultipartRequest(String url, FilePart file, JsonCallback callback) {
		super(url, 4, callback);
		files = new FilePart[] { file };
	}

	public MultipartRequest(String url, FilePart[] files, JsonCallback callback) {
		super(url, 4, callback);
		this.files = files;
	}

	@Override
	public String getBodyContentType() {
		// The boundary comes from the shared HttpStack.BOUNDARY constant, so the body parts must
		// be separated by that same value.
		return MULTIPART_CONTENT_TYPE + "; boundary=" + HttpStack.BOUNDARY;
	}

	@Override
	protected FilePart[] getFiles() {
		return files;
	}

}
