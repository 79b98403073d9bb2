/*
 * Routes a tap on a goods tile in a special's horizontal strip. The "more" tile opens the
 * special's own page through CommJumpPage, built from the special's top image, link id, type and
 * title. Any other tile opens the goods detail screen for that goods id, marked as coming from the
 * home page.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.HomeGoodsBean;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.JumpPageData;
import com.dalretia.kanjia.tool.CommJumpPage;
import com.dalretia.kanjia.view.MyHorizontalScrollView;

/**
 * A tap in a special's goods strip: the goods' detail, or for the "more" tile the special itself.
 */
class HomeGoodsItemClickListener implements MyHorizontalScrollView.OnItemClickListener {
	final Context context;
	private final DataSpeciallist special;

	HomeGoodsItemClickListener(Context context, DataSpeciallist special) {
		this.context = context;
		this.special = special;
	}

	@Override
	public void onItemClick(HomeGoodsBean bean, int position) {
		if (bean.isMore()) {
			JumpPageData jumpdata = new JumpPageData();
			jumpdata.setImgUrl(special.topImg);
			jumpdata.setLinkId(special.linkId);
			jumpdata.setType(special.type);
			jumpdata.setName(special.title);
			// The special itself goes along too, beside the jump data copied from it.
			CommJumpPage.JumpTo(context, jumpdata, special);
		} else {
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("fromPage", context.getString(R.string.homepage));
			intent.putExtra("GoodsDetailActivity_gsId", bean.getGoodsId());
			context.startActivity(intent);
		}
	}
}
