package com.dalretia.kanjia.pay;

/**
 * Keys of the request signing and of the server certificate. The real values are not part of
 * the source: these are placeholders.
 */
public final class Keys {

	// 签名私钥
	public static final String MKF_SECRET_CODE = "MKF_SECRET_CODE_PLACEHOLDER";

	// 服务器证书
	public static final String MKF_CA_CODE = "MKF_CA_CODE_PLACEHOLDER";
}
