/*
 * Checks the server's version response for MeFragment and records or announces an available
 * update. On success it first clears the app's stored VersionInfo. When the server version is
 * non-empty and differs from the installed version name, it builds a VersionInfo from the title,
 * address, type and joined release notes. Only a nonzero type is stored back on the app. A type
 * other than 0 and 1 also opens an update dialog when compare_version reports the server version
 * newer than MainApp.getVersion().
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.VersionInfoResponce;
import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.VersionManage;

import org.apache.http.Header;

class VersionResponseHandler extends FastJsonHttpResponseHandler {
    final MeFragment fragment;

    VersionResponseHandler(MeFragment fragment, Context context, Class cla){
        super(context, cla);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object response) {
        handleVersionResponse(statusCode, headers, (VersionInfoResponce) response);
    }

    public void handleVersionResponse(int statusCode, Header[] headers,
                                      VersionInfoResponce responce) {
        if (responce != null) {
            if (responce.success()) {
                // Clearing first means a response with no update, or with type 0, leaves no
                // earlier update info on the app.
                MainApp.getAppInstance().setVersionInfo(null);
                String new_version = responce.getData().getNow();

                if (Util.isEmpty(new_version)) {

                } else {
                    // The match ignores case, so "1.2.0A" counts as equal to "1.2.0a".
                    if (new_version.equalsIgnoreCase(Util
                            .getVersionName(fragment.context))) {

                    } else {
                        String updateContent = "";
                        String[] upgrade = responce.getData().getRemark();
                        // Notes are joined with "<p>" between them but not after the last. For
                        // example, ["Fix A","Fix B"] gives "Fix A<p>Fix B", and an empty array
                        // gives "".
                        for (int i = 0; i < upgrade.length; i++) {
                            if (i == (upgrade.length - 1)) {
                                updateContent = updateContent + upgrade[i];
                            } else {
                                updateContent = updateContent + upgrade[i] + "<p>";
                            }
                        }

                        String title = responce.getData().getTitle();
                        String address = responce.getData().getAddress();
                        int type = 0;
                        if (responce.getData().getType() != 0) {
                            type = responce.getData().getType();
                        }

                        VersionInfo v_info = new VersionInfo();
                        v_info.setNow(new_version);
                        v_info.setType(type);
                        v_info.setTitle(title);
                        v_info.setRemark(updateContent);
                        v_info.setAddress(address);
                        if (type != 0) {
                            if (Util.compare_version(new_version, MainApp.getVersion())) {
                                if (type != 1) {
                                    VersionManage manage = new VersionManage(fragment.getActivity());
                                    manage.showDialogMethod(fragment.getActivity(), v_info);// 弹出dialog
                                }
                            }

                            // The info is stored whether or not a dialog appeared, even when
                            // compare_version finds no newer version.
                            MainApp.getAppInstance().setVersionInfo(v_info);
                        }
                    }
                }
            }
        }
    }
}
