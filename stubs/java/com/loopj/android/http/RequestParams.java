/*
 * Stand-in for the com.loopj.android.http fork the app was built with, which no registry serves:
 * request parameters. Without files they are sent form-encoded (or appended to a GET url); with
 * files the body is multipart/form-data.
 */
package com.loopj.android.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestParams {

	private static final String ENCODING = "UTF-8";
	/**
	 * The same boundary serves every request here, where loopj's multipart entity draws a random
	 * one for each.
	 */
	private static final String BOUNDARY = "----RequestParamsBoundary7d93b2a61c";

	private final Map<String, List<String>> urlParams = new LinkedHashMap<String, List<String>>();
	private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

	public RequestParams() {
	}

	/**
	 * Sets the value of key, replacing any earlier one.
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			List<String> values = new ArrayList<String>();
			values.add(value);
			urlParams.put(key, values);
		}
	}

	/**
	 * Sets the file sent under key, replacing any earlier one.
	 */
	public void put(String key, File file) throws FileNotFoundException {
		if (file == null || !file.exists()) {
			throw new FileNotFoundException(file == null ? key : file.getPath());
		}
		if (key != null) {
			fileParams.put(key, file);
		}
	}

	/**
	 * Adds a value to key; a key with several values is sent once for each.
	 */
	public void add(String key, String value) {
		if (key != null && value != null) {
			List<String> values = urlParams.get(key);
			if (values == null) {
				values = new ArrayList<String>();
				urlParams.put(key, values);
			}
			values.add(value);
		}
	}

	boolean hasFiles() {
		return !fileParams.isEmpty();
	}

	/**
	 * The text parameters as key=value pairs joined by '&', url-encoded.
	 */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
			for (String value : entry.getValue()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(encode(entry.getKey())).append('=').append(encode(value));
			}
		}
		return sb.toString();
	}

	String getContentType() {
		return hasFiles() ? "multipart/form-data; boundary=" + BOUNDARY
				: "application/x-www-form-urlencoded; charset=" + ENCODING;
	}

	/**
	 * The request body for a POST.
	 */
	byte[] getBody() throws IOException {
		if (!hasFiles()) {
			return getParamString().getBytes(ENCODING);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Map.Entry<String, List<String>> entry : urlParams.entrySet()) {
			for (String value : entry.getValue()) {
				writeText(out, "--" + BOUNDARY + "\r\n");
				writeText(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n");
				writeText(out, "Content-Type: text/plain; charset=" + ENCODING + "\r\n\r\n");
				writeText(out, value);
				writeText(out, "\r\n");
			}
		}
		for (Map.Entry<String, File> entry : fileParams.entrySet()) {
			File file = entry.getValue();
			writeText(out, "--" + BOUNDARY + "\r\n");
			writeText(out, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
					+ file.getName() + "\"\r\n");
			writeText(out, "Content-Type: application/octet-stream\r\n\r\n");
			InputStream in = new FileInputStream(file);
			try {
				byte[] buffer = new byte[4096];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			writeText(out, "\r\n");
		}
		writeText(out, "--" + BOUNDARY + "--\r\n");
		return out.toByteArray();
	}

	private static void writeText(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(ENCODING));
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, ENCODING);
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
