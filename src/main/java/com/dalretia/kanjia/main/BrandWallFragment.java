/*
 * Shows brands in a list with sticky letter headers and a side letter bar, loading them from the
 * server once and reusing the built view on later onCreateView calls. onCreate prepares the pinyin
 * parser and comparator. The first onCreateView inflates the layout, binds the views, wires the
 * listeners and starts the brand request, whose handler holds this fragment. filledData turns raw
 * brand entries into SortModel copies tagged with an uppercase initial or "#".
 */
package com.dalretia.kanjia.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.AllBrandResponce;
import com.dalretia.kanjia.main.frame.ContentFragment;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.sortview.CharacterParser;
import com.dalretia.kanjia.sortview.PinyinComparator;
import com.dalretia.kanjia.sortview.SideBar;
import com.dalretia.kanjia.sortview.SortModel;
import com.dalretia.kanjia.stickylistview.StickyListHeadersListView;
import com.dalretia.kanjia.stickylistview.StickyLvAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrandWallFragment extends ContentFragment implements View.OnTouchListener ,StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener{
	/**
	 * Cached root view, set by the first onCreateView; while it is non-null the layout is reused
	 * and no request is sent again.
	 */
	private View view;
	
	StickyListHeadersListView sortListView;
	SideBar sideBar;
	private TextView dialog;
	StickyLvAdapter stickyLvAdapter;

	private CharacterParser characterParser;
	/**
	 * List that filterData searches and sorts.
	 */
	List<SortModel> SourceDateList;
	
	List<SortModel> bList;
	PinyinComparator pinyinComparator;
	
	View layoutLoading;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View convertView;
		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned again.
		if (view != null) {
			ViewGroup viewGroup = (ViewGroup) view.getParent();
			viewGroup.removeAllViews();
			convertView = view;
		} else {
			convertView = inflater.inflate(R.layout.brand_view, container, false);

			// view must be set before loadBrandData runs, since loadBrandData looks up the loading
			// layout through it; initView must also run before initListener and setTextView, which
			// use the fields it fills.
			view = convertView;
			initView(view);
			initListener();
			
			sideBar.setTextView(dialog);
			loadBrandData();
		}
		return convertView;
	}
	
	private void initView(View root) {
		sideBar = (SideBar) root.findViewById(R.id.sidrbar);
		dialog = (TextView) root.findViewById(R.id.dialog);
		sortListView = (StickyListHeadersListView) root.findViewById(R.id.country_lvcountry);

	}
	
	private void initListener() {
		sortListView.setOnHeaderClickListener(this);
		sortListView.setOnStickyHeaderChangedListener(this);
		sortListView.setOnStickyHeaderOffsetChangedListener(this);
		// Headers stay pinned at the top while the list rows scroll underneath them.
		sortListView.setDrawingListUnderStickyHeader(true);
		sortListView.setAreHeadersSticky(true);
		sortListView.setOnTouchListener(this);
		
		// Both listener objects get this fragment so they can act on its list and data.
		sideBar.setOnTouchingLetterChangedListener(new BrandWallLetterListener(this));

		sortListView.setOnItemClickListener(new BrandWallItemClickListener(this));
	}
	
	/**
	 * Builds a new list in input order and leaves the input untouched: each entry's id, name and
	 * icon are copied, and the first pinyin letter, uppercased, becomes the sort letter. A pinyin
	 * of "nike" gives "N", while one starting with "3" fails the [A-Z] test and gives "#".
	 * getSelling must return a non-empty string, or substring(0, 1) throws.
	 */
	final List<SortModel> filledData(List<SortModel> data) {

		List<SortModel> mSortList = new ArrayList<SortModel>();
		for (int i = 0; i < data.size(); i++) {
			SortModel sm = new SortModel();
			sm.setId(data.get(i).getId());
			sm.setName(data.get(i).getName());
			sm.setBrandIcon(data.get(i).getBrandIcon());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(data.get(i).getName());
			String sortString = pinyin.substring(0, 1).toUpperCase();

			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sm.setSortLetters(sortString.toUpperCase());
			} else {
				sm.setSortLetters("#");
			}

			mSortList.add(sm);
		}
		return mSortList;

	}
	
	/**
	 * An empty filter selects SourceDateList itself, so the sort reorders that list in place.
	 * Otherwise it keeps the entries whose name contains filterStr or whose pinyin starts with it,
	 * both case-sensitive, and sorts that new list.
	 */
	private void filterData(String filterStr) {
		
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
	}
	
	/**
	 * Needs view to be non-null. The loading layout goes to the handler along with the response
	 * type AllBrandResponce, so the handler can manage it while the request runs.
	 */
	final void loadBrandData() {
		
		layoutLoading = this.view.findViewById(R.id.loading);
		
		StringBuffer url = new StringBuffer();
		url.append(JsonRequest.HOST).append("m=Goods&a=allBrand");
		String finalUrl = url.toString();

		JsonRequest.get(getActivity(), finalUrl, new BrandWallResponseHandler(this, getActivity(), AllBrandResponce.class, layoutLoading));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returning false leaves the touch unconsumed, so the list still scrolls and handles clicks;
	 * the header callbacks below are empty bodies the listener interfaces require.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
			int itemPosition, long headerId) {
	}

	@Override
	public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
			View header, int offset) {

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
		
	}

}
