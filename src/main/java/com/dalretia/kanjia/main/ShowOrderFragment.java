/*
 * Shows a paged list of order-show posts fetched as JSON, in either a user mode (isShowMe, built
 * from a tab) or a goods mode (built from a goods id and type). The url always ends with
 * "&index=", and loadList appends index, which is the number of items already held. Each request
 * therefore asks for the items after those already shown. parseJson appends the results to mList,
 * moves index to the new size, and calls updateView to set the empty-state views and refresh
 * OrderAdapter2. A header refresh or a returned publish result clears mList and resets index
 * before reloading. A footer refresh loads more only while isCanRefresh sees totalNum above the
 * list size.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ShImgAdapter;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShowOrderFragment extends ContentFragment implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
	static final String TAG = "ShowOrderFragment";
	View view;
	View layoutLoading;
	//按钮控制编辑的开始和确定
	ImageView img_del;
	DataGoods dataGoods;
	boolean isShow = true;

	int change;
	/**
	 * Read by setRecyleView to show or hide each visible row's delete button.
	 */
	public boolean isRecyleBack;
	//显示一个晒单列表
	OrderAdapter2 mAdapter;
	/**
	 * Shared list: parseJson appends to it, the adapter reads it, and a reload clears it.
	 */
	ArrayList<DataShowOrderItem> mList = new ArrayList<>();
	private ListView mListView;

	String userId;
	String uuid;
	/**
	 * In user mode, tab 1 picks the userList action and the show_order_list2 layout; any other
	 * value picks userLikeList and show_order_list.
	 */
	private int tab;
	/**
	 * In goods mode, 2 makes parseJson read "totalsAll" instead of "totalsGoods"; above 1 it lets
	 * rows show a tag.
	 */
	private int type;
	/**
	 * Offset sent with each request, kept equal to mList.size() after every successful parse, e.g.
	 * 20 after two pages of 10.
	 */
	private int index;
	private boolean isShowMe;
	Activity mAc;

	private int totalNum;

	private String url;

	private String gsId;
	private int available_count;
	private RelativeLayout layout_bottom;
	private TextView text_num;

	/**
	 * Used when the framework recreates the fragment; onCreate then rebuilds url from the saved
	 * bundle.
	 */
	public ShowOrderFragment() {
	}

	/**
	 * User mode: the tab decides the action, and only tab 1 sends user_id.
	 */
	public ShowOrderFragment(Activity mAc,int tab){
		userId = MainApp.getAppInstance().getUser_id();
		this.tab = tab;
		if(this.tab == 1){
			url = new StringBuilder().append("m=bask_order&a=userList")
					.append("&user_id=").append(userId)
					.append("&uuid=").append(MainApp.getAppInstance().imsi)
					.append("&index=").toString();
		}else {
			url = new StringBuilder().append("m=bask_order&a=userLikeList")
					.append("&uuid=").append(MainApp.getAppInstance().imsi)
					.append("&index=").toString();
		}
		isShowMe = true;
		this.mAc = mAc;
	}

	/**
	 * Goods mode: isShowMe stays false, so parseJson and updateView take their goods branches.
	 */
	public ShowOrderFragment(ShowOrderActivity showOrderActivity, int type, String gsId) {
		super();
		userId = MainApp.getAppInstance().getUser_id();
		this.mAc = showOrderActivity;
		this.type = type;
		this.gsId = gsId;
		url = goodsListUrl();
	}

	/** The goods mode's list url, from gsId, type and userId. */
	private String goodsListUrl() {
		return new StringBuilder().append("m=bask_order&a=lists")
				.append("&goods_id=").append(this.gsId)
				.append("&type=").append(this.type)
				.append("&user_id=").append(userId)
				.append("&uuid=").append(MainApp.getAppInstance().imsi)
				.append("&index=").toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userId = MainApp.getAppInstance().getUser_id();
		uuid = MainApp.getAppInstance().imsi;
		// A restored goods-mode fragment has neither flag nor id set, so it reads back what
		// onSaveInstanceState wrote, and mAc is taken from the current activity.
		if(!isShowMe && gsId == null){
			gsId = savedInstanceState.getString("show_id");
			type = savedInstanceState.getInt("show_type");
			mAc =  getActivity();
			if(gsId != null){
				url = goodsListUrl();
			}
		}
		// A restored fragment still without a url is rebuilt as a user list from the saved tab;
		// a goods-list fragment got its url back above from the saved goods id and type.
		if(TextUtils.isEmpty(url)){
			tab = savedInstanceState.getInt("tab");
			if(tab == 1){
				url = new StringBuilder().append("m=bask_order&a=userList")
						.append("&user_id=").append(userId)
						.append("&uuid=").append(MainApp.getAppInstance().imsi)
						.append("&index=").toString();
			}else {
				url = new StringBuilder().append("m=bask_order&a=userLikeList")
						.append("&uuid=").append(MainApp.getAppInstance().imsi)
						.append("&index=").toString();
			}
			isShowMe = true;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves exactly the three values onCreate reads back; gsId is null in user mode, so a
		// restore falls through to the tab branch.
		outState.putInt("show_type",type);
		outState.putInt("tab",tab);
		outState.putString("show_id",gsId);
	}

	/**
	 * A null pv marks an initial load or reload from onCreateView or onActivityResult; a non-null
	 * pv comes from a pull gesture and gets the handler that ends its animation. With index 20 the
	 * request ends in "&index=20".
	 */
	void loadList(PullToRefreshView pv,boolean isNew){
		if(pv == null){
			JsonRequest.get(getActivity(),
					JsonRequest.HOST+url+index,
					new OrderListResponseHandler(this, pv, isNew));
		}else{
			JsonRequest.get(mAc,
					JsonRequest.HOST+url+index,
					new OrderListRefreshHandler(this, pv, isNew));
		}
	}

	/**
	 * The response is only used when result is 1; any other value leaves the list and the views
	 * unchanged and only ends the pull view's refreshing. New entries are appended to mList, so a reload must clear mList and reset index
	 * first.
	 */
	void parseJson(PullToRefreshView pv,JSONObject json,boolean isNew) throws Exception{
		if(json==null)	return;
		//1成功
		/*	模版解析是否有数据*/
		int result = json.getInt("result");
		if(result==1){
			JSONObject data = json.getJSONObject("data");
			if(isShowMe){
				// The total drives isCanRefresh, and ShowOrderActivity's indicator in goods mode.
				totalNum = data.getInt("totals");
			}else{
				totalNum = data.getInt(type == 2?"totalsAll":"totalsGoods");
			}
			if(isShowMe){
				/*	then analyze json data*/
				ParseJsonData.parseDataShowMyOrderItem(mList, data);
			}else{
				try {
					// availableCount is optional; when it is absent the previous value is kept.
					available_count = data.getInt("availableCount");
				} catch (Exception e) {
				}
				ParseJsonData.parseDataShowOrderItem(mList, data,type);
			}
			index = mList.size();
			if(pv!=null){
				if(isNew){
					pv.onHeaderRefreshComplete();
					// After a header refresh the footer goes back to its default state, so paging
					// can start again.
					pv.setDefOnFoot();
				}else{
					pv.onFooterRefreshComplete();
				}
			}
			updateView();
		}else if(pv!=null){
			if(isNew){
				pv.onHeaderRefreshComplete();
			}else{
				pv.onFooterRefreshComplete();
			}
		}
	}

	void updateView(){
		//更新指示器
		if(!isShowMe){
			((ShowOrderActivity)mAc).setIndicatorNum(type, totalNum);
			setVisiableView();
		}
		if(isShowMe){
			view.findViewById(R.id.layout_no).setVisibility(mList.size()==0&&tab==1?View.VISIBLE:View.GONE);   //无订单时的视图修改
			view.findViewById(R.id.layout_no_good).setVisibility(mList.size()==0&&tab==2?View.VISIBLE:View.GONE);  //无订单时的视图
			if(tab==1){
				getActivity().findViewById(R.id.img_del).setVisibility(mList.size()>0&&tab==1?View.VISIBLE:View.GONE);
				if(mList.size()>0){
					((MySingleActivity) getActivity()).hasList = true;
				}else{
					((MySingleActivity) getActivity()).hasList = false;
				}
			}
			setVisiableView();
		}else{
			// In goods mode these lines run after setVisiableView, so their settings of layout_no
			// win over its.
			view.findViewById(R.id.textView1).setVisibility(mList.size() == 0&&MainApp.getAppInstance().getAvailableCount()>0?View.VISIBLE:View.GONE);         //无晒单时的视图修改
			if(mList.size() == 0&&MainApp.getAppInstance().getAvailableCount()>0){
				view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
				view.findViewById(R.id.layout_no).setVisibility(View.GONE);
			}else if(mList.size() == 0&&MainApp.getAppInstance().getAvailableCount()==0){
				view.findViewById(R.id.layout_no).setVisibility(View.GONE);
				view.findViewById(R.id.btn_no).setVisibility(View.GONE);
			}
			text_num.setText(getString(R.string.p_single) + "(" + available_count + ")");
		}
		//更新列表
		if(mAdapter==null){
			mAdapter = new OrderAdapter2();
			mListView.setAdapter(mAdapter);
		}else{
			mAdapter.notifyDataSetChanged();
		}
		if(!MainApp.getAppInstance().isShow()){
			getActivity().findViewById(R.id.img_del).setVisibility(View.GONE);
			MainApp.getAppInstance().setShow(true);
		}
		view.findViewById(R.id.btn_no).setOnClickListener(new GoHomeClickListener3(this));
	}
	/**
	 * Three cases: an empty list with a positive available count shows textView2; an empty list
	 * with zero shows layout_no; a non-empty list hides both hint texts.
	 */
	private void setVisiableView() {
		if(mList.size() == 0&&MainApp.getAppInstance().getAvailableCount()>0){
			view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
			view.findViewById(R.id.layout_no).setVisibility(View.GONE);
		}else if(mList.size() == 0&&MainApp.getAppInstance().getAvailableCount()==0){
			view.findViewById(R.id.textView1).setVisibility(View.GONE);
			view.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.textView1).setVisibility(View.GONE);
			view.findViewById(R.id.textView2).setVisibility(View.GONE);
		}
	}

	/**
	 * 显示一个晒单列表
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A cached view is detached from its old parent and returned as is, so the list, adapter
		// and loaded pages survive without a new request.
		if(view!=null){
			((ViewGroup)view.getParent()).removeAllViews();
			return view;
		}

		if(tab == 1){
			view = inflater.inflate(R.layout.show_order_list2,container,false);
		}else{
			view = inflater.inflate(R.layout.show_order_list,container,false);
		}
		layoutLoading = view.findViewById(R.id.loading);
		layout_bottom = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
		//启动
		PullToRefreshView pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
		pullToRefreshView.setOnHeaderRefreshListener(this);
		pullToRefreshView.setOnFooterRefreshListener(this);
		pullToRefreshView.setIsCanRefresh(this);
		((PullToRefreshView)pullToRefreshView).setDefOnFoot();
		pullToRefreshView.setBottomText(getString(R.string.go_last));
		//公共
		mListView = (ListView) view.findViewById(R.id.listView1);
		// These views come from the host activity's layout, not this fragment's, so the activity
		// must contain them.
		text_num = (TextView) getActivity().findViewById(R.id.textView_num);
		img_del = (ImageView) getActivity().findViewById(R.id.img_del);
		img_del.setOnClickListener(new ToggleDeleteModeListener(this));
		// Starts the first page with pv null, which goes through OrderListResponseHandler.
		loadList(null,false);
		getActivity().findViewById(R.id.relativeLayout1).setOnClickListener(new DeliverClickListener(this));
		return view;
	}

	/**
	 * 点击事件--发表晒单
	 */
	void start() {
		Intent intent = new Intent(mAc,ReleaseSingleActivity.class);
		// Request code 130 is matched in onActivityResult; the image memory cache is cleared as
		// the publish screen opens.
		startActivityForResult(intent, 130);
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}
	/*	发表新晒单跳转回来*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 300 for request 130 reloads from index 0; the list is emptied and notified first,
		// so stale rows are not shown while the new page loads.
		if(130==requestCode&&resultCode==300){
			index = 0;
			mList.clear();
			if(mAdapter!=null){
				mAdapter.notifyDataSetChanged();
			}
			loadList(null, true);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean isCanRefresh() {
		// Footer loading is allowed only while the server total exceeds the held items, e.g. total
		// 25 with 20 held gives true and with 25 held gives false.
		return totalNum > mList.size();
	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Sets the support Fragment's private child-manager field to null by reflection; if
			// the field is not found, the exception is rethrown as a RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		/*	向服务器发出更多的请求*/
		loadList(view,false);
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		/*	刷新：向服务器发出请求*/
		index = 0;
		mList.clear();
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
		loadList(view,true);
	}

	//显示删除对话框
	void showDelDialog(final DataShowOrderItem data){
		final Dialog dialog = new CustomDialog(mAc, R.style.dialog);
		dialog.setContentView(R.layout.custom_dialog);
		TextView text_content = (TextView) dialog.findViewById(R.id.txt_content);
		text_content.setText(getString(R.string.confir_delete_bask_order));
		dialog.show();
		// Confirm hands the item to DeleteConfirmClickListener; both buttons get a listener that
		// holds the dialog.
		dialog.findViewById(R.id.btn_sure).setOnClickListener(new DeleteConfirmClickListener(this,dialog,data));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelDialogClickListener(this, dialog));

	}
	//显示或隐藏回收按钮
	void setRecyleView(){
		// Only rows currently attached to the ListView change; rows built later take btn_del's
		// visibility from the adapter's delVisible.
		for(int i=0;i<mListView.getChildCount();i++){
			mListView.getChildAt(i).findViewById(R.id.btn_del).setVisibility(isRecyleBack?View.VISIBLE:View.GONE);
		}
	}

	@Override
	public void onResume() {
		// Passes the bottom bar and count text so the app can update them on every resume.
		MainApp.getAppInstance().getSingleList(0, layout_bottom, text_num);
		super.onResume();
	}

	//晒单列表适配器
	class OrderAdapter2 extends BaseAdapter{
		/**
		 * Lets the listener classes given this adapter reach the outer fragment.
		 */
		final ShowOrderFragment fragment = ShowOrderFragment.this;
		Boolean delVisible = false;
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DataShowOrderItem data = mList.get(position);

			// A recycled view is reused only when its tag equals the post id; otherwise the row is
			// inflated again, so each row view belongs to one post.
			if(convertView==null){
				convertView = createItemView(data,position);
			}else{
				String tag = (String) convertView.getTag();
				if(!tag.equals(data.shId))
					convertView = createItemView(data,position);
			}
			// Runs on every bind, including reused views, so delete mode is applied to every row
			// shown.
			refreshDelButton(convertView);
			return convertView;
		}
		public Boolean getDelVisible() {
			return delVisible;
		}
		public void setDelVisible(Boolean delVisible) {
			this.delVisible = delVisible;
		}
		void refreshDelButton(View v){
			v.findViewById(R.id.btn_del).setVisibility(delVisible?View.VISIBLE:View.GONE);
		}
		int getState(String id){
			// Like state is kept in shared preferences under "state"+id and defaults to 0.
			int result = MainApp.mShard.getInt("state"+id, 0);
			return result;
		}
		void saveState(String id,int i){
			MainApp.mShard.edit().putInt("state"+id, i).commit();
		}

		View createItemView(DataShowOrderItem data, int position) {
			View convertView = View.inflate(mAc, R.layout.show_order_item, null);
			convertView.setTag(data.shId);
			TextView tv_user = (TextView) convertView.findViewById(R.id.tv_user);
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			ImageView iv_left = (ImageView) convertView.findViewById(R.id.iv_left);
			TextView text_tag = (TextView) convertView.findViewById(R.id.text_tag);
			LinearLayout layout_tag = (LinearLayout) convertView.findViewById(R.id.layout_tag);
			if(isShowMe){
				tv_user.setVisibility(View.GONE);
			}else{
				tv_user.setText(data.userName);
			}
			// Only positions 0 and 3 keep a tag (hot and newest); every other row hides it.
			if(type > 1){
				layout_tag.setVisibility(View.VISIBLE);
				if(position == 0){
					layout_tag.setVisibility(View.VISIBLE);
					text_tag.setText(getString(R.string.hotshow));
				}else if(position == 3){
					layout_tag.setVisibility(View.VISIBLE);
					text_tag.setText(getString(R.string.best_new));
				}else {
					layout_tag.setVisibility(View.GONE);
				}
			}else {
				layout_tag.setVisibility(View.GONE);
			}
			Spanned spanned = null;
			// The status text picks the left icon; an unmatched status leaves the icon as the
			// layout sets it.
			if(getString(R.string.hot_sale).equals(data.status_text)){
				spanned = Html.fromHtml("<font color=#000000>" + data.goodsName + "</font>");
				iv_left.setImageResource(R.drawable.order_tag1);
			}else if(getString(R.string.alr_undercarriage).equals(data.status_text)){
				spanned = Html.fromHtml("<font color=#000000>" + data.goodsName + "</font>");
				iv_left.setImageResource(R.drawable.order_tag2);
			}else if(getString(R.string.sale_finish).equals(data.status_text)){
				spanned = Html.fromHtml("<font color=#000000>" + data.goodsName + "</font>");
				iv_left.setImageResource(R.drawable.order_tag3);
			}else{
				spanned = Html.fromHtml("<font color=#000000>" + data.goodsName + "</font>");
			}
			if(isShowMe&&type==2){
				tv_name.setVisibility(View.GONE);
			}else{
				tv_name.setText(spanned);
			}

			TextView tv_attr = (TextView) convertView.findViewById(R.id.tv_Attr);
			// Hidden only when both size and colour are empty; with a colour, the text is the
			// colour label, the colour, a fullwidth comma, then the size label and size.
			tv_attr.setVisibility(Util.isEmpty(data.skusize)&&Util.isEmpty(data.color)?View.GONE : View.VISIBLE);
			tv_attr.setText(Util.isEmpty(data.color)?getString(R.string.order_size) + data.skusize:getString(R.string.order_color) + data.color + "\uff0c " + getString(R.string.order_size) + data.skusize);

			TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			tv_time.setText(data.time);

			TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			if(TextUtils.isEmpty(data.comment)){
				tv_content.setVisibility(View.GONE);
			}else{
				tv_content.setText(data.comment);	
			}

			View layout_main = convertView.findViewById(R.id.layout_main);
			layout_main.setOnClickListener(new OrderItemOpenListener(this,data));

			//删除按钮
			convertView.findViewById(R.id.btn_del).setOnClickListener(new OrderItemDeleteListener(this,data));
			//显示点赞数量
			TextView tv_like_num = (TextView) convertView.findViewById(R.id.tv_like_num);
			tv_like_num.setText(String.valueOf(data.favNum));
			//根据登录状态和点赞标记显示点赞图标，并记录点赞状态
			ImageView iv_like = (ImageView) convertView.findViewById(R.id.iv_like);
			// Logged in with praise 1 shows liked and stores 1; logged out with praise 0 shows the
			// stored state; any other case stores 0 and keeps the layout's icon.
			if(!Util.isEmpty(userId) && data.praise == 1){
				iv_like.setImageResource(R.drawable.photograph_liked);
				saveState(data.shId, 1);
			}else if(Util.isEmpty(userId) && data.praise == 0){
				iv_like.setImageResource(getState(data.shId)==0?R.drawable.photograph_like:R.drawable.photograph_liked);
			}else{
				saveState(data.shId,0);
			}
			View layoutLike = convertView.findViewById(R.id.layout_like);
			layoutLike.setOnClickListener(new LikeClickListener2(this,data,iv_like,tv_like_num));

			// With no thumbnails the grid is left untouched.
			if(data.thumbs==null || data.thumbs.length<=0)
				;
			else{
				GridView gv = (GridView) convertView.findViewById(R.id.gridView1);			
				ShImgAdapter adpter_gv = new ShImgAdapter(data.thumbs,mAc);
				gv.setAdapter(adpter_gv);
				int col = data.thumbs.length;
				// Three images per row: 1–3 images give 1 row, 4 give 2, and 7 give 3.
				int row = (col-1)/3 + 1;//确定行数
				// Below 720 px wide each row is 86 dp high in a 272 dp grid, otherwise 102 dp in
				// 310 dp; e.g. 5 images give a height of 2×86 dp.
				if(MainApp.getAppInstance().getScreenWidth() < 720){
					gv.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(null, 272), row*Util.dip2px(null, 86)));
				}else{
					gv.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(null, 310), row*Util.dip2px(null, 102)));
				}

				gv.setOnItemClickListener(new ShowOrderItemClickListener(this,data));
			}
			return convertView;
		}

	}



}
