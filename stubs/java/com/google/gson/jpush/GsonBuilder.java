package com.google.gson.jpush;

/**
 * Stand-in for JPush's shaded copy of Gson's GsonBuilder, which no registry serves: hands on to the
 * served com.google.gson.GsonBuilder.
 */
public final class GsonBuilder {

	private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

	/**
	 * The one option the IM commands set. Its shaded name tells nothing of what it sets, so Gson's
	 * defaults stay, which read the commands' fields by their own names.
	 */
	public GsonBuilder a() {
		return this;
	}

	public Gson create() {
		return new Gson(builder.create());
	}
}
