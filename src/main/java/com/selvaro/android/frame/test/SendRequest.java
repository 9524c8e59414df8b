/*
 * Multipart upload request for a new forum thread: the URL, file and callback pass to
 * MultipartRequest, and getParams supplies the form fields sent beside the file. The owner
 * listener is stored here but not read.
 */
package com.selvaro.android.frame.test;

import com.selvaro.android.network.upload.UploadFile;
import com.selvaro.android.net.json.JsonCallback;
import com.selvaro.android.net.json.MultipartRequest;

import java.util.HashMap;
import java.util.Map;

class SendRequest extends MultipartRequest{	
	final SendClickListener owner;
	
	@Override
	protected Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
		String data = "eyJlbmNyeXB0X2RhdGEiOiJRNk1xbDFNdDE4ZEd1UHNOTUp0eXM0aEd3REN2TTdNd3llc3lIMnRpSTkxdlh6VmZRbW5kVHk0YUprT2pPUncxZ1RWWW80WU1nY1VUUVUydWFPS0hraHNRWkgwT255R29ldHErVllLTzdDcndRWmpZMEFteGFmbGZadE1Vck8rNGVLNVZuV2U0d1YwXC9xQ0tib3VLeHZKTnZsNHpFR3loNjlEbUlibDRaTzhDV1JkcXVjMGl3cXRLY0FUNUlsK0NoRE5JOUxtZjRyN0lrSHdrakJDOUNhclwvZnVENWtRV2J5T0UrVUw3dEJEMG5Yd0ZsYnd6U3JQRzl5Vk1zSGFiREh3Z2diaDFkbnBMU0RmVHh4bElaS0x1RFR1Z0xUZktieU0rVGI0ODBzUDRTZU55MlRkdGdvd3pJUitLdjVvR0MxY1ptWUE2ODloTVEzM1wvMUVocEpTYlZBMWVKcTV0RDJYNisrYUFvMFVNQXBSVFpzTk01Q1hHQjdNVmRiN1lrQk5wWW5sREI3ZWtEUkZDeWVFbFJVZjJkXC9CZU8xRWdmcVJwaUZ2K3ZNOTFsdHVISlRmeGpJbW83QjNTelpYWm5HYUJEdHFVYytrbHFwWitMdzJNQWExRUhpYXhrYlwveGlzOFo1akRcL3pLTUVtOUg3dW9zb2x1cVJ3PT0iLCJ2ZXJpZnkiOiI0MWE1MjliMTY0Y2VjNjQ4ZTVlZDg0OGJkODc4YTM1MyIsImFwcF9rZXkiOiJmNTAyNTNmYjI1ODIyYWIyMGUxZjg0NmI0MzI0YTRmMCJ9";
		params.put("data", data);
		return params;
	}

	/**
	 * Owner is assigned only after super returns, because Java requires the superclass constructor
	 * call to come first.
	 */
	SendRequest(SendClickListener owner, String url, UploadFile file, JsonCallback callback) {
		super(url, file, callback);
		this.owner = owner;
	}
}
