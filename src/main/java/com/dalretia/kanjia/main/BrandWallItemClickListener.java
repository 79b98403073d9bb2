/*
 * Opens SpecialGoodsActivity for the tapped brand-wall entry. It passes a source tag, a brand flag
 * of true, and the SortModel's id and name as the id and title.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalretia.kanjia.sortview.SortModel;

class BrandWallItemClickListener implements AdapterView.OnItemClickListener {
	final BrandWallFragment fragment;

	BrandWallItemClickListener(BrandWallFragment brandWallFragment) {
		fragment = brandWallFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(fragment.getActivity(), SpecialGoodsActivity.class);
		intent.putExtra("fromType", "品牌墙");
		intent.putExtra("SpecialGoodsActivity_isBrand", true);
		// position indexes stickyLvAdapter directly, so it must match that adapter's item order.
		intent.putExtra("SpecialGoodsActivity_gsId", ((SortModel) fragment.stickyLvAdapter.getItem(position)).getId());
		intent.putExtra("SpecialGoodsActivity_title", ((SortModel) fragment.stickyLvAdapter.getItem(position)).getName());

		fragment.getActivity().startActivity(intent);
	}
}
