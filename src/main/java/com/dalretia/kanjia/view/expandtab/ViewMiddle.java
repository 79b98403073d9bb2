/*
 * Two-pane filter panel: a left list of groups and a right list holding the children of the group
 * on screen. initGroupChildren fills groups and the SparseArray of children from DataClassify or
 * DataFilter arrays, then calls init. init creates the adapters on first use and attaches
 * MiddleLeftClickListener and MiddleRightClickListener. childrenItem is the right adapter's data,
 * so switching groups means clearing and refilling it in place and then notifying. leftPosition
 * tracks the group on screen, while selectLeftPosition, selectRightPosition and selectRightPosArr
 * hold the committed selection that setSelected stores and the click listeners compare against.
 */
package com.dalretia.kanjia.view.expandtab;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataClassify;
import com.dalretia.kanjia.data.DataFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ViewMiddle extends LinearLayout implements ViewBaseAction {

    public interface OnSelectListener {
        void updateIndexValue(int left, int right, List<Integer> selectRights, boolean showFilterView, boolean isFilterRightMoreChoosel, boolean isMiddleView);
    }

    public interface OnLeftSelectListener {
        void updateLeftIndexValue(int index);
    }

    private FliterItemAdapter leftViewAdapter;
    /**
     * Package-private so that the click listeners can reset and refresh it.
     */
    FliterItemAdapter rightListViewAdapter;

    private ArrayList<String> groups = new ArrayList<String>();
    /**
     * Only ever cleared and refilled, never reassigned, because the right adapter was built with
     * this list.
     */
    LinkedList<String> childrenItem = new LinkedList<String>();
    /**
     * Keyed by group index, 0 to groups.size() - 1, matching positions in the left list.
     */
    SparseArray<LinkedList<String>> children = new SparseArray<LinkedList<String>>();

    private ListView leftListView;
    private ListView rightListView;

    Context context;
    OnSelectListener mOnSelectListener;
    OnLeftSelectListener mOnLeftSelectListener;

    public ImageView imgArrow;

    public ViewMiddle(Context context, int height) {
        super(context);
        this.context = context;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_left, this, true);

        // 设置左侧列表的权重
        LayoutParams params = (LayoutParams) findViewById(R.id.listView)
                .getLayoutParams();
        // The height argument becomes the left list's layout weight, not a pixel height.
        params.weight = height;

        leftListView = (ListView) findViewById(R.id.listView);
        rightListView = (ListView) findViewById(R.id.listView2);
    }

    /**
     * Group currently shown on the left; the click listeners update it.
     */
    int leftPosition = 0;
    /**
     * -1 in this and the next field means no selection has been committed yet.
     */
    int selectLeftPosition = -1;
    int selectRightPosition = -1;
    /**
     * Committed multi-choose set. init adds 0 to it, and setSelected replaces it when given a
     * list.
     */
    List<Integer> selectRightPosArr = new ArrayList<Integer>();

    /**
     * With isLeftViewAdapterNull true, groups and children are rebuilt and the left adapter gets
     * the new array. That path uses leftViewAdapter, so it needs an earlier call that let init
     * create a LeftItemAdapter. With false, the new groups are appended after any existing ones.
     */
    public void initGroupChildren(DataClassify[] dcs, boolean isLeftViewAdapterNull) {
        if (isLeftViewAdapterNull) {
            groups.clear();
            children.clear();
            ((LeftItemAdapter) leftViewAdapter).updateDataClassify(dcs);
        }

        for (int i = 0; i < dcs.length; i++) {

            groups.add(dcs[i].catName);

            LinkedList<String> children1 = new LinkedList<String>();
            // A null childs yields an empty child list, which MiddleLeftClickListener reports as a
            // leaf.
            if (dcs[i].childs != null) {
                for (int j = 0; j < dcs[i].childs.length; j++) {
                    children1.add(dcs[i].childs[j].catName);
                }
            }
            // The key is the index the group just got, so appended batches keep keys that match
            // list positions.
            children.put(groups.size() - 1, children1);
        }

        // Goes back to the first group and clears the right selection. children.get(0) must exist,
        // so dcs must not be empty here.
        if (isLeftViewAdapterNull) {
            // 更新数据列表
            leftPosition = 0;
            selectRightPosition = -1;
            leftViewAdapter.resetSelected(leftPosition, null);
            childrenItem.clear();
            childrenItem.addAll(children.get(leftPosition));
        }
        init(dcs, null);
    }

    /**
     * Unlike the DataClassify overload, typeName must be non-null for every entry. A rebuild also
     * leaves the left adapter's selection and selectRightPosition untouched.
     */
    public void initGroupChildren(final DataFilter[] df,
                                  boolean isLeftViewAdapterNull, ExpandTabView expandTabView) {

        if (isLeftViewAdapterNull) {
            groups.clear();
            children.clear();
        }

        for (int i = 0; i < df.length; i++) {
            groups.add(df[i].name);

            LinkedList<String> children1 = new LinkedList<String>();
            for (int j = 0; j < df[i].typeName.length; j++) {
                children1.add(df[i].typeName[j]);
            }
            children.put(groups.size() - 1, children1);
        }

        if (isLeftViewAdapterNull) {
            // 更新数据列表
            if (expandTabView != null) {
                // On a rebuild, tab 1 is made clickable and retitled, but only when a tab view is
                // passed.
                expandTabView.setCanClick(1);
                expandTabView.setTopTitle(1, "筛选");
            }

            leftPosition = 0;
            childrenItem.clear();
            // dfs must not be empty, because the first group's children are copied here.
            childrenItem.addAll(children.get(leftPosition));
        }
        // A null dcs makes init build a plain FliterItemAdapter for the left list.
        init(null, expandTabView);
    }

    /**
     * 初始化
     */
    private void init(DataClassify[] dcs, ExpandTabView expandTabView) {
        // Only the first call chooses the left adapter type: plain for DataFilter data,
        // LeftItemAdapter with icons for DataClassify data. Later calls only refresh it.
        if (leftViewAdapter == null) {
            if (dcs == null) {
                leftViewAdapter = new FliterItemAdapter(context, groups, false, false, false);
            } else {
                leftViewAdapter = new LeftItemAdapter(context, groups, dcs);
            }
            leftListView.setAdapter(leftViewAdapter);
            leftViewAdapter
                    .setOnItemClickListener(new MiddleLeftClickListener(this));

            // 更新数据列表
            if (leftPosition < children.size()) {
                childrenItem.clear();
                childrenItem.addAll(children.get(leftPosition));
            }
        } else {
            leftViewAdapter.notifyDataSetChanged();
        }

        if (rightListViewAdapter == null) {
            // A separate [0] list goes to the adapter, while selectRightPosArr also gets 0. The
            // on-screen and committed selections therefore start equal but are distinct lists,
            // which MiddleRightClickListener compares.
            List<Integer> initSelectsPos = new ArrayList<Integer>();
            initSelectsPos.add(0);
            selectRightPosArr.add(0);
            rightListViewAdapter = new FliterItemAdapter(context, childrenItem,
                    true, false, false, initSelectsPos, true);
            rightListView.setAdapter(rightListViewAdapter);

            rightListViewAdapter
                    .setOnItemClickListener(new MiddleRightClickListener(this));

        } else {
            // On later calls the right list's single selection is set to leftPosition before the
            // refresh.
            rightListViewAdapter.setSelectedPosition(leftPosition);
            rightListViewAdapter.notifyDataSetChanged();
        }

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public void setOnLeftSelectListener(OnLeftSelectListener onLeftSelectListener) {
        this.mOnLeftSelectListener = onLeftSelectListener;
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    /**
     * Records the committed selection that the click listeners compare against; a null
     * rightPositionArr keeps the previous set. Only commonSortType "middle" also moves the left
     * highlight back to group 0, and that does nothing before init has created the left adapter.
     */
    public void setSelected(int leftPosition, int rightPosition,
                            String commonSortType, List<Integer> rightPositionArr) {

        selectLeftPosition = leftPosition;
        selectRightPosition = rightPosition;
        if (rightPositionArr != null) {
            selectRightPosArr.clear();
            selectRightPosArr.addAll(rightPositionArr);
        }
        if (!TextUtils.isEmpty(commonSortType)
                && commonSortType.equals("middle")) {
            if (leftViewAdapter != null) {
                leftViewAdapter.resetSelected(0, null);
                leftViewAdapter.notifyDataSetChanged();
            }

        }
    }

}
