/*
 * Blocking HTTP helpers built on Apache HttpClient: clients with fixed timeouts, a GET that
 * returns the raw body stream, form-encoded POSTs that return the body as text, and GETs parsed as
 * JSON. getJSONObject and getJSONArray feed httpGetConnect into convertStreamToString. getBitmap
 * keeps downloaded images in the app cache directory, keyed by the MD5 hex of the URL, and reads
 * them back on later calls. Each method creates its own DefaultHttpClient unless one is passed in,
 * and most failures are printed and turned into an empty string or null instead of being thrown.
 */
package com.dalretia.kanjia.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpClientUtil {
	/**
	 * Connect timeout of 5 s, used together with the 45 s read timeout by getHttpParams.
	 */
	private static final int TIMEOUT_CONNECTION = 5000;
	private static final int TIMEOUT_SOCKET = 45000;

	/** 大型文件下载连接超时时间设置 */
	private static final int DOWNLOAD_TIMEOUT_SOCKET = 450000;

	/**
	 * Builds fresh params on every call, so clients created from them do not share settings.
	 */
	private static HttpParams getHttpParams() {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_SOCKET);
		return httpParams;
	}

	public static HttpClient getHttpClient() {

		return new DefaultHttpClient(getHttpParams());
	}

	/**
	 * Uses the same 5 s connect timeout but a 450 s read timeout, for long transfers.
	 */
	public static HttpClient getDownloadHttpClient(Activity context) {

		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams,
				TIMEOUT_CONNECTION);
		HttpConnectionParams.setSoTimeout(httpParams, DOWNLOAD_TIMEOUT_SOCKET);
		return new DefaultHttpClient(httpParams);
	}

	/**
	 * The caller owns the returned stream and must close it. The status code is not checked, so a
	 * 404 body comes back the same way as a 200 body.
	 */
	public static InputStream httpGetConnect(String strurl, Context context)
			throws ClientProtocolException, IOException {
		HttpClient client = new DefaultHttpClient(getHttpParams());
		HttpGet get = new HttpGet(strurl);
		// This request-level parameter takes precedence over the client's 45 s setting, so GETs
		// here time out after 30 s without data.
		get.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);
		HttpResponse httpRespose = client.execute(get);
		HttpEntity entity = httpRespose.getEntity();
		return entity.getContent();
	}

	/**
	 * Returns null for a null stream; otherwise every line gets a trailing "\n", so "a\r\nb"
	 * becomes "a\nb\n". Bytes are decoded with the platform default charset, and a read error
	 * returns the text read up to that point.
	 */
	public static String convertStreamToString(InputStream is) {

		if (is == null) {
			return null;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closes the caller's stream whether or not reading succeeded.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Sends a UTF-8 form POST with an apikey field and the geolist text. Network errors are
	 * swallowed and yield an empty string.
	 */
	public static String getHttpPOSTInputStream(String url, String geolist)
			throws Exception {
		String result = "";
		HttpClient client = new DefaultHttpClient(getHttpParams());
		HttpPost post = new HttpPost(url);
		try {
			// The capacity of 2 matches the two fields added below.
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);

			params.add(new BasicNameValuePair("apikey",
					"YOUR_API_KEY"));
			params.add(new BasicNameValuePair("geolist", geolist));
			post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
			HttpResponse httpResponse = client.execute(post);
			result = EntityUtils.toString(httpResponse.getEntity());
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		}
		return result;
	}

	/**
	 * Returns the response body as text whatever the status code, or "" after a printed network
	 * error.
	 */
	public static String getHttpPOSTJSON(String url,
			List<NameValuePair> postParameterList, Context context)
			throws Exception {
		String result = "";
		HttpClient httpClient = new DefaultHttpClient(getHttpParams());
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new UrlEncodedFormEntity(postParameterList,
					HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(post);
			result = EntityUtils.toString(httpResponse.getEntity());

		} catch (ClientProtocolException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
		return result;
	}

	/**
	 * Works like the overload above but runs on the caller's client, so that client's timeouts,
	 * connection manager and cookies apply, for example the https-capable client from
	 * HttpUtils.getHttpsClient.
	 */
	public static String getHttpPOSTJSON(String url,
			List<NameValuePair> postParameterList, HttpClient client)
			throws Exception {
		String result = "";
		HttpClient httpClient = client;
		HttpPost post = new HttpPost(url);
		try {
			post.setEntity(new UrlEncodedFormEntity(postParameterList,
					HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(post);
			result = EntityUtils.toString(httpResponse.getEntity());

		} catch (ClientProtocolException e) {
			System.out.println(e.getMessage());
		} catch (IOException e) {
			System.out.println(e.getMessage());
		}
		return result;
	}

	/**
	 * Any failure, whether network or JSON parsing, is printed and gives null, so callers must
	 * null-check.
	 */
	public static JSONObject getJSONObject(String url, Context context) {
		JSONObject jsonobject = null;
		try {
			String tag = convertStreamToString(httpGetConnect(url, context));
			jsonobject = new JSONObject((String) tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonobject;
	}

	/**
	 * Follows the same flow as getJSONObject but expects a top-level JSON array; a body starting
	 * with "{" fails to parse and gives null.
	 */
	public static JSONArray getJSONArray(String url, Context context) {
		JSONArray jsonarray = null;
		try {
			String tag = convertStreamToString(httpGetConnect(url, context));
			jsonarray = new JSONArray((String) tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonarray;
	}

	/**
	 * Cache-first: decodes the file named after the URL's MD5 hex and downloads only when that
	 * decode yields nothing or the file is empty. Returns null on any error or when the downloaded
	 * bytes are not a decodable image.
	 */
	public static Bitmap getBitmap(String url, Context context) {
		Bitmap bitmap = null;
		File appCacheDir = context.getCacheDir();// 建立一个缓存目录，建立一个高速缓存目录
		if (!appCacheDir.exists()) {
			appCacheDir.mkdirs();
		}
		try {
			String filename = String.valueOf(com.dalretia.kanjia.util.MD5.encodeMD5String(url));
			File file = new File(appCacheDir, filename);
			bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			// decodeFile returns null for a missing or unreadable file, which sends control to the
			// download below.
			if (bitmap != null && file.length() > 0) {
				return bitmap;
			}
			InputStream is = httpGetConnect(url, context);
			// Overwrites any earlier, undecodable file of the same name.
			OutputStream outputStream = new FileOutputStream(file);
			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			while ((bytesRead = is.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
			}
			outputStream.flush();
			outputStream.close();
			is.close();
			// Decodes from the written file rather than the stream, so the cached copy and the
			// returned bitmap come from the same bytes.
			return BitmapFactory.decodeFile(file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Fetches in order, one after another on the calling thread. A failed URL leaves a null at its
	 * index, so the list size always equals urls.length.
	 */
	public static List<Bitmap> getMultiBitmap(String[] urls, Context context) {
		List<Bitmap> bitmaps = new ArrayList<Bitmap>();
		for (String url : urls) {
			bitmaps.add(getBitmap(url, context));
		}
		return bitmaps;
	}

	/**
	 * Downloads into the cache directory without decoding; errors are printed and the method
	 * returns normally.
	 */
	public static void downloadImg(String url, Context context) {
		try {
			File appCacheDir = context.getCacheDir();// 建立一个缓存目录，建立一个高速缓存目录
			if (!appCacheDir.exists()) {
				appCacheDir.mkdirs();
			}
			// Uses the decimal String.hashCode of the URL, which may start with a minus sign, as
			// in "-1234".
			String filename = url.hashCode() + "";
			File file = new File(appCacheDir, filename);
			InputStream is = httpGetConnect(url, context);
			OutputStream outputStream = new FileOutputStream(file);
			int bytesRead = 0;
			byte[] buffer = new byte[1024];
			while ((bytesRead = is.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
			}
			outputStream.flush();
			outputStream.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
