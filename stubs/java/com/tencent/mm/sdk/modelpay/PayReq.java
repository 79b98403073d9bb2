package com.tencent.mm.sdk.modelpay;

/**
 * Stand-in for the WeChat SDK's pay request, which no registry serves: the fields the app fills
 * before handing it to IWXAPI.sendReq.
 */
public class PayReq {
	/**
	 * A plain field holder here; the SDK's PayReq extends BaseReq and checks its fields in
	 * checkArgs.
	 */
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
}
