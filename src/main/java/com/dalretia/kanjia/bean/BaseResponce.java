package com.dalretia.kanjia.bean;

/**
 * Reply whose data is a single value, such as the id of a new address.
 */
public class BaseResponce extends BaseBean {
	/**
	 * Null when the reply has no data field; check success() first.
	 */
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
