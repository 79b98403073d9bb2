package fr.tvbarthel.lib.blurdialogfragment;

import android.support.v4.app.DialogFragment;
import android.view.Window;
import android.view.WindowManager;

/**
 * Stand-in for the blur dialog fragment library, which no registry serves: a support-v4
 * DialogFragment that does not blur what lies behind it, only dims it when asked to.
 */
public class SupportBlurDialogFragment extends DialogFragment {

	@Override
	public void onStart() {
		super.onStart();
		if (getDialog() != null) {
			Window window = getDialog().getWindow();
			if (isDimmingEnable()) {
				window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			}
		}
	}

	protected boolean isDebugEnable() {
		return false;
	}

	protected boolean isDimmingEnable() {
		return false;
	}

	protected boolean isActionBarBlurred() {
		return false;
	}

	/**
	 * Never read here; the library blurs the background with this and getBlurRadius.
	 */
	protected float getDownScaleFactor() {
		return 4.0f;
	}

	protected int getBlurRadius() {
		return 8;
	}
}
