/*
 * Processes the version-check reply for SettingActivity. A missing or unsuccessful response
 * returns at once. A successful one first clears MainApp's version info, then stops if the server
 * version is empty or matches the installed version name, ignoring case. Otherwise it joins the
 * remark lines, builds a VersionInfo and, for a nonzero type, stores it in MainApp. It shows the
 * VersionManage dialog only when type is not 1 and compare_version(now, MainApp.getVersion())
 * returns true.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.VersionInfoResponce;
import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.VersionManage;

import org.apache.http.Header;

// 版本更新检查
class VersionCheckHandler extends FastJsonHttpResponseHandler {
    final SettingActivity activity;

    VersionCheckHandler(SettingActivity settingActivity, Context context,
            Class<VersionInfoResponce> classes) {
        super(context, classes);
        activity = settingActivity;
    }

    @Override
    public void onSuccess(int i, Header[] headers, Object obj) {
        handleVersionInfo(i, headers, (VersionInfoResponce) obj);
    }

    public void handleVersionInfo(int statusCode, Header[] headers,
            VersionInfoResponce responce) {
        if (responce == null || !responce.success()) {
            return;
        }
        // Clearing happens before the checks, so a reply that matches the installed version, or
        // has type 0, leaves no version info stored.
        MainApp.getAppInstance().setVersionInfo(null);
        String now = responce.getData().getNow();
        if (Util.isEmpty(now)
                || now.equalsIgnoreCase(Util.getVersionName(activity.context))) {
            return;
        }
        // Example: remarks ["a","b","c"] give "a<p>b<p>c", and an empty array gives "".
        String remarkString = "";
        String[] remarks = responce.getData().getRemark();
        for (int i = 0; i < remarks.length; i++) {
            if (i == remarks.length - 1) {
                remarkString += remarks[i];
            } else {
                remarkString += remarks[i] + "<p>";
            }
        }
        String title = responce.getData().getTitle();
        String address = responce.getData().getAddress();
        // A type of 0 and the default both give 0, so the branch just copies any nonzero type.
        int type = 0;
        if (responce.getData().getType() != 0) {
            type = responce.getData().getType();
        }
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setNow(now);
        versionInfo.setType(type);
        versionInfo.setTitle(title);
        versionInfo.setRemark(remarkString);
        versionInfo.setAddress(address);
        if (type != 0) {
            if (Util.compare_version(now, MainApp.getVersion())) {
                // Type 1 stores the info without a dialog, while any other nonzero type also shows
                // the dialog.
                if (type != 1) {
                    // 手动检查版本，弹出升级对话框
                    final VersionManage mVersionMng = new VersionManage(
                            activity);
                    mVersionMng
                            .showDialogMethod(activity, versionInfo);
                }
            }
            // This runs for every nonzero type, even when compare_version returns false.
            MainApp.getAppInstance().setVersionInfo(versionInfo);
        }
    }
}
