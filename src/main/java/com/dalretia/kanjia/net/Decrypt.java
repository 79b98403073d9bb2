/*
 * Standalone copy of the encoding scheme that works on bare query strings rather than full URLs.
 * encrypt turns "a=1&b" into the JSON {"a":"1","b":""}, Base64-encodes it, prefixes the MD5 of
 * privateKey, Base64-encodes again and URL-encodes the result. It returns only that value, or null
 * if anything throws. decryptStr and decrypt strip the same prefix and return null on failure.
 */
package com.dalretia.kanjia.net;

import android.util.Base64;

import com.dalretia.kanjia.util.MD5;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 自定义的解密加密工具
 */
public class Decrypt {

    public final static String privateKey = "PRIVATE_KEY_PLACEHOLDER";//私钥
    
    public static String preEncrypt = MD5.encodeMD5String(privateKey);
    
    public static String encrypt(String param){
    	String newUrl = null;
    	try {
			JSONObject json = new JSONObject();
			String[] args = param.split("&");
			for(String arg : args){
				String[] sp = arg.split("=");
				String value = "";
				if(sp.length > 1){
					value = sp[1];
				}
				json.put(sp[0], value);
			}
			
			
			String source = Base64.encodeToString(json.toString().getBytes(),Base64.NO_WRAP);
	    	newUrl = URLEncoder.encode(Base64.encodeToString((preEncrypt + source).getBytes(),Base64.NO_WRAP));
    	} catch (Exception e) {}
    	return newUrl;
    }
    
    //返回json字符串
    public static String decryptStr(String param){
    	String res = null;
    	if(param != null){
	    	try {
				byte[] decode = Base64.decode(param,Base64.NO_WRAP);
				String decodeStr = new String(decode, "UTF-8");
				// Drops preEncrypt.length() characters without checking that they equal
				// preEncrypt; a shorter decoded string throws and yields null.
				decodeStr = decodeStr.substring(preEncrypt.length());
				
				byte[] decode2 = Base64.decode(decodeStr,Base64.NO_WRAP);
				
				res = new String(decode2, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			} 
    	}
    	return res;
    }
    
    public static JSONObject decrypt(String param){
    	JSONObject res = null;
    	try {
    		String decryptStr = decryptStr(param);
    		if(decryptStr == null || "".equals(decryptStr)) return null;
			res = new JSONObject(decryptStr);
		} catch (Exception e) {}
    	
    	return res;
    }
    
}
