package com.dalretia.kanjia.data;

/**
 * 物流信息实体类
 */
public class DataDelivery {
	public String delyName;
	public String delyInnerNo;
	/**
	 * Seconds since the goods were sent.
	 */
	public int delyTime;
	public int orderTime;
	public boolean isCheck;
	/**
	 * The arrays stay null until set. Check them before use.
	 */
	public GoodItem[] items;
	public String[] stepText;
	public String[] stepTimeText;
}
