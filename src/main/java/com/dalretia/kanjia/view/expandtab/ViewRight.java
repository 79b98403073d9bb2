/*
 * Single-column sort list whose rows come from the sort_items string array resource. Each
 * constructor runs init, which inflates view_right, builds a FliterItemAdapter over those strings
 * and attaches RightItemClickListener. That listener reads items by the clicked position to set
 * the app filter value. reset moves the highlight back to the first row.
 */
package com.dalretia.kanjia.view.expandtab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalretia.kanjia.R;

import java.util.ArrayList;

public class ViewRight extends RelativeLayout implements ViewBaseAction {

    public interface OnSelectListener {
        void updateIndexValue(int index);
    }

    private FliterItemAdapter adapter;

    private Context mContext;
    private ListView mListView;
    OnSelectListener mOnSelectListener;
    /**
     * Kept as the raw array because RightItemClickListener indexes it with the clicked row
     * position.
     */
    String[] items;

    public ViewRight(Context context) {
        super(context);
        init(context);
    }

    public ViewRight(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_right, this, true);
        mListView = (ListView) findViewById(R.id.listView);

        items = getResources().getStringArray(R.array.sort_items);
        // Holds the same strings in the same order as items, so adapter positions and array
        // indexes match.
        ArrayList<String> itemList = new ArrayList<String>();
        for (int i = 0; i < items.length; i++) {
            itemList.add(items[i]);
        }

        adapter = new FliterItemAdapter(context, itemList, true, true, false);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RightItemClickListener(this));
    }

    /**
     * Relies on init having created the adapter, which each constructor does. The explicit refresh
     * is needed because resetSelected alone does not redraw.
     */
    public void reset() {
        adapter.resetSelected(0, null);
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

}
