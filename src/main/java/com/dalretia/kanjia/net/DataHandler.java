/*
 * Generic base for handlers that keep a Context and a typed data value set through setup.
 * Subclasses must implement doing, may override the empty before, after and fail hooks, and may
 * override convertToData, which returns null here.
 */
package com.dalretia.kanjia.net;

import android.content.Context;

import java.io.InputStream;

public abstract class DataHandler<DATATYPE> {

	private DATATYPE data;
	protected Context context;
	protected String LogTag = "HTTP";

	public void setup(Context context, DATATYPE data) {
		this.context = context;
		this.data = data;
	}

	public void before() throws Exception {
	}

	public abstract void doing() throws Exception;

	public void after() throws Exception {
	}

	public void fail() {
	}

	protected DATATYPE convertToData(InputStream resultIOStream){
		return null;
	}

	public DATATYPE getData() {
		return data;
	}

}
