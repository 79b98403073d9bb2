/*
 * Shows a paged list of order-sharing posts in a pull-to-refresh list, loaded from a JSON
 * endpoint. onCreateView inflates the layout once, connects the pull view to this fragment and
 * starts the first load. loadList appends the current index to a base url and hands the request to
 * a listener object that holds this fragment. parseJson takes a response, fills mList, moves index
 * to the list size, ends the refresh animation and calls updateView. isCanRefresh stops further
 * paging once mList holds totalNum items, and a header refresh or a 130/300 activity result resets
 * index and the list before reloading.
 */
package com.dalretia.kanjia.main;

import android.app.Activity;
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
import android.widget.Toast;

import com.loopj.android.http.tools.RequestManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ShImgAdapter;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.data.ParseJsonData;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

public class ShareOrderFragment extends ContentFragment implements IsCanRefresh, PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener{
	View view;
	OrderAdapter2 mAdapter;
	DataGoods dg;
	private ListView mListView;
	private String gsId;
	private int type=2;
	int available_count;
	boolean isShow=true;
	public boolean isRecyleBack;
	private int totalNum;
	ArrayList<DataShowOrderItem>mList=new ArrayList<DataShowOrderItem>();
	String uuid;
	private String url;
	String userId;
	Activity mAc;
	private boolean isShowMe;
	private TextView textNum;
	private RelativeLayout layoutBottom;
	private TextView tvShareTitle;
	private int index;
	View layoutLoading;
	public ShareOrderFragment(){
		
	}
	public ShareOrderFragment(Activity ac){
		mAc=ac;
		userId=MainApp.getAppInstance().getUser_id();
		// The url ends with "&index=" so loadList can append the page offset to it.
		url=JsonRequest.HOST+ "m=bask_order&a=lists&goods_id="+gsId+"&type="+type+"&user_id="+userId+"&uuid="+MainApp.getAppInstance().imsi+"&index=";
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uuid=MainApp.getAppInstance().imsi;
		userId=MainApp.getAppInstance().getUser_id();
		// A null mAc means the no-argument constructor ran, so the activity and url are set here
		// instead of in the other constructor.
		if(mAc==null){
			mAc=getActivity();
			url=JsonRequest.HOST+ "m=bask_order&a=lists&goods_id="+gsId+"&type="+type+"&user_id="+userId+"&uuid="+uuid+"&index=";
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	/**
	 * A null pull view marks a load not started by a pull gesture and selects the loading
	 * listener; pull-driven loads use the refresh listener. Both request url plus the current
	 * index.
	 */
	void loadList(PullToRefreshView v,boolean isRefresh){
		if(v==null){
			RequestManager.getInstance( mAc ).get(url+index,new ShareOrderLoadingListener(this,v,isRefresh),0);
		}else{
			RequestManager.getInstance( mAc ).get(url+index,new ShareOrderRefreshListener(this,v,isRefresh),0);
		}
	}
	/**
	 * Does nothing for a null json or a result other than 1. The total key depends on mode:
	 * "totals" for the user's own posts, otherwise "totalsAll" when type is 2 (the default) and
	 * "totalsGoods" for any other type.
	 */
	void parseJson(PullToRefreshView v,JSONObject json,boolean isRefresh) throws Exception{
		if(json!=null){
			int result=json.getInt("result");
			if(result==1){
				JSONObject obj=json.getJSONObject("data");
				if(isShowMe){
					totalNum=obj.getInt("totals");
				}else{
					totalNum = obj.getInt(type == 2 ? "totalsAll" : "totalsGoods");
				}
				// Only a header pull clears here; the activity-result reload passes a null view,
				// so it clears mList itself before loading.
				if(v!=null&&isRefresh){
				mList.clear();
				}
				if(isShowMe){
					ParseJsonData.parseDataShowMyOrderItem(mList, obj);
				}else{
					// availableCount is optional; when it is missing the previous value is kept.
					try {
						available_count = obj.getInt("availableCount");
					} catch (Exception e) {
						
					}
					ParseJsonData.parseDataShowOrderItem(mList, obj,type);
				}
				
			// The next page starts after the items already held; with 10 items the next request
			// ends in "&index=10".
			index=mList.size();
			if(v!=null){
				if(isRefresh){
				v.onHeaderRefreshComplete();
				v.setDefOnFoot();
				}else{
				v.onFooterRefreshComplete();
				}
			}
			updateView();
			}
		}
	}
	void updateView(){
	// The title shows the server total, not the loaded count.
	tvShareTitle.setText(getString(R.string.all_single)+"("+totalNum+")");
	// An empty list toggles its placeholder views by available count; a negative count leaves
	// visibility unchanged.
	if (mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() > 0){
		view.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
		view.findViewById(R.id.layout_no).setVisibility(View.GONE);
	}else if(mList.size() == 0 && MainApp.getAppInstance().getAvailableCount() ==0){
		view.findViewById(R.id.textView1).setVisibility(View.GONE);
		view.findViewById(R.id.layout_no).setVisibility(View.VISIBLE);
	}
	// The adapter is created on the first update and only notified afterwards, so the list and its
	// loaded rows survive later calls.
	if(mAdapter==null){
		mAdapter=new OrderAdapter2();
		mListView.setAdapter(mAdapter);
	}else{
		mAdapter.notifyDataSetChanged();
	}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across calls, so its loaded state and listeners persist;
		// removeAllViews clears every child of the old parent, not only this view.
		if(view!=null){
			((ViewGroup)view.getParent()).removeAllViews();
		}else{
			view = inflater.inflate(R.layout.share_order_list, container,false);
			tvShareTitle = (TextView) view.findViewById(R.id.text_title);
			layoutLoading = view.findViewById(R.id.loading);
			layoutBottom = (RelativeLayout) view.findViewById(R.id.publish_order_rl);
			
			// 214 of 255 makes the bottom bar slightly transparent.
			layoutBottom.getBackground().setAlpha(214);
			PullToRefreshView vPullRefresh = (PullToRefreshView) view.findViewById(R.id.share_order_sv);
			vPullRefresh.setOnHeaderRefreshListener(this);
			vPullRefresh.setOnFooterRefreshListener(this);
			vPullRefresh.setIsCanRefresh(this);
			vPullRefresh.setDefOnFoot();
			vPullRefresh.setBottomText(getString(R.string.go_last));
			mListView = ((ListView) view.findViewById(R.id.share_order_lv));
			textNum = (TextView)view.findViewById(R.id.textView_num);
			// The first load passes no pull view and no refresh flag, so parseJson appends to
			// mList.
			loadList(null, false);
			view.findViewById(R.id.publish_order_rl).setOnClickListener(new ShareOrderStartClickListener(this));
		}
		return view;
	}

	void startReleaseSingleActivity(){
		// Posting is only offered when the shared-preference flag "loginHasShowOrder" is true;
		// otherwise a toast explains why and nothing starts.
		if(!MainApp.mShard.getBoolean("loginHasShowOrder",false)){
			Toast.makeText(getActivity(), getString(R.string.no_buy_goods), Toast.LENGTH_LONG).show();
			return;
		}
		start();
	}
	void start(){
		// Request code 130 is matched in onActivityResult, where result 300 triggers a full
		// reload.
		startActivityForResult(new Intent(mAc, ReleaseSingleActivity.class),130);
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if(requestCode==130&&resultCode==300){
			// Both resets are needed because the reload passes a null view, which makes parseJson
			// skip its own clear.
			index = 0;
			mList.clear();
			loadList(null,true);
		}
		// Request 110 returning OK runs the posting check again before starting.
		if(requestCode==110&&resultCode==Activity.RESULT_OK){
			startReleaseSingleActivity();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	

	/**
	 * Rows read mList directly; getItem returns null, so callers must index mList themselves.
	 */
	class OrderAdapter2 extends BaseAdapter{
		final ShareOrderFragment fragment = ShareOrderFragment.this;

		Boolean showDelete=false;
		
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int arg0, View arg1, ViewGroup arg2) {
			DataShowOrderItem shItem=mList.get(arg0);
			View v=arg1;
			if(v==null){
				v=createItemView(shItem,arg0);
			}else {
				// Each row's tag holds the post id it was built for; a recycled row is reused only
				// for the same id and rebuilt otherwise, which requires every tag to be a String.
				if(!((String)v.getTag()).equals(shItem.shId)){
					v=createItemView(shItem,arg0);
				}
			}
			// Runs for reused rows too, so the current showDelete value reaches every row shown.
			updateDeleteButton(v);
				return v;
		}
		
		public Boolean getShowDelete() {
			return showDelete;
		}

		public void setShowDelete(Boolean showDelete) {
			this.showDelete = showDelete;
		}

		void updateDeleteButton(View v){
			v.findViewById(R.id.btn_del).setVisibility(showDelete?View.VISIBLE:View.GONE);
		}
		int getSavedState(String id){
			// Like state is stored per post under "state" plus the id, defaulting to 0.
			return MainApp.mShard.getInt("state"+id, 0);
		}
		void saveState(String id,int status){
			MainApp.mShard.edit().putInt("state"+id, status).commit();
		}
		View createItemView(DataShowOrderItem item,int position){
			View view=View.inflate(mAc, R.layout.show_order_item, null);
			view.setTag(item.shId);
			TextView tvUser=(TextView)view.findViewById(R.id.tv_user);
			ImageView ivLeft=(ImageView)view.findViewById(R.id.iv_left);
			TextView tvName=(TextView)view.findViewById(R.id.tv_name);
			TextView textTag=(TextView)view.findViewById(R.id.text_tag);
			LinearLayout layoutTag=(LinearLayout)view.findViewById(R.id.layout_tag);
			Spanned spanName;
			if(isShowMe){
				tvUser.setVisibility(View.GONE);
			}else{
				tvUser.setText(item.userName);
			}
			// With type above 1 the tag shows only at positions 0 and 3, with different labels;
			// every other row hides it.
			if(type>1){
				layoutTag.setVisibility(View.VISIBLE);
				if(position==0){
					layoutTag.setVisibility(View.VISIBLE);
					textTag.setText(ShareOrderFragment.this.getString(R.string.hotshow));
				}else if(position==3){
					layoutTag.setVisibility(View.VISIBLE);
					textTag.setText(ShareOrderFragment.this.getString(R.string.best_new));
				}else{
					layoutTag.setVisibility(View.GONE);
				}
			}else{
				layoutTag.setVisibility(View.GONE);
			}
			// The localized status text picks the badge; text matching none of the three leaves
			// the layout's default image. The name markup is the same in every branch.
			if(ShareOrderFragment.this.getString(R.string.hot_sale).equals(item.status_text)){
				spanName=Html.fromHtml("<font color=#000000>"+item.goodsName+"</font>");
				ivLeft.setImageResource(R.drawable.order_tag1);
			}else if(ShareOrderFragment.this.getString(R.string.alr_undercarriage).equals(item.status_text)){
				spanName=Html.fromHtml("<font color=#000000>"+item.goodsName+"</font>");
				ivLeft.setImageResource(R.drawable.order_tag2);
			}else if(ShareOrderFragment.this.getString(R.string.sale_finish).equals(item.status_text)){
				spanName=Html.fromHtml("<font color=#000000>"+item.goodsName+"</font>");
				ivLeft.setImageResource(R.drawable.order_tag3);
			}else{
				spanName=Html.fromHtml("<font color=#000000>"+item.goodsName+"</font>");
			}
			// The user's own posts in type 2 hide the goods name.
			if(isShowMe&&type==2){
				tvName.setVisibility(View.GONE);
			}else{
				tvName.setText(spanName);
			}
			TextView tvAttr=(TextView)view.findViewById(R.id.tv_Attr);
			tvAttr.setVisibility((Util.isEmpty(item.skusize)&&Util.isEmpty(item.color))?View.GONE:View.VISIBLE);
			// Without a color only the size is shown; otherwise color, a full-width comma and the
			// size.
			tvAttr.setText(Util.isEmpty(item.color)?getString(R.string.order_size)+item.skusize:
					(getString(R.string.order_color)+item.color+"\uff0c "+ShareOrderFragment.this.getString(R.string.order_size)+item.skusize));
			((TextView)view.findViewById(R.id.tv_time)).setText(item.time);
			TextView tvContent=(TextView)view.findViewById(R.id.tv_content);
			if(TextUtils.isEmpty(item.comment)){
				tvContent.setVisibility(View.GONE);
			}else{
			tvContent.setText(item.comment);
			}
			view.findViewById(R.id.layout_main).setOnClickListener(new ShareOrderItemClickListener(this, item));
			TextView tvLikeNum=(TextView)view.findViewById(R.id.tv_like_num);
			tvLikeNum.setText(String.valueOf(item.favNum));
			ImageView ivLike=(ImageView)view.findViewById(R.id.iv_like);
			// Signed in with praise 1 shows liked and stores 1; signed out with praise 0 shows the
			// stored state; any other combination stores 0 and keeps the layout's default icon.
			if(!Util.isEmpty(userId)&&item.praise==1){
				ivLike.setImageResource(R.drawable.photograph_liked);
				saveState(item.shId,1);
			}else if(Util.isEmpty(userId)&&item.praise==0){
				ivLike.setImageResource(getSavedState(item.shId)==0?R.drawable.photograph_like:R.drawable.photograph_liked);
			}else{
				saveState(item.shId,0);
			}
			
			view.findViewById(R.id.layout_like).setOnClickListener(new LikeClickListener(this, item, ivLike, tvLikeNum));
			if(item.thumbs!=null &&item.thumbs.length>0){
				GridView gvImage = (GridView)view.findViewById(R.id.gridView1);
				gvImage.setAdapter(new ShImgAdapter(item.thumbs,mAc));
				// three images per row
				int num = (item.thumbs.length - 1) / 3 + 1;
				// Screens narrower than 720 get a 272dp-wide grid with 86dp rows; wider ones get
				// 310dp with 102dp rows.
				if(MainApp.getAppInstance().getScreenWidth() < 720){
					gvImage.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(null, 272.0F),num * Util.dip2px(null, 86.0F)));
				}else{
				gvImage.setLayoutParams(new LinearLayout.LayoutParams(Util.dip2px(null, 310.0F),num * Util.dip2px(null, 102.0F)));
				}
				
				gvImage.setOnItemClickListener(new ShareOrderImageItemClickListener(this, item));
			}
			return view;
		}
	}
	
	
@Override
	public boolean isCanRefresh() {
		// The pull view may load more while the server total exceeds what is loaded; with 25 total
		// and 20 loaded this returns true.
		return (totalNum>mList.size());
	}

	
	@Override
	public void onDetach() {
		super.onDetach();
		// reset the support library's child fragment manager through reflection
		try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // Both reflection failures are rethrown unchecked, so a support library lacking this
            // field crashes on detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
	}
	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		loadList(view, false);
	}
	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		
		// The list is emptied and the adapter notified at once, so old rows disappear before the
		// response arrives.
		index=0;
		mList.clear();
		if(mAdapter!=null){
			mAdapter.notifyDataSetChanged();
		}
		loadList(view, true);
	}
	void setRecyleView(){
		// Only rows currently attached to the list are changed; rows built later take their
		// visibility from the adapter's showDelete instead.
		for (int i = 0; i < mListView.getChildCount(); i++) {
	 		mListView.getChildAt(i).findViewById(R.id.btn_del).setVisibility(isRecyleBack?View.VISIBLE:View.GONE);
		}
	}
	@Override
	public void onResume() {
		// textNum and layoutBottom are set in onCreateView, so this relies on the view being
		// created before resume; the counter shows the app-wide available count.
		MainApp.getAppInstance().getSingleList(0, layoutBottom, textNum);
		textNum.setText(getString(R.string.p_single)+"("+MainApp.getAppInstance().getAvailableCount()+")");
		super.onResume();
	}
}
