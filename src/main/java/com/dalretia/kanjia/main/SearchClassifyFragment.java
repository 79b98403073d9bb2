/*
 * Shows a two-pane category browser: top-level categories on the left and the children of the
 * selected one on the right. The root view is inflated once and returned again on later
 * onCreateView calls. onActivityCreated re-binds the two lists and their item listeners every
 * time, but requests the "m=Goods&a=classifyType" data only while classifys is null. showData
 * fills the left list with every category and the right list with the children of the first
 * category.
 */
package com.dalretia.kanjia.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.CassifyRightAdapter;
import com.dalretia.kanjia.adapter.ClassifyLeftAdapter;
import com.dalretia.kanjia.data.DataClassify;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.ArrayList;

public class SearchClassifyFragment extends BaseFragment {

	private ListView classifyLeftLv;
	ListView classifyRighttLv;
	private LinearLayout classifyListLin;
	private View view;
	private ArrayList<String> typeName = new ArrayList<String>();
	ClassifyLeftAdapter leftAdapter;
	CassifyRightAdapter classifyRightAdapter;

	View layoutLoading;
	DataClassify[] classifys;

	View.OnClickListener topOnClick = new ClassifyTabClickListener2(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Detaches the cached view from its previous parent so it can be attached again;
		// removeAllViews removes every child of that parent, not only this view.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null)
				parent.removeAllViews();
		} else {
			view = inflater.inflate(R.layout.fragment_classfily, container, false);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initListener();
		// Data is fetched only while classifys is null, so a fragment that already holds
		// categories skips the request.
		if (classifys == null) {
			loadClassifyData();
		}
	}

	private void initView() {
		classifyLeftLv = (ListView) view.findViewById(R.id.classify_filter_classify_lv);
		classifyRighttLv = (ListView) view.findViewById(R.id.classify_filter_classify_result_lv);
	}

	private void initListener() {
		classifyLeftLv.setOnItemClickListener(new ClassifyLeftItemClickListener(this));
		classifyRighttLv.setOnItemClickListener(new ClassifyRightItemClickListener(this));
	}

	/**
	 * Appends each catName to typeName without clearing it, so a second call adds the names again.
	 * An empty array throws at cf[0].
	 */
	final void showData(DataClassify[] cf) {
		for (int i = 0; i < cf.length; i++) {
			typeName.add(cf[i].catName);
		}

		leftAdapter = new ClassifyLeftAdapter(cf, this.getActivity(), 0);
		classifyLeftLv.setAdapter(leftAdapter);

		classifyRightAdapter = new CassifyRightAdapter(cf[0].childs, this.getActivity(), 0, -1);
		classifyRighttLv.setAdapter(classifyRightAdapter);
	}

	private void loadClassifyData() {
		// The loading view is kept in a field before the request starts.
		layoutLoading = view.findViewById(R.id.loading);
		StringBuilder builder = new StringBuilder(String.valueOf(JsonRequest.HOST));
		builder.append("m=Goods&a=classifyType");
		
		JsonRequest.get(this.getActivity(), builder.toString(), new ClassifyDataResponseHandler(this));
	}

	/**
	 * 根据点击项设置字体颜色
	 * 
	 * @param clickView
	 *            点击项目
	 */
	final void setTextColor(View clickView) {
		// Requires classifys to be loaded and the clicked view's tag to be an Integer index into
		// it. The clicked row turns white with its category's fontColor, and every other child of
		// classifyListLin is reset to the #f9f9f9 background with #3e3e3e text.
		clickView.setBackgroundColor(Color.WHITE);
		TextView textView = (TextView) clickView.findViewById(R.id.textName);
		textView.setTextColor(Color.parseColor(classifys[(Integer) clickView.getTag()].fontColor));
		for (int i = 0; i < classifyListLin.getChildCount(); i++) {
			View view = classifyListLin.getChildAt(i);
			if (clickView != view) {
				classifyListLin.getChildAt(i).setBackgroundColor(Color.parseColor("#f9f9f9"));
				TextView tv = (TextView) view.findViewById(R.id.textName);
				tv.setTextColor(Color.parseColor("#3e3e3e"));
			}

		}
	}

}
