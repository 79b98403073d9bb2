package com.dalretia.kanjia.bean;

/**
 * Common part of the server's JSON replies: result ("1" is success) and message.
 */
public class BaseBean {
	private String result;
	private String message;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean success() {
		// Constant first, so a missing result (null) counts as failure instead of throwing.
		return "1".equals(result);
	}
}
