/*
 * Plain mutable holder for a thread's text, label and request code.
 */
package com.selvaro.android.frame.test;

public class ForumThreadParams {
	
	public String text, label;

	public int requestCode;
	
	public ForumThreadParams(){}
}
