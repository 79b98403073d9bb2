package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Order list page: the orders, the next page to ask for, the pay time left in seconds and the
 * share texts.
 */
public class OrderListResponce extends BaseBean {
	private List<OrderListData> orders;
	/**
	 * Kept as text; a missing key leaves it null.
	 */
	private String nextPage;
	/**
	 * Text, so a countdown must parse it and handle a null or non-numeric value.
	 */
	private String payTime;
	private List<String> shareData;

	public List<OrderListData> getOrders() {
		return orders;
	}

	public void setOrders(List<OrderListData> orders) {
		this.orders = orders;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public List<String> getShareData() {
		return shareData;
	}

	public void setShareData(List<String> shareData) {
		this.shareData = shareData;
	}
}
