/*
 * Implements DataEncoder with the same scheme as APIManager. Parameters are Base64-encoded,
 * prefixed with the MD5 of KEY, Base64-encoded again and URL-encoded, then sent as mkfstr
 * alongside plain g, os and user_id values. encrypt and addParams use JsonRequest.HOST as both the
 * prefix to strip and the base of the new URL. encrypt2 instead splits the URL with Uri, through
 * extractUrl and extractParams.
 */
package com.dalretia.kanjia.net;

import android.net.Uri;
import android.util.Base64;

import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.util.MD5;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DataEncoderImpl implements DataEncoder {
		
	/**
	 * encrypt2 always sends this fixed g value, whereas encrypt derives g from the app version
	 * through getVersionParam.
	 */
	public static final String VERSION = "Api1_7_0";
	public final static String KEY = "PRIVATE_KEY_PLACEHOLDER";
	public static String preEncrypt = MD5.encodeMD5String(KEY);
	
	public String encrypt2(String url){
		String newUrl = null;
		String http = extractUrl(Uri.parse(url));
		// The payload is the HashMap's toString form, such as {a=1, b=}, not JSON, and its entry
		// order follows hashing rather than the query order.
		String str = Base64.encodeToString(getRequestParems(url).toString().getBytes(),Base64.NO_WRAP);
    	str = URLEncoder.encode(Base64.encodeToString((preEncrypt + str).getBytes(),Base64.NO_WRAP));
    	StringBuilder res = new StringBuilder(http);
    	res.append("?" + "mkfstr" + "=" + str);
    	res.append("&" + "g" + "=" + VERSION);
    	res.append("&" + "os" + "=" + "android");
    	res.append("&" + "user_id" + "=" + MainApp.getAppInstance().getUser_id());
    	newUrl = res.toString();
		return newUrl;
	}
	
	/**
	 * Returns parameter names mapped to their values; a pair without '=' maps to "".
	 */
	public static Map<String, Object> getRequestParems(String url){
		Map<String,Object> map = null;
		Uri extractUrl = Uri.parse(url);
		map = extractParams(extractUrl);
		return map;
	}
	
	private static Map<String,Object> extractParams(Uri finalUrl){
    	HashMap<String,Object> maps = new HashMap<String,Object>();
    	String query = finalUrl.getQuery();
    	// getQuery returns the decoded query, and returns null for a URL with no query, in which
    	// case this split throws. Repeated keys keep the last value.
    	String[] params = query.split("&");
    	for(String param : params){
    		String[] nameval = param.split("=");
    		if(nameval.length >= 2){
    			maps.put(nameval[0], nameval[1]);
    		}else if(nameval.length == 1){
    			maps.put(nameval[0], "");
    		}
    	}
    	return maps;
    }
	
	/**
     * 从给定URl中提取网址字符串
     * 
     * @param url
     * @return
     */
    public static String extractUrl(Uri url) {
        StringBuilder url2 = new StringBuilder();
        url2.append(url.getScheme());
        url2.append("://");
        url2.append(url.getAuthority());
        url2.append(url.getPath());
        String fragment = url.getFragment();
        if (fragment != null)
            url2.append("#" + fragment);
        return url2.toString();
    }

	@Override
	public String decrypt(String param) {
		String res = "";
    	try {
			byte[] decode = Base64.decode(param,Base64.NO_WRAP);
			String decodeStr = new String(decode, "UTF-8");
			decodeStr = decodeStr.substring(preEncrypt.length());
			
			byte[] decode2 = Base64.decode(decodeStr,Base64.NO_WRAP);
			
			res = new String(decode2, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		} 
    	return res;
	}

	@Override
	public String encrypt(String param) {
		// param must begin with JsonRequest.HOST; a null or shorter param returns null through the
		// caught exception.
		String fixedUrl = JsonRequest.HOST;
		String newUrl = null;
		String subString;
		try {
			subString = param.substring(fixedUrl.length());
		} catch (Exception e) {
			return newUrl;
		}
		JSONObject json = new JSONObject();

		String[] args = subString.split("&");
		for (String arg : args) {
			String[] sp = arg.split("=");
			String value = "";
			if (sp.length > 1) {
				value = sp[1];
			}
			try {
				json.put(sp[0], value);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String source = Base64.encodeToString(json.toString().getBytes(), Base64.NO_WRAP);
		String str = URLEncoder.encode(Base64.encodeToString((preEncrypt + source).getBytes(), Base64.NO_WRAP));
		newUrl = addParams(str);
		return newUrl;
	}

	@Override
	public String encryptLocalData(String param) {
		String source = Base64.encodeToString(param.toString().getBytes(), Base64.NO_WRAP);
    	String str = Base64.encodeToString((preEncrypt + source).getBytes(), Base64.NO_WRAP);
		return str;
	}	
	
	private String addParams(String str){
		String version = getVersionParam();
		String user_id = MainApp.getAppInstance().getUser_id();
		// mkfstr is appended directly after JsonRequest.HOST with no separator added here.
		return JsonRequest.HOST + "mkfstr=" + str + "&g=" + version + "&os="
        					   + "android" + "&user_id=" + user_id;
	}
	
	public static String getVersionParam(){
    	return "Api" + MainApp.getVersion().replace('.', '_');
    }
	
	
}
