package cn.sharesdk.framework.authorize;

import android.app.Activity;
import android.view.View;

import cn.sharesdk.framework.TitleLayout;

/**
 * Stand-in for ShareSDK's AuthorizeAdapter, which no registry serves: the hooks an app overrides
 * to restyle one of the SDK's own pages. Sign-in is not rebuilt and share shows no page, so
 * nothing opens one here; a host that did would hand over its activity with setActivity and then
 * call onCreate and onDestroy.
 */
public class AuthorizeAdapter {
	private Activity activity;
	private TitleLayout titleLayout;

	public void setActivity(Activity activity) {
		this.activity = activity;
		titleLayout = new TitleLayout(activity);
	}

	public Activity getActivity() {
		return activity;
	}

	public TitleLayout getTitleLayout() {
		return titleLayout;
	}

	public void onCreate() {
	}

	public void onDestroy() {
	}

	public void hideShareSDKLogo() {
		titleLayout.getChildAt(titleLayout.getChildCount() - 1).setVisibility(View.GONE);
	}

	public void disablePopUpAnimation() {
		activity.overridePendingTransition(0, 0);
	}
}
