package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's factory, which no registry serves: billing is not rebuilt, so the
 * handle it makes reports WeChat as not installed, registers nothing and sends nothing (sendReq
 * answers false). Only a test's own call of setTestWXApp may make it answer otherwise.
 */
public class WXAPIFactory {

	private static boolean testInstalled;
	private static boolean testSendResult;
	private static PayReq lastReq;

	public static IWXAPI createWXAPI(Context context, String appId) {
		// The context and app id are ignored here; the SDK binds the handle to them.
		return new StandInWXAPI();
	}

	/**
	 * For tests only: whether WeChat counts as installed, and what sendReq answers.
	 */
	public static synchronized void setTestWXApp(boolean installed, boolean sendResult) {
		testInstalled = installed;
		testSendResult = sendResult;
	}

	/**
	 * For tests only: the last request handed to sendReq.
	 */
	public static synchronized PayReq getLastReq() {
		return lastReq;
	}

	private static class StandInWXAPI implements IWXAPI {
		private String registeredAppId;

		@Override
		public boolean isWXAppInstalled() {
			synchronized (WXAPIFactory.class) {
				return testInstalled;
			}
		}

		@Override
		public boolean isWXAppSupportAPI() {
			return isWXAppInstalled();
		}

		@Override
		public boolean registerApp(String appId) {
			if (!isWXAppInstalled()) {
				return false;
			}
			registeredAppId = appId;
			return true;
		}

		@Override
		public boolean sendReq(PayReq req) {
			synchronized (WXAPIFactory.class) {
				lastReq = req;
				return registeredAppId != null && testSendResult;
			}
		}
	}
}
