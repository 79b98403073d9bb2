/*
 * Carries a coin amount and a date, both as strings, on top of what BaseBean declares.
 */
package com.dalretia.kanjia.bean;

public class GetCoinResponce extends BaseBean {
public String coin;
public String getDate;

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
