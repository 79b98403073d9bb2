package com.dalretia.kanjia.data;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * What ui.Payment needs to pay an order: numbers, the Alipay order string or the WeChat request,
 * and for a bargain payment the page to show afterwards.
 */
public class DataPayInfo {
	public String order_no;
	public String pay_no;
	public String order_name;
	public String order_info;
	/**
	 * A float total. Round to cents before showing or sending it.
	 */
	public float allPrice;
	public int type;
	public String resultUrl;
	public boolean bargain;
	public PayReq req;
}
