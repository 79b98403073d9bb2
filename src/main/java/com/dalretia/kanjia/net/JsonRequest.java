/*
 * Sends GET and POST requests through one shared AsyncHttpClient and signs each URL first. Each
 * call appends the common parameters from APIManager.parmsAddString, then computes sign =
 * MD5(MKF_SECRET_CODE + MD5(Util.getSignData(url))) and appends it as "&sign=". getInstance builds
 * the client lazily, and getClient chooses production or test mode from MainApp.INNER_STATE. Image
 * bytes come from the app cache when they are present and are downloaded otherwise.
 */
package com.dalretia.kanjia.net;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.tools.RequestManager;
import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.pay.Keys;
import com.dalretia.kanjia.util.MD5;
import com.dalretia.kanjia.tool.Util;

public class JsonRequest {
	private static AsyncHttpClient client = null;

	/*
	 * 默认网络请求地址
	 */
	public static String HOST = APIManager.HOST + "/api.php?";
	/**
	 * Keeps its previous value when INNER_STATE is anything other than 0, 1 or 2.
	 */
	private static int PRODUCEORTEST = 0;

	public JsonRequest(Context context) {
	}

	/**
	 * Always builds a new client and stores it in the static field, replacing any existing one;
	 * getInstance calls it only while the field is null.
	 */
	public static AsyncHttpClient getClient(Context context) {

		// 线上环境,0为外网环境，1为测试内网环境
		if (MainApp.INNER_STATE == 0 || MainApp.INNER_STATE == 2)
			PRODUCEORTEST = 0;
		// 测试环境
		else if (MainApp.INNER_STATE == 1)
			PRODUCEORTEST = 1;

		// 设置ssl协议代理端口
		client = new AsyncHttpClient(context, PRODUCEORTEST,
				Keys.MKF_CA_CODE, true, 80, 443);
		client.setTimeout(8000);// 设置超时时间为8秒
		client.setMaxConnections(5);// 设置最大的连接线程数
		
		
		return client;

	}

	public static AsyncHttpClient getInstance(Context context) {
		// Double-checked creation: the second null test stops two threads that both saw null from
		// each building a client.
		if (client == null) {
			synchronized (RequestManager.class) {
				if (client == null) {
					client = getClient(context);
				}
			}
		}
		return client;
	}

	public static void get(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		get(context, url, null, responseHandler);
	}

	private static boolean containUserIdParams(String mUrlString) {
		// A plain substring search, so "user_id" anywhere in the URL counts; for example
		// "...&buyer_user_id=5" gives true.
		int index = mUrlString.indexOf("user_id");
		if (index >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 执行get方式
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param responseHandler
	 */
	public static void get(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		try {
			// Common parameters are appended before signing, so the sign covers them.
			url += APIManager.parmsAddString(containUserIdParams(url), context);

			/*
			 * 生成sign签名，http请求参数中添加sign字符串
			 */
			String MKF_SECRET_CODE = Keys.MKF_SECRET_CODE; // 私钥
			String mdr = MD5.encodeMD5String(Util.getSignData(url)); // 获取MD5密钥串
			String sign = MD5.encodeMD5String(MKF_SECRET_CODE + mdr); // 生成SIG签名
			// SIG = md5(MKF_SECRET_CODE+md5(签名数据))
			StringBuffer sb = new StringBuffer();
			sb.append(url).append("&sign=" + sign);
			url = sb.toString();
			Logger.i(url);
		} catch (Exception e1) {
			// If appending or signing throws, the request is still sent with whatever the URL held
			// at that point, possibly without a sign.
			Logger.e(e1,e1.getMessage(),e1.getClass());
		}
		// params are appended to the URL after the sign; like post's, they are not signed.
		getInstance(context).get(context, url, params, responseHandler);

	}

	/**
	 * 执行post方式
	 * 
	 * @param context
	 * @param url
	 * @param responseHandler
	 */
	public static void post(Context context, String url,
			AsyncHttpResponseHandler responseHandler) {
		post(context, url, null, responseHandler);

	}

	/**
	 * 执行post方式
	 * 
	 * @param context
	 * @param url
	 * @param params
	 * @param responseHandler
	 */
	public static void post(Context context, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {

		// Same steps as get, except that a failure while signing is swallowed without logging and
		// the signed URL is not logged.
		try {
			url += APIManager.parmsAddString(containUserIdParams(url), context);// 添加各类请求参数、及cid分类参数等

			/*
			 * 生成sign签名，http请求参数中添加sign字符串
			 */
			String MKF_SECRET_CODE = Keys.MKF_SECRET_CODE; // 私钥
			String mdr = MD5.encodeMD5String(Util.getSignData(url)); // 获取MD5密钥串
			String sign = MD5.encodeMD5String(MKF_SECRET_CODE + mdr); // 生成SIG签名
			// SIG = md5(MKF_SECRET_CODE+md5(签名数据))
			StringBuffer sb = new StringBuffer();
			sb.append(url).append("&sign=" + sign);
			url = sb.toString();
		} catch (Exception e) {

		}

		getInstance(context).post(context, url, params, responseHandler);
	}

	/**
	 * 取消请求
	 * 
	 * @param context
	 */
	public static void cancelRequest(Context context) {
		AsyncHttpClient client = getInstance(context);
		// The true flag lets requests for this context that are already running be interrupted,
		// not just queued ones.
		client.cancelRequests(context, true);

	}

	/**
	 * 下载图片字节
	 * 
	 * @param context
	 * @param imageUrl
	 * @param loadBytes
	 */
	public static void loadImageByte(Context context, String imageUrl,
			APIManager.OnLoadBytes loadBytes) {

		// 加载静态缓存中的bytes
		byte[] pictureBytes = MainApp.getAppInstance().mCache
				.getAsBinary(imageUrl);
		// On a cache hit, onLoadBytesOk is called synchronously on the caller's thread; on a miss,
		// ByteArrayResponseHandler handles the download.
		if (pictureBytes == null) {
			getInstance(context).get(context, imageUrl,
					new ByteArrayResponseHandler(loadBytes));
		} else {
			loadBytes.onLoadBytesOk(pictureBytes);
		}
	}

}
