/*
 * Stand-in for the com.loopj.android.http fork the app was built with, which no registry serves:
 * the response handler base. Every callback runs on the main looper.
 */
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.net.URI;

import org.apache.http.Header;

public abstract class AsyncHttpResponseHandler {

	/**
	 * Callbacks always go to the main looper here; the public loopj handler posts to the looper of
	 * the thread that made it.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean cancelled;
	private URI requestURI;

	public AsyncHttpResponseHandler() {
	}

	public URI getRequestURI() {
		return requestURI;
	}

	public void setRequestURI(URI requestURI) {
		this.requestURI = requestURI;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onProgress(long bytesWritten, long totalSize) {
	}

	public void onCancel() {
	}

	/**
	 * A reply with a status below 300.
	 */
	public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

	/**
	 * A reply with a status of 300 or more (with its body), or no reply at all: status 0, no
	 * headers, no body, and the error that stopped the request.
	 */
	public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

	/**
	 * Runs the runnable on the main looper.
	 */
	public void postRunnable(Runnable runnable) {
		if (runnable != null) {
			handler.post(runnable);
		}
	}

	// The client calls these from its worker thread; a cancelled request delivers nothing more.

	void sendStartMessage() {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					onStart();
				}
			}
		});
	}

	void sendProgressMessage(final long bytesWritten, final long totalSize) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					onProgress(bytesWritten, totalSize);
				}
			}
		});
	}

	void sendSuccessMessage(final int statusCode, final Header[] headers, final byte[] responseBody) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					onSuccess(statusCode, headers, responseBody);
				}
			}
		});
	}

	void sendFailureMessage(final int statusCode, final Header[] headers, final byte[] responseBody,
			final Throwable error) {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					onFailure(statusCode, headers, responseBody, error);
				}
			}
		});
	}

	void sendFinishMessage() {
		postRunnable(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					onFinish();
				}
			}
		});
	}

	void sendCancelMessage() {
		cancelled = true;
		postRunnable(new Runnable() {
			@Override
			public void run() {
				onCancel();
			}
		});
	}
}
