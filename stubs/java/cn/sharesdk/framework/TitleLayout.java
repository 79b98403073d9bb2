package cn.sharesdk.framework;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the title bar of ShareSDK's own pages, which no registry serves: back button,
 * divider, title and logo, in that order.
 */
public class TitleLayout extends LinearLayout {
	private final ImageView btnBack;
	private final TextView tvTitle;

	public TitleLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		btnBack = new ImageView(context);
		addView(btnBack);
		addView(new View(context), new LayoutParams(1, LayoutParams.MATCH_PARENT));
		tvTitle = new TextView(context);
		tvTitle.setGravity(Gravity.CENTER_VERTICAL);
		addView(tvTitle, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		addView(new ImageView(context));
	}

	public ImageView getBtnBack() {
		return btnBack;
	}

	public TextView getTvTitle() {
		return tvTitle;
	}
}
