/*
 * Base for list adapters that keeps a context, a backing list and an inflater built once from that
 * context. It leaves getView abstract, so subclasses draw the rows and read items through the
 * count and accessors here.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list: keeps the context, the data and an inflater for the subclasses.
 */
public abstract class AbstractAdapter<T> extends BaseAdapter {
	protected Context context;
	protected List<T> listData;
	protected LayoutInflater layoutInflater;

	public AbstractAdapter(Context context, List<T> listData) {
		this.context = context;
		this.listData = listData;
		this.layoutInflater = LayoutInflater.from(context);
	}

	public List<T> getListData() {
		return listData;
	}

	/**
	 * Swapping the list does not refresh the view; callers still need notifyDataSetChanged
	 * afterwards.
	 */
	public void setListData(List<T> listData) {
		this.listData = listData;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the view shows nothing instead of failing.
		return listData == null ? 0 : listData.size();
	}

	@Override
	public T getItem(int position) {
		// There is no null guard here, unlike getCount; position must be below getCount.
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an item's id changes when rows before it are added
		// or removed.
		return position;
	}
}
