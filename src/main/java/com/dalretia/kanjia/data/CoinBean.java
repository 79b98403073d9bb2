package com.dalretia.kanjia.data;

/**
 * Reply to m=coin a=getCoin: result 1 when coins were given today, 0 when not; coin is the amount
 * and getDate the day they were given.
 */
public class CoinBean {
	private int result;
	/**
	 * The amount comes as text. Parse it before doing sums.
	 */
	private String coin;
	private String getDate;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getCoin() {
		return coin;
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public String getGetDate() {
		return getDate;
	}

	public void setGetDate(String getDate) {
		this.getDate = getDate;
	}
}
