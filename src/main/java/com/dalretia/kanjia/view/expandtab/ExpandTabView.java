/*
 * Builds a row of equally weighted tab headers, one per view in mPopupViewArray, and shows the
 * panel for the tab at selectPosition in one reused PopupWindow dropped below this bar. Clickable
 * tabs share the listener clk. Without a category view, tab 0 is a stock checkbox with its own
 * listener and never opens a panel. startAnimation opens the panel, or dismisses a showing one and
 * reopens through onDismiss. onPressBack and fragmentOnKeyBack close it and report the stock state
 * to OnTopClickListener.updateData. Call setStyle(int) before setValue, and setValue before
 * anything that reads tabViews.
 */
package com.dalretia.kanjia.view.expandtab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataFilter;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.ui.CustomFilterDialog;

import java.util.ArrayList;

/**
 * 下拉菜单主控件view （上面的三个title，可以添加 任意view）
 */

public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {

	private Context mContext;
	View[] tabViews;
	/**
	 * Parallel to tabViews: true marks a tab disabled by setNoClick, and setUpdateSeleView skips
	 * such tabs so their grey text stays.
	 */
	boolean[] viewNoClicks;
	OnTopClickListener mOnTopClickListener;
	private ArrayList<View> mPopupViewArray;
	// 弹出菜单宽度
	private int displayWidth;
	// 弹出菜单高度
	private int displayHeight;
	// 弹出透明窗体
	PopupWindow popupWindow;
	/**
	 * Index of the tab whose panel is open or being opened; -1 means none. startAnimation,
	 * showPopup, hideView and onDismiss all index mPopupViewArray with it, so it must be a valid
	 * index whenever they run.
	 */
	int selectPosition = -1;
	int changeTxtIndex = -1;
	private boolean hasCatView;
	private LinearLayout filterlinLayout;
	RelativeLayout filterReLayout;
	private boolean isAttention;

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setNeedChangeTxtIndex(int index) {
		changeTxtIndex = index;
	}

	/**
	 * Acts only on a tab earlier disabled by setNoClick: it restores the shared listener clk and
	 * the dark text colour. On an enabled tab it does nothing.
	 */
	public void setCanClick(int position) {
		if(viewNoClicks[position]) {
			View v = tabViews[position];
			v.setOnClickListener(clk);
			
			viewNoClicks[position] = false;
			((TextView) v.findViewById(R.id.txt)).setTextColor(Color.parseColor("#3b0303"));
		}
	}
	
	public void setIsAttention(boolean isAttention) {
		this.isAttention = isAttention;
	}
	
	/**
	 * Removes the tab's click listener and greys its title; the tab stays in the layout and keeps
	 * its space.
	 */
	public void setNoClick(int position) {
		View v = tabViews[position];
		v.setOnClickListener(null);
		viewNoClicks[position] = true;
		((TextView) v.findViewById(R.id.txt)).setTextColor(Color.parseColor("#d3d0d0"));
	}

	public void setTopTitle(int index, String value) {
		View v = tabViews[index];
		((TextView) v.findViewById(R.id.txt)).setText(value);
	}
	
	// 默认值，变为对象生效
	private int style = - 1;
	
	/**
	 * isShow is used as a tab index. Every inflated tab has this checkbox, but it is visible only
	 * on tab 0 in the stock layout, where a change of state fires TabCheckedChangeListener.
	 */
	public void isShowGoods(int isShow, boolean isChecked) {
		View v = tabViews[isShow];
		((CheckBox) v.findViewById(R.id.sp_top_sele_havegoods)).setChecked(isChecked);
	}

	// 设置图标
	public void setStyle(int style) {
		// Read by setValue while it inflates tabs and later by setUpdateSeleView, so set it before
		// setValue for the brown style to apply.
		this.style = style;
	}

	// 设置相关样式
	private void setStyle(View v) {
		// Bounds are set from the drawable's minimum size because setCompoundDrawables, unlike the
		// IntrinsicBounds variant, draws nothing without explicit bounds.
		TextView tv = (TextView) v.findViewById(R.id.txt);
		tv.setTextColor(mContext.getResources().getColor(R.color.text_brown));
		Drawable drawable = getResources().getDrawable(R.drawable.collection_down);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		tv.setCompoundDrawables(null, null, drawable, null);
	}

	CustomFilterDialog customFilterDialog;

	/**
	 * @param view
	 *            每个item界面
	 * @param items
	 *            //item界面名字
	 */
	public void setValue(ArrayList<View> view, String[] items, boolean hasCatView,
			CustomFilterDialog customFilterDialog, boolean isShowHaveGoods) {
		if (mContext == null) {
			return;
		}
		this.customFilterDialog = customFilterDialog;
		this.hasCatView = hasCatView;
		this.mPopupViewArray = view;
		// One tab per popup view. items must have at least as many entries, since items[i] is read
		// for every tab.
		tabViews = new View[view.size()];
		viewNoClicks = new boolean[view.size()];

		// Vertical, so the tab row sits on top and the filter result layout, added later by
		// addFilterResultLayout, appears below it.
		setOrientation(LinearLayout.VERTICAL);
		LinearLayout layoutTab = new LinearLayout(mContext);
		for (int i = 0; i < tabViews.length; i++) {
			// Every tab gets weight 1 inside a horizontal row, so visible tabs share the width
			// equally; a GONE tab 0 takes no space.
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.weight = 1;
			tabViews[i] = View.inflate(mContext, R.layout.sp_top_sele, null);
			if (style == 1) {// 修改图标
				setStyle(tabViews[i]);
			}

			// 是否具有二分类
			if (!hasCatView) {
				// 无二分类
				if (i == 0) {
					// In the stock layout tab 0 is hidden entirely when isShowHaveGoods is false.
					// Otherwise its title is swapped for the checkbox labelled items[0]. It gets
					// no clk listener, so it never opens a panel.
					if (!isShowHaveGoods) {
						tabViews[i].setVisibility(View.GONE);
					} else {
						// 有库存，被选中
						lp.weight = 1;
						CheckBox cb = (CheckBox) tabViews[i].findViewById(R.id.sp_top_sele_havegoods);
						((TextView) tabViews[i].findViewById(R.id.txt)).setVisibility(View.GONE);
						cb.setVisibility(View.VISIBLE);
						cb.setText(items[i]);
						// Check changes go to TabCheckedChangeListener, not through the tab click
						// path.
						cb.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
					}
				} else {
					lp.weight = 1;
					((TextView) tabViews[i].findViewById(R.id.txt)).setText(items[i]);
					tabViews[i].setOnClickListener(clk);
				}
			} else {
				//有二分类
				((TextView) tabViews[i].findViewById(R.id.txt)).setText(items[i]);
				tabViews[i].setOnClickListener(clk);
			}
			// The tag holds the tab index, so a listener can read back which tab was clicked.
			tabViews[i].setTag(i);
			layoutTab.addView(tabViews[i], lp);
		}
		addView(layoutTab);
	}// end method.

	/**
	 * Rebuilds the filter summary under the tabs, with one TextView per DataFilter that has a
	 * visible selection. For example, a filter named Size with selected names S and M gives
	 * "Size:S,M". The result layout is inflated once, added as a child once, and shown only while
	 * it holds at least one summary.
	 */
	public void addFilterResultLayout(DataFilter[] dfs) {
		if (filterReLayout == null)
			filterReLayout = (RelativeLayout) getResultLayout();
		if(filterlinLayout == null) filterlinLayout = (LinearLayout) filterReLayout.findViewById(R.id.sp_top_filter_result_lin);
		
		filterlinLayout.removeAllViews();
		for (int i = 0; i < dfs.length; i++) {
			StringBuilder sbTemp = new StringBuilder();
			int s = dfs[i].selectNameForTypeId.size();
			// A filter with no selected names adds no entry.
			if (s == 0) {
			} else {
				// In attention mode a filter is skipped when its first selected position is 0,
				// whatever else is selected. Otherwise it is skipped only when position 0 is its
				// sole selection.
				if(isAttention) {
					int lastSlectedPosition = dfs[i].selectPosition.get(0);
					if(lastSlectedPosition == 0) {
					} else {
						sbTemp.append(dfs[i].name + ":");
						for (int j = 0; j < s; j++) {
							if (j == 0) {
								sbTemp.append(dfs[i].selectNameForTypeId.get(j) );
							} else {
								sbTemp.append("," + dfs[i].selectNameForTypeId.get(j));
							}
						}
						TextView tvTemp = (TextView) LayoutInflater.from(mContext).inflate(R.layout.sp_top_filter_result,
								null);
						
						tvTemp.setText(sbTemp.toString());
						filterlinLayout.addView(tvTemp);
					}
					
				} else {
					if(s == 1 && dfs[i].selectPosition.get(0) == 0) {
						
					} else {
						sbTemp.append(dfs[i].name + ":");
						for (int j = 0; j < s; j++) {
							if (j == 0) {
								sbTemp.append(dfs[i].selectNameForTypeId.get(j) );
							} else {
								sbTemp.append("," + dfs[i].selectNameForTypeId.get(j));
							}
						}
						TextView tvTemp = (TextView) LayoutInflater.from(mContext).inflate(R.layout.sp_top_filter_result,
								null);
						
						tvTemp.setText(sbTemp.toString());
						filterlinLayout.addView(tvTemp);
					}
				}
			}

			// These steps sit inside the per-filter loop, so they run once per filter. With an
			// empty dfs array the layout is never added and its visibility is left unchanged.
			if (!filterLayoutAlrAdd(filterReLayout)) {
				LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				addView(filterReLayout, lp);
			}

			if (filterlinLayout.getChildCount() > 0) {
				filterReLayout.setVisibility(View.VISIBLE);
			} else {
				filterReLayout.setVisibility(View.GONE);
			}
			filterReLayout.findViewById(R.id.sp_top_filter_result_delete).setOnClickListener(new CloseClickListener(this));
		}
	}
	
	OnCloseClickListener onCloseClickListener;
	
	public void setOnCloseClickListener(OnCloseClickListener onCloseClickListener) {
		this.onCloseClickListener = onCloseClickListener;
	}
	
	/**
	 * Does nothing until addFilterResultLayout has created the layout.
	 */
	public void hideFilterLayout() {
		if (filterReLayout!=null)filterReLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Assigns filterReLayout itself as well as returning it, so the caller's assignment stores the
	 * same object.
	 */
	private View getResultLayout() {
		filterReLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.sp_top_filter_result_rela_layout,
				null);
		return filterReLayout;
	}

	/**
	 * Checks direct children by identity and stops at the first match.
	 */
	private boolean filterLayoutAlrAdd(RelativeLayout view) {
		boolean isAlrAdd = false;
		for (int i = 0; i < getChildCount(); i++) {
			View tempView = getChildAt(i);
			if (tempView == view) {
				isAlrAdd = true;
				break;
			}
		}
		return isAlrAdd;
	}

	/**
	 * One listener instance is shared by every clickable tab, and setCanClick puts back this same
	 * object.
	 */
	OnClickListener clk = new TabClickListener(this);
	
	/**
	 * Redraws each enabled tab's arrow: up for the tab at selectPosition and down for the rest, so
	 * with -1 every arrow points down. Disabled tabs are skipped. The text colour is reset to dark
	 * only when style is not 1, which keeps the brown set by setStyle(View).
	 */
	void setUpdateSeleView() {
		for (int j = 0; j < tabViews.length; j++) {
			if (viewNoClicks[j]) {
				continue;
			}// end if.
			View v = tabViews[j];
			boolean seleted = j == selectPosition;
			// Equivalent to hasCatView || j != 0, so the else branch runs only for the stock
			// checkbox tab 0, darkening its text.
			if(hasCatView || !hasCatView && j != 0) {
			} else {
				((CheckBox) v.findViewById(R.id.sp_top_sele_havegoods)).setTextColor(Color.parseColor("#3b0303"));
			}
			
			TextView tv = (TextView) v.findViewById(R.id.txt);
			if (style == 1) {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, seleted ? R.drawable.collection_up : R.drawable.collection_down,
						0);
			} else {
				tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, seleted ? R.drawable.collection_up : R.drawable.collection_down,
						0);
				tv.setTextColor(Color.parseColor("#3b0303"));
			}
		}// end for.
	}

	public void setOnTopClickListener(OnTopClickListener topClickListener) {
		mOnTopClickListener = topClickListener;
	}

	public interface OnTopClickListener {
		//isUseActivityBack 来自activity中点击返回键  showProgressDialog
		public void updateData(boolean isShowGoods, boolean forceUpdate, boolean isUseActivityBack, boolean showProgressDialog);
	}

	/**
	 * The cast requires the Context to be an Activity. The full screen width and height become the
	 * popup size used in startAnimation.
	 */
	private void init(Context context) {
		mContext = context;
		// 获取屏幕高度
		DisplayMetrics outMetrics = new DisplayMetrics();

		((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		displayWidth = outMetrics.widthPixels;
		displayHeight = outMetrics.heightPixels;
	}

	/**
	 * Returns false only when a popup is showing: it is closed through onPressBack(false), which
	 * already calls updateData, and then updateData is called again with forceUpdate already
	 * false. Otherwise, if a popup was ever created, the listener is notified. The Activity
	 * finishes when finishIfNeed is set, and true is returned. mOnTopClickListener must be set
	 * once popupWindow exists.
	 */
	public boolean fragmentOnKeyBack(boolean finishIfNeed) {
		boolean isBack = false;
		if (popupWindow != null) {
			if (popupWindow.isShowing()) {
				onPressBack(false);
				mOnTopClickListener.updateData(getShowStockStatus(), forceUpdate, true, false);
				forceUpdate = false;
			} else {
				mOnTopClickListener.updateData(getShowStockStatus(), forceUpdate, false, false);
				forceUpdate = false;
				if (finishIfNeed) {
					((Activity) mContext).finish();
				}
				isBack = true;
			}
		} else {
			isBack = true;
			if (finishIfNeed) {
				((Activity) mContext).finish();
			}

		}
		return isBack;
	}

	// 返回是否显示有货
	public boolean getShowStockStatus() {
		// tabViews is null until setValue runs.
		CheckBox cb = (CheckBox) tabViews[0].findViewById(R.id.sp_top_sele_havegoods);
		// A hidden checkbox reports false whatever its checked state, so with tab 0 hidden the
		// stock filter reads as off.
		return cb.getVisibility() == View.VISIBLE ? cb.isChecked() : false;
	}
	
	//第一个卡片设置选中
	public void setShowStockStatus(boolean b) {
		CheckBox cb = (CheckBox) tabViews[0].findViewById(R.id.sp_top_sele_havegoods);
		cb.setChecked(b);
	}
	
	public void setBargianDrawables() {
		CheckBox cb = (CheckBox) tabViews[0].findViewById(R.id.sp_top_sele_havegoods);
		Drawable leftImg = getResources().getDrawable(R.drawable.juzan_select);
		cb.setCompoundDrawablesWithIntrinsicBounds(leftImg, null, null, null);
	}

	public boolean showStockIsVisible() {
		CheckBox cb = (CheckBox) tabViews[0].findViewById(R.id.sp_top_sele_havegoods);
		return cb.getVisibility() == View.VISIBLE ? true : false;
	}

	// 执行动画
	final void startAnimation() {
		// In the stock layout tab 0 has no panel to open.
		if(!hasCatView && selectPosition == 0) return;
		
		// A null entry in mPopupViewArray means that tab has no panel.
		if(mPopupViewArray == null || mPopupViewArray.get(selectPosition) == null) return;
		
		// Created once, full-screen sized, with the first panel shown. Later panels are swapped in
		// by showPopup. It is not focusable, so the popup does not take key presses such as back.
		if (null == popupWindow) {
			popupWindow = new PopupWindow(mPopupViewArray.get(selectPosition), displayWidth, displayHeight);
			popupWindow.setAnimationStyle(R.style.popupWindowAnimation);
			popupWindow.setFocusable(false);
			popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.sp_top_bg));
		}

		// Set on every call, so the selected panel must contain a view with id layout, or
		// findViewById returns null here.
		mPopupViewArray.get(selectPosition).findViewById(R.id.layout).setOnClickListener(new BackClickListener(this));

		// If a popup is already up, this view becomes its dismiss listener, so onDismiss reopens
		// it with the panel at the current selectPosition.
		if (!popupWindow.isShowing()) {
			showPopup(selectPosition);
		} else {
			// if the popupWindow is display
			popupWindow.setOnDismissListener(this);
			popupWindow.dismiss();
			hideView();
		}
	}

	/*
	 * @param position 点击响应的位置
	 */
	private void showPopup(int position) {
		// Calls show on the panel when it implements ViewBaseAction, swaps it in as content only
		// if it differs, then shows it just below this tab bar with no offset.
		View v = mPopupViewArray.get(selectPosition);
		if (v instanceof ViewBaseAction) {
			ViewBaseAction f = (ViewBaseAction) v;
			f.show();
		}
		if (popupWindow.getContentView() != mPopupViewArray.get(position))
			popupWindow.setContentView(mPopupViewArray.get(position));
		popupWindow.showAsDropDown(this, 0, 0);
	}

	/**
	 * Holds the caller's flag only while updateData runs and is set back to false right after, so
	 * between calls it reads false.
	 */
	boolean forceUpdate;
	/*
	 * 清空搜索界面的按钮 when call backkeys to restore search conditions, must execute this function
	 */
	public boolean onPressBack(boolean forceUpdate) {
		MainApp.d("test", "onPressBack");
		boolean result = true;
		if (popupWindow != null && popupWindow.isShowing()) {
			//关闭popupwindow
			popupWindow.dismiss();
			hideView();
			// Cleared only after hideView, which still needs the old index; setUpdateSeleView then
			// turns every arrow down.
			selectPosition = -1;
			setUpdateSeleView();
			this.forceUpdate = forceUpdate;
			mOnTopClickListener.updateData(getShowStockStatus(), this.forceUpdate, true, false);
			this.forceUpdate = false;
		} else {
			this.forceUpdate = forceUpdate;
			mOnTopClickListener.updateData(getShowStockStatus(), this.forceUpdate, true, false);
			this.forceUpdate = false;
			result = false;
		}
		return result;
	}

	public boolean popupWindowIsShow() {
		return popupWindow == null ? false : popupWindow.isShowing();
	}
	
	// 关闭popupwindow界面
	public void closePopupWindow() {
		// Unlike onPressBack, this does not call hide on the panel, clear selectPosition, redraw
		// arrows or notify the listener.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	/**
	 * Hide view.
	 */
	private void hideView() {
		// selectPosition must still be a valid index here, which is why callers clear it only
		// afterwards.
		View v = mPopupViewArray.get(selectPosition);
		if (v instanceof ViewBaseAction) {
			ViewBaseAction f = (ViewBaseAction) v;
			f.hide();
		}
	}

	public interface OnCloseClickListener {
		void onCloseClick();
	}

	/**
	 * Registered only by startAnimation when a showing popup is dismissed. It reopens the popup
	 * for selectPosition and then unregisters itself, so later dismissals by back or
	 * closePopupWindow do not reopen it.
	 */
	@Override
	public void onDismiss() {
		showPopup(selectPosition);
		popupWindow.setOnDismissListener(null);
	}

}
