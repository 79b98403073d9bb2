/*
 * Shows the app update dialog and queues the new APK for download. showDialogMethod inflates the
 * layout, fills in the title and HTML remark from VersionInfo, and wires the checkbox, update and
 * cancel buttons to listener classes. Those listeners share this object's settings, ischeck and
 * checkBox fields. intoDownloadManager hands the APK URL to the system DownloadManager and saves
 * the queue id in the "downloadzfkj" preferences.
 */
package com.dalretia.kanjia.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;

public class VersionManage {
    /**
     * Codes for VersionInfo.getType(). The dialog code compares against the literal 3 for a forced
     * update.
     */
    static final int VERSION_UPDATE = 1;
    static final int VERSION_UPDATE_PROMPT = 2;
    static final int VERSION_UPDATE_FORCED = 3;
    /**
     * Used as the public-directory name in setDestinationInExternalPublicDir, so the file is saved
     * as kanjia.apk under this path on external storage.
     */
    private static final String DOWNLOAD_APK_PATH = "/kanjia/download";
    private static final String APK_NAME = "kanjia.apk";
    private static final String APK_DESCRIPTION = "张飞砍价更新下载";
    /**
     * Preferences shared with CheckBoxClickListener, which writes isAttetion and version here.
     */
    SharedPreferences settings;
    /**
     * Current checkbox state, flipped by CheckBoxClickListener. It starts false for each new
     * instance and is not loaded from settings.
     */
    boolean ischeck;

    public VersionManage(Context context) {
        // MODE_MULTI_PROCESS, which exists from API 11, makes reads reload changes made by other
        // processes; API 10 and below fall back to MODE_PRIVATE.
        settings = context.getSharedPreferences("com.dalretia.kanjia.main.user", Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
    }

    /**
     * Assigned in showDialogMethod and restyled by CheckBoxClickListener, so it must be set before
     * any click on the checkbox.
     */
    TextView checkBox;

    public void showDialogMethod(final Context context, final VersionInfo vin) {
        final CustomDialog dialog = new CustomDialog(context, R.style.Theme_dialog);
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        View layout = inflater.inflate(R.layout.update_dialog_view, null);

        TextView content = (TextView) layout.findViewById(R.id.txt_content);
        TextView vName = (TextView) layout.findViewById(R.id.txtversion);
        TextView updateVer = (TextView) layout.findViewById(R.id.btn_update);
        TextView cancle = (TextView) layout.findViewById(R.id.btn_cancel);

        // A forced update hides the tip row and relabels cancel as "exit program", which
        // ForceExitClickListener then acts on.
        if (vin.getType() == 3) {
            layout.findViewById(R.id.tipLay).setVisibility(View.GONE);
            cancle.setText("退出程序");
        }
        // If the user ticked "don't remind" (isAttetion 1), text_layout is hidden whenever
        // Util.compare_version(offered version, stored version) returns false.
        if (settings.getInt("isAttetion", 0) == 1){
            if(!Util.compare_version(vin.getNow(), settings.getString("version", "")))
                layout.findViewById(R.id.text_layout).setVisibility(View.GONE);
        }

        checkBox = (TextView) layout.findViewById(R.id.textview_check);
        vName.setText(vin.getTitle());
        // The remark is rendered as HTML, so markup sent by the server is shown formatted.
        content.setText(Html.fromHtml(vin.getRemark()));
        checkBox.setOnClickListener(new CheckBoxClickListener(this, context, vin));
        dialog.setContentView(layout);
        // Being non-cancelable, together with the key listener, keeps Back and outside taps from
        // closing the dialog, so only the two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnCancelListener(new VersionDialogCancelListener(this));
        dialog.setOnKeyListener(new VersionDialogKeyListener(this));
        updateVer.setOnClickListener(new DownloadClickListener(this, dialog, context, vin));
        cancle.setOnClickListener(new ForceExitClickListener(this, vin, dialog, context));

    }

    /**
     * DownloadManager.Request throws IllegalArgumentException unless the URL is http or https.
     */
    final void intoDownloadManager(Context context, String url) {
        DownloadManager mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalPublicDir(DOWNLOAD_APK_PATH, APK_NAME);
        request.setDescription(APK_DESCRIPTION);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        // 设置为可见和可管理
        request.setVisibleInDownloadsUi(true);
        // The returned id is committed under downloadId. A later download overwrites it, so only
        // the newest id is kept.
        long id = mDownloadManager.enqueue(request);
        SharedPreferences sPreferences = context.getSharedPreferences("downloadzfkj", Context.MODE_PRIVATE);
        sPreferences.edit().putLong("downloadId", id).commit();
    }
}
