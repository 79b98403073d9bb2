package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Reply of m=Other&a=payment: the pay types the shop offers, and whether paying by a friend
 * (proxy, "1") is open.
 */
public class PayTypeResponce extends BaseBean {
	/**
	 * "1" opens paying by a friend. CartController.showShare hides that choice for any other
	 * value, null included.
	 */
	private String proxy;
	private List<PayData> data;

	public String getProxy() {
		return proxy;
	}

	public void setProxy(String proxy) {
		this.proxy = proxy;
	}

	public List<PayData> getData() {
		return data;
	}

	public void setData(List<PayData> data) {
		this.data = data;
	}

	/**
	 * payId 1 is the Alipay client, 2 Alipay on the web, 3 WeChat.
	 */
	public static class PayData {
		private int payId;
		private String payName;

		public int getPayId() {
			return payId;
		}

		public void setPayId(int payId) {
			this.payId = payId;
		}

		public String getPayName() {
			return payName;
		}

		public void setPayName(String payName) {
			this.payName = payName;
		}
	}
}
