package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's API handle, which no registry serves: the calls the app makes.
 */
public interface IWXAPI {

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean registerApp(String appId);

	/**
	 * Takes only a PayReq here; the SDK's sendReq takes any BaseReq.
	 */
	boolean sendReq(PayReq req);
}
