/*
 * Opens the screen that the notice picture links to, chosen by the picture's type, and then
 * dismisses the notice dialog. Types 0, 1 and 3 pass the link id as a String goods id. Type 2
 * passes getLinkId as returned, under the active-URL key.
 */
package com.dalretia.kanjia.ui;

import android.content.Intent;
import android.view.View;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.main.GoodsDetailActivity;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.SpecialGoodsActivity;

class NoticeClickListener implements View.OnClickListener {
	final NoticeDialog dialog;
	
	NoticeClickListener(NoticeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (dialog.noticeResponce.getPicture().getType()) {
		case 0:
			intent = new Intent(dialog.context, GoodsDetailActivity.class);
			intent.putExtra("fromPage", "公告");
			// Adding an empty string stores the link id in its String form, whatever type
			// getLinkId returns.
			intent.putExtra("GoodsDetailActivity_gsId", dialog.noticeResponce.getPicture().getLinkId() + "");
			break;
		case 1:
			// The fromType label comes from a string resource, while case 0 uses an inline literal
			// under a different key.
			intent = new Intent(dialog.context, SpecialGoodsActivity.class);
			intent.putExtra("fromType", dialog.context.getString(R.string.notice));
			intent.putExtra("SpecialGoodsActivity_gsId", dialog.noticeResponce.getPicture().getLinkId() + "");
			break;
		case 2:
			intent = new Intent(dialog.context, PromotionDetailActivity.class);
			intent.putExtra("PromotionDetailActivity_activeUrl", dialog.noticeResponce.getPicture().getLinkId());
			break;
		case 3:
			// Type 3 builds the same intent as type 1.
			intent = new Intent(dialog.context, SpecialGoodsActivity.class);
			intent.putExtra("fromType", dialog.context.getString(R.string.notice));
			intent.putExtra("SpecialGoodsActivity_gsId", dialog.noticeResponce.getPicture().getLinkId() + "");
			break;
		}
		dialog.context.startActivity(intent);
		// The dialog is dismissed only after the activity has been started.
		dialog.dismiss();
	}
}
