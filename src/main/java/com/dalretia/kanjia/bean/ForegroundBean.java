package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 预热专场 reply of m=Goods&a=foregroundSpecial: the specials of one tag.
 */
public class ForegroundBean extends BaseBean {
	/**
	 * Null when the reply has no data field; an empty list means the tag has no specials.
	 */
	private List<ForegroundItemBean> data;

	public List<ForegroundItemBean> getData() {
		return data;
	}

	public void setData(List<ForegroundItemBean> data) {
		this.data = data;
	}
}
