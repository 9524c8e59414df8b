/*
 * Describes one file to upload as a form part. Its content comes from a File, a byte array or a
 * caller's InputStream, with a file name, form field name and MIME type. The File constructors
 * open a FileInputStream at construction time. The byte constructors keep only the array, so
 * getStream returns null for them. Only the stream constructor sets a length; for every other
 * constructor getContentLength returns 0.
 */
package com.selvaro.android.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class FilePart {

	/**
	 * These are not final, so reassigning them changes the defaults for every FilePart built
	 * afterwards.
	 */
	public static String DEFAULT_FORM_NAME = "attachment[]";
	public static String DEFAULT_MIME_TYPE = "application/octet-stream";
	
	private int length;
	private String fileName;
	private final String formName;
	private final String mimeType;
	private InputStream stream;
	private File file;
	private byte[] bytes;

	public FilePart(String fileName, File file) {
		this(fileName, file, null, null,null);
	}

	public FilePart(String fileName, byte[] bytes) {
		this(fileName, null, bytes, null,null);
	}
	
	public FilePart(String fileName, byte[] bytes,String formName,String mimeType) {
		this(fileName, null, bytes, formName,mimeType);
	}
	

	public FilePart(String fileName, File file,String formName,String mimeType) {
		this(fileName, file,null,formName,mimeType);
	}

	/**
	 * A null formName or mimeType falls back to the DEFAULT_ values; if both file and bytes are
	 * given, both are kept.
	 */
	public FilePart(String fileName, File file,byte[] bytes, String formName,String mimeType) {
		this.fileName = fileName;
		if(file!=null){
			this.file = file;
			try {
				stream = new FileInputStream(file);
			} catch (FileNotFoundException ex) {
				// If the file can't be opened, the trace is printed and stream stays null while
				// getFile still returns the file.
				ex.printStackTrace();
			}
			
		}
		if(bytes!=null){
			this.bytes=bytes;
		}
		if (formName == null) {
			this.formName =DEFAULT_FORM_NAME;
		} else {
			this.formName = formName;
		}
		if (mimeType == null) {
			this.mimeType =DEFAULT_MIME_TYPE;
		} else {
			this.mimeType = mimeType;
		}
	}
	
	/**
	 * Here formName and mimeType are stored exactly as given, with no defaults, and file and bytes
	 * stay null.
	 */
	public FilePart(InputStream stream, int length, String fileName,
			String formName, String mimeType) {
		this.stream = stream;
		this.length = length;
		this.fileName = fileName;
		this.formName = formName;
		this.mimeType = mimeType;
	}
	
	public int getContentLength(){
		return length;
	}
	
	public File getFile(){
		return file;
	}
	
	public InputStream getStream(){
		return stream;
	} 
	public byte[] getBytes(){
		return bytes;
	} 
	
	public String getFileName(){
		return fileName;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getFormName(){
		return formName;
	}
	public String getMimeType(){
		return mimeType;
	}

}
