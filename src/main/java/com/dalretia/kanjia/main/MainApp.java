/*
 * Application object that holds process-wide state shared by the app's screens: a shopping cart
 * mirrored into a local SQLite table, open activities, payment options, cached server responses
 * and many plain fields. onCreate sets up logging, push, analytics, the crash handler,
 * preferences, the disk cache and the image loader, and requests the server time; appInstance and
 * mShard are assigned there, so static helpers that use them work only after onCreate. Cart
 * changes go through addOrderList, removeOrderItem and clearOrderList, which update orderGsList
 * and the CbdCart table together and report the new size to the listeners in onChangeLis.
 * Countdowns register UpdateTimeInterface objects in mTs, and one shared Timer started by
 * startTimer posts to mHandler every second so timeNotify calls each of them on the main thread.
 */
package com.dalretia.kanjia.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.tools.RequestManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CartEventBean;
import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.CenterConfBean;
import com.dalretia.kanjia.bean.HomeResponce;
import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.bean.StartResponce;
import com.dalretia.kanjia.bean.WxPayBean;
import com.dalretia.kanjia.dao.CbdCart;
import com.dalretia.kanjia.dao.CbdCartDao;
import com.dalretia.kanjia.dao.DaoMaster;
import com.dalretia.kanjia.dao.DaoSession;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataGoodsNorms;
import com.dalretia.kanjia.data.DataHomeType;
import com.dalretia.kanjia.data.DataOrder;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.data.VersionInfo;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.DataEncoderImpl;
import com.dalretia.kanjia.net.JSONObjectHandler;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.SpUtil;
import com.dalretia.kanjia.tool.TimeServer;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.util.SharedSetting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.afinal.simplecache.ACache;
import org.json.JSONObject;

public class MainApp extends Application {

	/**
	 * Tag passed to Logger.init in onCreate.
	 */
	public static final String LOG_TAG = "zfkj";
	public static final String ACT_ID_PRE = "activityid";

	public static final String INVOICE_ID_PRE = "invoicegsid";

	public static int topPicNum = 7;

	/**
	 * Durations in seconds, compared against the seconds difference passed to getTimeDiffStr.
	 */
	static final int time_day = 24 * 3600;
	static final int time_hour = 3600;
	static final int time_week = 7 * 24 * 3600;

	/**
	 * Zero makes onCreate set the logger to LogLevel.NONE, and initInnerState reads the stored
	 * value only when this is already nonzero.
	 */
	public static int INNER_STATE = 0;
	private static final boolean DEBUG = false;
	public static boolean isLogin = false;
	private static DisplayMetrics dm = new DisplayMetrics();
	/**
	 * Assigned in onCreate, so getAppInstance returns null before the application has been
	 * created.
	 */
	private static MainApp appInstance;
	/**
	 * Both are created lazily on first use by getDaoMaster and getDaoSession and then shared by
	 * every caller for the life of the process.
	 */
	private static DaoMaster daoMaster;
	private static DaoSession daoSession;
	public float density;
	public Uri cameraUri;
	public ValueCallback<Uri> mUploadMessage;
	public String imagePath;
	public String authCode;
	/**
	 * Opened in onCreate and used by the static limit-time helpers, which throw a
	 * NullPointerException if they are called before that.
	 */
	public static SharedPreferences mShard;
	public CenterConfBean confLinks;
	public boolean showNotice = true;
	/**
	 * Listeners that triggerOnOrderListSizeChangeListener calls with the current size of
	 * orderGsList.
	 */
	public ArrayList<DataOrder> orderNoList = new ArrayList<DataOrder>();
	public ArrayList<OnOrderListSizeChangeListener> onChangeLis = new ArrayList<OnOrderListSizeChangeListener>();
	public List<PayTypeResponce.PayData> payList;
	public PayTypeResponce payType;
	public ACache mCache;
	private boolean preferenceSetting = false;
	/**
	 * Keyed by goods id. setEvents replaces any list already stored for that id.
	 */
	public Map<String, List<CartEventBean>> eventsMap = new HashMap<String, List<CartEventBean>>();
	DataHomeType[] dataClassify;
	public HomeResponce homeResponce;
	public boolean hasClassify;

	public DataSpeciallist dsShare;
	private Runnable followHandler;

	public int default_pos;
	public String headIcon;

	private WxPayBean payBean;
	private JSONObject showTmp;
	private JSONObject jsbTmp;
	private int singleCount;

	private int availableCount;

	public boolean loginAgain;
	private int loginStatus;

	public String userHxId;
	public boolean HXAccountIsConflict;

	private float allprice;

	private boolean isfresh;
	private boolean isShow = true;
	public String filter_value;
	public String special_id;

	public int isSelect;
	private boolean input_data;
	private boolean isMax;

	private String coinpopUrl;

	public int isCheckBox = -1;
	public boolean selectAll=true;

	public String imsi = "";

	private int photoNum;

	public JSONObjectHandler homeJson;

	/**
	 * Returns the live map, so callers' changes show up in eventsMap directly.
	 */
	public Map<String, List<CartEventBean>> getEvents() {
		return eventsMap;
	}

	public void setEvents(String goods_id, List<CartEventBean> carts) {
		eventsMap.put(goods_id, carts);
	}

	public boolean isPreferenceSetting() {
		return preferenceSetting;
	}

	public void setPreferenceSetting(boolean preferenceSetting) {
		this.preferenceSetting = preferenceSetting;
	}

	public WxPayBean getWxPayBean() {
		return payBean;
	}

	public void setWxPayBean(WxPayBean payBean) {
		this.payBean = payBean;
	}

	/**
	 * Set by setSTime and advanced by one on each runServiceTime call.
	 */
	private long sTime;

	public long getSTime() {
		return sTime;
	}

	public void setSTime(long sTime) {
		this.sTime = sTime;
	}

	public void runServiceTime() {
		sTime++;
	}

	public void setStartDataObservable(
			MeFragment.StartDataObservable startDataObservable) {
		this.startDataObservable = startDataObservable;
	}

	MeFragment.StartDataObservable startDataObservable;

	public void setPaymentDataObservable(
			PaymentDataObservable paymentDataObservable) {
		this.paymentDataObservable = paymentDataObservable;
	}

	PaymentDataObservable paymentDataObservable;

	public void setJSONObjectTmp(JSONObject jsb) {
		this.jsbTmp = jsb;
	}

	public JSONObject getJSONObjectTmp() {
		return jsbTmp;
	}

	public void setShowJSONObjectTmp(JSONObject jsb) {
		this.showTmp = jsb;
	}

	public JSONObject getShowJSONObjectTmp() {
		return showTmp;
	}

	public static MainApp getAppInstance() {
		return appInstance;
	}

	public interface OnOrderListSizeChangeListener {
		public void onOrderListSizeChange(int size);
	}

	public interface PaymentDataObservable {
		public void error();

		public void notifyData(PayTypeResponce payTypeResponce);
	}

	/**
	 * Activities that clearAllActivity and goHome finish. The list only changes through those
	 * methods and through direct access to this public field.
	 */
	public ArrayList<Activity> allActivitys = new ArrayList<Activity>();

	/**
	 * Finishes every non-null entry and then empties the whole list, null entries included.
	 */
	public void clearAllActivity() {
		for (Activity act : allActivitys) {
			if (act != null) {
				act.finish();
			}
		}
		allActivitys.clear();
	}

	public void clearOrderNewActivity() {
	}

	public DataHomeType[] getDataClassify() {

		return dataClassify;
	}

	public void setDataClassify(DataHomeType[] dataClassify) {
		this.dataClassify = dataClassify;
	}

	/**
	 * Keeps act1, compared by reference, and any null entries. Every other activity is finished
	 * and removed through the iterator, which avoids a ConcurrentModificationException while
	 * walking the list.
	 */
	public void clearAllActivity(Activity act1) {

		Iterator<Activity> iter = allActivitys.iterator();
		while (iter.hasNext()) {
			Activity activity = iter.next();
			if (act1 != activity) {
				if (activity != null) {
					activity.finish();
					iter.remove();
				}
			}
		}
	}

	/**
	 * Hides the soft keyboard only when the activity has a focused view attached to a window.
	 * HIDE_NOT_ALWAYS leaves it open if the user opened it explicitly.
	 */
	void closeInput(Activity ac) {
		InputMethodManager imm = (InputMethodManager) ac
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View v = ac.getCurrentFocus();
		if (imm != null && v != null && v.getWindowToken() != null) {
			imm.hideSoftInputFromWindow(v.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * HomeActivity entries stay in the list and each one starts HomeActivity again. Every other
	 * non-null activity is finished and removed, so with two HomeActivity entries two start
	 * intents are sent.
	 */
	public void goHome() {

		Iterator<Activity> iter = allActivitys.iterator();
		while (iter.hasNext()) {
			Activity activity = iter.next();
			if (activity instanceof HomeActivity) {
				activity.startActivity(new Intent(activity, HomeActivity.class));
			} else {
				if (activity != null) {
					activity.finish();
					iter.remove();
				}
			}
		}
	}

	/**
	 * Lazily creates one session the first time it is called; that first call also opens the
	 * database through getDaoMaster. There is no locking, so the first call should happen on a
	 * single thread.
	 */
	public static DaoSession getDaoSession(Context context) {
		if (daoSession == null) {
			daoSession = getDaoMaster(context).newSession();
		}
		return daoSession;
	}

	private static DaoMaster getDaoMaster(Context context) {
		if (daoMaster == null) {
			// greenDAO's DevOpenHelper drops and recreates all tables when the schema version
			// changes, so stored cart rows do not survive such an upgrade.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "kanjia.db", null);
			daoMaster = new DaoMaster(helper.getWritableDatabase());
		}
		return daoMaster;
	}

	/**
	 * Reads hasClassify while holding the instance lock.
	 */
	public synchronized boolean isLoadClassifyOk() {
		return hasClassify;
	}

	/**
	 * A null user leaves out the user_id parameter. Otherwise the inner check always picks user,
	 * so "42" gives HOST + "m=Goods&a=classify&user_id=42". The response goes to
	 * WaitPayCountListener.
	 */
	public void updateHasNoPay(String user) {
		String urlPage = JsonRequest.HOST + "m=Goods&a=classify"
				+ (user == null ? "" : ("&user_id=" + (user == null ? user_id : user)));
		RequestManager.getInstance(this).get(urlPage, new WaitPayCountListener(this), 0);
	}

	/**
	 * Sets up a 50 MB disk cache with MD5 file names and a 2 MB weak-reference memory cache. LIFO
	 * order loads the most recently requested image first, and the threads run below normal
	 * priority. onCreate calls this before any image loads.
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.discCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Scans the running processes for the entry whose pid matches this process and stops at the
	 * first match.
	 */
	private void outputSS() {
		int pid = android.os.Process.myPid();
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo pi : am.getRunningAppProcesses()) {
			if (pi.pid == pid) {
				String processName = pi.processName;
				break;
			}
		}
	}

	public static DisplayMetrics getDisplayMetrics() {
		return dm;
	}


	/**
	 * Returns the display size in pixels as width*height, for example "1080*1920".
	 */
	public static String getResolution(Activity mActivity) {
		Display display = mActivity.getWindowManager().getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm.widthPixels + "*" + dm.heightPixels;
	}

	// An item with the same goods and spec is ignored,
	// otherwise (unless isNew) the amount is added to an item of the same goods.
	public void addOrderList(OrderItem item, boolean isNew) {
		// Items with specId -1 are dropped without any change to the list or the database.
		if (item.specId != -1) {
			boolean isReplace = false;
			for (OrderItem items : orderGsList) {
				if (item.gsId.equals(items.gsId)
						&& item.specId == items.specId) {
					isReplace = true;
					break;
				}
			}
			if (!isReplace) {
				if (!isNew) {
					for (OrderItem items : orderGsList) {
						if (item.gsId.equals(items.gsId)) {
							// Merges into the first item with the same goods id, whatever its
							// spec. This happens in memory only, with no database write and no
							// listener call; saveUpdateOrderItemList persists it later.
							items.num = items.num + item.num;
							return;
						}
					}
				}
				// Caps the cart at ten items. With ten already present, the oldest item at index 0
				// is removed and its row deleted before the new one is added, so the size stays at
				// ten.
				if (orderGsList.size() > 9) {
					OrderItem tempItem = orderGsList.remove(0);
					CbdCartDao dao = MainApp.getDaoSession(this)
							.getCbdCartDao();
					dao.deleteByUserId2GsId(user_id, tempItem.gsId,tempItem.specId);
				}
				orderGsList.add(item);
				// Stores the row id returned by the insert on the item, tying the in-memory item
				// to its database row.
				item.keyId = MainApp.getDaoSession(this).getCbdCartDao()
						.insert(item.createCabCart());
				// Listeners hear about appended items only, not about amounts merged above.
				triggerOnOrderListSizeChangeListener();
			}
		}
	}

	/**
	 * Writes every in-memory item back to its database row, which persists changes such as merged
	 * amounts or selection flags.
	 */
	public void saveUpdateOrderItemList() {
		if (!orderGsList.isEmpty()) {
			for (OrderItem item : orderGsList) {
				updateCartGsItem(item);
			}
		}
	}

	/**
	 * greenDAO update matches the row by the entity's primary key, so the item needs a keyId
	 * obtained from an insert or a reload.
	 */
	public void updateCartGsItem(OrderItem item) {
		CbdCart cbdCart = item.updateCabCart();
		CbdCartDao dao = MainApp.getDaoSession(this).getCbdCartDao();
		dao.update(cbdCart);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Frees only the image loader's in-memory bitmaps; the disk cache is kept.
		ImageLoader.getInstance().clearMemoryCache();
	}


	/**
	 * In-memory cart for the current user. Each item matches a CbdCart row keyed by user id, goods
	 * id and spec id.
	 */
	public ArrayList<OrderItem> orderGsList = new ArrayList<OrderItem>();


	/**
	 * Removes the item by equals and deletes every row for this user, goods and spec. Listeners
	 * are notified only when the cart becomes empty.
	 */
	public void removeOrderItem(OrderItem item) {
		orderGsList.remove(item);
		MainApp.getDaoSession(this).getCbdCartDao()
				.deleteByUserId2GsId(user_id, item.gsId,item.specId);
		if (orderGsList.isEmpty())
			triggerOnOrderListSizeChangeListener();
	}

	/**
	 * Returns the first item with this goods id regardless of spec, or null when none matches.
	 */
	public OrderItem getOrderItemById(String gsId) {

		for (OrderItem item : orderGsList) {
			if (item.gsId.equals(gsId)) {
				return item;
			}
		}

		return null;
	}
	
	public OrderItem getOrderItemByIdAndSpId(String gsId, int specId) {

		for (OrderItem item : orderGsList) {
			if (item.gsId.equals(gsId) && item.specId == specId) {
				return item;
			}
		}

		return null;
	}


	/**
	 * Adds up the amounts over all specs of one goods item. Two specs of goods "5" with amounts 2
	 * and 3 give 5.
	 */
	public int countnumById(String gsId) {
		int sumNum = 0;
		for (OrderItem item : orderGsList) {
			if (item.gsId.equals(gsId)) {
				sumNum = sumNum + item.num;
			}
		}
		return sumNum;
	}

	/**
	 * Goes through getOrderList, so an empty cart may be reloaded from the database first.
	 * goods_spec_id must be numeric, otherwise parseInt throws a NumberFormatException.
	 */
	public static OrderItem getDbCartGoodsBean(String gsId, String goods_spec_id) {
		ArrayList<OrderItem> orderList = getAppInstance().getOrderList();
		for (OrderItem bean : orderList) {
			if (gsId.equals(bean.gsId)) {
				if (Integer.parseInt(goods_spec_id) == bean.specId) {
					return bean;
				}
			}
		}
		return null;
	}

	/**
	 * Matches on goods_id, not on a spec id, and returns null for a null array or when nothing
	 * matches.
	 */
	public static DataGoodsNorms getDataGoodsNormsById(String gsId,
			DataGoodsNorms[] specs) {
		if (specs != null) {
			for (DataGoodsNorms item : specs) {
				if (gsId.equals(item.goods_id)) {
					return item;
				}
			}
		}

		return null;
	}

	public void setTmpDataGoods(DataGoods gs) {
		this.dsTmp = gs;
	}

	public DataGoods getTmpDataGoods() {
		return dsTmp;
	}

	private DataGoods dsTmp;


	private String user_name;

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getCoinpopUrl() {
		return coinpopUrl;
	}

	public void setCoinpopUrl(String coinpopUrl) {
		this.coinpopUrl = coinpopUrl;
	}

	private int shareFromWap;

	public int getShareFromWap() {
		return shareFromWap;
	}

	public void setShareFromWap(int shareFromWap) {
		this.shareFromWap = shareFromWap;
	}

	private String user_id;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * An empty user id leaves the cart untouched. Otherwise the cart is cleared and rebuilt from
	 * that user's rows, and listeners are called only when at least one row was found.
	 */
	public void resetOrderList(String USER_ID) {
		if (!TextUtils.isEmpty(USER_ID)) {
			orderGsList.clear();
			CbdCartDao dao = MainApp.getDaoSession(this).getCbdCartDao();
			List<CbdCart> cabCarts = dao.findByCarts(USER_ID);
			if (cabCarts != null && cabCarts.size() > 0) {
				for (CbdCart cabCart : cabCarts) {
					OrderItem gsItem = new OrderItem();
					orderGsList.add(gsItem);
					gsItem.keyId = cabCart.getId();
					gsItem.gsDesc = cabCart.getGoodsName();
					gsItem.gsId = String.valueOf(cabCart.getGoodsId());
					gsItem.gsImgSmallUrl = cabCart.getImgUrl();
					// Color and size are stored as strings and must parse as integers, or the
					// reload throws partway through.
					gsItem.colorIndex = Integer.parseInt(cabCart.getColor());
					gsItem.sizeIndex = Integer.parseInt(cabCart.getSize());
					gsItem.num = cabCart.getNum();
					gsItem.specId = cabCart.getSpecId();
					gsItem.isSele = cabCart.getIsSele() == 1 ? true : false;
				}
				triggerOnOrderListSizeChangeListener();
			}
		}
	}

	/**
	 * Marks every item selected in memory only. The database keeps the old flags until
	 * saveUpdateOrderItemList runs.
	 */
	public void resetOrderListSelect() {
		for (OrderItem gsItem : orderGsList) {
			gsItem.isSele = true;
		}
	}

	private int change;

	public int getChange() {
		return change;
	}

	public void setChange(int change) {
		this.change = change;
	}


	/**
	 * Updaters that the timer calls once a second until removeUpdateTimeInterface drops them. Each
	 * refresh method adds a new one, so calling one twice for the same view registers two
	 * updaters.
	 */
	ArrayList<UpdateTimeInterface> mTs = new ArrayList<UpdateTimeInterface>();

	public void setUpdateTimeInterface(UpdateTimeInterface updateTimeInterface) {
		mTs.add(updateTimeInterface);
	}

	public void removeUpdateTimeInterface(
			UpdateTimeInterface updateTimeInterface) {
		mTs.remove(updateTimeInterface);
	}

	public interface UpdateTimeInterface {
		public void updateLimitTime();
	}

	public interface UpdateTimeWLInterface {
		public void updateLimitTime();
	}

	/**
	 * The index loop lets an updater remove itself during its callback without a
	 * ConcurrentModificationException. When that happens, the next updater shifts into the freed
	 * index and is skipped until the next tick.
	 */
	final void timeNotify() {

		if (mTs != null) {
			for (int i = 0; i < mTs.size(); i++) {
				mTs.get(i).updateLimitTime();
			}
		}

	}

	private Timer mTimer;

	/**
	 * Runs on the Timer's background thread. Posting to mHandler, which was created on the main
	 * thread, moves timeNotify onto the main thread so updaters can change views.
	 */
	private class RefreshTimerTask extends TimerTask {
		@Override
		public void run() {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					timeNotify();
				}
			});
		}
	}

	/**
	 * Creates the single shared timer: first tick right away, then every 1000 ms at a fixed rate.
	 * This class never cancels it.
	 */
	public void startTimer() {

		if (mTimer == null) {
			mTimer = new Timer();
			mTimer.scheduleAtFixedRate(new RefreshTimerTask(), 0, 1000);
		}

	}

	/**
	 * The start time for each goods id is stored under "limitstarttime" plus the id. The result is
	 * -1 when nothing is stored yet.
	 */
	public static long getLimitStartTime(String gsId) {
		return mShard.getLong("limitstarttime" + gsId, -1);
	}

	public static void setLimitStartTime(String gsId, long time) {
		// commit writes to disk synchronously before returning.
		mShard.edit().putLong("limitstarttime" + gsId, time).commit();
	}

	public Handler mHandler = new Handler();

	/**
	 * Styles exactly the first two characters. For 85, style1 covers '8' and style2 covers '5';
	 * for 8, style2 falls on the first character of the gs_zhe text.
	 */
	public void setDiscountView(TextView dis_num, int dis_list,
			int style1, int style2) {
		SpannableString styleSpan = new SpannableString(dis_list
				+ getString(R.string.gs_zhe));
		styleSpan.setSpan(
				new TextAppearanceSpan(dis_num.getContext(), style1), 0, 1, 0);
		styleSpan.setSpan(
				new TextAppearanceSpan(dis_num.getContext(), style2), 1, 2, 0);
		dis_num.setText(styleSpan);
	}


	/**
	 * Styles the last sumPrice.length() + 1 characters of the formatted text. With price text
	 * "12.50" in a 20-character string, that is the range 14 to 20.
	 */
	public void setAllPrice(TextView textView,float price,int num) {
		String sumPrice =Util.floatTrans(price);
		String all_price=(String.format(MainApp.this
				.getString(R.string.order_allprice),
				num, sumPrice));
		SpannableString ss = new SpannableString(all_price);
		ss.setSpan(new TextAppearanceSpan(MainApp.this,
				R.style.orderAllPriceNum),
				all_price.length() - 1 - sumPrice.length(),
				all_price.length(), 0);
		textView.setText(ss);
	}
	
	// The limited offer runs for 15 minutes from the first time it is shown.
	public void refreshViewTime(String sku, final TextView hour,
			final TextView min, final View v, final int resId,
			final RefreshViewTimeCallBack back) {
		long time = getLimitStartTime(sku);
		long now = System.currentTimeMillis();
		long limitTime = 1000 * 60 * 15;
		// Expired: shows 00 and 00, swaps the background and fires the callback once, without
		// registering an updater.
		if (time != -1 && now > time + limitTime) {
			hour.setText("00");
			min.setText("00");
			if (v != null) {
				v.setBackgroundResource(resId);
			}
			if (back != null) {
				back.callback();
			}
		} else {
			// Only the first display records the start time. Because it is kept in preferences, a
			// start at T viewed again at T+10 minutes, even after a restart, still has 5 minutes
			// left.
			if (time == -1) {
				setLimitStartTime(sku, now);
			}
			startTimer();
			// Each call adds one more updater that the timer calls every second.
			setUpdateTimeInterface(new LimitTimeUpdater(this, sku, hour, min,
					v, resId, back));
		}
	}

	public interface RefreshViewTimeCallBack {
		public void callback();
	}

	/**
	 * Starts the shared timer and registers an updater that is given the time, the view and the
	 * callback.
	 */
	public void refreshLimitedPayTime(int time, TextView lastTime,
			RefreshViewTimeCallBack back) {
		startTimer();
		setUpdateTimeInterface(new CountdownTextUpdater(this, time, lastTime,
				back));
	}

	/**
	 * Like refreshLimitedPayTime, but the updater gets no view to write to.
	 */
	public void refreshPayTime(int time, RefreshViewTimeCallBack back) {
		startTimer();
		setUpdateTimeInterface(new CountdownCallbackUpdater(this, time, back));
	}

	/**
	 * Registers an updater that is given only the callback.
	 */
	public void refreshBargainTime(RefreshViewTimeCallBack back) {
		startTimer();
		setUpdateTimeInterface(new CallbackUpdater(this, back));
	}

	/**
	 * Registers an updater that is given the end time and the view. getStandardDate is the
	 * formatter this class offers for such a remaining time.
	 */
	public void refreshLimitedWlTime(int endTime, TextView lastTime,
			RefreshViewTimeCallBack back) {
		startTimer();
		setUpdateTimeInterface(new StandardDateUpdater(this, endTime, lastTime,
				back));
	}

	// Formats a remaining time in milliseconds as days, hours, minutes and seconds.
	final String getStandardDate(int endtime) {
		StringBuffer sb = new StringBuffer();
		sb.append("还剩");
		// Only widens the int to a long, so inputs are limited to about 24.8 days. 90061000 ms
		// gives day 1, hour 1, min 1, s 1, rendered as 1天1时1分1秒; day and hour are left out when
		// they are zero, while minutes and seconds are always written.
		long millis = Long.parseLong(String.valueOf(endtime));
		long day = millis / (1000 * 60 * 60 * 24);
		long hour = (millis / (1000 * 60 * 60)) - (day * 24);
		long min = ((millis / (60 * 1000)) - (day * 24 * 60))
				- (hour * 60);
		long s = (millis / 1000) - (day * 24 * 60 * 60) - (hour * 60 * 60)
				- (min * 60);

		if (day > 0) {
			sb.append(day + "天");
		}
		if (hour > 0) {
			sb.append(hour + "时");
		}
		sb.append(min + "分");
		sb.append(s + "秒");

		return sb.toString();
	}

	/**
	 * Replaces the characters from start to end of text with the bitmap. The exclusive flags keep
	 * text inserted at either edge out of the span.
	 */
	public static void setImageText(Context context, Bitmap bmp, String text,
			int start, int end, TextView textView) {

		ImageSpan span = new ImageSpan(context, bmp);
		SpannableString spanString = new SpannableString(text);
		spanString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanString);
	}

	/**
	 * Reads the version name once and caches it in the static field. If the package lookup fails
	 * it uses the version_name string resource, and it needs appInstance, which onCreate sets.
	 */
	public static String getVersion() {
		if (versionName == null) {
			MainApp context = getAppInstance();
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(
						context.getPackageName(), 0);
				versionName = pi.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				versionName = context.getString(R.string.version_name);
				e.printStackTrace();
			}
		}
		return versionName;
	}

	private static String versionName = null;


	public VersionInfo versionInfo;

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}

	/**
	 * Scales by the stored width-to-height ratio. With a stored size of 750 by 300 and a width of
	 * 1080, the height is 1080 / 2.5 = 432.
	 */
	public int getSpecialHeight(int width) {
		float[] result = SharedSetting.getSpecialWH(this);
		float height = result[1];
		float originalWidth = result[0];
		return (int) (width / (originalWidth / height));
	}

	/**
	 * Same calculation using the goods image size stored in SharedSetting.
	 */
	public int getGoodsHeight(int width) {
		float[] result = SharedSetting.getGoodsWH(this);
		float height = result[1];
		float originalWidth = result[0];
		return (int) (width / (originalWidth / height));
	}

	public StartResponce startData;

	public StartResponce getStartData() {
		return this.startData;
	}

	/**
	 * Also saves the special width and height from the response, which getSpecialHeight reads. A
	 * null startData throws a NullPointerException here.
	 */
	public void setStartData(StartResponce startData) {
		this.startData = startData;
		float[] WH = startData.getSpecialWH();
		SharedSetting.setSpecialWH(this, WH);
	}

	public CenterConfBean getConfLinks() {
		return this.confLinks;
	}

	public void setConfLinks(CenterConfBean confLinks) {
		this.confLinks = confLinks;
	}

	/**
	 * Adds the user id as the first query parameter, for example "...page?user_id=42". A null or
	 * empty link comes back unchanged.
	 */
	public String appendHTTPUrlParamsUserId(String link) {
		if (link != null && !"".equals(link)) {
			link = link + "?user_id=" + getAppInstance().getUser_id();
		}
		return link;
	}

	/**
	 * The device UUID from Util.getUUID goes in the query string. StartResponseHandler receives
	 * the result.
	 */
	public void loadStartData() {
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST);
		sb.append("m=Other&a=start");


		sb.append("&uuid=").append(Util.getUUID(this));
		JsonRequest.get(this, sb.toString(),
				new StartResponseHandler(this, this, StartResponce.class));
	}

	public void getPayType() {
		StringBuffer sb = new StringBuffer();
		sb.append(JsonRequest.HOST);
		sb.append("m=Other&a=payment");

		JsonRequest.get(this, sb.toString(),
				new PaymentResponseHandler(this, this, PayTypeResponce.class));
	}

	/**
	 * Sends the request only when Util reports the user as logged in, and always asks for index 0.
	 */
	public void getSingleList(int gsId, final RelativeLayout singleLayout,
			TextView singleText) {
		if (Util.getLoginStatus(this)) {
			String url = "";
			url = JsonRequest.HOST
					+ "m=bask_order&a=goods&user_id="
					+ getAppInstance().user_id
					+ "&goods_id="
					+ String.valueOf(gsId)
					+ "&index="
					+ 0;
			RequestManager.getInstance(this).get(url,
					new ShareOrderCountListener(this, singleLayout, singleText), 0);
		}
	}

	/**
	 * Resets the cached show JSON, both counts and the "loginHasShowOrder" flag, and writes the
	 * flag synchronously.
	 */
	public void clearSingleList() {
		getAppInstance().setShowJSONObjectTmp(null);
		getAppInstance().setSingleCount(0);
		getAppInstance().setAvailableCount(0);
		mShard.edit().putBoolean("loginHasShowOrder", false).commit();
	}

	public ValueCallback<Uri> getmUploadMessage() {
		return mUploadMessage;
	}

	public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
		this.mUploadMessage = mUploadMessage;
	}

	public Uri getCameraUri() {
		return cameraUri;
	}

	public void setCameraUri(Uri cameraUri) {
		this.cameraUri = cameraUri;
	}

	public DataSpeciallist getDsShare() {
		return dsShare;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setDsShare(DataSpeciallist dsShare) {
		this.dsShare = dsShare;
	}


	public boolean isInput_data() {
		return input_data;
	}

	public void setInput_data(boolean input_data) {
		this.input_data = input_data;
	}


	public int getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(int isSelect) {
		this.isSelect = isSelect;
	}

	public boolean isMax() {
		return isMax;
	}

	public void setMax(boolean isMax) {
		this.isMax = isMax;
	}

	public int getPhotoNum() {
		return photoNum;
	}

	public void setPhotoNum(int photoNum) {
		this.photoNum = photoNum;
	}

	public Runnable getFollowHandler() {
		return followHandler;
	}

	public void setFollowHandler(Runnable followHandler) {
		this.followHandler = followHandler;
	}


	/**
	 * clearOrderList(false) empties the in-memory cart but keeps this user's database rows.
	 * Because getUser_id treats an empty id as unset, the next call reads the stored id from
	 * preferences again.
	 */
	public void logout() {
		clearOrderList(false);
		setUser_id("");
		clearSingleList();
	}

	public int getLoginStatus() {
		return loginStatus;
	}

	public void setLoginStatus(int loginStatus) {
		this.loginStatus = loginStatus;
	}

	public boolean isLoginAgain() {
		return loginAgain;
	}

	public void setLoginAgain(boolean loginAgain) {
		this.loginAgain = loginAgain;
	}


	public List<HashMap<String, Object>> webViewIdList = new ArrayList<HashMap<String, Object>>();

	public List<HashMap<String, Object>> getWebViewIdList() {
		return webViewIdList;
	}

	public void setWebViewIdList(List<HashMap<String, Object>> webViewIdList) {
		this.webViewIdList = webViewIdList;
	}

	/**
	 * Logging hook with an empty body, so calls to it have no effect.
	 */
	public static void d(String tag, String s) {
	}


	/**
	 * Passes the current cart size to every registered listener on the calling thread.
	 */
	public void triggerOnOrderListSizeChangeListener() {
		for (OnOrderListSizeChangeListener lis : onChangeLis) {
			lis.onOrderListSizeChange(orderGsList.size());
		}
	}


	/**
	 * Deletes the user's rows and empties the cart without calling listeners or resetting
	 * hasNoPay, unlike clearOrderList.
	 */
	public void delOrderList() {
		orderGsList.clear();
		MainApp.getDaoSession(this).getCbdCartDao().deleteByUserId(user_id);
	}

	/**
	 * Always notifies listeners with size 0. The database rows are deleted only when the flag is
	 * true.
	 */
	public void clearOrderList(boolean clearOrderList) {
		orderGsList.clear();
		hasNoPay = false;
		triggerOnOrderListSizeChangeListener();
		if (clearOrderList)
			MainApp.getDaoSession(this).getCbdCartDao().deleteByUserId(user_id);
	}

	public boolean hasNoPay = false;

	public int getSingleCount() {
		return singleCount;
	}

	public void setSingleCount(int singleCount) {
		this.singleCount = singleCount;
	}

	public int getAvailableCount() {
		return availableCount;
	}

	public void setAvailableCount(int availableCount) {
		this.availableCount = availableCount;
	}


	public float getAllprice() {
		return allprice;
	}

	public void setAllprice(float allprice) {
		this.allprice = allprice;
	}

	public boolean isIsfresh() {
		return isfresh;
	}

	public void setIsfresh(boolean isfresh) {
		this.isfresh = isfresh;
	}

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	/**
	 * TimeDiff is in seconds. 7200 gives 2小时前. 3600 is not above time_hour, so it gives 60分钟前.
	 * Anything above a week formats time with Util.getTimeStr and the pattern "yyyy.MM.dd", and
	 * zero or a negative value gives "".
	 */
	public static String getTimeDiffStr(int TimeDiff, long time) {
		String res = "";
		if (TimeDiff > time_week) {
			res = Util.getTimeStr(time, "yyyy.MM.dd");
		} else if (TimeDiff > time_day) {
			res = TimeDiff / time_day + "天前";
		} else if (TimeDiff > time_hour) {
			res = TimeDiff / time_hour + "小时前";
		} else if (TimeDiff > 60) {
			res = TimeDiff / 60 + "分钟前";
		} else if (TimeDiff > 0) {
			res = TimeDiff + "秒前";
		} else {
			res = "";
		}
		return res;
	}

	/**
	 * One shared parameter object handed out to every caller of getMywmParams.
	 */
	private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

	public WindowManager.LayoutParams getMywmParams() {
		return wmParams;
	}

	public String getFilter_value() {
		return filter_value;
	}

	public void setFilter_value(String filter_value) {
		this.filter_value = filter_value;
	}

	public String getSpecial_id() {
		return special_id;
	}

	public void setSpecial_id(String special_id) {
		this.special_id = special_id;
	}

	/**
	 * Pay ids 1 to 3 choose the icon and index 0 to 2 of pay_types and pay_descs. Any other id
	 * leaves the views unchanged but is still stored in cur_pos, which PayMethodAdapter uses to
	 * mark the checked row.
	 */
	public void payLayout(RelativeLayout paylayout, int cur_pos, boolean isShow) {
		ImageView mimageview = (ImageView) paylayout.findViewById(R.id.iv_pay);
		TextView text_name = (TextView) paylayout.findViewById(R.id.text_name);
		TextView text_desc = (TextView) paylayout.findViewById(R.id.text_desc);
		if (cur_pos == 1) {
			mimageview.setImageResource(R.drawable.det_share_zfb);
			text_name
					.setText(getResources().getStringArray(R.array.pay_types)[0]);
			text_desc
					.setText(getResources().getStringArray(R.array.pay_descs)[0]);
		} else if (cur_pos == 2) {
			mimageview.setImageResource(R.drawable.det_share_zfb);
			text_name
					.setText(getResources().getStringArray(R.array.pay_types)[1]);
			text_desc
					.setText(getResources().getStringArray(R.array.pay_descs)[1]);
		} else if (cur_pos == 3) {
			mimageview.setImageResource(R.drawable.det_share_wx);
			text_name
					.setText(getResources().getStringArray(R.array.pay_types)[2]);
			text_desc
					.setText(getResources().getStringArray(R.array.pay_descs)[2]);
		}

		this.cur_pos = cur_pos;
	}

	/**
	 * Copied from default_pos while the object is being built, when default_pos still holds its
	 * default of 0.
	 */
	public int cur_pos = default_pos;

	/**
	 * Lists payList through PayMethodAdapter. Tapping a row applies that row's pay id to paylayout
	 * through payLayout and closes the dialog.
	 */
	public void showPayDialog1(final Context context,
			final RelativeLayout paylayout) {
		final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
		dialog.setContentView(R.layout.listview_pay);
		dialog.setCancelable(true);
		ListView listview = (ListView) dialog.findViewById(R.id.listView1);
		ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listview.setAdapter(new PayMethodAdapter(context, payList));
		dialog.show();
		dialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {

			}
		});

		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				payLayout(paylayout, payList.get(position).getPayId(), true);
				dialog.dismiss();
			}
		});

		iv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Does nothing while payList is null. A tap updates only the text through setLayoutPayText;
	 * orderDetailPayType, which decides the checked row, is left unchanged.
	 */
	public void showPayDialog(final Context context,
			final TextView text_paytype) {
		if (payList != null) {
			final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
			dialog.setContentView(R.layout.listview_pay);
			dialog.setCancelable(true);
			ListView listview = (ListView) dialog.findViewById(R.id.listView1);
			ImageView iv_close = (ImageView) dialog.findViewById(R.id.iv_close);
			listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listview.setAdapter(new OrderPayAdapter(context, payList));
			dialog.show();
			dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {

				}
			});

			listview.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					setLayoutPayText(text_paytype, payList.get(position)
							.getPayId(), true);
					dialog.dismiss();
				}
			});

			iv_close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
	}

	public List<PayTypeResponce.PayData> getPaymentList() {
		return payList;
	}

	public void setPaymentList(List<PayTypeResponce.PayData> payList) {
		this.payList = payList;
	}

	public PayTypeResponce getPayment() {
		return payType;
	}

	public void setPayment(PayTypeResponce payTypeResponce) {
		this.payType = payTypeResponce;
	}

	/**
	 * Same id-to-label mapping as payLayout, without changing the icon or cur_pos.
	 */
	public void setLayoutPayText(TextView text_desc, int cur_pos,
			boolean isShow) {
		if (cur_pos == 1) {
			text_desc
					.setText(getResources().getStringArray(R.array.pay_types)[0]);
		} else if (cur_pos == 2) {
			text_desc
					.setText(getResources().getStringArray(R.array.pay_types)[1]);
		} else if (cur_pos == 3) {
			text_desc
					.setText(getResources().getStringArray(R.array.pay_types)[2]);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void setWebViewSetting(WebView mWebView, boolean enable) {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
		// true turns off the HTTP cache for loads. The clearCache(true) below also deletes the
		// disk cache on every call.
		if (enable)
			settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		else
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAllowFileAccess(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setBuiltInZoomControls(true);
		mWebView.clearCache(true);
		mWebView.setFocusable(true);
		// Remove the JavaScript interfaces that older WebViews expose by default.
		if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
			mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
			mWebView.removeJavascriptInterface("accessibility");
			mWebView.removeJavascriptInterface("accessibilityTraversal");
		}
	}

	/**
	 * getView inflates a new row on every call and ignores convertView. The pay id must be 1, 2 or
	 * 3, because type - 1 indexes the icon and string arrays and any other id throws an
	 * ArrayIndexOutOfBoundsException.
	 */
	class OrderPayAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		List<PayTypeResponce.PayData> tempList;
		String[] typeNames, descNames;
		ImageView imageView;

		public OrderPayAdapter(Context context,
				List<PayTypeResponce.PayData> tempList) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.tempList = tempList;
		}

		@Override
		public int getCount() {
			return tempList.size();
		}

		@Override
		public Object getItem(int position) {
			return tempList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.pay_item2, null);
			ImageView imageview1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			ImageView imageview2 = (ImageView) convertView
					.findViewById(R.id.imageView2);
			TextView textname = (TextView) convertView
					.findViewById(R.id.text_name);
			TextView textdesc = (TextView) convertView
					.findViewById(R.id.text_desc);

			// The pay id comes from the outer payList while the name comes from tempList. Both
			// dialogs pass payList, so the two refer to the same list.
			int type = payList.get(position).getPayId();

			String name = tempList.get(position).getPayName();
			textname.setText(name);
			if (orderDetailPayType == type) {
				imageview1.setImageResource(R.drawable.login_checkbox_press);
			}

			int[] imageArray = { R.drawable.det_share_zfb,
					R.drawable.det_share_zfb, R.drawable.det_share_wx, };
			imageview2.setImageResource(imageArray[type - 1]);

			typeNames = context.getResources().getStringArray(R.array.pay_types);
			// Replaces the server-supplied name set above with the local label for this pay id.
			textname.setText(typeNames[type - 1]);
			descNames = context.getResources().getStringArray(R.array.pay_descs);
			textdesc.setText(descNames[type - 1]);
			return convertView;
		}
	}

	/**
	 * The pay id that OrderPayAdapter shows as checked.
	 */
	public int orderDetailPayType = 3;

	/**
	 * Same row layout as OrderPayAdapter, but the checked row is the one whose pay id equals
	 * cur_pos.
	 */
	class PayMethodAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		List<PayTypeResponce.PayData> tempList;
		String[] typeNames, descNames;
		ImageView imageView;

		public PayMethodAdapter(Context context,
				List<PayTypeResponce.PayData> tempList) {
			this.context = context;
			inflater = LayoutInflater.from(context);
			this.tempList = tempList;
		}

		@Override
		public int getCount() {
			return tempList.size();
		}

		@Override
		public Object getItem(int position) {
			return this.getPayData(position);
		}

		public PayTypeResponce.PayData getPayData(int position) {
			return tempList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = inflater.inflate(R.layout.pay_item, null);
			ImageView imageview1 = (ImageView) convertView
					.findViewById(R.id.imageView1);
			ImageView imageview2 = (ImageView) convertView
					.findViewById(R.id.imageView2);
			TextView textname = (TextView) convertView
					.findViewById(R.id.text_name);
			TextView textdesc = (TextView) convertView
					.findViewById(R.id.text_desc);

			int type = payList.get(position).getPayId();

			String name = tempList.get(position).getPayName();
			textname.setText(name);
			if (cur_pos == type) {
				imageview1.setImageResource(R.drawable.login_checkbox_press);
			}

			int[] imageArray = { R.drawable.det_share_zfb,
					R.drawable.det_share_zfb, R.drawable.det_share_wx, };
			imageview2.setImageResource(imageArray[type - 1]);

			typeNames = context.getResources().getStringArray(R.array.pay_types);
			textname.setText(typeNames[type - 1]);
			descNames = context.getResources().getStringArray(R.array.pay_descs);
			textdesc.setText(descNames[type - 1]);
			return convertView;
		}
	}

	public int[] shareState = null;

	/**
	 * The new array is assigned before parsing. If an entry is not numeric, the exception is
	 * swallowed and shareState keeps zeros from that entry onward.
	 */
	public void setOtherPayShareState(CartItemResponce response) {
		try {
			if (response.getShareData() != null) {
				int len = response.getShareData().length;
				shareState = new int[len];
				for (int i = 0; i < len; i++) {
					shareState[i] = Integer
							.valueOf(response.getShareData()[i]);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Same parsing as setOtherPayShareState, but reading from a list of strings.
	 */
	public void setOtherPayShareState2(List<String> listShare) {
		try {
			if (listShare != null) {
				int len = listShare.size();
				shareState = new int[len];
				for (int i = 0; i < len; i++) {
					shareState[i] = Integer.valueOf(listShare.get(i));
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Installs a process-wide handler for uncaught exceptions on every thread.
	 */
	private void initException() {
		Thread.setDefaultUncaughtExceptionHandler(new MyUncaughtExceptionHandler(this));
	}

	private void initJPush() {
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	/**
	 * MODE_MULTI_PROCESS above API 10 makes the read see values written by other processes. Only a
	 * non-empty stored id is copied through Util.putRegistrationId.
	 */
	final void initRegistrationId() {
		SharedPreferences preferences = getSharedPreferences(
				"com.dalretia.kanjia",
				Build.VERSION.SDK_INT > 10 ? Context.MODE_MULTI_PROCESS
						: Context.MODE_PRIVATE);
		String id = preferences.getString("registrationId", "");
		if (!Util.isEmpty(id)) {
			Util.putRegistrationId(this, id);
		}
	}

	/**
	 * Order matters. The log level is chosen from INNER_STATE before initInnerState can change it,
	 * and appInstance and mShard are assigned only after the push, analytics and crash handler
	 * setup, so code reached from those calls sees null for both.
	 */
	@Override
	public void onCreate()
	{
		super.onCreate();

		Logger.init(MainApp.LOG_TAG).methodCount(3).hideThreadInfo()
		.logLevel(INNER_STATE == 0 ? LogLevel.NONE : LogLevel.FULL)
		.methodOffset(2);

		initJPush();

		MobclickAgent.openActivityDurationTrack(false);

		initException();
		initInnerState();

		appInstance = this;
		mShard = getSharedPreferences("mainappmkf", Context.MODE_PRIVATE);

		mCache = ACache.get(this);

		TimeServer.sendTimeBroadCast(this);
		requestServiceTime();
		initImageLoader(getApplicationContext());
		getGif();
		getVersion();
		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs the READ_PHONE_STATE permission.
		imsi = tm.getDeviceId();
		
		try
		{
			// Loading AsyncTask here runs its static initialization on the main thread, which on
			// older Android versions ties its internal handler to the main looper.
			Class.forName("android.os.AsyncTask");
		}
		catch (Throwable ignore)
		{
		}
	}

	/**
	 * Sends an asynchronous GET to TIMEURL, and ServerTimeResponseHandler receives the reply.
	 */
	private void requestServiceTime()
	{
		AsyncHttpClient client = new AsyncHttpClient();
		client.get(MainApp.this, APIManager.TIMEURL, new ServerTimeResponseHandler(this));
	}

	/**
	 * Reads "InnerOrOuter", which defaults to 1, only when INNER_STATE is already nonzero at this
	 * point.
	 */
	private void initInnerState()
	{
		if (INNER_STATE != 0)
		{
			SharedPreferences sp = this.getApplicationContext().getSharedPreferences("mainappmkf",
					Context.MODE_PRIVATE);
			INNER_STATE = sp.getInt("InnerOrOuter", 1);
		}
	}

	/**
	 * An empty id is filled from the user preferences on each call, so setUser_id("") lasts only
	 * until the next read.
	 */
	public String getUser_id()
	{
		if (TextUtils.isEmpty(user_id))
		{
			user_id = (String) SpUtil.getParam(this, "kanjia_user_id", "", "com.dalretia.kanjia.main.user");
		}
		return user_id;
	}

	/**
	 * Loaded lazily from the same preferences file as the user id.
	 */
	public String getUser_name()
	{
		if (TextUtils.isEmpty(user_name))
		{
			user_name = (String) SpUtil.getParam(this, "user_name", "", "com.dalretia.kanjia.main.user");
		}
		return user_name;
	}


	public Movie movie;

	public Movie getMovie() {
		return movie;
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
	}

	/**
	 * Decodes the raw GIF resource once and returns the cached Movie after that.
	 */
	public Movie getGif() {
		if (this.getMovie() == null) {
			movie = Movie.decodeStream(getResources().openRawResource(R.drawable.animated_gif));
			this.setMovie(movie);
		} else {
			movie = getMovie();
		}
		return movie;
	}

	/**
	 * Reloads from the database only when the in-memory cart is empty and a user id exists, the
	 * same way resetOrderList does but without calling listeners.
	 */
	public ArrayList<OrderItem> getOrderList() {

		if (orderGsList == null || orderGsList.isEmpty()) {
			if (!TextUtils.isEmpty(getUser_id())) {
				orderGsList.clear();
				CbdCartDao dao = MainApp.getDaoSession(this).getCbdCartDao();
				List<CbdCart> cabCarts = dao.findByCarts(user_id);
				if (cabCarts != null && cabCarts.size() > 0) {
					for (CbdCart cabCart : cabCarts) {
						OrderItem gsItem = new OrderItem();
						orderGsList.add(gsItem);
						gsItem.keyId = cabCart.getId();
						gsItem.gsDesc = cabCart.getGoodsName();
						gsItem.gsId = String.valueOf(cabCart.getGoodsId());
						gsItem.gsImgSmallUrl = cabCart.getImgUrl();
						gsItem.colorIndex = Integer.parseInt(cabCart.getColor());
						gsItem.sizeIndex = Integer.parseInt(cabCart.getSize());
						gsItem.num = cabCart.getNum();
						gsItem.specId = cabCart.getSpecId();
						gsItem.isSele = cabCart.getIsSele() == 1 ? true : false;
					}
				}
			}
		}

		return orderGsList;
	}

	public int getScreenWidth() {
		return getAppInstance().getResources().getDisplayMetrics().widthPixels;
	}

	public int getScreenHeight() {

		return getAppInstance().getResources().getDisplayMetrics().heightPixels;
	}

	public int getTopTitleHeight() {
		return getResources().getDimensionPixelSize(R.dimen.top_title_height);
	}

	public boolean returnHome = false;

	
	/**
	 * Sets returnHome in both cases. When isHomeActivity is true, oldContext must be an Activity,
	 * and FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing HomeActivity in the task.
	 */
	public void returnToHome(Context oldContext, boolean isHomeActivity) {
		returnHome = true;
		if (isHomeActivity) {
			Intent intent = new Intent(oldContext, HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			((Activity) oldContext).startActivity(intent);
		}
	}

	public void setHXAccountIsConflict(boolean value) {
		this.HXAccountIsConflict = value;
	}

	public boolean getHXAccountIsConflict() {
		return this.HXAccountIsConflict;
	}

	public DataEncoderImpl dataEncoderImpl;

	/**
	 * Created on first use and then reused. There is no locking, so two threads calling this for
	 * the first time can each create one.
	 */
	public DataEncoderImpl getDataEncoderInstance() {
		if (dataEncoderImpl == null) {
			dataEncoderImpl = new DataEncoderImpl();
		}
		return dataEncoderImpl;
	}

}
