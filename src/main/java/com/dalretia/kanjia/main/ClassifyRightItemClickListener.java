/*
 * Right-column click on the category screen: highlights the tapped child category and opens
 * SpecialGoodsActivity for it. The category's display name is passed as the title and its id as
 * the category id, with fromType set to "classify" and the brand flag false.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.data.DataClassify;

class ClassifyRightItemClickListener implements AdapterView.OnItemClickListener {
	private final SearchClassifyFragment fragment;
	ClassifyRightItemClickListener(SearchClassifyFragment fragment){
		this.fragment = fragment;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
		fragment.classifyRightAdapter.updateSelectPositon(position);
		// getItem must return a DataClassify; name and id are both read from the item at this same
		// position.
		String catName = ((DataClassify) fragment.classifyRightAdapter
				.getItem(position)).catPressName;
		String catId = ((DataClassify) fragment.classifyRightAdapter
				.getItem(position)).catId;
		Intent intent = new Intent(fragment.getActivity(),
				SpecialGoodsActivity.class);
		intent.putExtra("fromType", "classify");
		intent.putExtra("SpecialGoodsActivity_isBrand", false);
		intent.putExtra("SpecialGoodsActivity_title", catName);
		intent.putExtra("SpecialGoodsActivityCatId", catId);
		fragment.getActivity().startActivity(intent);
	}

}
