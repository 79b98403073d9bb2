package com.dalretia.kanjia.bean;

/**
 * Answer to posting a show-order: the coins it earned.
 */
public class CommitResponce extends BaseBean {
	private CommitData data;

	public static class CommitData {
		/**
		 * Coins as the server's text; null if the reply has none.
		 */
		private String coin;

		public String getCoin() {
			return coin;
		}

		public void setCoin(String coin) {
			this.coin = coin;
		}
	}


	public CommitData getData() {
		return data;
	}

	public void setData(CommitData data) {
		this.data = data;
	}
}
