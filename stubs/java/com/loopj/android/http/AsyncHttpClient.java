/*
 * Stand-in for the com.loopj.android.http fork the app was built with, which no registry serves:
 * asynchronous GET and POST over HttpURLConnection. Requests run on a pool of background
 * threads; the handler's callbacks (onStart, onProgress, onSuccess or onFailure, onFinish) are
 * posted to the main looper.
 */
package com.loopj.android.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.message.BasicHeader;

public class AsyncHttpClient {

	public static final int DEFAULT_MAX_CONNECTIONS = 10;
	public static final int DEFAULT_SOCKET_TIMEOUT = 10 * 1000;

	private final ThreadPoolExecutor threadPool;
	private final Map<Context, List<RequestTask>> requestMap = new WeakHashMap<Context, List<RequestTask>>();
	private int timeout = DEFAULT_SOCKET_TIMEOUT;
	private final int httpPort;
	private final int httpsPort;

	public AsyncHttpClient() {
		this(null, 0, null, false, 80, 443);
	}

	/**
	 * The fork's constructor. The context, the environment (0 production, 1 test), the server
	 * certificate code and fixNoHttpResponseException are taken for its signature only: this
	 * stand-in trusts the platform's certificates for https and needs no workaround.
	 *
	 * @param httpPort port used for http urls that name none
	 * @param httpsPort port used for https urls that name none
	 */
	public AsyncHttpClient(Context context, int environment, String caCode, boolean fixNoHttpResponseException,
			int httpPort, int httpsPort) {
		this.httpPort = httpPort;
		this.httpsPort = httpsPort;
		threadPool = new ThreadPoolExecutor(DEFAULT_MAX_CONNECTIONS, DEFAULT_MAX_CONNECTIONS, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "AsyncHttpClient");
						thread.setDaemon(true);
						return thread;
					}
				});
		threadPool.allowCoreThreadTimeOut(true);
	}

	/**
	 * Connect and read timeout in milliseconds.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * The number of requests that run at once.
	 */
	public void setMaxConnections(int maxConnections) {
		if (maxConnections < 1) {
			maxConnections = DEFAULT_MAX_CONNECTIONS;
		}
		if (maxConnections > threadPool.getMaximumPoolSize()) {
			threadPool.setMaximumPoolSize(maxConnections);
			threadPool.setCorePoolSize(maxConnections);
		} else {
			threadPool.setCorePoolSize(maxConnections);
			threadPool.setMaximumPoolSize(maxConnections);
		}
	}

	public void get(Context context, String url, AsyncHttpResponseHandler responseHandler) {
		get(context, url, null, responseHandler);
	}

	/**
	 * The params are appended to the url's query.
	 */
	public void get(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		sendRequest(context, "GET", getUrlWithQueryString(url, params), null, responseHandler);
	}

	public void post(Context context, String url, AsyncHttpResponseHandler responseHandler) {
		post(context, url, null, responseHandler);
	}

	public void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		sendRequest(context, "POST", url, params, responseHandler);
	}

	/**
	 * Cancels the requests started with this context: a request still waiting never runs, one
	 * that runs delivers no more callbacks but onCancel.
	 */
	public void cancelRequests(Context context, boolean mayInterruptIfRunning) {
		List<RequestTask> tasks;
		synchronized (requestMap) {
			tasks = requestMap.remove(context);
		}
		if (tasks != null) {
			for (RequestTask task : tasks) {
				task.cancel(mayInterruptIfRunning);
			}
		}
	}

	public static String getUrlWithQueryString(String url, RequestParams params) {
		if (params != null && url != null) {
			String paramString = params.getParamString();
			if (paramString.length() > 0) {
				url += (url.contains("?") ? "&" : "?") + paramString;
			}
		}
		return url;
	}

	private void sendRequest(Context context, String method, String url, RequestParams params,
			AsyncHttpResponseHandler responseHandler) {
		RequestTask task = new RequestTask(method, url, params, responseHandler);
		if (context != null) {
			synchronized (requestMap) {
				List<RequestTask> tasks = requestMap.get(context);
				if (tasks == null) {
					tasks = new ArrayList<RequestTask>();
					requestMap.put(context, tasks);
				}
				// finished requests are dropped here
				Iterator<RequestTask> it = tasks.iterator();
				while (it.hasNext()) {
					if (it.next().isDone()) {
						it.remove();
					}
				}
				tasks.add(task);
			}
		}
		task.future = threadPool.submit(task);
	}

	private URL toUrl(String url) throws IOException {
		URL u = new URL(url);
		try {
			// as the library's request line does, characters beyond ASCII go out percent-encoded (UTF-8)
			u = new URL(u.toURI().toASCIIString());
		} catch (URISyntaxException e) {
			// a url a URI does not take is left as it is
		}
		if (u.getPort() == -1) {
			if ("http".equals(u.getProtocol()) && httpPort != 80) {
				u = new URL(u.getProtocol(), u.getHost(), httpPort, u.getFile());
			} else if ("https".equals(u.getProtocol()) && httpsPort != 443) {
				u = new URL(u.getProtocol(), u.getHost(), httpsPort, u.getFile());
			}
		}
		return u;
	}

	/** The url with each character a URI does not take percent-encoded (UTF-8). */
	private static String quote(String url) {
		StringBuilder out = new StringBuilder();
		for (byte b : url.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
			int c = b & 0xff;
			if (c > 0x20 && c < 0x7f && "\"<>\\^`{|}[]".indexOf(c) < 0) {
				out.append((char) c);
			} else {
				out.append('%').append(String.format("%02X", c));
			}
		}
		return out.toString();
	}

	private class RequestTask implements Runnable {
		private final String method;
		private final String url;
		private final RequestParams params;
		private final AsyncHttpResponseHandler handler;
		volatile Future<?> future;
		private volatile boolean done;

		RequestTask(String method, String url, RequestParams params, AsyncHttpResponseHandler handler) {
			this.method = method;
			this.url = url;
			this.params = params;
			this.handler = handler;
		}

		boolean isDone() {
			return done;
		}

		void cancel(boolean mayInterruptIfRunning) {
			handler.sendCancelMessage();
			if (future != null) {
				future.cancel(mayInterruptIfRunning);
			}
		}

		@Override
		public void run() {
			try {
				execute(handler);
			} finally {
				done = true;
			}
		}

		/**
		 * Runs once: a request that gets no reply fails at once, where loopj's client first
		 * retries it.
		 */
		private void execute(AsyncHttpResponseHandler handler) {
			handler.sendStartMessage();
			HttpURLConnection conn = null;
			try {
				URL u = toUrl(url);
				try {
					handler.setRequestURI(u.toURI());
				} catch (URISyntaxException e) {
					// characters a URI does not take (such as "|") go out percent-encoded, as the library sends them
					u = new URL(quote(u.toString()));
					handler.setRequestURI(null);
				}
				conn = (HttpURLConnection) u.openConnection();
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setUseCaches(false);
				conn.setRequestMethod(method);
				if ("POST".equals(method)) {
					RequestParams body = params != null ? params : new RequestParams();
					byte[] data = body.getBody();
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", body.getContentType());
					conn.setFixedLengthStreamingMode(data.length);
					OutputStream out = conn.getOutputStream();
					try {
						out.write(data);
					} finally {
						out.close();
					}
				}
				int status = conn.getResponseCode();
				Header[] headers = readHeaders(conn);
				InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
				byte[] responseBody = readBody(in, conn.getContentLength(), handler);
				if (status >= 300) {
					handler.sendFailureMessage(status, headers, responseBody,
							new HttpResponseException(status, conn.getResponseMessage()));
				} else {
					handler.sendSuccessMessage(status, headers, responseBody);
				}
			} catch (Exception e) {
				// no reply: refused, timed out, unknown host, bad url
				handler.sendFailureMessage(0, null, null, e);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
				handler.sendFinishMessage();
			}
		}
	}

	private static Header[] readHeaders(HttpURLConnection conn) {
		List<Header> headers = new ArrayList<Header>();
		for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
			if (entry.getKey() == null) {
				// the status line
				continue;
			}
			for (String value : entry.getValue()) {
				headers.add(new BasicHeader(entry.getKey(), value));
			}
		}
		return headers.toArray(new Header[headers.size()]);
	}

	private static byte[] readBody(InputStream in, int contentLength, AsyncHttpResponseHandler handler)
			throws IOException {
		if (in == null) {
			return new byte[0];
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			byte[] buffer = new byte[4096];
			long read = 0;
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				read += n;
				handler.sendProgressMessage(read, contentLength > 0 ? contentLength : read);
			}
		} finally {
			in.close();
		}
		return out.toByteArray();
	}
}
