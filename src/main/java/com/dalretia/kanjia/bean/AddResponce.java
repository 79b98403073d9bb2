/*
 * Holds the created-order reply. BaseBean supplies the result and message, and data nests one
 * AddData with the order number, name, amount, proxy pay url and pay time, all as strings. The
 * class has only getters and setters and no logic.
 */
package com.dalretia.kanjia.bean;

/**
 * Reply of m=Order&a=add: the created order.
 */
public class AddResponce extends BaseBean {
	/**
	 * Defaults to null until set, so a failed reply may carry no AddData.
	 */
	private AddData data;

	public AddData getData() {
		return data;
	}

	public void setData(AddData data) {
		this.data = data;
	}

	public static class AddData {
		/**
		 * Every field is a string, including the amount and the time, so callers parse them if
		 * they need numbers.
		 */
		private String orderNo;
		private String orderName;
		private String orderAmount;
		private String proxyPayUrl;
		private String payTime;

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public String getOrderName() {
			return orderName;
		}

		public void setOrderName(String orderName) {
			this.orderName = orderName;
		}

		public String getOrderAmount() {
			return orderAmount;
		}

		public void setOrderAmount(String orderAmount) {
			this.orderAmount = orderAmount;
		}

		public String getProxyPayUrl() {
			return proxyPayUrl;
		}

		public void setProxyPayUrl(String proxyPayUrl) {
			this.proxyPayUrl = proxyPayUrl;
		}

		public String getPayTime() {
			return payTime;
		}

		public void setPayTime(String payTime) {
			this.payTime = payTime;
		}
	}
}
