package com.dalretia.kanjia.bean;

/**
 * Answer to a return request: the new return's number.
 */
public class ReturnResponce extends BaseBean {
	/**
	 * Text, like returnNo in ReturnGoodsResponce.
	 */
	private String returnNo;

	public String getReturnNo() {
		return returnNo;
	}

	public void setReturnNo(String returnNo) {
		this.returnNo = returnNo;
	}
}
