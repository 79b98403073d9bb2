package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay client SDK's PayTask, which no registry serves: billing is not rebuilt,
 * so pay() answers unpaid (resultStatus 6001, cancelled by the user). Only a test's own call of
 * setNextResultStatus may make the next answer another status, such as 9000 (paid).
 */
public class PayTask {

	private static String nextResultStatus;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * For tests only: the status the next pay() answers with; it applies once.
	 */
	public static synchronized void setNextResultStatus(String resultStatus) {
		nextResultStatus = resultStatus;
	}

	private static synchronized String takeResultStatus() {
		String status = nextResultStatus;
		nextResultStatus = null;
		return status;
	}

	/**
	 * Answers in the client's result form: resultStatus={..};memo={..};result={..}.
	 */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		// Answers at once, whereas Alipay's own pay() blocks until the user has finished paying.
		String status = takeResultStatus();
		if (status == null) {
			return "resultStatus={6001};memo={用户取消};result={}";
		}
		String memo = "9000".equals(status) ? "" : "支付未完成";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}";
	}
}
