/*
 * Plain holder for one page of favourites with getters and setters: a result code, the current
 * page and the total, all kept as text, a flag, and the page's FavData items.
 */
package com.dalretia.kanjia.data;

import java.util.ArrayList;

/**
 * One loaded page of the favourites list.
 */
public class FavInfo {
	private String result;
	private String nowpage;
	private String totals;
	/**
	 * 0 after a full reload.
	 */
	private int flag;
	/**
	 * Starts as an empty list, so getData returns null only if setData was given null.
	 */
	private ArrayList<FavData> data = new ArrayList<FavData>();

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getNowpage() {
		return nowpage;
	}

	public void setNowpage(String nowpage) {
		this.nowpage = nowpage;
	}

	public String getTotals() {
		return totals;
	}

	public void setTotals(String totals) {
		this.totals = totals;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public ArrayList<FavData> getData() {
		return data;
	}

	public void setData(ArrayList<FavData> data) {
		this.data = data;
	}
}
