/*
 * Wraps one CenterData object of per-section counts plus an account string. The counts mix types:
 * historyCount, waitgoodsCount and reGoodsCount are ints. addressCount, likeCount, nopayCount,
 * orderCount, shareCount and waitSendCount are strings, and callers must parse these before any
 * arithmetic. CenterData is a non-static inner class, so creating one in code needs an enclosing
 * CenterResponce.
 */
package com.dalretia.kanjia.bean;

/**
 * 用户个人中心页面响应对象
 * 
 */
public class CenterResponce extends BaseBean {

	/**
	 * Null until setData runs, so getData callers should expect null before the response is
	 * filled.
	 */
	private CenterData data;

	public CenterData getData() {
		return data;
	}

	public void setData(CenterData data) {
		this.data = data;
	}

	/**
	 * 接口请求个人中心相关项的数量
	 * 
	 * 
	 */
	public class CenterData {

		/**
		 * An int defaults to 0 when never set, whereas the string counts default to null.
		 */
		private int historyCount;
		/**
		 * Kept as a string; Integer.parseInt on it throws NumberFormatException if it is null or
		 * not a number.
		 */
		private String addressCount;
		private String likeCount;
		private String nopayCount;
		private String orderCount;
		private String shareCount;
		private int waitgoodsCount;
		/**
		 * A string, even though waitgoodsCount next to it is an int.
		 */
		private String waitSendCount;
		private int reGoodsCount;
		/**
		 * The only field in CenterData that is not a count.
		 */
		private String account;

		public int getHistoryCount() {
			return historyCount;
		}

		public void setHistoryCount(int historyCount) {
			this.historyCount = historyCount;
		}

		public String getAddressCount() {
			return addressCount;
		}

		public void setAddressCount(String addressCount) {
			this.addressCount = addressCount;
		}

		public String getLikeCount() {
			return likeCount;
		}

		public void setLikeCount(String likeCount) {
			this.likeCount = likeCount;
		}

		public String getNopayCount() {
			return nopayCount;
		}

		public void setNopayCount(String nopayCount) {
			this.nopayCount = nopayCount;
		}

		public String getOrderCount() {
			return orderCount;
		}

		public void setOrderCount(String orderCount) {
			this.orderCount = orderCount;
		}

		public String getShareCount() {
			return shareCount;
		}

		public void setShareCount(String shareCount) {
			this.shareCount = shareCount;
		}

		/**
		 * @return the waitgoodsCount
		 */
		public int getWaitgoodsCount() {
			return waitgoodsCount;
		}

		/**
		 * @param waitgoodsCount
		 *            the waitgoodsCount to set
		 */
		public void setWaitgoodsCount(int waitgoodsCount) {
			this.waitgoodsCount = waitgoodsCount;
		}

		/**
		 * @return the waitSendCount
		 */
		public String getWaitSendCount() {
			return waitSendCount;
		}

		/**
		 * @param waitSendCount
		 *            the waitSendCount to set
		 */
		public void setWaitSendCount(String waitSendCount) {
			this.waitSendCount = waitSendCount;
		}

		/**
		 * @return the reGoodsCount
		 */
		public int getReGoodsCount() {
			return reGoodsCount;
		}

		/**
		 * @param reGoodsCount
		 *            the reGoodsCount to set
		 */
		public void setReGoodsCount(int reGoodsCount) {
			this.reGoodsCount = reGoodsCount;
		}

		/**
		 * @return the account
		 */
		public String getAccount() {
			return account;
		}

		/**
		 * @param account
		 *            the account to set
		 */
		public void setAccount(String account) {
			this.account = account;
		}

	}
}
