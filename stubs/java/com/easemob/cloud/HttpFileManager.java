package com.easemob.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Easemob's HttpFileManager, which no registry serves. Downloads read any URL the
 * platform opens (http, https, file); uploads go to the chat's file store, a local folder named by
 * its file: URL, and answer as a file server does, with the stored file's uuid and share secret.
 * Both run on the calling thread.
 */
public class HttpFileManager {

	/**
	 * Copies remoteUrl to localFilePath. The headers (a share secret, say) go with an http request.
	 */
	public void downloadFile(String remoteUrl, String localFilePath, Map<String, String> headers,
			CloudOperationCallback callback) {
		File target = new File(localFilePath);
		try {
			URLConnection conn = new URL(remoteUrl).openConnection();
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (conn instanceof HttpURLConnection) {
				int code = ((HttpURLConnection) conn).getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					callback.onError("http status " + code);
					return;
				}
			}
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			copy(conn.getInputStream(), new FileOutputStream(target), conn.getContentLength(), callback);
			callback.onSuccess(localFilePath);
		} catch (IOException e) {
			callback.onError(e.toString());
		}
	}

	/**
	 * Stores the file at localFilePath in the file store at storeUrl and answers its entity:
	 * {"entities":[{"uuid":..,"share-secret":..}]}.
	 */
	public void uploadFile(String localFilePath, String storeUrl, CloudOperationCallback callback) {
		try {
			File source = new File(localFilePath);
			String uuid = UUID.randomUUID().toString();
			File stored = new File(new File(URI.create(storeUrl)), uuid);
			copy(new FileInputStream(source), new FileOutputStream(stored), source.length(), callback);
			JSONObject entity = new JSONObject();
			entity.put("uuid", uuid);
			entity.put("share-secret", UUID.randomUUID().toString().replace("-", ""));
			JSONObject answer = new JSONObject();
			answer.put("entities", new JSONArray().put(entity));
			callback.onSuccess(answer.toString());
		} catch (IOException e) {
			callback.onError(e.toString());
		} catch (IllegalArgumentException e) {
			// not a file: URL, so not the file store
			callback.onError("no file store at " + storeUrl);
		} catch (JSONException e) {
			callback.onError(e.toString());
		}
	}

	private static void copy(InputStream in, OutputStream out, long total, CloudOperationCallback callback)
			throws IOException {
		try {
			byte[] buf = new byte[8192];
			long done = 0;
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				if (total > 0) {
					callback.onProgress((int) (done * 100 / total));
				}
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
