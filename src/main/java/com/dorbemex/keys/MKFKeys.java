/*
 * Exposes seven key strings obtained from a native library and passes string encryption and
 * decryption straight through to it. The static initializer loads the library before any native
 * call, since those calls cannot link without it. It then fills each public field by index, all
 * before any member of the class is used.
 */
package com.dorbemex.keys;

public class MKFKeys {

	public static String DEFAULT_PARTNER_LOGIN;
	
	public static String DEFAULT_PARTNER;
	
	public static String DEFAULT_APPID;
	
	public static String PRIVATE_LOGIN;
	

	public static String PRIVATE;
	
	public static String MKF_SECRET_CODE;

	public static String MKF_CA_CODE;
	
	// Indices of the keys held by the native library
	private final static int KEY_DEFAULT_PARTNER_LOGIN = 0;
	
	private final static int KEY_DEFAULT_PARTNER = 1;
	
	private final static int KEY_DEFAULT_APPID = 2;
	
	private final static int KEY_PRIVATE_LOGIN = 3;
	
	private final static int KEY_PRIVATE = 4;
	
	private final static int KEY_MKF_SECRET_CODE = 5;

	private final static int KEY_MKF_CA_CODE = 6;
	
	/**
	 * Delegates unchanged to the native encrypt; Java does no input checks.
	 */
	public static String encryptStr(String in){
		return encrypt(in);
	}
	
	public static String decryptStr(String out){
		return decrypt(out);
	}
	
	static {
		System.loadLibrary("MKFKeys");
		DEFAULT_PARTNER_LOGIN = getKeyFromJni(KEY_DEFAULT_PARTNER_LOGIN);
	    DEFAULT_PARTNER = getKeyFromJni(KEY_DEFAULT_PARTNER);
	    DEFAULT_APPID = getKeyFromJni(KEY_DEFAULT_APPID);
	    PRIVATE_LOGIN = getKeyFromJni(KEY_PRIVATE_LOGIN);
	    PRIVATE = getKeyFromJni(KEY_PRIVATE);
	    MKF_SECRET_CODE = getKeyFromJni(KEY_MKF_SECRET_CODE);
	    MKF_CA_CODE = getKeyFromJni(KEY_MKF_CA_CODE);
	}
	
	private static native String encrypt(String in);
	
	private static native String decrypt(String out);

	/**
	 * Called here only with the KEY_ indices 0 through 6.
	 */
	private static native String getKeyFromJni(int key_type);
	
}
