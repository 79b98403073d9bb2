/*
 * Holds one order as public fields. It is Serializable, so an order and its array of image URLs
 * can be written out as one object.
 */
package com.dalretia.kanjia.data;

import java.io.Serializable;

/**
 * One order of the order list.
 */
public class DataOrder implements Serializable {
	/**
	 * A fixed id keeps the serialized form readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public int orderId;
	public String orderNo;
	public String isProxyPay;
	public String close_time;
	public String proxyPayUrl;
	public String detail_no;
	public int goodsId;
	public String orderName;
	public int is_sub;
	public int orderStatus;
	public String orderTime;
	public int num;
	public String payAmount;
	public String delivery_inner_no;
	public String delivery_name;
	public String delivery_text;
	// state text and its colours
	public String text;
	public String color;
	public String backColor;
	public String[] imgs_url;
}
