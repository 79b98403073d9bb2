/*
 * Settings screen that shows customer-service contacts, update and cache dialogs, and rows that
 * depend on login, such as password change and logout. onCreate inflates the layout, then initView
 * reads the start data and login state to set row visibility. initListener then routes each row
 * click to onClick, and it must run after initView because it uses layoutBg. Version, cache and
 * "up to date" prompts share one dialog builder selected by the int constants. startData, title,
 * remark and infoString are shared between setup code and the dialog, and package size results
 * arrive through mHandler from a reflective call.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.bean.VersionInfoResponce;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.DataCleanManager;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.util.VersionManage;

public class SettingActivity extends BaseActivity {

	/**
	 * Contact and about-us data passed in the launching Intent; clicks that need it do nothing
	 * while it is null.
	 */
	StartResponce startData;

	Context context;

	/**
	 * Slide-up contact panel and the backdrop behind it; the contact row shows both together and
	 * closeConnBg hides both together.
	 */
	private View layoutBg, layoutContact;

	private String title;

	/**
	 * Update title and HTML release notes shown in the plain update dialog; remark starts empty so
	 * the dialog has text to parse even before it is set.
	 */
	private String remark = "";
	SharedPreferences settingsUser;
	/**
	 * Bundle key under which PackageStatsObserver stores the stats it passes to mHandler.
	 */
	private static final String ATTR_PACKAGE_STATS = "PackageStats";
	/**
	 * Dialog types for showDialogMethod; any value other than 0, 1 or 2, CACH_CLEAR included,
	 * builds the cache-clear dialog.
	 */
	private static final int VERSION_UPDATE = 0;
	private static final int VERSION_UPDATE_FORCED = 1;
	private static final int VERSION_UPDATE_NOW = 2;
	private static final int CACH_CLEAR = 3;
	TextView checkBox;
	/**
	 * Mirrors whether the dialog checkbox is drawn as ticked, seeded from the isAttetion
	 * preference each time a dialog is built.
	 */
	boolean ischeck;
	int sysVersion;//系统版本
	/**
	 * Size text appended to the cache-clear message on API levels above 10; empty by default.
	 */
	String infoString = "";
	String addressUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_view);
		context = this;
		findViewById(R.id.btn_back).setOnClickListener(new FinishOnClickListener(this));
		initView();
		initListener();
	}

	private void initView() {
		// Start data is optional: without it a StartDataUpdater is registered with the app and a
		// load is requested, and the phone and mail views are left untouched here.
		startData = (StartResponce) getIntent().getSerializableExtra("startData");
		if (startData == null) {
			MainApp.getAppInstance().setStartDataObservable(new StartDataUpdater(this));
			MainApp.getAppInstance().loadStartData();
		} else {
			((TextView) findViewById(R.id.tv_phone)).setText(startData.getCustomerPhone());
			((TextView) findViewById(R.id.tv_mail)).setText(startData.getCustomerEmail());
		}

		sysVersion = Build.VERSION.SDK_INT;
		// MODE_MULTI_PROCESS is passed only above API 10, the first level that defines it; older
		// levels fall back to MODE_PRIVATE.
		settingsUser = context.getSharedPreferences("com.dalretia.kanjia.main.user", sysVersion > 10 ? Context.MODE_MULTI_PROCESS : MODE_PRIVATE);
		// Cached update info shows the update badge; otherwise the plain version text is shown.
		if (MainApp.getAppInstance().getVersionInfo() != null) {
			findViewById(R.id.iv_version).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.txt_version).setVisibility(View.VISIBLE);
		}
		// Rows by login state: with a user id and a user name both rows show, with an id but an
		// empty name only logout shows, and with no id both are hidden.
		if (!Util.isEmpty(SharedSetting.getUser_id(context, ""))) {
			if (!Util.isEmpty(SharedSetting.getUser_name(context, ""))) {
				findViewById(R.id.cell_changepwd).setVisibility(View.VISIBLE);
				findViewById(R.id.layout_logout).setVisibility(View.VISIBLE);
			} else {
				findViewById(R.id.cell_changepwd).setVisibility(View.GONE);
				findViewById(R.id.layout_logout).setVisibility(View.VISIBLE);

			}
		} else {
			findViewById(R.id.cell_changepwd).setVisibility(View.GONE);
			findViewById(R.id.layout_logout).setVisibility(View.GONE);
		}
		layoutBg = findViewById(R.id.layout_bg);
		layoutContact = findViewById(R.id.layout_contact);
	}

	/**
	 * Receives the size message from PackageStatsObserver, so the result is handled on the thread
	 * that created the activity rather than the binder thread the callback runs on.
	 */
	private Handler mHandler = new PackageSizeHandler(this);

	/**
	 * Builds one dialog for every prompt type, toggling parts of the same layout per type; every
	 * dialog gets the checkbox, confirm, close, cancel and key listeners, each given the type
	 * where it needs to react per prompt.
	 */
	final void showDialogMethod(final int type) {
		final CustomDialog dialog = new CustomDialog(this, R.style.dialog);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.update_dialog_view, null);
		LinearLayout layoutDel = (LinearLayout) layout.findViewById(R.id.layout_del);
		TextView txtContent = (TextView) layout.findViewById(R.id.txt_content);
		TextView txtVersion = (TextView) layout.findViewById(R.id.txtversion);
		TextView btnUpdate = (TextView) layout.findViewById(R.id.btn_update);
		TextView btnCancel = (TextView) layout.findViewById(R.id.btn_cancel);
		View lineMiddle = (View) layout.findViewById(R.id.line_middle);
		checkBox = (TextView) layout.findViewById(R.id.textview_check);
		// A stored isAttetion of 1 draws the pressed checkbox and sets ischeck; any other value,
		// including the default 0, draws the plain one.
		if (settingsUser.getInt("isAttetion", 0) == 1) {
			Drawable img_on = getResources().getDrawable(R.drawable.login_checkbox_press);
			// setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
			// minimum width and height first.
			img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
			checkBox.setCompoundDrawables(img_on, null, null, null);
			ischeck = true;
		} else {
			Drawable img_on = getResources().getDrawable(R.drawable.login_checkbox);
			img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
			checkBox.setCompoundDrawables(img_on, null, null, null);
			ischeck = false;
		}

		LinearLayout layoutUpdate = (LinearLayout) layout.findViewById(R.id.layout_update);

		if (type == VERSION_UPDATE) {

			txtVersion.setText(title);
			txtContent.setText(Html.fromHtml(remark));

		} else if (type == VERSION_UPDATE_FORCED) {

			// A forced update cannot be dismissed by back or an outside touch; it hides the
			// checkbox and relabels Cancel as an exit button.
			dialog.setCancelable(false);
			checkBox.setVisibility(View.GONE);

			btnCancel.setText(getString(R.string.exit_app));
			txtContent.setText(Html.fromHtml(remark));

		} else if (type == VERSION_UPDATE_NOW) {

			// The "already up to date" message hides the release notes, the update row and the
			// middle divider, leaving only the cancel button.
			txtVersion.setText(getString(R.string.message_hint));
			layoutDel.setVisibility(View.GONE);
			btnCancel.setVisibility(View.VISIBLE);
			layoutUpdate.setVisibility(View.GONE);
			lineMiddle.setVisibility(View.GONE);

			txtContent.setText(getString(R.string.now_version));
		} else {
			txtVersion.setText(getString(R.string.cache_clear));
			layoutDel.setVisibility(View.GONE);
			btnCancel.setVisibility(View.VISIBLE);
			// Above API 10 the message appends infoString; older levels get a generic
			// picture-cache message.
			if (sysVersion > 10) {

				txtContent.setText(getString(R.string.location_cache_data) + infoString);
			} else {
				txtContent.setText(getString(R.string.clear_location_pic_cache));
			}
			btnUpdate.setText(getString(R.string.imme_clear));
		}

		checkBox.setOnClickListener(new CheckBoxClickListener(SettingActivity.this, type));
		dialog.setContentView(layout);
		dialog.show();
		// The cancel and key listeners are attached only after show().
		dialog.setOnCancelListener(new EmptyCancelListener2(SettingActivity.this));
		dialog.setOnKeyListener(new BackKeyListener2(SettingActivity.this, type));

		btnUpdate.setOnClickListener(new DialogConfirmListener(SettingActivity.this, dialog, type));
		btnCancel.setOnClickListener(new DialogCloseListener(SettingActivity.this, type, dialog));

	}

	private void initListener() {
		layoutBg.setOnClickListener(this);
		findViewById(R.id.tv_mail).setOnClickListener(this);
		findViewById(R.id.tv_phone).setOnClickListener(this);
		findViewById(R.id.cell_conn).setOnClickListener(this);
		findViewById(R.id.cell_cache).setOnClickListener(this);
		findViewById(R.id.cell_version).setOnClickListener(this);
		findViewById(R.id.cell_aboutus).setOnClickListener(this);
		findViewById(R.id.layout_logout).setOnClickListener(this);
		findViewById(R.id.cell_changepwd).setOnClickListener(this);
		findViewById(R.id.cell_appsuggest).setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.cell_changepwd:
			startActivity(new Intent(SettingActivity.this, ModiPwdActivity.class));
			break;
		case R.id.cell_appsuggest:
			startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
			break;
		case R.id.cell_aboutus:
			// About us opens only when start data exists, passing its about URL as the "url"
			// extra.
			if (startData == null) {
				break;
			}
			Intent intent = new Intent(SettingActivity.this, AboutusActivity.class);
			intent.putExtra("url", startData.getAbout());
			startActivity(intent);
			break;
		case R.id.cell_conn:
			// Panel and backdrop are made visible before their animations start, so the slide-in
			// is drawn.
			layoutContact.setVisibility(View.VISIBLE);

			layoutContact.clearAnimation();
			layoutContact.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bot_conn_start));

			layoutBg.setVisibility(View.VISIBLE);
			layoutBg.clearAnimation();
			layoutBg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bot_cnbg_start));

			break;

		case R.id.cell_cache:
			// Only the external cache is cleared, directly and without the confirmation dialog,
			// and the toast shows in every case.
			DataCleanManager.cleanExternalCache(context);
			Toast.makeText(context, getString(R.string.cache_clean), Toast.LENGTH_SHORT).show();
			break;
		case R.id.cell_version:
			// With cached version info the shared VersionManage dialog is shown; without it the
			// local "up to date" dialog opens.
			if (MainApp.getAppInstance().getVersionInfo() != null) {
				if (MainApp.getAppInstance().getVersionInfo() == null) {
					getVersionInfo();
				} else {
					new VersionManage(context).showDialogMethod(context, MainApp.getAppInstance().getVersionInfo());
				}

			} else {
				showDialogMethod(VERSION_UPDATE_NOW);
			}

			break;
		case R.id.layout_logout:
			loginout();
			break;
		// Tapping the backdrop, or any view with id tv_cancel whose clicks reach here, closes the
		// contact panel.
		case R.id.layout_bg:
		case R.id.tv_cancel:
			closeConnBg();
			break;
		case R.id.tv_phone:
			if (startData == null) {
				break;
			}
			Util.callPhone(context, startData.getCustomerPhone());
			break;
		case R.id.tv_mail:
			if (startData == null) {
				break;
			}
			try {
				// ACTION_SENDTO with a mailto URI targets mail apps only; if none is installed,
				// startActivity throws and the toast reports that mail is unavailable.
				Intent email = new Intent(Intent.ACTION_SENDTO);
				email.setData(Uri.parse("mailto:" + startData.getCustomerEmail()));
				email.putExtra(Intent.EXTRA_SUBJECT, "");
				email.putExtra(Intent.EXTRA_TEXT, "");
				startActivity(email);
			} catch (Exception e) {
				showToast(getString(R.string.not_email));
			}
			break;
		}
	}

	/**
	 * Reverse of the contact row: each view gets its closing animation and is then set INVISIBLE,
	 * which keeps its space in the layout.
	 */
	private void closeConnBg() {
		layoutContact.clearAnimation();
		layoutContact.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bot_conn_close));
		layoutContact.setVisibility(View.INVISIBLE);

		layoutBg.clearAnimation();
		layoutBg.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bot_cnbg_close));
		layoutBg.setVisibility(View.INVISIBLE);
	}

	private void loginout() {
		// Clears the login through Util and finishes the screen, so the login-based rows are
		// worked out again the next time it opens.
		Util.loginout(context);
		finish();
	}

	/**
	 * Callback for the hidden size query: it packs the PackageStats into a message with what 1 and
	 * posts it to mHandler; the succeeded flag is not passed on.
	 */
	class PackageStatsObserver extends IPackageStatsObserver.Stub {
		@Override
		public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {

			Message msg = mHandler.obtainMessage(1);
			Bundle data = new Bundle();
			data.putParcelable(ATTR_PACKAGE_STATS, pStats);
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
	}

	/**
	 * Asks the package manager for the size of pkgname by reflection; if the method is absent or
	 * the call throws, nothing is posted to mHandler.
	 */
	public void getpkginfo(String pkgname) {
		PackageManager pManager = getPackageManager();
		try {
			// getPackageSizeInfo is hidden API, so it is called via reflection
			Method mt = pManager.getClass().getMethod(
			"getPackageSizeInfo", new Class[] {
					String.class,
					IPackageStatsObserver.class });
			mt.invoke(pManager, new Object[] { pkgname,
					new PackageStatsObserver() });

		} catch (Exception ex) {

		}

	}

	/**
	 * Formats a byte count as B, KB, MB or GB with two decimals.
	 */
	public static String formatFileSize(long fileSize) {
		// Each branch truncates rather than rounds: it pads the float's text with zeros and cuts
		// two characters after the point. For 1536 bytes, 1.5 becomes "1.5000", the point is at
		// index 1, substring(0, 4) gives "1.50", so the result is "1.50KB"; 2047 bytes give 1.999…
		// and "1.99KB".
		Float fSize = 0f;
		String fileSizeString = "";
		// 1024 * 1024 * 1024 is 1073741824, still within int range, and is widened to long for the
		// comparison.
		if (fileSize >= 1024 * 1024 * 1024) {
			fSize = ((float)fileSize / (1024 * 1024 * 1024));
			int a=String.valueOf(fSize).indexOf(".");
			fileSizeString = String.valueOf(fSize) + "000";
			fileSizeString = fileSizeString.substring(0,(a+3));
			fileSizeString += "GB";
			
		}else if (fileSize >= 1024 * 1024) {
			fSize = ((float) fileSize / (1024 * 1024));
			int a=String.valueOf(fSize).indexOf(".");
			fileSizeString = String.valueOf(fSize) + "000";
			fileSizeString = fileSizeString.substring(0,(a+3));
			fileSizeString += "MB";
		} else if (fileSize >= 1024) {
			fSize = ((float) fileSize / (1024));
			int a=String.valueOf(fSize).indexOf(".");
			fileSizeString = String.valueOf(fSize) + "000";
			fileSizeString = fileSizeString.substring(0,(a+3));
			fileSizeString += "KB";
		} else if (fileSize < 1024) {
			fileSizeString = Long.toString(fileSize);
			fileSizeString += "B";
		}
		return fileSizeString;
	}


	/**
	 * 获取版本信息
	 */
	private void getVersionInfo() {
		JPushInterface.getRegistrationID(this);
		// Parameters are appended directly after JsonRequest.HOST, so HOST must already end where
		// a query can continue; the request carries the app version and the current user id.
		StringBuilder sb = new StringBuilder();
		sb.append(JsonRequest.HOST).append("m=Other").append("&a=version").append("&app=").append("android").append("&version=").append(MainApp.getVersion()).append("&user_id=").append(MainApp.getAppInstance().getUser_id());

		// The reply is parsed as VersionInfoResponce by VersionCheckHandler and sent through
		// JsonRequest.get.
		VersionCheckHandler asyncHttpResponseHandler = new VersionCheckHandler(this, this, VersionInfoResponce.class);
		JsonRequest.get(this, sb.toString(), asyncHttpResponseHandler);
	}
}
