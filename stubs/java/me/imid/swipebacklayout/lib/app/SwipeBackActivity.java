// Stand-in for SwipeBackActivity of the swipebacklayout library (in the app's form, with the
// hasView/upView pair), which no registry serves: an activity of the app (BaseActivity) that owns
// a SwipeBackLayout for its callers to configure, keeps a plain view as its floating view, and
// closes without the slide-out.
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.view.View;

import com.dalretia.kanjia.main.BaseActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends BaseActivity {

	/** Set by a page before onPostCreate when it wants a floating view (upView). */
	protected boolean hasView;
	/** Made in onPostCreate when hasView is set; null otherwise. */
	public View upView;

	private SwipeBackLayout mSwipeBackLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Never attached here; the library wraps the page in it in onPostCreate.
		mSwipeBackLayout = new SwipeBackLayout(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (hasView && upView == null) {
			upView = new View(this);
		}
	}

	public SwipeBackLayout getSwipeBackLayout() {
		return mSwipeBackLayout;
	}

	/**
	 * Closes the page (the library slides it out first; the stand-in closes it at once).
	 */
	public void scrollToFinishActivity() {
		finish();
	}
}
