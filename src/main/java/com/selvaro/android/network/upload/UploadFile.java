/*
 * The file is read when the request body is written, not when this object is created.
 */
package com.selvaro.android.network.upload;

import com.selvaro.android.http.FilePart;

import java.io.File;

/**
 * A file sent under the default form name and MIME type.
 */
public class UploadFile extends FilePart {

	public UploadFile(String fileName, File file) {
		super(fileName, file);
	}
}
