package com.google.gson.jpush;

/**
 * Stand-in for JPush's shaded copy of Gson, which no registry serves: hands on to the served
 * com.google.gson.Gson.
 */
public final class Gson {

	private final com.google.gson.Gson gson;

	Gson(com.google.gson.Gson gson) {
		this.gson = gson;
	}

	public <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
