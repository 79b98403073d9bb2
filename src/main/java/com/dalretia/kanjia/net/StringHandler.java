/*
 * DataHandler that returns the whole input stream as one string without parsing it, with its log
 * tag set to "API".
 */
package com.dalretia.kanjia.net;

import com.dalretia.kanjia.util.StringUtils;

import java.io.InputStream;

/**
 * 接收目标数据的Handler,返回String
 * 
 * 
 */
public abstract class StringHandler extends DataHandler<String> {
	public StringHandler() {
		this.LogTag = "API";
	}

	@Override
	protected String convertToData(InputStream input) {
		String ret = StringUtils.stream2String(input);
		return ret;
	}
}
