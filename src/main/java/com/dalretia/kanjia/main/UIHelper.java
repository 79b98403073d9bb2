package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.dalretia.kanjia.tool.Util;

/**
 * Screen helpers shared by several pages: opening the order list and the sizes of grid pictures.
 */
public class UIHelper {

	/**
	 * Opens the order list. orderType: 1 all orders, 2 awaiting payment, 3 awaiting shipping, 4
	 * awaiting receipt; fromPage names the page it was opened from and may be null.
	 */
	public static void toOrderActivity(Context context, int orderType, String fromPage) {
		Intent intent = new Intent(context, UserOrderActivity.class);
		intent.putExtra("orderType", orderType);
		intent.putExtra("fromPage", fromPage);
		context.startActivity(intent);
	}

	/**
	 * Square size of a picture in the return-request grid: three columns beside the 24dp photo icon,
	 * with 8dp gaps, less the 12dp frame around each picture.
	 */
	public static LinearLayout.LayoutParams getReturnPicHeight() {
		// Example: 1080px wide at 3x density, 106dp is 318px, so each side is (1080 - 318) / 3 =
		// 254px.
		int side = (MainApp.getAppInstance().getScreenWidth() - Util.dip2px(null, 106)) / 3;
		return new LinearLayout.LayoutParams(side, side);
	}

	/**
	 * Size of a brand logo in the liked-brands grid: full cell width, half as high as a third of the
	 * screen.
	 */
	public static LinearLayout.LayoutParams getLikeBrandPicHeight() {
		// Example: a 1080px screen gives 180px high logos.
		int height = MainApp.getAppInstance().getScreenWidth() / 6;
		return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
	}
}
