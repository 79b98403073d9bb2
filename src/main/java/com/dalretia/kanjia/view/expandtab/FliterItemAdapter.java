/*
 * List adapter for filter choice rows. Each row shows a string from mListData and is drawn
 * selected or not, from the single selectedPos or, in multi-choose mode, from membership in
 * selectdPosArr. isShowLine picks the highlight style: with it, a selected row shows its check
 * image and red text and underline; without it, the line is hidden and a selected row turns white
 * against light grey. Rows share one FliterItemClickListener and carry their position in the view
 * tag. mOnItemClickListener holds the caller's callback.
 */
package com.dalretia.kanjia.view.expandtab;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import java.util.ArrayList;
import java.util.List;

public class FliterItemAdapter extends BaseAdapter {
	private List<String> mListData;
	private Context mContext;
	protected int layoutId = R.layout.choose_item;
	/**
	 * Defaults to 0, so before any reset the first row is drawn selected in single mode; -1
	 * selects none.
	 */
	protected int selectedPos;
	/**
	 * The seven-argument constructor replaces this with the caller's list, so clear and addAll
	 * here change that same list.
	 */
	protected List<Integer> selectdPosArr = new ArrayList<Integer>();
	/**
	 * One instance serves every row; each row's position is read from its tag.
	 */
	private View.OnClickListener onClickListener = new FliterItemClickListener(this);
	/**
	 * Leaves every flag false: single choice, no underline, background-colour highlight.
	 */
	public FliterItemAdapter(Context context, List<String> listData) {
		mContext = context;
		mListData = listData;
	}
	
	boolean isShowLine;
	boolean hideEndLine;
	boolean isFilterRightMoreChoose;
	
	public FliterItemAdapter(Context context, List<String> listData, boolean isShowLine,boolean hideEndLine, boolean isFilterRightMoreChoose) {
		mContext = context;
		mListData = listData;
		this.isFilterRightMoreChoose = isFilterRightMoreChoose;
		this.isShowLine = isShowLine;
		this.hideEndLine = hideEndLine;
	}
	
	boolean showFilterDialog;
	public FliterItemAdapter(Context context, List<String> listData, boolean isShowLine,boolean hideEndLine, boolean isFilterRightMoreChoose, List<Integer> selectPosition,boolean showFilterDialog) {
		mContext = context;
		mListData = listData;
		this.isFilterRightMoreChoose = isFilterRightMoreChoose;
		this.isShowLine = isShowLine;
		this.hideEndLine = hideEndLine;
		this.showFilterDialog = showFilterDialog;
		selectdPosArr = selectPosition;
	}
	

	/**
	 * Clears both the single and the multi selection but does not redraw, so callers follow it
	 * with notifyDataSetChanged.
	 */
	public void resetSelected() {
		selectedPos = -1;
		selectdPosArr.clear();
	}
	
	/**
	 * Sets the single selection and adds posList only when it is not already fully contained,
	 * keeping existing entries: with [1] stored and posList [1,2], containsAll fails and the list
	 * becomes [1,1,2]. Does not redraw.
	 */
	public void resetSelected(int i, List<Integer> posList) {
		selectedPos = i;
		if(posList != null && !selectdPosArr.containsAll(posList)) {
			selectdPosArr.addAll(posList);
		}
	}
	
	public void setSelectedPosition(int position){
		// Ignores a null list and positions at or past its size, and redraws only when it applies
		// the change; negative positions pass the check.
		if(mListData != null&&position<mListData.size()){
			selectedPos=position;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mListData != null ? mListData.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View rowView, ViewGroup parent) {
		// The listener is attached only when a row is inflated; recycled rows keep it, and the tag
		// is refreshed on every call so a click sees the current position.
		if (rowView == null) {
			rowView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
			rowView.setOnClickListener(onClickListener);	
		}
		rowView.setTag(position);
		// A null list or out-of-range position shows an empty label.
		String text = mListData != null && position < mListData.size() ? mListData.get(position) : "";
		TextView catName = (TextView) rowView.findViewById(R.id.txt);
		catName.setText(text);
		updateView(rowView, position);
		return rowView;
	}

	/**
	 * Sets the check image invisible first, since a recycled row may have shown it. In
	 * multi-choose mode the loop repeats the same contains test size times, so the result equals a
	 * single test; an empty selection gets the unselected style.
	 */
	void updateView(View rowView, int position) {
		TextView catName = (TextView) rowView.findViewById(R.id.txt);
		View line = rowView.findViewById(R.id.line_sele);
		ImageView imgv =  (ImageView) rowView.findViewById(R.id.img_sele);
		imgv.setVisibility(View.INVISIBLE);
		if(!isShowLine){
			// Without the underline style the line is hidden and only the row background marks
			// selection.
			line.setVisibility(View.INVISIBLE);
		}
		if (isFilterRightMoreChoose) {
			int size = selectdPosArr.size();
			if (size > 0)
				for (int i = 0; i < size; i++) {
					// position is boxed to an Integer, and contains compares by equals, so stored
					// indices match by value.
					if (selectdPosArr.contains(position)) {
						if(!isShowLine){
							rowView.setBackgroundColor(Color.parseColor("#ffffff"));
						}else{
							imgv.setVisibility(View.VISIBLE);
							catName.setTextColor(Color.parseColor("#ef485a"));
							line.setBackgroundColor(Color.parseColor("#ef485a"));
						}
					}else{
						if(!isShowLine){
							rowView.setBackgroundColor(Color.parseColor("#f5f5f5"));
						}else{
							catName.setTextColor(Color.parseColor("#3e3e3e"));
							line.setBackgroundColor(Color.parseColor("#b8b8b8"));
						}
					}
				}
			else {
				if(!isShowLine){
					rowView.setBackgroundColor(Color.parseColor("#f5f5f5"));
				}else{
					catName.setTextColor(Color.parseColor("#3e3e3e"));
					line.setBackgroundColor(Color.parseColor("#b8b8b8"));
				}
			}
		} else {
			if (position == selectedPos) {
				if(!isShowLine){
					rowView.setBackgroundColor(Color.parseColor("#ffffff"));
				}else{
					imgv.setVisibility(View.VISIBLE);
					catName.setTextColor(Color.parseColor("#ef485a"));
					line.setBackgroundColor(Color.parseColor("#ef485a"));
				}
			} else {
				if(!isShowLine){
					rowView.setBackgroundColor(Color.parseColor("#f5f5f5"));
				}else{
					catName.setTextColor(Color.parseColor("#3e3e3e"));
					line.setBackgroundColor(Color.parseColor("#b8b8b8"));
				}
			}
		}
	}
	

	/**
	 * Not invoked in this class; it is set through setOnItemClickListener.
	 */
	OnItemClickListener mOnItemClickListener ;
	
	public void setOnItemClickListener(OnItemClickListener onItemClickListener){
		mOnItemClickListener=onItemClickListener;
	}

	public interface OnItemClickListener {
		public void onItemClick(View view, int position,List<Integer> selectPosition,boolean forceFresh,boolean showFilterDialog);
	}
}
