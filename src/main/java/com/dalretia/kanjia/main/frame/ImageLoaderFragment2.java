/*
 * Paged goods grid fragment with pull-to-refresh and a footer spinner, following
 * ImageLoaderFragment but with no shopping bag. A subclass sets view and imagerLoaderAdapter,
 * calls init and overrides loadMorePage; scroll callbacks advance nowpage and set loading and
 * headOrFoot, which scrollEndLoad and handlerNetError use to end the matching spinner. Whether
 * more data exists comes from nextPage when a subclass sets it, else from totalNum against the
 * loaded size. isBrand is read from the host activity's intent and forwarded when opening goods
 * details.
 */
package com.dalretia.kanjia.main.frame;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import java.util.List;

public class ImageLoaderFragment2 extends ContentFragment2 implements OnScrollListener, OnItemClickListener,
        com.dalretia.kanjia.main.MainApp.OnOrderListSizeChangeListener, IsCanRefresh, OnFooterRefreshListener,
        OnHeaderRefreshListener {

    public interface CallBackExternal {
        public final static int NET_OK = 0;
        public void callBack(int netCode);
    }

    private boolean isBrand;
    public ImageLoaderAdapter imagerLoaderAdapter;
    public GridViewWithHeaderAndFooter gridView;
    protected int totalNum;
    /**
     * When non-null it replaces the count check in isCanRefresh, and an empty string means no
     * further page.
     */
    protected String nextPage;
    public int nowpage = 1;
    public int lastnowpage;

    /**控件部分**/
    protected ProgressBar gifview;
    public View layoutLoading;

    public PullToRefreshView mPullToRefreshView;
    public View view;
    public Activity mActivity;
    private AnimationDrawable mReverseFlipAnimation;
    private ImageView mFooterImageView;
    private TextView mSize;
    private View mFooterView;
    private View endText;
    public boolean loading;

    /**0是初始headOrFoot的初始化的位置，head位置为1，Foot位置为2**/
    public int headOrFoot;
    protected boolean hasShow;
    protected RelativeLayout gvIndexAll;
    public TextView gvIndexTv;
    public TextView gvtotalTv;
    public LinearLayout gvIndexRelay;
    public RelativeLayout gvIndexTop;
    private boolean isInit = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the hosting activity's intent; onItemClick passes it on to
        // GoodsDetailActivity.
        isBrand = getActivity().getIntent().getBooleanExtra("SpecialGoodsActivity_isBrand", false);
        mActivity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void addHeadView(){
    }

    public void addFootView(){
        mFooterView = View.inflate(mActivity, R.layout.refresh_footer, null);
        mFooterImageView = (ImageView) mFooterView.findViewById(R.id.footer_arrow);
        endText = mFooterView.findViewById(R.id.textView1);
        mReverseFlipAnimation = (AnimationDrawable) mFooterImageView.getBackground();
        // Footer height is 0 dip inside MainActivity and 40 dip in any other host.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                Util.dip2px(null, this.getActivity() instanceof MainActivity ? 0 : 40));
        mFooterView.setLayoutParams(params);
        gridView.addFooterView(mFooterView);
    }

    /**
     * Needs view and imagerLoaderAdapter set first; gridView is found before addFootView adds to
     * it. No bag or bag animation is set up, and initGvIndex is left for subclasses to call.
     */
    public void init(){
        layoutLoading = view.findViewById(R.id.loading);
        gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.gridView);
        addHeadView();
        addFootView();
        gridView.setAdapter(imagerLoaderAdapter);
        gridView.setOnItemClickListener(this);
        gridView.setOnScrollListener(this);
        mPullToRefreshView = (PullToRefreshView) view.findViewById(R.id.scrollView1);
        mPullToRefreshView.setIsCanRefresh(this);
        mPullToRefreshView.setNotOnFoot();
        mPullToRefreshView.setOnHeaderRefreshListener(this);
    }

    /**
     * Looks up the grid index and total texts and their containers; init does not call it.
     */
    protected void initGvIndex() {
        gvIndexTv = (TextView) view.findViewById(R.id.gs_gridview_index_text);
        gvtotalTv = (TextView) view.findViewById(R.id.gs_gridview_total_text);
        gvIndexRelay = (LinearLayout) view.findViewById(R.id.gs_gridview_index_relay);
        gvIndexTop = (RelativeLayout) view.findViewById(R.id.gs_gridview_index_top);
        gvIndexAll = (RelativeLayout) view.findViewById(R.id.gs_gridview_index_all);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Prefetches while scrolling: with no load in flight, at least 8 items, and the first
        // visible item within 10 of the end, e.g. 30 items with first visible 20 gives 30 >= 30
        // and triggers. Below 8 items only the idle-at-bottom path in onScrollStateChanged loads.
        if( !loading && firstVisibleItem + 10 >= totalItemCount && totalItemCount >= 8) {
            if (isCanRefresh()) {
                scrollStartLoad();
            } else {
                scrollEndLoad();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {

        } else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
           // On settling with no load in flight and the last position visible, the next page is
           // requested if more exists; otherwise the end text shows, but only once at least 3
           // items are loaded.
           if (!loading) {
               //如果到底部
               if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                   if (isCanRefresh()) {
                       scrollStartLoad();
                   } else if (canEndLoad()) {
                       scrollEndLoad();
                       if (null != endText) endText.setVisibility(View.VISIBLE);
                   }
               }
           }
        }
    }

    boolean canEndLoad(){
        return imagerLoaderAdapter.dataProvider().size() >= 3;
    }

    void scrollStartLoad() {
        // The null guards let this run before addFootView has created the footer views, while the
        // page counters still advance, e.g. nowpage 2 becomes 3 with lastnowpage 2.
        if (null != mFooterImageView) {
            mFooterImageView.setVisibility(View.VISIBLE);
            mReverseFlipAnimation.stop();
            mReverseFlipAnimation.start();
            endText.setVisibility(View.INVISIBLE);
        }
        lastnowpage = nowpage;
        nowpage += 1;
        loadMorePage();
        // Set after loadMorePage returns; headOrFoot 2 tells handlerNetError to stop the footer on
        // failure.
        loading = true;
        headOrFoot = 2;
    }

    public void scrollEndLoad() {
        loading = false;
        if (null != mFooterImageView) {
            mFooterImageView.setVisibility(View.INVISIBLE);
            mReverseFlipAnimation.stop();
        }
    }

    /**
     * There is no bag here, so this does nothing.
     */
    public void startBagAnim(int hasSize) {

    }


    @Override
    public void onFooterRefresh(PullToRefreshView view) {
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-down restarts at page 1 with headOrFoot 1; the footer state is reset only once the
        // footer exists.
        lastnowpage = nowpage;
        nowpage = 1;
        loadMorePage();
        headOrFoot = 1;

        if (null != endText) {
            scrollEndLoad();
            endText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ends the spinner the last request started (1 header, 2 footer, 0 nothing) and resets
     * headOrFoot so a second error does nothing.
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
        boolean canRef;
        // nextPage wins when set: non-empty means more, empty means done. Otherwise null or empty
        // data gives false, and e.g. totalNum 40 with 20 loaded gives true.
        if (null != nextPage) {
            canRef = !nextPage.equals("");

        } else {
            List data = imagerLoaderAdapter.dataProvider();
            canRef = data != null && !data.isEmpty() && (totalNum > data.size());
        }
        return canRef;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Stores the tapped goods on the app and picks the screen by display type: 2 promotion, 1
        // or 3 special goods, others goods detail with only isBrand attached. Views without a
        // DataGoods tag are ignored.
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
                intent.putExtra("SpecialGoodsActivity_isBrand", isBrand);
            }
            mActivity.startActivity(intent);
        }
    }

    public GridView getGridView() {
        return gridView;
    }

    public void updateByExternal(CallBackExternal callBackExternal) {
    }

    /**
     * Order-list changes are ignored; there is no bag to update.
     */
    @Override
    public void onOrderListSizeChange(int orderSize) {}
}
