/*
 * Base fragment for a paged goods grid with pull-to-refresh, a footer loading spinner and a
 * floating shopping-bag button. A subclass assigns view and imagerLoaderAdapter, calls init and
 * overrides loadMorePage to fetch page nowpage. Scrolling and the pull-down header move nowpage,
 * lastnowpage, loading and headOrFoot, which scrollEndLoad and handlerNetError read to stop the
 * right spinner. isCanRefresh gates every page request, and the bag follows the app-wide order
 * list through the MainApp listener added in setBuyBagClicker and removed in onDestroyView.
 */
package com.dalretia.kanjia.main.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.ImageLoaderAdapter;
import com.dalretia.kanjia.data.DataGoods;
import com.dalretia.kanjia.main.GoodsDetailActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.SpecialGoodsActivity;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.view.IsCanRefresh;
import com.dalretia.kanjia.view.PullToRefreshView;
import com.dalretia.kanjia.view.PullToRefreshView.OnFooterRefreshListener;
import com.dalretia.kanjia.view.PullToRefreshView.OnHeaderRefreshListener;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

public class ImageLoaderFragment extends ContentFragment implements OnScrollListener, OnItemClickListener,
        com.dalretia.kanjia.main.MainApp.OnOrderListSizeChangeListener, IsCanRefresh, OnFooterRefreshListener,
		OnHeaderRefreshListener {
    public interface CallBackExternal {
        public final static int NET_OK = 0;
        public void callBack(int netCode);
    }

	protected com.dalretia.kanjia.adapter.ImageLoaderAdapter imagerLoaderAdapter;
	protected GridViewWithHeaderAndFooter gridView;
	/**
	 * Total item count set by subclasses; isCanRefresh compares it with the loaded count, so while
	 * it stays 0 no further page is requested.
	 */
	protected int totalNum;
	protected int nowpage = 1;
    protected int lastnowpage;
    /**
     * When false, init skips the bag lookup and mBuyBag stays unset unless setBuyBag is called.
     */
    protected boolean hasBag = true;

    /**控件部分**/
    protected GifView gifview;
    protected View layoutLoading;
    protected PullToRefreshView mPullToRefreshView;
    protected View view;
    protected Activity mActivity;
    private AnimationDrawable mReverseFlipAnimation;
    private ImageView mFooterImageView;
    private TextView mSize;
    private View mFooterView;
    private View endText;
    protected View mBuyBag;
    protected boolean loading;

    /**0是初始headOrFoot的初始化的位置，head位置为1，Foot位置为2**/
    protected int headOrFoot;
    protected Animation anim;
    protected boolean hasShow;
    private boolean isInit = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getActivity();
	}
	
	@Override
    public void onResume() {
		super.onResume();
    }
	
	public void addHeadView(){
	}

	public void addFootView(){
        // The footer row holds the arrow whose background AnimationDrawable spins while a page
        // loads, and the end text shown when nothing remains; its height here is 0 dip.
        mFooterView = View.inflate(mActivity, R.layout.refresh_footer, null);
        mFooterImageView = (ImageView) mFooterView.findViewById(R.id.footer_arrow);
        endText = mFooterView.findViewById(R.id.textView1);
        mReverseFlipAnimation = (AnimationDrawable) mFooterImageView.getBackground();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                Util.dip2px(null, 0));
        mFooterView.setLayoutParams(params);
        gridView.addFooterView(mFooterView);
	}
	
	/**
	 * Needs view and imagerLoaderAdapter assigned first; gridView is found before addFootView adds
	 * to it, and both hooks run before setAdapter so the footer is in place when the adapter is
	 * attached.
	 */
	public void init(){
        layoutLoading = view.findViewById(R.id.layoutLoading);
        gifview = (GifView) view.findViewById(R.id.gif1);
		gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
        addHeadView();
		addFootView();
        gridView.setAdapter(imagerLoaderAdapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnScrollListener(this);
		mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
        // Only the header pull is wired; with setNotOnFoot and the empty onFooterRefresh, footer
        // loading is left to the scroll callbacks.
        mPullToRefreshView.setIsCanRefresh(this);
        mPullToRefreshView.setNotOnFoot();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        if (hasBag) setBuyBagClicker(view.findViewById(R.id.buybag));
        anim = AnimationUtils.loadAnimation(mActivity, R.anim.bag_start);
	}

    public void setBuyBag(View buyBag){
        this.mBuyBag = buyBag;
    }

    /**
     * A null view is ignored. Otherwise onOrderListSizeChange runs at once so the bag matches the
     * current list size, and this fragment registers for later changes until onDestroyView removes
     * it.
     */
    public void setBuyBagClicker(View buyBag){
        if (buyBag != null) {
        this.mBuyBag = buyBag;
        mSize = (TextView) mBuyBag.findViewById(R.id.buySize);
        onOrderListSizeChange(MainApp.getAppInstance().getOrderList().size());
        mBuyBag.setOnClickListener(new BuyBagClickListener(this));
        MainApp.getAppInstance().onChangeLis.add(this);
        }
    }

    @Override
    public void onDestroyView() {
        MainApp.getAppInstance().onChangeLis.remove(this);
        super.onDestroyView();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touching the grid hides the bag; when scrolling settles, the bag reappears with its
        // animation if the order list is non-empty or hasNoPay is set, so an empty list with no
        // unpaid order keeps it hidden.
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            mBuyBag.setVisibility(View.INVISIBLE);
        } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            if (!(MainApp.getAppInstance().getOrderList().size() <= 0 && !MainApp.getAppInstance().hasNoPay)) {
                mBuyBag.setVisibility(View.VISIBLE);
                mBuyBag.startAnimation(anim);
            }
            // A settle asks for the next page only when more data exists and no load is in flight.
            if (!loading) {
                if (isCanRefresh()) scrollStartLoad();
                else endText.setVisibility(View.VISIBLE);
            }
        }
    }

	boolean canEndLoad(){
		return imagerLoaderAdapter.dataProvider().size() > 3;
	}
	
	/**
	 * Advances one page, e.g. nowpage 3 becomes 4 with lastnowpage 3, asks the subclass for it,
	 * and marks a footer load with headOrFoot 2. Stopping the animation before starting it makes
	 * it restart from its first frame.
	 */
	void scrollStartLoad() {
        mFooterImageView.setVisibility(View.VISIBLE);
        mReverseFlipAnimation.stop();
        mReverseFlipAnimation.start();
        endText.setVisibility(View.INVISIBLE);
        lastnowpage = nowpage;
        nowpage += 1;
        loadMorePage();
        loading = true;
        headOrFoot = 2;
	}
	
	/**
	 * Clears loading so the next settle or scroll may request again, and hides and stops the
	 * footer spinner.
	 */
	public void scrollEndLoad() {
        loading = false;
        mFooterImageView.setVisibility(View.INVISIBLE);
        mReverseFlipAnimation.stop();
	}

	/**
	 * This runs on every scroll frame; while a load is in flight, no further page is requested.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (isCanRefresh()) {
			if (!loading) scrollStartLoad();
        } else {
			scrollEndLoad();
            endText.setVisibility(View.VISIBLE);
        }
	}

    @Override
    public void onOrderListSizeChange(int orderSize) {
        // The bag shows when orders exist or hasNoPay is set, while the count text follows
        // hasNoPay only. Both mBuyBag and mSize are used, so this may only run after
        // setBuyBagClicker.
        mBuyBag.setVisibility(orderSize > 0 || MainApp.getAppInstance().hasNoPay ? View.VISIBLE : View.INVISIBLE);
        mSize.setVisibility(MainApp.getAppInstance().hasNoPay ? View.VISIBLE : View.INVISIBLE);
    }

    public void startBagAnim(int hasSize) {
        if (anim != null) {
            mBuyBag.setVisibility(View.VISIBLE);
            mSize.setVisibility(MainApp.getAppInstance().hasNoPay ? View.VISIBLE : View.INVISIBLE);
            mBuyBag.startAnimation(anim);
        }
    }

    @Override
	public void onFooterRefresh(PullToRefreshView view) {
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down restarts at page 1 and sets headOrFoot 1 so a failure completes the header
		// rather than the footer; any footer load state is cleared and the end text hidden.
		lastnowpage = nowpage;
        nowpage = 1;
        loadMorePage();
        headOrFoot = 1;

        scrollEndLoad();
        endText.setVisibility(View.INVISIBLE);
	}

    /**
     * Stops whichever spinner the last request started: 1 completes the header refresh, 2 stops
     * the footer, 0 does nothing; then resets to 0 so a repeated error is a no-op.
     */
    public void handlerNetError() {
        if (headOrFoot == 1)
            mPullToRefreshView.onHeaderRefreshComplete();
        else if (headOrFoot == 2) scrollEndLoad();
        headOrFoot = 0;
    }

    /**公开的，用以给子类调用的**/
    public void loadMorePage(){};
    public void loadBigPage(){};

    public boolean hasShow() {
        return hasShow;
    }

    @Override
	public boolean isCanRefresh() {
        // For example, totalNum 40 with 20 loaded gives true and 40 of 40 gives false;
        // PullToRefreshView also asks this through setIsCanRefresh.
        return (totalNum > imagerLoaderAdapter.dataProvider().size());
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		// Only item views tagged with a DataGoods open anything; the goods object is stored on the
		// app first. Display type 2 opens the promotion page, 1 or 3 the special-goods list, any
		// other type the goods detail page with no extras.
		MainApp app = (MainApp) mActivity.getApplication();
		DataGoods data = (DataGoods) itemView.getTag();
		if (data != null) {
			Intent intent;
			app.setTmpDataGoods(data);
            if (data.gsDisplayType == 2) {
                intent = new Intent(mActivity, PromotionDetailActivity.class);
                intent.putExtra("PromotionDetailActivity_topUrl", data.gsTopImgUrl);
                intent.putExtra("PromotionDetailActivity_activeUrl", data.gsActiveUrl);
                intent.putExtra("dataGs", data);
            } else if (data.gsDisplayType == 1 || data.gsDisplayType == 3) {
                intent = new Intent(mActivity, SpecialGoodsActivity.class);
                intent.putExtra("SpecialGoodsActivity_gsId", data.gsId);
                intent.putExtra("SpecialGoodsActivity_title", data.gsName);
                intent.putExtra("SpecialGoodsActivity_imgurl", data.gsTopImgUrl);
                intent.putExtra("dataGs", data);
            } else {
                intent = new Intent(mActivity, GoodsDetailActivity.class);
            }
            mActivity.startActivity(intent);
		}
	}

	public GridView getGridView() {
		return gridView;
	}

    public void updateByExternal(CallBackExternal callBackExternal) {
    }
}
