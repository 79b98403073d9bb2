package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Reply of m=Order&a=nopayList: the user's unpaid orders and the share channels for paying by a
 * friend.
 */
public class NopayListResponce extends BaseBean {
	/**
	 * Plain strings, kept in the order sent.
	 */
	private List<String> shareData;
	/**
	 * Same OrderListData as the paged order list, so its client-side timeEnd flag starts false
	 * here as well.
	 */
	private List<OrderListData> data;

	public List<String> getShareData() {
		return shareData;
	}

	public void setShareData(List<String> shareData) {
		this.shareData = shareData;
	}

	public List<OrderListData> getData() {
		return data;
	}

	public void setData(List<OrderListData> data) {
		this.data = data;
	}
}
