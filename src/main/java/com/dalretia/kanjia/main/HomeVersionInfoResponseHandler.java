/*
 * Checks the server's version reply against the installed app. It builds a VersionInfo, stores it
 * app-wide when the update type is non-zero, and may show the update dialog. Stored info is
 * cleared first, so a reply with no newer version leaves none behind.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.VersionInfoResponce;
import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.VersionManage;

import org.apache.http.Header;

class HomeVersionInfoResponseHandler extends FastJsonHttpResponseHandler {

	final HomeActivity activity;
	
	HomeVersionInfoResponseHandler(HomeActivity h, Context c, Class<?> clazz) {
		super(c, clazz);
		activity = h;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
		handleVersionInfoResponse(statusCode, headers, (VersionInfoResponce) responseBody);
	}
	
	public void handleVersionInfoResponse(int statusCode, Header[] headers, VersionInfoResponce responce) {
		if (responce != null && responce.success()) {
			MainApp.getAppInstance().setVersionInfo(null);
			String now = responce.getData().getNow();
			String remark = "";
			String title = "";
			String address = "";
			String[] arr = null;
			int type = 0;
			// Returns when the server version is empty or equals the installed version name,
			// ignoring case; nothing is stored then.
			if (Util.isEmpty(now)
					|| now.equalsIgnoreCase(Util.getVersionName(activity.context)))
				return;
			arr = responce.getData().getRemark();
			// Joins the remark lines with "<p>" between them: ["a","b"] gives "a<p>b". An empty
			// array gives "".
			for (int i = 0; i < arr.length; i++) {
				if (i == arr.length - 1)
					remark += arr[i];
				else
					remark += arr[i] + "<p>";
			}
			title = responce.getData().getTitle();
			address = responce.getData().getAddress();
			// Both branches yield getType(), so type is simply the server's value.
			type = (responce.getData().getType() != 0 ? responce.getData().getType() : 0);
			VersionInfo vi = new VersionInfo();
			vi.setNow(now);
			vi.setType(type);
			vi.setTitle(title);
			vi.setRemark(remark);
			vi.setAddress(address);
			// Type 0 stops here: nothing is stored and no dialog is shown.
			if (type != 0) {
				MainApp.getAppInstance().setVersionInfo(vi);
				// && binds tighter than ||, so this returns when either the attention flag is 1
				// and the saved version fails compare_version, or the app version fails
				// compare_version.
				if (activity.settings.getInt("isAttetion", 0) == 1
						&& !Util.compare_version(
								now,
								activity.settings.getString(
										"version",
										""))
						|| !Util.compare_version(
								now, MainApp.getVersion())) {
					return;
				}
				// Type 1 keeps the stored info but shows no dialog; any other non-zero type shows
				// it.
				if (type == 1)
					return;
				VersionManage versionManage = new VersionManage(activity);
				versionManage.showDialogMethod(activity, vi);
			}
		}
	}

}
