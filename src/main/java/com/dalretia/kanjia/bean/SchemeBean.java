/*
 * Carries the four parts of an app link as text and is Serializable, so it can travel inside an
 * Intent extra or a Bundle.
 */
package com.dalretia.kanjia.bean;

import java.io.Serializable;

/**
 * An app link (scheme://host/path?id=..&url=..) handed to HomeActivity for CommJumpPage.
 */
public class SchemeBean implements Serializable {
	/**
	 * Fixed, so a serialized copy still loads after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	private String host;
	private String path;
	private String id;
	private String url;

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
