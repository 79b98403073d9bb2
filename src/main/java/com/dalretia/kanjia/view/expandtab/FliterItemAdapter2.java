/*
 * List adapter for filter rows. It shows one string per row and tracks selection either as one
 * position (selectedPos) or, in multi-choose mode, as a set of positions (selectdPosArr). When a
 * row view is inflated it gets the shared FliterItem2ClickListener, and each bind tags it with its
 * position; that listener updates the selection fields, refreshes the list and reports to
 * mOnItemClickListener. getView fills the text and leaves highlighting to updateView, whose style
 * depends on isShowLine. Callers reset the selection through the two resetSelected overloads.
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

public class FliterItemAdapter2 extends BaseAdapter {

    private Context mContext;
    private List<String> mListData;

    /**
     * Single-choose selection; resetSelected() sets it to -1 so that no row matches.
     */
    protected int selectedPos;
    /**
     * Multi-choose selection of row positions. The seven-argument constructor replaces it with the
     * caller's list, so changes made here are visible to that caller.
     */
    protected List<Integer> selectdPosArr = new ArrayList<Integer>();
    boolean hideEndLine;
    /**
     * When true, selected rows also show the img_sele image, and unselected rows use #eeeeee
     * instead of #f5f5f5.
     */
    boolean isShowLine;
    /**
     * The adapter does not read this itself; it only passes it to the item listener as the last
     * argument.
     */
    boolean showFilterDialog;

    /**
     * One instance serves all rows and tells them apart by the view tag.
     */
    private View.OnClickListener onClickListener = new FliterItem2ClickListener(this);

    /**
     * Protected so that subclasses can inflate another layout. The base getView and updateView
     * look up R.id.txt and R.id.img_sele in it.
     */
    protected int layoutId = R.layout.choose_item2;
    /**
     * Picks between the set-based and the single-position selection paths, both in the click
     * listener and in updateView.
     */
    boolean isFilterRightMoreChoose;

    public interface OnItemClickListener {
        public void onItemClick(View view, int position,
                                List<Integer> selectList, boolean isMultiChoose,
                                boolean showDialog);
    }

    OnItemClickListener mOnItemClickListener;

    /**
     * Clears both forms of selection. It does not refresh the list, so the caller must call
     * notifyDataSetChanged.
     */
    public void resetSelected() {
        selectedPos = -1;
        selectdPosArr.clear();
    }

    /**
     * Sets the single position and, only when some element of posArr is missing, adds every
     * element of it. For example, [0] merged with [0, 2] gives [0, 0, 2]. A null posArr leaves the
     * set alone, and there is no refresh.
     */
    public void resetSelected(int pos, List<Integer> posArr) {
        selectedPos = pos;
        if (posArr != null) {
            if (!selectdPosArr.containsAll(posArr)) {
                selectdPosArr.addAll(posArr);
            }
        }
    }

    /**
     * Positions at or past the data size are ignored, and so is any position when data is null.
     * Negative values such as -1 pass and clear the highlight.
     */
    public void setSelectedPosition(int pos) {
        if (mListData != null && pos < mListData.size()) {
            selectedPos = pos;
            notifyDataSetChanged();
        }
    }

    public FliterItemAdapter2(Context c, List<String> data) {
        this.mContext = c;
        this.mListData = data;
    }

    public FliterItemAdapter2(Context context, List<String> data,
                              boolean isShowline, boolean isHideEndLine,
                              boolean isFilterRightMoreChoosel) {
        this.mContext = context;
        this.mListData = data;
        this.isFilterRightMoreChoose = isFilterRightMoreChoosel;
        this.isShowLine = isShowline;
        this.hideEndLine = isHideEndLine;
    }

    public FliterItemAdapter2(Context context, List<String> data,
                              boolean isShowLine, boolean hideEndLine,
                              boolean isMoreChoose,
                              List<Integer> selectedPosList, boolean showDialog) {
        this.mContext = context;
        this.mListData = data;
        this.isFilterRightMoreChoose = isMoreChoose;
        this.isShowLine = isShowLine;
        this.hideEndLine = hideEndLine;
        this.showFilterDialog = showDialog;
        // Shares the caller's list rather than copying it, so the caller and the click handler
        // edit the same selection.
        this.selectdPosArr = selectedPosList;
    }

    @Override
    public int getCount() {
        // Null data gives an empty list.
        return mListData != null ? mListData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The click listener is attached only on first inflation, and recycled views keep it. The
        // position tag, however, is rewritten on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layoutId,
                    parent, false);
            convertView.setOnClickListener(onClickListener);
        }
        convertView.setTag(position);
        String text;
        // Positions beyond the data show empty text.
        if (mListData != null && position < mListData.size()) {
            text = mListData.get(position);
        } else {
            text = "";
        }
        TextView item_text = (TextView) convertView.findViewById(R.id.txt);
        item_text.setText(text);
        // 对Item的内容更新
        updateView(convertView, position);
        return convertView;
    }

    /**
     * Hides the selection image first so a recycled row does not keep the image from its previous
     * position. It then sets the background, and the image when isShowLine is set, from the mode
     * and the selection.
     */
    void updateView(View view, int position) {
        TextView item_text = (TextView) view.findViewById(R.id.txt);

        ImageView selected_imageview = (ImageView) view
                .findViewById(R.id.img_sele);
        selected_imageview.setVisibility(View.INVISIBLE);
        if (isFilterRightMoreChoose) {
            int count = selectdPosArr.size();
            // With an empty set, every row gets the unselected background.
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    if (selectdPosArr.contains(position)) {
                        if (isShowLine) {
                            selected_imageview.setVisibility(View.VISIBLE);
                            view.setBackgroundColor(Color.parseColor("#ffffff"));
                        } else {
                            view.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    } else {
                        if (isShowLine) {
                            view.setBackgroundColor(Color.parseColor("#eeeeee"));
                        } else {
                            view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                        }
                    }
                }
            } else {
                if (isShowLine) {
                    view.setBackgroundColor(Color.parseColor("#eeeeee"));
                } else {
                    view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                }
            }
        } else {
            // Single-choose: only the row equal to selectedPos is highlighted, so -1 highlights
            // none.
            if (position == selectedPos) {
                if (!isShowLine) {
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    selected_imageview.setVisibility(View.VISIBLE);
                    view.setBackgroundColor(Color.parseColor("#ffffff"));
                }
            } else {
                if (!isShowLine) {
                    view.setBackgroundColor(Color.parseColor("#f5f5f5"));
                } else {
                    view.setBackgroundColor(Color.parseColor("#eeeeee"));
                }
            }
        }
    }

    public void setOnItemClickListener(
            OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
