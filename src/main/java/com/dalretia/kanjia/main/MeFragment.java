/*
 * Drives the signed-in user's profile screen: it shows or hides login-only views, the masked
 * account name and the contact details, and routes each tapped row to its screen. On creation the
 * fragment fetches the shared start data, then finds its views, then wires click listeners, and
 * every onResume re-reads the login state and requests center data from the server. Rows that need
 * an account open the login screen with a request code when signed out; onActivityResult then
 * opens the same screen once login returns RESULT_OK. A second path builds version-update or cache
 * dialogs, and a reflective package-size query posts its result to a Handler owned by the
 * fragment.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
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
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CenterResponce;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.bean.VersionInfoResponce;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.main.frame.MainActivity;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.DataCleanManager;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.util.VersionManage;
import com.dalretia.kanjia.view.PullToRefreshView;

import org.json.JSONObject;

public class MeFragment extends ContentFragment implements
		View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener {

	/**
	 * Request codes for the login-gated rows; onClick and onActivityResult use the same numbers as
	 * literals, so changing a value here means changing those literals too.
	 */
	public static final int CELL_MYORDER = 105;
	public static final int CELL_MYSHOWORDER = 107;
	public static final int CELL_USERADDRS = 106;
	public static final int REL_BAG = 103;
	public static final int REL_HISTORY = 108;
	public static final int REL_LIKE = 104;
	public static final int REL_NOPAY = 101;
	public static final int REL_REGOODS = 110;
	public static final int REL_WAITGOODS = 102;
	public static final int REL_WAITSEND = 109;

	private String title;
	private boolean islogin;
	Context context;
	/**
	 * Bundle key under which PackageStatsCallback stores the PackageStats it posts to mHandler.
	 */
	private static final String ATTR_PACKAGE_STATS = "PackageStats";
	/**
	 * Dialog type for the cache dialog; showDialogMethod has no branch for it, so value 3 lands in
	 * the final else branch, as does any other unknown type.
	 */
	private static final int CACH_CLEAR = 3;

	// update
	private static final int VERSION_UPDATE = 0;
	/**
	 * VERSION_UPDATE, VERSION_UPDATE_FORCED and VERSION_UPDATE_NOW select the three named branches
	 * of showDialogMethod.
	 */
	private static final int VERSION_UPDATE_FORCED = 1;
	private static final int VERSION_UPDATE_NOW = 2;
	/**
	 * Text appended to the cache message in the cache dialog, shown only when the API level is
	 * above 10.
	 */
	String infoString = "";
	String now = "";
	JSONObject forced = null;
	JSONObject silent = null;
	JSONObject prompt = null;
	/**
	 * HTML text rendered as the message of the normal and forced update dialogs; title supplies
	 * the heading of the normal one.
	 */
	private String remark = "";
	TextView checkBox;
	SharedPreferences settings;

	boolean ischeck;
	int sysVersion;
	private Button btnLogin;
	private Button btnReg;
	View conn;
	View connBg;
	String addressUrl;
	private View logoutLayout;
	private String coinCount;
	private ImageView userHead;
	TextView waitPayTv;
	TextView waitSendTv;
	TextView waitGoodsTv;
	TextView reGoodsTv;
	private SharedPreferences settingsUser;
	/**
	 * Set to 1 by a header pull-to-refresh before the center request; the response handler is
	 * given this fragment and so can read it.
	 */
	int headOrFoot;
	
	private StartResponce startData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.userinfo_view, container, false);
		return view;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		context = getActivity();
		// Mode 0x0004 is Context.MODE_MULTI_PROCESS, requested only above API 10; initView opens
		// the same file again into settingsUser.
		settings = context.getSharedPreferences("com.dalretia.kanjia.main.user", Build.VERSION.SDK_INT > 10 ? 0x0004 : 0);
		// initData must run before initListener, because initListener reads startData to choose
		// between the customer phone and the placeholder text.
		initData();
		initView();
		initListener();
	}

	/**
	 * Created with the fragment, so it exists before any PackageStatsCallback can post to it.
	 */
	private Handler mHandler = new CacheSizeHandler(this);

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		headOrFoot = 1;
		loadCenterInfo();
	}
	
	/**
	 * Reads the start data cached in MainApp; when it is null the email view keeps its layout
	 * text, and the about, coin, phone and mail clicks later do nothing.
	 */
	private void initData(){
		startData = MainApp.getAppInstance().getStartData();
		
		if(startData != null){
			TextView emailTV = (TextView) getActivity().findViewById(R.id.tv_mail);
			emailTV.setText(startData.getCustomerEmail());
		}
		
	}

	private void initView() {
		sysVersion = Build.VERSION.SDK_INT;
		// Login state is cached in islogin for the gated rows in onClick; resetInfo refreshes it
		// on every resume.
		islogin = Util.getLoginStatus(context);
		userHead = (ImageView) getActivity().findViewById(R.id.user_head);
		waitPayTv = (TextView) getActivity().findViewById(R.id.tv_waitpay_nums);
		waitSendTv = (TextView) getActivity().findViewById(R.id.tv_waitsend_nums);
		waitGoodsTv = (TextView) getActivity().findViewById(R.id.tv_waitgoods_nums);
		reGoodsTv = (TextView) getActivity().findViewById(R.id.tv_regoods_nums);
		logoutLayout = getActivity().findViewById(R.id.logout_layout);
		
		btnLogin = (Button) getActivity().findViewById(R.id.btn_login);
		btnReg = (Button) getActivity().findViewById(R.id.btn_reg);
		btnLogin.setOnClickListener(this);
		btnReg.setOnClickListener(this);
		settingsUser = context.getSharedPreferences("com.dalretia.kanjia.main.user",
				Build.VERSION.SDK_INT > 10 ? 0x0004 : 0);
		//获取用户关注状态
		int type = settingsUser.getInt("isAttetion", 0);
		// Exactly one of the two version indicators is made visible: the icon when MainApp holds
		// version info, otherwise the text.
		if(MainApp.getAppInstance().getVersionInfo() != null){
			getActivity().findViewById(R.id.iv_version).setVisibility(View.VISIBLE);
		}else{
			getActivity().findViewById(R.id.txt_version).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds and shows a dialog whose layout depends on type: 0 shows title and remark, 1 cannot
	 * be cancelled, hides the don't-remind checkbox and turns cancel into exit, 2 shows only a
	 * message and cancel, and anything else shows the cache-clear text. Click, cancel and key
	 * listeners receive this fragment, the type and sometimes the dialog, and their behaviour
	 * lives in those listener classes.
	 */
	final void showDialogMethod(final int type) {

		final CustomDialog customDialog = new CustomDialog(getActivity(), R.style.dialog);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.update_dialog_view, null);
		LinearLayout layoutDel = (LinearLayout) view.findViewById(R.id.layout_del);
		TextView txtMsg = (TextView) view.findViewById(R.id.txt_content);
		TextView txtVersion = (TextView) view.findViewById(R.id.txtversion);
		TextView txtUpdate = (TextView) view.findViewById(R.id.btn_update);
		TextView txtCancel = (TextView) view.findViewById(R.id.btn_cancel);
		View tv = view.findViewById(R.id.line_middle);
		checkBox = (TextView) view.findViewById(R.id.textview_check);
		//获取用户关注状态
		int type1 = settings.getInt("isAttetion", 0);
		// A stored isAttetion of 1 shows the pressed checkbox and sets ischeck; any other value,
		// including the default 0 when the key is absent, shows the plain one.
		if(type1 == 1){
			Drawable drawableRight = getResources().getDrawable(R.drawable.login_checkbox_press);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
			// to its minimum size first.
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
			checkBox.setCompoundDrawables(drawableRight, null, null, null);
			ischeck = true;
		}else{
			Drawable drawableRight = getResources().getDrawable(R.drawable.login_checkbox);
			drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
			checkBox.setCompoundDrawables(drawableRight, null, null, null);
			ischeck = false;
		}
		
		LinearLayout layoutUpdate = (LinearLayout) view
				.findViewById(R.id.layout_update);

		if (type == VERSION_UPDATE) {
			txtVersion.setText(title);
			txtMsg.setText(Html.fromHtml(remark));

		} else if (type == VERSION_UPDATE_FORCED) {
			customDialog.setCancelable(false);
			checkBox.setVisibility(View.GONE);
			txtCancel.setText(getString(R.string.exit_app));
			txtMsg.setText(Html.fromHtml(remark));
		} else if (type == VERSION_UPDATE_NOW) {
			txtVersion.setText(getString(R.string.message_hint));
			layoutDel.setVisibility(View.GONE);
			txtCancel.setVisibility(View.VISIBLE);
			layoutUpdate.setVisibility(View.GONE);
			tv.setVisibility(View.GONE);
			txtMsg.setText(getString(R.string.now_version));
		} else {
			txtVersion.setText(getString(R.string.cache_clear));
			layoutDel.setVisibility(View.GONE);
			txtCancel.setVisibility(View.VISIBLE);
			// Above API 10 the message includes infoString; on older versions a fixed
			// picture-cache message is shown instead.
			if (sysVersion > 10) {
				txtMsg.setText(getString(R.string.location_cache_data)
						+ infoString);
			} else {
				txtMsg.setText(getString(R.string.clear_location_pic_cache));
			}
			txtUpdate.setText(getString(R.string.imme_clear));
		}

		// 不在提醒
		checkBox.setOnClickListener(new AttentionCheckClickListener(this, type));
		customDialog.setContentView(view);
		customDialog.show();
		customDialog.setOnCancelListener(new EmptyCancelListener(this));
		customDialog.setOnKeyListener(new BackKeyListener(this, type));
		// 升级或清除缓存
		txtUpdate.setOnClickListener(new CacheClearDialogListener(this, customDialog, type));
		// ExitClick
		txtCancel.setOnClickListener(new ExitDialogListener(this, type, customDialog));
	}


	/**
	 * Registers this fragment as click listener for every row, the contact panel and its phone,
	 * mail and cancel entries, so all taps go through onClick.
	 */
	void initListener() {
		getActivity().findViewById(R.id.btn_back).setOnClickListener(this);
		getActivity().findViewById(R.id.layout_logout).setOnClickListener(this);// 退出
		getActivity().findViewById(R.id.cell_myorder).setOnClickListener(this);// 我的订单
		getActivity().findViewById(R.id.rel_nopay).setOnClickListener(this);// 待付款
		getActivity().findViewById(R.id.rel_waitsend).setOnClickListener(this);// 待发货
		getActivity().findViewById(R.id.rel_waitgoods).setOnClickListener(this);// 待收货
		getActivity().findViewById(R.id.rel_regoods).setOnClickListener(this);// 退款、退货
		getActivity().findViewById(R.id.modiinfo).setOnClickListener(this);
		getActivity().findViewById(R.id.cell_mylike).setOnClickListener(this);// 我的喜欢
		getActivity().findViewById(R.id.cell_history).setOnClickListener(this);// 历史浏览
		getActivity().findViewById(R.id.cell_myshoworder).setOnClickListener(this);// 我的晒单
		getActivity().findViewById(R.id.cell_useraddrs).setOnClickListener(this);// 用户收获地址
		getActivity().findViewById(R.id.cell_version).setOnClickListener(this);// 版本
		getActivity().findViewById(R.id.cell_cache).setOnClickListener(this);// 缓存
		getActivity().findViewById(R.id.cell_appsuggest).setOnClickListener(this);// APP建议
		getActivity().findViewById(R.id.cell_aboutus).setOnClickListener(this);// 关于我们
		getActivity().findViewById(R.id.cell_mycoin).setOnClickListener(this);// 我的K币
		
		conn = getActivity().findViewById(R.id.layout_contact);
		connBg = getActivity().findViewById(R.id.layout_bg);
		getActivity().findViewById(R.id.cell_conn).setOnClickListener(this);// 联系我们
		connBg.setOnClickListener(this);
		TextView tvPhone = (TextView) getActivity().findViewById(R.id.tv_phone);
		// Without start data the phone field shows a fixed placeholder instead of a number.
		if (startData == null) {
			tvPhone.setText("暂无");
		} else {
			tvPhone.setText(startData.getCustomerPhone());
		}
		
		getActivity().findViewById(R.id.tv_cancel).setOnClickListener(this);// 取消
		getActivity().findViewById(R.id.tv_phone).setOnClickListener(this);// 电话
		getActivity().findViewById(R.id.tv_mail).setOnClickListener(this);// 邮箱

	}

	/**
	 * Clears any open animation still running, starts the close animations, then marks the panel
	 * and its backdrop invisible so they stop catching taps.
	 */
	private void closeConnBg() {
		conn.clearAnimation();
		conn.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.bot_conn_close));
		conn.setVisibility(View.INVISIBLE);

		connBg.clearAnimation();
		connBg.startAnimation(AnimationUtils.loadAnimation(getActivity(),
				R.anim.bot_cnbg_close));
		connBg.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the unpaid flag on the host activity before logging out and switching to the home
	 * page; the casts require the host to be MainActivity.
	 */
	private void loginout() {
		((MainActivity)getActivity()).hasNoPay = false;
		Util.loginout(context);
		((MainActivity) getActivity()).changeFragmentToHomePage(true);
	}

	/**
	 * Requests the user center data from HOST plus m=Users&a=center; CenterResponseHandler
	 * receives this fragment and parses the reply as CenterResponce.
	 */
	void loadCenterInfo() {
		StringBuffer sBuffer = new StringBuffer();
		sBuffer.append(JsonRequest.HOST).append("m=Users&a=center");
		String centerUrl = sBuffer.toString();
		JsonRequest.get(getActivity(), centerUrl, new CenterResponseHandler(this, getActivity(), CenterResponce.class));
	}

	@Override
	public void onResume() {
		super.onResume();
		// resetInfo runs first so the login-dependent views match the current state, for example
		// after returning from the login screen, before the server reply arrives.
		resetInfo();
		loadCenterInfo();
	}

	private void resetInfo() {
		islogin = Util.getLoginStatus(getActivity());
		getActivity().findViewById(R.id.line_topof_coin_view)
				.setVisibility(islogin ? View.VISIBLE : View.GONE);
		if (islogin) {
			userHead.setImageResource(R.drawable.profile_icon);
			getActivity().findViewById(R.id.layout_logout).setVisibility(
					View.VISIBLE);
			getActivity().findViewById(R.id.has_loggedin).setVisibility(
					View.VISIBLE);
			userHead.setVisibility(View.VISIBLE);
			logoutLayout.setVisibility(View.GONE);
		} else {
			getActivity().findViewById(R.id.layout_logout).setVisibility(
					View.GONE);
			getActivity().findViewById(R.id.has_loggedin).setVisibility(
					View.GONE);
			userHead.setVisibility(View.GONE);
			logoutLayout.setVisibility(View.VISIBLE);
		}
		// A non-empty stored user name is masked as its first four characters, three stars and
		// characters 8 to 11, e.g. 13812345678 becomes 1381***5678; this expects a name of at
		// least 11 characters. Otherwise the nickname is shown and the modify-info row is hidden.
		String username = "";
		if (!Util.isEmpty(SharedSetting.getUser_name(context, ""))) {
			// 显示为前4位 + *** + 第8至11位
			username = SharedSetting.getUser_name(context, "").substring(0, 4)
					+ "***"
					+ SharedSetting.getUser_name(context, "").substring(7, 11);
			getActivity().findViewById(R.id.modiinfo).setVisibility(View.VISIBLE);
		} else {
			username = SharedSetting.getNick_name(context, "");
			getActivity().findViewById(R.id.modiinfo).setVisibility(View.GONE);
		}

		((TextView) getActivity().findViewById(R.id.username_tv))
				.setText(username);
	}

	/**
	 * Calls PackageManager.getPackageSizeInfo through reflection with a PackageStatsCallback; if
	 * the call throws, the exception is swallowed and no message reaches mHandler.
	 */
	public void getpkginfo(String packageName) {
		PackageManager pm = getActivity().getPackageManager();
		try {
			pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class)
					.invoke(pm, packageName, new PackageStatsCallback());
		} catch (Exception e)
		{
		}

	}

	/**
	 * Runs when the size query completes and forwards the stats to mHandler as a message with what
	 * 1, so CacheSizeHandler handles them rather than this binder callback.
	 */
	class PackageStatsCallback extends IPackageStatsObserver.Stub {
		@Override
		public void onGetStatsCompleted(PackageStats stats, boolean succeeded) {
			Message msg = mHandler.obtainMessage(1);
			Bundle data = new Bundle();
			data.putParcelable(ATTR_PACKAGE_STATS, stats);
			msg.setData(data);
			mHandler.sendMessage(msg);
		}
	};


	@Override
	public void onClick(View arg0) {
		// Rows that need an account send a signed-out user to LoginActivity with type 1 and the
		// row's request code; onActivityResult resumes the same destination.
		switch (arg0.getId()) {
		case R.id.cell_appsuggest:
			Intent appsuggestIntent = new Intent(getActivity(),
					FeedbackActivity.class);
			getActivity().startActivity(appsuggestIntent);
			break;
		case R.id.cell_aboutus:
			// About, coin, phone and mail need start data for their URL, number or address, so a
			// tap does nothing while it is null.
			if (startData == null) break;
			Intent intents = new Intent(getActivity(), AboutusActivity.class);
			intents.putExtra("url", startData.getAbout());
			intents.putExtra("title", "关于我们");
			getActivity().startActivity(intents);
			break;
		case R.id.cell_conn:// 联系我们
			// Makes the contact panel and backdrop visible before animating them in; the backdrop
			// tap and tv_cancel both close them through closeConnBg.
			conn.setVisibility(View.VISIBLE);
			conn.clearAnimation();
			conn.startAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.bot_conn_start));

			connBg.setVisibility(View.VISIBLE);
			connBg.clearAnimation();
			connBg.startAnimation(AnimationUtils.loadAnimation(getActivity(),
					R.anim.bot_cnbg_start));
			break;
		case R.id.cell_mycoin:// 我的K币
			if (startData == null) break;
			Intent coinIntent = new Intent(getActivity(),
					PromotionDetailActivity.class);
			coinIntent.putExtra("PromotionDetailActivity_activeUrl",
					MainApp.getAppInstance().appendHTTPUrlParamsUserId(startData.getMyStockUrl()));
			startActivity(coinIntent);
			break;
		case R.id.cell_history:// 历史浏览记录
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 108);
			} else {
				Intent historyIntent = new Intent(getActivity(),
						HistoryActivity.class);
				historyIntent.putExtra("title", "浏览记录");
				getActivity().startActivity(historyIntent);
			}
			break;
		case R.id.cell_cache:// 清除缓存
			// Clears only the external cache through DataCleanManager and confirms with a toast;
			// no dialog is shown on this path.
			DataCleanManager.cleanExternalCache(context);
			Toast.makeText(context, getString(R.string.cache_clean),
					Toast.LENGTH_SHORT).show();
			break;
		case R.id.cell_version:// 当前版本
			// With version info already held by MainApp, VersionManage shows the update dialog;
			// otherwise this fragment shows its VERSION_UPDATE_NOW dialog.
			if (MainApp.getAppInstance().getVersionInfo() != null) {// 主页已获取到版本更新信息,显示弹出框
				if (MainApp.getAppInstance().getVersionInfo() == null) {
					getVersionInfo();
				} else {
					new VersionManage(context).showDialogMethod(context, MainApp
							.getAppInstance().getVersionInfo());
				}
			} else {
				// 已是最新版本
				showDialogMethod(VERSION_UPDATE_NOW);
			}
			break;
		case R.id.layout_logout:
			loginout();
			break;
		case R.id.cell_mylike:// 我的喜欢
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 104);
			} else {
				Intent intent = new Intent(getActivity(), FavActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.cell_myorder: // 全部订单
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 105);
			} else {
				// The second argument picks the order list: 1 for all orders, 2 awaiting payment,
				// 3 awaiting shipment, 4 awaiting receipt, matching the comments beside these
				// cases.
				UIHelper.toOrderActivity(getActivity(), 1, null);
			}
			break;
		case R.id.rel_nopay: // 待付款
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 101);
			} else {
				UIHelper.toOrderActivity(getActivity(), 2, null);
			}
			break;
		case R.id.rel_waitsend:// 待发货
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 109);
			} else {
				UIHelper.toOrderActivity(getActivity(), 3, null);
			}
			break;
		case R.id.rel_waitgoods:// 待收货
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 102);
			} else {
				UIHelper.toOrderActivity(getActivity(), 4, null);
			}
			break;

		case R.id.rel_regoods:// 退款、退货
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 110);
			} else {
				Intent intent = new Intent(getActivity(), RejectActivity.class);
				startActivity(intent);
			}
			break;

		case R.id.cell_useraddrs:// 用户收货地址
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 106);
			} else {
				Intent intent = new Intent(getActivity(),
						UserAddrsActivity.class);
				getActivity().startActivity(intent);
			}
			break;
		case R.id.cell_myshoworder:// 我的晒单
			if (!islogin) {
				Intent intent1 = new Intent(getActivity(), LoginActivity.class);
				intent1.putExtra("type", 1);
				startActivityForResult(intent1, 107);
			} else {
				Intent showOrderIntent = new Intent(getActivity(),
						MySingleActivity.class);
				startActivity(showOrderIntent);
			}
			break;
		case R.id.layout_bg:
			closeConnBg();
			break;
		case R.id.tv_cancel:
			closeConnBg();
			break;
		case R.id.tv_phone:
			if (startData == null) break;
			Util.callPhone(context, startData.getCustomerPhone());
			break;
		case R.id.tv_mail:
			if (startData == null) break;
			try{
				// ACTION_SENDTO with a mailto URI leaves only email apps to handle it; if starting
				// it throws, for example because no app accepts it, a toast is shown instead.
				Intent data=new Intent(Intent.ACTION_SENDTO);
		        data.setData(Uri.parse("mailto:" + startData.getCustomerEmail()));
		        data.putExtra(Intent.EXTRA_SUBJECT, "");
		        data.putExtra(Intent.EXTRA_TEXT, "");
		        startActivity(data);
			} catch (Exception e){
				showToast(getActivity().getString(R.string.not_email));
			}
			break;
		case R.id.btn_login:
			// Login and register open the same LoginActivity, with type 1 for login and 0 for
			// register, and request no result.
			Intent loginIntent = new Intent(context, LoginActivity.class);
			loginIntent.putExtra("type", 1);
			startActivity(loginIntent);
			break;
		case R.id.btn_reg:
			Intent reg = new Intent(context, LoginActivity.class);
			reg.putExtra("type", 0);
			startActivity(reg);
			break;
		case R.id.modiinfo:
			Intent intentModi = new Intent(getActivity(), ModiPwdActivity.class);
			getActivity().startActivity(intentModi);
			break;
		default:
			break;

		}

	}



	/**
	 * Formats a byte count with two decimals in the largest fitting unit, cutting extra digits
	 * rather than rounding. Three zeros are appended so two digits always follow the point: 1536
	 * gives 1.5, then 1.5000 cut to 1.50, giving 1.50KB. Sizes under 1024, negatives included, are
	 * returned as whole bytes, e.g. 512B.
	 */
	public static String formatFileSize(long size) {
		String gigaByte = null;
		String megaByte = null;
		String kiloByte = null;
		int point;

		if (size >= 1024 * 1024 * 1024) {
			point = String.valueOf(size / 1073741824f).indexOf(".");
			gigaByte = (size / 1073741824f + "000").substring(0, point + 3);
			return gigaByte + "GB";
		} else if (size >= 1024 * 1024) {
			point = String.valueOf(size / (1024f * 1024f)).indexOf(".");
			megaByte = ((size / (1024f * 1024f)) + "000").substring(0,
					point + 3);
			return megaByte + "MB";
		} else if (size >= 1024) {
			point = String.valueOf(size / 1024f).indexOf(".");
			kiloByte = ((size / 1024f) + "000").substring(0, point + 3);
			return kiloByte + "KB";
		} else if (size < 1024) {
			return Long.toString(size) + "B";
		}
		return null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Activity activity = getActivity();

		// Only a successful login resumes a destination; a cancelled login skips the switch, and
		// the call always continues to the superclass.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			// Each request code opens the screen its row would have opened when signed in; 104 to
			// 110 match the REL_ and CELL_ constants.
			case 108:// 历史浏览记录
				Intent it = new Intent(getActivity(), HistoryActivity.class);
				startActivity(it);
				break;
			case 104:// 我的喜欢
				Intent intentLike = new Intent(getActivity(), FavActivity.class);
				startActivity(intentLike);
				break;
			case 105: // 全部订单
				UIHelper.toOrderActivity(getActivity(), 1, null);
				break;
			case 106:// 用户收货地址
				Intent intentAddrs = new Intent(getActivity(),
						UserAddrsActivity.class);
				startActivity(intentAddrs);
				break;
			case 107:// 我的晒单

				Intent showOrderIntent = new Intent(getActivity(),
						MySingleActivity.class);
				startActivity(showOrderIntent);
				break;
			case 101:// 待付款
				UIHelper.toOrderActivity(getActivity(), 2, null);
				break;
			case 109:// 待发货
				UIHelper.toOrderActivity(getActivity(), 3, null);
				break;
			case 102:// 待收货
				UIHelper.toOrderActivity(getActivity(), 4, null);
				break;

			case 110:// 退款、退货
				Intent allIntent4 = new Intent(getActivity(),
						RejectActivity.class);
				startActivity(allIntent4);
				break;

			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 获取服务器升级信息
	 */
	private void getVersionInfo() {
		// Builds the version query from the platform, the app version and the user id; the
		// response goes to VersionResponseHandler as VersionInfoResponce.
		String id =JPushInterface.getRegistrationID(getActivity());
		StringBuilder uploadUrl = new StringBuilder();
		uploadUrl.append(JsonRequest.HOST).append("m=Other")
				.append("&a=version").append("&app=").append("android")
				.append("&version=").append(MainApp.getVersion())
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
		String uploadUrls = uploadUrl.toString();
		JsonRequest.get(getActivity(), uploadUrls,
				new VersionResponseHandler(this, getActivity(), VersionInfoResponce.class));
	}

	@Override
	public void onStop() {
		super.onStop();

		// Frees ImageLoader's memory cache whenever the fragment stops and asks the runtime to
		// collect garbage.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	/**
	 * Single callback that receives the latest StartResponce.
	 */
	public interface StartDataObservable {
		void updateStartData(StartResponce latestResponce);
	}
}
