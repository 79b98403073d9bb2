package com.dalretia.kanjia.stickylistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.sortview.SideBarEntity;
import com.dalretia.kanjia.sortview.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a letter-sorted list for StickyListHeadersListView: one section per index letter, each
 * row with its name and, unless turned off, its icon. The list must already be sorted by letter.
 */
public class StickyLvAdapter extends BaseAdapter {

	private Context context;
	private List<SortModel> list;
	private boolean showIcon = true;

	public StickyLvAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	public void setShowIcon(boolean showIcon) {
		this.showIcon = showIcon;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	/**
	 * The first letter of each section with the position where that section starts.
	 */
	public List<SideBarEntity> getSideBarList() {
		List<SideBarEntity> entities = new ArrayList<SideBarEntity>();
		for (int i = 0; i < list.size(); i++) {
			// A section starts at row 0 or wherever the header id changes. On a list not sorted by
			// letter the same letter can appear twice.
			if (i == 0 || getHeaderId(i) != getHeaderId(i - 1)) {
				entities.add(new SideBarEntity(list.get(i).getSortLetters(), i));
			}
		}
		return entities;
	}

	/**
	 * Rows with the same id share one section header.
	 */
	public long getHeaderId(int position) {
		// The id is the first char of the index letter, so sortLetters must be non-null and
		// non-empty for every row.
		return list.get(position).getSortLetters().charAt(0);
	}

	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Only header layouts come back as convertView here, so the catalog view is there.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_sticky_header, parent, false);
		}
		((TextView) convertView.findViewById(R.id.catalog)).setText(list.get(position).getSortLetters());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_sticky_text, parent, false);
		}
		SortModel model = list.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(model.getName());
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		if (showIcon) {
			icon.setVisibility(View.VISIBLE);
			// The icon is loaded on every bind because a reused view may still show another row's
			// icon.
			APIManager.loadUrlImage(model.getBrandIcon(), icon);
		} else {
			icon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
