/*
 * Fragment that shows a web page in a CustomWebView, loading the URL given to its constructor. The
 * inflated view is kept in a field and returned again on later onCreateView calls, so the page is
 * not reloaded. The web view reports its title and whether the close button should show through
 * the two listener interfaces, and the refresh, back and close buttons get their listeners in
 * initListener.
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.ui.CustomWebView;
import com.dalretia.kanjia.ui.HideCloseListener;
import com.dalretia.kanjia.ui.TitleOnListener;
import com.dalretia.kanjia.view.PullToRefreshView;

/**
 * 
 * @ClassName: PreheatFragment 
 * @Description: 热门热门预热
 */
public class PreheatFragment extends ContentFragment implements HideCloseListener,TitleOnListener {
	protected PullToRefreshView mPullToRefreshView;
	CustomWebView webview;
	String url;
	private View view;
	private TextView tvTitle;
    private ImageView ivBack,ivShare,ivClose,ivUpdate;

	
	/**
	 * No-argument constructor for the framework; with it, url stays null.
	 */
	public PreheatFragment() {}
	
	/**
	 * The URL is kept only in a field, not in the fragment arguments.
	 */
	public PreheatFragment(String url) {
		this.url=url;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The cached view is detached from its old parent so that it can be attached to the new
		// container.
		if (view != null) {
			((ViewGroup) view.getParent()).removeAllViews();
			return view;
		}else{
			view = View.inflate(getActivity(), R.layout.gs_promotion_view, null);
			initView();
			initListener();
			webview.loadUrl(url);//最新热门活动 webview
			webview.setOnWebtitle(this);//设置标题
			webview.setHideClose(this);//设置关闭
			MainApp.getAppInstance().setWebViewSetting(webview, false);
			// The refresh button is shown, while initView hides the back and share buttons.
			ivUpdate.setVisibility(View.VISIBLE);
		}
		return view;
	}
	
	
	/**
	 * 初始化UI资源 
	 */
	private void initView() {
		tvTitle = (TextView) view.findViewById(R.id.tv_title);
		ivBack = (ImageView) view.findViewById(R.id.btn_back);
		ivClose = (ImageView) view.findViewById(R.id.btn_close);
		ivShare = (ImageView) view.findViewById(R.id.btn_share);
		ivUpdate = (ImageView) view.findViewById(R.id.btn_update);
		webview = (CustomWebView) view.findViewById(R.id.gs_webview);
		ivBack.setVisibility(View.GONE);
		ivShare.setVisibility(View.GONE);
	}
	
	/**
	 * 事件监听
	 */
	private void initListener() {
		//更新
		ivUpdate.setOnClickListener(new PreheatReloadClickListener(this));
		//返回
		ivBack.setOnClickListener(new PreheatRefreshClickListener(this));
		// Back gets two listeners in a row; PreheatBackClickListener is the one set last.
		ivBack.setOnClickListener(new PreheatBackClickListener(this));
		//关闭
		ivClose.setOnClickListener(new PreheatCloseClickListener(this));
	}
	
	/*
	 * (非 Javadoc) 
	 * 设置显示或隐藏关闭
	 * @see com.dalretia.kanjia.ui.HideCloseListener#setHideClose(boolean)  
	 * @param flag  
	 */
   @Override
   public void setHideClose(boolean flag) {
	   // The web view decides whether the close button is visible.
	   if (flag) {
		   ivClose.setVisibility(View.VISIBLE);
	   }else{
		   ivClose.setVisibility(View.GONE);
	   }
	    
   }
   
	/*
	 * (非 Javadoc) 
	 * 设置title标题
	 * @see com.dalretia.kanjia.ui.TitleOnListener#setWebViewTitle(java.lang.String)  
	 * @param title  
	 */
	@Override
	public void setWebViewTitle(String title) {
		tvTitle.setText(title);
	}
	
}
