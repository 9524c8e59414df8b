/*
 * Abstract holder for a list response: its items, a count and a message.
 */
package com.selvaro.android.data.model;

import java.util.ArrayList;

public abstract class ListResult<T> {

	public int count;
	public String message;
	public ArrayList<T> items;
}
