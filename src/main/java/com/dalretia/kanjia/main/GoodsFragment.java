/*
 * Builds and refreshes the home goods page. It requests the home JSON from a relative URL made of
 * module, action and device UUID, then renders from it: the sex-preference icon, the category tab
 * strip, the template header and a one-time top notice. The inflated view and the last home JSON
 * are kept across onCreateView calls, and both are reset only after a login or a preference
 * change. Scroll callbacks drive three things: the floating category strip, the back-to-top button
 * once the list passes item 8, and the position counter. A per-user stored level decides whether a
 * level-up dialog appears.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.tools.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.HomeResponce;
import com.dalretia.kanjia.bean.NoticeResponce;
import com.dalretia.kanjia.bean.UserLevelBean;
import com.dalretia.kanjia.data.DataHomeType;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.LevelDialog;
import com.dalretia.kanjia.ui.UserDialogFragment;
import com.dalretia.kanjia.util.SharedSetting;
import com.dalretia.kanjia.view.HomeTemplatesView;
import com.dalretia.kanjia.view.ListViewForScrollView;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GoodsFragment extends SpecialListFragment{
	private static final String TAG = "GoodsFragment";
	/**
	 * Request code checked in onActivityResult; when a request with this code returns RESULT_OK,
	 * FavActivity is opened.
	 */
	public static final int REL_LIKE = 104;
	private static final int WAIT_SHOW = 100;
	private LinearLayout	tabLayuout;
	private HorizontalScrollView tabScrollView;
	private ImageView ivFav,ivSex;
	TextView tvTopNotice;
	/**
	 * Static and shared by all instances; onResume sets it from the login status, and
	 * changeShowMove reads it to decide whether gvIndexTop is hidden along with the relay button.
	 */
	public static boolean islogin=false;
	private boolean isShowTop = false;
	DataHomeType[] mTypes;
	List<HomeResponce.Templates> templates;
	private LinearLayout typesLayout;
	private LinearLayout barLayout;
	View mHeader;
	HashMap<String,Integer> defaultImgId = new HashMap<String,Integer>();
	
	/**
	 * Holds the last visible position minus one, as set by changeShowMove; onScrollStateChanged
	 * compares it with 8.
	 */
	int visibleItem;
	boolean isScrollStop = true;
	
	View.OnClickListener footClik = new GoodsFragmentTagClickListener(this);
	Handler delayHandler = new DelayHandler(this);
	
	public GoodsFragment(){
		super();
		mActivity = getActivity();
		initImgData();
	}
	
	public GoodsFragment(Activity activity) {
		mActivity = activity;
		initImgData();
	} 

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Nulling view, homeJson and mAdapter makes the code below inflate afresh and call
		// initHomeData for new data. MainApp.isLogin is cleared here so a login forces only one
		// reload. The preference flag is left set here and is cleared later in updateHomePage.
		if(MainApp.isLogin || MainApp.getAppInstance().isPreferenceSetting()){//如果是登陆或更改分类在重新请求数据
			view = null;
			homeJson = null;
			MainApp.isLogin = false;
			mAdapter = null;
		}

		// A cached view is returned as it is, and it is first detached from its old parent,
		// because Android throws IllegalStateException when a view that already has a parent is
		// added again.
		if (view != null) {
			((ViewGroup) view.getParent()).removeAllViews();
			return view;
		}
		view = inflater.inflate(R.layout.goods_list, container, false);
		initView();
		initGvIndex();
		initListner();
		// The no-arg constructor can leave mActivity null, since getActivity() returns null before
		// the fragment is attached, so the inflater's context is used instead.
		if(mActivity == null){
			mActivity = (Activity)inflater.getContext();
		}	
		// Without cached JSON the home page is fetched from the network; otherwise the page is
		// rebuilt from the JSON already held.
		if(homeJson == null){
			initHomeData();
		}else{
			initUpdateData();
		}
		return view;
	}
	
	private void initView(){
		tvTopNotice = (TextView) view.findViewById(R.id.tv_top_notice);
		tabLayuout = (LinearLayout) view.findViewById(R.id.tabLayout);
		tabScrollView = (HorizontalScrollView)view.findViewById(R.id.tabScrollView);
		View taskBarView=view.findViewById(R.id.rlt);
		taskBarView.setBackgroundColor(getResources().getColor(R.color.flash_red));
		ivFav = (ImageView)view.findViewById(R.id.iv_fav);
		ivSex=(ImageView)view.findViewById(R.id.iv_sex);
	}

	public void scrollTo(){
		View scrollView=view.findViewById(R.id.scrollView1);
		scrollView.scrollTo(0,0);
	}
	
	private void initListner(){
		ivFav.setOnClickListener(new GoodsFragmentFavClickListener(this));
		ivSex.setOnClickListener(new GoodsFragmentPreferenceClickListener(this));
		gvIndexAll.setOnClickListener(new GoodsFragmentIndexClickListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case REL_LIKE:
				startActivity(new Intent(getActivity(),FavActivity.class));
				break;
			default:break;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	};
	
	private void initImgData(){
		// Runs from both constructors and builds a relative URL of the form
		// "m=Goods&a=home&uuid=<uuid>"; initHomeData and onHeaderRefresh prefix it with
		// JsonRequest.HOST. The UUID is looked up with whatever mActivity holds at construction
		// time.
		layoutId = R.layout.goods_list;
		String url_home = "m=Goods&a=home";
		String uuid = Util.getUUID(mActivity);
		url_home += "&uuid="+uuid;
		url = url_home;//首页url
	}
	
	JSONObject homeJson;
	private void initHomeData(){
		String interfaceUrl = JsonRequest.HOST + url;
		RequestManager.getInstance(mActivity).get(interfaceUrl, null,
				new GoodsFragmentLoadRequestListener(this),false,0);
	}
	
	private void initInnerState(){
		// The long press that switches servers is wired only when MainApp.INNER_STATE is nonzero.
		// The stored "InnerOrOuter" value (default 1) and the preferences object are handed to the
		// listener.
		if(MainApp.INNER_STATE!=0){//长按标题切换内外网
			SharedPreferences settings = getActivity().getSharedPreferences("mainappmkf", Activity.MODE_PRIVATE);  
			int innerState = settings.getInt("InnerOrOuter", 1);
			view.findViewById(R.id.text_title).setOnLongClickListener(new GoodsFragmentServerSwitchLongClickListener(this,innerState,settings));
		}
	}
	
	public void initUpdateData(){
		// The adapter must be assigned before super.init(), and the pull view is configured after
		// it. The page is then rendered with isAddBar false.
		initInnerState();
		imagerLoaderAdapter = new SpecialTopicImageAdapter();
		super.init();
		
		mPullToRefreshView.setNotOnFoot();
		mPullToRefreshView.setLoadGIF(R.drawable.yellow_flash_loaing);
		updateHomePage(false);
	}
	
	//刷新首页视图
	public void updateHomePage(boolean isAddBar){
		// Does nothing while no home JSON is held.
		if(homeJson != null){
		    String sex = loadSex(homeJson);
		    // When the preference was just changed, or the caller passes isAddBar, the icon
		    // follows the locally stored sex code instead of the server value. The flag is cleared
		    // right after, so later refreshes use the server value again.
		    boolean isUpdated = MainApp.getAppInstance().isPreferenceSetting() || isAddBar;
			updateSexView(sex,isUpdated);
			MainApp.getAppInstance().setPreferenceSetting(false);
			
			// mTypes must be parsed before updateFootView, which reads mTypes.length and indexes
			// into it.
			mTypes = ParseJsonData.parseDataHomeTypes(homeJson);//解析商品分类数据
			templates = ParseJsonData.parseDataTemplates(homeJson);
			MainApp.getAppInstance().setDataClassify(mTypes);
			handlerLoader(homeJson,null);
			HomeTemplatesView temp = new HomeTemplatesView(mActivity,typesLayout,templates);//刷新模板视图			
			updateFootView();//刷新底部视图
			loadTopNotice(homeJson);
		}
	}
	
	/**
	 * In the non-updated case, a server sex that differs from the stored code overwrites the
	 * stored code first. For example, stored "1" and server "2" store "2" and then set the icon. A
	 * null or empty server value leaves both the stored code and the icon unchanged.
	 */
	public void updateSexView(String sex,boolean isUpdated){
		if(isUpdated){
			String sex2 = SharedSetting.getSexCode(getActivity());
			if(!Util.isEmpty(sex2))setSexImageView(sex2);
		}else if(!Util.isEmpty(sex)){
			if(!sex.equals(SharedSetting.getSexCode(getActivity()))){
				SharedSetting.setSexCode(getActivity(), sex);
			}
			setSexImageView(sex);
		}
	}
	
	private void setSexImageView(String sex){
		// equals is called on the enum id, so a null or unknown sex falls through to the "all"
		// icon rather than throwing.
		if (UserDialogFragment.Sex.MAN.getId().equals(sex)) {
			ivSex.setImageResource(R.drawable.home_man);
		} else if (UserDialogFragment.Sex.WOMAN.getId().equals(sex)) {
			ivSex.setImageResource(R.drawable.home_woman);
		} else {
			ivSex.setImageResource(R.drawable.home_all);
		}
	}
	
	//商品分类点击事件
	final void goClassifyAct(DataHomeType type){
		Intent intent;
		// For type 1, catId is sent as the promotion page's activeUrl extra. Every other type
		// sends catId and catName to ClassifyActivity. The extra keys are the target class's
		// simple name plus a suffix.
		if (type.type == 1) {/*颜色类型  进入促销活动页面*/
			intent = new Intent(mActivity,PromotionDetailActivity.class);
			intent.putExtra(PromotionDetailActivity.class.getSimpleName()+"_activeUrl", type.catId);
		} else {
			intent = new Intent(mActivity, ClassifyActivity.class);
			intent.putExtra(ClassifyActivity.class.getSimpleName()+"_cartId", type.catId);
			intent.putExtra(ClassifyActivity.class.getSimpleName()+"_title", type.catName);
		}
		mActivity.startActivity(intent);
	}
	
	void showTabLayout(boolean isShow){
		// Any running animation is cleared before the new one is set, so quick show/hide toggles
		// don't overlap. Visibility changes at once, and the animation only plays over it.
		tabScrollView.clearAnimation();
		tabScrollView.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
		int toYDelta = isShow?R.anim.tip_good_start:R.anim.tip_good_close;
		Animation scaleAnimation = AnimationUtils.loadAnimation(mActivity,toYDelta);
		tabScrollView.setAnimation(scaleAnimation);
		scaleAnimation.start();
	}
	
	//根据分类动态添加view
	void updateFootView(){
		// The strip is rebuilt on every call with one extra slot for the home tab at index 0, so
		// the loop runs mTypes.length + 1 times and slot i shows mTypes[i-1]. With more than 4
		// types, each tab is a fixed screenWidth/6 wide and the strip scrolls: 1080 px gives 180
		// px tabs, and 6 types give 7 tabs, 1260 px in total. With 4 or fewer, tabs share the
		// width by weight 1, so 3 types on 1080 px give 270 px each.
		tabLayuout.removeAllViews();
		LinearLayout.LayoutParams param;
		if(mTypes.length>4){
			int screemWidth=MainApp.getAppInstance().getScreenWidth();
			param = new LinearLayout.LayoutParams((int) (screemWidth/6),
					LinearLayout.LayoutParams.MATCH_PARENT);
		}else{
			int screemWidth=MainApp.getAppInstance().getScreenWidth();
			param = new LinearLayout.LayoutParams(screemWidth/(mTypes.length + 1),LinearLayout.LayoutParams.MATCH_PARENT,1);//首页加各分类平分宽度
		}
		param.gravity=Gravity.CENTER_VERTICAL;
		for(int i=0;i<=mTypes.length;i++){//首页和分类菜单
			View footView = View.inflate(mActivity,
					R.layout.foot_item, null);
			tabLayuout.addView(footView,param);
			TextView txt = (TextView) footView.findViewById(R.id.foot_txt);
			ImageView img  = (ImageView)footView.findViewById(R.id.foot_img);
				
			if(i>0){
				DataHomeType type = mTypes[i-1];
				if(type.type == 0){//品类
					txt.setText(type.catName);
				}else{//颜色
					txt.setVisibility(View.GONE);
					img.setVisibility(View.VISIBLE);
					// A non-zero type shows an icon instead of text. The image is loaded only when
					// the icon string starts with "http"; otherwise the layout's default image
					// stays.
					if(type.icon.startsWith("http")){
						APIManager.loadUrlImage2(type.icon, img);
					}
				}
				// footClik reads the DataHomeType from the tag. The home tab is freshly inflated
				// and never tagged, so its tag is null.
				footView.setTag(type);
			}else{
				// The home tab is drawn as the selected one, with a visible white left line and
				// white text.
				txt.setText("首页");
				View line = (View)footView.findViewById(R.id.foot_leftLine);
				line.setVisibility(View.VISIBLE);
				line.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
				txt.setTextColor(mActivity.getResources().getColor(R.color.white));
			}
			footView.setOnClickListener(footClik);
		}
	}

	@Override
	public void addHeadView() {		
		if(mActivity==null){
			mActivity=this.getActivity();
		}
		mHeader = View.inflate(mActivity,
				R.layout.top_stock, null);
		typesLayout = (LinearLayout) mHeader.findViewById(R.id.top_types);
		barLayout= (LinearLayout) mHeader.findViewById(R.id.bar_layout);
				
		initHeadView(mHeader);
		gridView.addHeaderView(mHeader);
		loadBargainListData();
		new Handler().postDelayed(new HomeStartDataRunnable(this), 1000L);	
	}
	//获得用户等级数据
	private  void  getLevel() {
		// Asks for the level only when logged in. This URL uses APIManager.HTTPS as its base, not
		// JsonRequest.HOST.
		if(Util.getLoginStatus(mActivity)){
			StringBuffer url = new StringBuffer();
			url.append(APIManager.HTTPS)
				.append("m=Safe")
				.append("&a=getLevel");
			JsonRequest.get(mActivity, url.toString(),new GoodsFragmentUserLevelResponseHandler(this,mActivity,UserLevelBean.class));
		}				
	}
	
	final void showLevelDailog(final String curLevel){
		// The level is compared with the last one stored for this user id. If either value is
		// missing, only a non-empty curLevel is stored and no dialog appears. If both are present,
		// the dialog shows only when curLevel is numerically higher: stored "2" and current "3"
		// show it, while "3" and "3" do not. The current value is stored either way. Both strings
		// must parse as doubles, or parseDouble throws NumberFormatException.
		String userId = MainApp.getAppInstance().getUser_id();
		String initLevel = SharedSetting.getLevel(getActivity(), userId);
		if(initLevel == null || "".equals(initLevel) || curLevel == null || "".equals(curLevel)){
			if (curLevel != null && !"".equals(curLevel)) {
				SharedSetting.setLevel(getActivity(), userId, curLevel);
			}
		}else {
			if(Double.parseDouble(curLevel) > Double.parseDouble(initLevel)){
				LevelDialog levelDialog = LevelDialog.newInstance(curLevel);
				levelDialog.show(getFragmentManager(), "levelDialog");
			}
			SharedSetting.setLevel(getActivity(), userId, curLevel);
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int srollState) {
		// gvIndexTop is hidden on every state change. A touch scroll past item 8 shows the relay
		// button and marks scrolling as active. Idle marks it stopped past item 8 and always
		// starts GoodsFragmentDelayThread.
		gvIndexTop.setVisibility(View.INVISIBLE);
		if(srollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
			if(visibleItem>8){//返回顶部按钮
				gvIndexRelay.setVisibility(View.VISIBLE);
				isScrollStop = false;
			}
			gvIndexTop.setVisibility(View.INVISIBLE);
		}else if(srollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			if(visibleItem>8) isScrollStop = true;
			new GoodsFragmentDelayThread(this).start();
		}
		changeShowTab(view);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// headOrFoot = 1 marks this as a header refresh. The same home URL is requested, but the
		// response goes to GoodsFragmentHomeRequestListener.
		headOrFoot = 1;
		String flashUrl = JsonRequest.HOST + url;
		RequestManager.getInstance(mActivity).get(flashUrl, null,new GoodsFragmentHomeRequestListener(this),false,0);
	}
	
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		changeShowTab(absListView);
		changeShowMove(gridView.getLastVisiblePosition()-1, totalItemCount);
	}
	
	void changeShowTab(AbsListView absListView){
		// top is how far the first child has scrolled above the list, plus the header height when
		// that child is a LinearLayout. The strip appears once top passes off, the header height
		// minus Util.dip2px(null, 22). For example, a 600 px header with 66 returned gives off =
		// 534, so top 540 shows the strip. The visibility checks stop the animation from
		// restarting on every scroll callback.
		View c = absListView.getChildAt(0);    
        if (c != null&&mHeader != null) {    
            int top = -c.getTop();//顶部遮住的高度  
            if (c instanceof LinearLayout) {//未完全遮住  
                top += mHeader.getHeight();  
            }  
            int off = mHeader.getHeight() - Util.dip2px(null, 22);
            if (top > off) {//头部基本被遮住，显示分类栏  
                if(tabScrollView.getVisibility() == View.INVISIBLE)showTabLayout(true);  
            } else {//头部露出，隐藏分类栏  
            	if(tabScrollView.getVisibility() == View.VISIBLE)showTabLayout(false); 
            }  
        }
	}
	
	void changeShowMove(int lastVisibleItem,int totalItemCount){
		// Past position 8 the relay button shows whatever the login state. Below it, the button is
		// hidden, and when logged out gvIndexTop is hidden too.
		visibleItem =lastVisibleItem;
		if(!islogin){
			if(lastVisibleItem>8){
				gvIndexRelay.setVisibility(View.VISIBLE);
				isShowTop = true;
			}
			else {
				gvIndexRelay.setVisibility(View.GONE);
				gvIndexTop.setVisibility(View.GONE);
				isShowTop = false;
			}
		}else{
			if(lastVisibleItem>8) {
				gvIndexRelay.setVisibility(View.VISIBLE);
				isShowTop = true;
			}
			else {
				gvIndexRelay.setVisibility(View.GONE);
				isShowTop = false;
			}
		}
		
		// The counter divides positions by 2 after reserving 4 items. With 44 items and last
		// position 20, it shows 10 of (44-4)/2 = 20. Once the last position reaches 40 or more, it
		// is pinned at 20.
		if(lastVisibleItem>=totalItemCount - 4){
			gvIndexTv.setText(new StringBuilder(String.valueOf((totalItemCount - 4)/2)));
		}else{
			gvIndexTv.setText(new StringBuilder(String.valueOf(lastVisibleItem/2)));
		}
		gvtotalTv.setText(new StringBuilder(String.valueOf((totalItemCount - 4)/2)));
	}
	
	@Override
	public void onResume() {
		// Refreshes the login flag and the wealth layout, then starts the timer that onPause and
		// onDestroy stop. It resets the tab strip scroll and hides any notice left from before.
		islogin = Util.getLoginStatus(mActivity);
		super.setMyWealthLayout(islogin);
		startTimer();
		tabScrollView.scrollTo(0, 0);
		tvTopNotice.setVisibility(View.GONE);
		super.onResume();
	}
	
	private void showNewUserGetStockInfo(){
		// Shows a stored message once, then stores an empty string so the toast does not repeat.
		String setStockInfo= SharedSetting.getNewStock(getActivity());
		if(setStockInfo!=null&&!"".equals(setStockInfo)){
			Toast.makeText(mActivity, setStockInfo, Toast.LENGTH_SHORT).show();
			SharedSetting.setNewStock(getActivity(), "");
		}
		
	}
	
	@Override
	public void onPause() {
		super.onPause();
		stopTimer();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		stopTimer();
	}
	
	private String loadSex(JSONObject json){
		// Returns null when "sex" is missing or JSON null, and also when reading fails, because
		// the exception is swallowed.
		String sex = null;
		try{
			if(!json.isNull("sex")){
				sex = json.getString("sex");
			}
		}catch(Exception e){}
		return sex;
	}
	
	private void loadTopNotice(JSONObject json){
		// The notice animates only when hintCode is non-empty and differs from the stored code.
		// Whenever the key is present, the code is stored afterwards. Stored "a" with received "b"
		// shows the notice and stores "b"; a later "b" shows nothing. An empty code is stored too,
		// so an earlier code shows again after it. hintMsg can be null when the notice shows.
		String hintMsg = null;
		String hintCode = null;
		try{
			if(!json.isNull("hintMsg")){
				hintMsg = json.getString("hintMsg");
			}
			if(!json.isNull("hintCode")){
				hintCode = json.getString("hintCode");
				if(!TextUtils.isEmpty(hintCode)){
					if(!hintCode.equals(SharedSetting.getTopNoticeCode(getActivity())))
						showTopNoticeAnim(hintMsg);
				}
				SharedSetting.setTopNoticeCode(getActivity(), hintCode);
			}
		}catch(Exception e){}
	}
	
	void showTopNoticeAnim(String msg){
		// The notice is made visible before its start animation runs, and NoticeAnimationListener
		// receives the animation's events.
		tvTopNotice.setText(msg);
		tvTopNotice.setVisibility(View.VISIBLE);
		int toYDelta = R.anim.home_notice_start;
		Animation scaleAnimation = AnimationUtils.loadAnimation(mActivity, toYDelta);
		tvTopNotice.setAnimation(scaleAnimation);
		scaleAnimation.setAnimationListener(new NoticeAnimationListener(this));
		scaleAnimation.start();
	}
	
	final void loadNotice(){
		// Uses getActivity() for both the user id and the request context, so it needs the
		// fragment to be attached.
		StringBuilder url = new StringBuilder();
		url.append(JsonRequest.HOST)
		.append("m=Other")
		.append("&a=notice")
		.append("&user_id=").append(((MainApp)getActivity().getApplication()).getUser_id());
		String interfaceUrl = url.toString();
		JsonRequest.get(getActivity(), interfaceUrl, new GoodsFragmentNoticeResponseHandler(this, getActivity(), NoticeResponce.class));
	}
	
	final void showPicNotice(NoticeResponce noticeBean){
		ImageLoader.getInstance().loadImage(noticeBean.getPicture().getImgUrl(), new NoticeImageLoadListener(this,noticeBean));
	}
	
	@Override
	public boolean updateBargainView() {
		boolean flag=false;		
		if (barLayout != null) {
			barLayout.removeAllViews();       
		    bargainListView = new ListViewForScrollView(getActivity());  
		    bargainListView.setDivider(null);
		    bargainListView.setSelector(new ColorDrawable(0));
			bargainListView.setCacheColorHint(getResources().getColor(R.color.transparent));
			barLayout.addView(bargainListView);
			flag = true;
		}
		return flag;
	}
}
