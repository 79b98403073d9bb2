/*
 * Shows the left-hand category column, with each row holding a name, an icon and a background. The
 * row at selectPosition gets the highlight text colour, the chosen background drawable and the
 * catPressIcon image. Every other row gets grey text, a plain background and catIcon.
 * updataSelectPosition and updataData change the state and call notifyDataSetChanged to redraw the
 * list.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataClassify;
import com.dalretia.kanjia.net.APIManager;

public class ClassifyLeftAdapter extends BaseAdapter {

	private DataClassify[] classifys;
	private Context context;
	// 点击的position
	private int selectPosition;

	public ClassifyLeftAdapter(DataClassify[] list, Context context,
			int selectPosition) {
		this.classifys = list;
		this.context = context;
		this.selectPosition = selectPosition;
	}

	@Override
	public int getCount() {
		// classifys must be non-null, or this throws NullPointerException.
		return classifys.length;
	}

	public void updataSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
		notifyDataSetChanged();
	}

	public void updataData(DataClassify[] data) {
		this.classifys = data;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return classifys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassifyItemHolder classifyItemHolder;
		// A new row view is inflated only when there is none to reuse. Otherwise its holder is
		// read back from the tag.
		if (null == convertView) {
			classifyItemHolder = new ClassifyItemHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_classify, null);
			classifyItemHolder.typeText = (TextView) convertView
					.findViewById(R.id.item_classify_type);
			classifyItemHolder.iconView = (ImageView) convertView
					.findViewById(R.id.item_classify_icon);
			classifyItemHolder.bgView = (View) convertView
					.findViewById(R.id.item_classify_bg);
			convertView.setTag(classifyItemHolder);
		} else {
			classifyItemHolder = (ClassifyItemHolder) convertView.getTag();
		}
		classifyItemHolder.typeText.setText(classifys[position].catName);
		// Both branches set the text colour, the background and the icon, so a reused row shows
		// none of its previous state.
		if (position == selectPosition) {
			classifyItemHolder.typeText.setTextColor(Color
					.parseColor("#ef485a"));
			classifyItemHolder.bgView
					.setBackgroundResource(R.drawable.classify_item_left_choose_bg);
			// The selected row loads catPressIcon, while the other rows load catIcon.
			APIManager.loadUrlImageNoIcon(classifys[position].catPressIcon,
					classifyItemHolder.iconView);
		} else {
			classifyItemHolder.typeText.setTextColor(Color
					.parseColor("#3e3e3e"));
			classifyItemHolder.bgView.setBackgroundColor(Color
					.parseColor("#f8f7f7"));
			APIManager.loadUrlImageNoIcon(classifys[position].catIcon,
					classifyItemHolder.iconView);
		}
		return convertView;
	}

	class ClassifyItemHolder {
		// 当前的分类标识
		TextView typeText;
		// 分类的图标
		ImageView iconView;
		// 背景底色
		View bgView;
	}

}
