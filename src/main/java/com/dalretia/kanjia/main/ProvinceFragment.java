/*
 * Shows a list of regions read from the local database, sorted by the first pinyin letter of each
 * name, in a list with sticky letter headers and a side letter bar. onCreate gets the region DAO
 * and the pinyin helpers, and onCreateView inflates the layout once, wires the listeners and calls
 * loadData. loadData turns the region rows into SortModel items and filledData gives each one its
 * index letter. The list is then sorted with PinyinComparator and feeds both the adapter and the
 * side bar. The inflated view is kept in a field and reused when the view is created again.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.dao.CbdChinaRegion;
import com.dalretia.kanjia.dao.CbdChinaRegionDao;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.sortview.CharacterParser;
import com.dalretia.kanjia.sortview.PinyinComparator;
import com.dalretia.kanjia.sortview.SideBar;
import com.dalretia.kanjia.sortview.SideBarEntity;
import com.dalretia.kanjia.sortview.SortModel;
import com.dalretia.kanjia.stickylistview.StickyListHeadersListView;
import com.dalretia.kanjia.stickylistview.StickyLvAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地区列表
 *
 */
public class ProvinceFragment extends ContentFragment implements View.OnTouchListener,
        StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener,
        StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {

    /**
     * Sorted region items, set by loadData and read by filterData.
     */
    private List<SortModel> SourceDateList;
    private SideBar sideBar;
    private TextView dialog;
    private PinyinComparator pinyinComparator;
    private CharacterParser characterParser;
    StickyLvAdapter stickyLvAdapter;
    View view;

    private CbdChinaRegionDao regionDao;
    View layoutLoading;
    StickyListHeadersListView sortListView;
    /**
     * Raw items built from the DAO rows, before filledData adds the sort letters.
     */
    private List<SortModel> bList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The DAO must exist before onCreateView, because loadData queries it there.
        regionDao = MainApp.getDaoSession(getActivity()).getCbdChinaRegionDao();
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuse path: the cached view is detached from its old parent so it can be returned and
        // attached again. Initialization and loadData are not repeated.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeAllViews();
            return view;
        }
        view = inflater.inflate(R.layout.brand_view, container, false);
        initView(view);
        initListener();
        // Links the side bar to the dialog TextView found in initView, so initView must run first.
        sideBar.setTextView(dialog);
        loadData();
        return view;
    }

    private void initView(View view) {
        sideBar = (SideBar) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sortListView = (StickyListHeadersListView) view.findViewById(R.id.country_lvcountry);
    }

    private void initListener() {
        sortListView.setOnHeaderClickListener(this);
        sortListView.setOnStickyHeaderChangedListener(this);
        sortListView.setOnStickyHeaderOffsetChangedListener(this);
        sortListView.setDrawingListUnderStickyHeader(true);
        sortListView.setAreHeadersSticky(true);

        sortListView.setOnTouchListener(this);

        sideBar.setOnTouchingLetterChangedListener(new LetterChangeListener(this));

        sortListView.setOnItemClickListener(new ProvinceItemClickListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the list still gets it for scrolling and
        // item clicks.
        return false;
    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId,
                              boolean currentlySticky) {
    }

    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(List<SortModel> date) {
        // Builds new SortModel objects instead of changing the input items. The output has the
        // same size and order as date.
        List<SortModel> mSortList = new ArrayList<SortModel>();

        for (int i = 0; i < date.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setId(date.get(i).getId());
            sortModel.setName(date.get(i).getName());
            sortModel.setBrandIcon(date.get(i).getBrandIcon());
            String pinyin = characterParser.getSelling(date.get(i).getName());
            // The sort letter is the upper-cased first character of the pinyin. A name whose
            // pinyin starts with 'b' gets 'B', and one that starts with a digit or another
            // non-letter gets '#'.
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据
     */
    @SuppressWarnings("unused")
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<SortModel>();

        // An empty filter keeps the full list. Otherwise a name matches when it contains filterStr
        // or its pinyin starts with it, so the filter 'gu' matches a name whose pinyin begins with
        // 'gu'.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : SourceDateList) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
    }

    private void loadData() {
        layoutLoading = view.findViewById(R.id.loading);
        layoutLoading.setVisibility(View.GONE);
        // Only rows of region type 1 are listed. Each becomes a SortModel with an id and a name
        // but no icon.
        List<CbdChinaRegion> dataList = regionDao.findByRegionType(1);
        bList = new ArrayList<SortModel>();
        for (CbdChinaRegion data : dataList) {
            SortModel bsm = new SortModel();
            bsm.setId(data.getRegionId().toString());
            bsm.setName(data.getRegionName());
            bList.add(bsm);
        }
        // The DAO rows are not needed once they have been copied into bList.
        dataList.clear();
        SourceDateList = filledData(bList);
        // Sorting must come before the adapter is built, because the side bar entries come from
        // the adapter made on this sorted list.
        Collections.sort(SourceDateList, pinyinComparator);
        Context context = getActivity();
        // With no attached activity, no adapter is made, and the list and side bar stay as they
        // were.
        if (context != null) {
            stickyLvAdapter = new StickyLvAdapter(context, SourceDateList);
            stickyLvAdapter.setShowIcon(false);
            sortListView.setAdapter(stickyLvAdapter);
            List<SideBarEntity> sidList = stickyLvAdapter.getSideBarList();
            sideBar.updadeData(sidList);
            sideBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
