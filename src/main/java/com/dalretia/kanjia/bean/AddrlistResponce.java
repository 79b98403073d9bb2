/*
 * Holds a page of AddressData entries along with totals and nowpage paging values, both kept as
 * strings rather than numbers.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * 获取用户的收货地址列表的响应实体类
 */
public class AddrlistResponce extends BaseBean {
	private List<AddressData> data;
	private String totals;
	private String nowpage;

	public List<AddressData> getData() {
		return data;
	}

	public void setData(List<AddressData> data) {
		this.data = data;
	}

	public String getTotals() {
		return totals;
	}

	public void setTotals(String totals) {
		this.totals = totals;
	}

	public String getNowpage() {
		return nowpage;
	}

	public void setNowpage(String nowpage) {
		this.nowpage = nowpage;
	}
	
}
