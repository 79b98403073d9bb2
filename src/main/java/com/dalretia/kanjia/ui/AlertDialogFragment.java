/*
 * Builds a blurred-background dialog from alert_dialog_fragment and fills its title and message
 * from titleName and hintContent. The blur settings come from the overrides at the end; the
 * down-scale factor is carried in the fragment arguments set by newInstance. The texts are set
 * through the setters and kept across recreation in the saved state.
 */
package com.dalretia.kanjia.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalretia.kanjia.R;

import fr.tvbarthel.lib.blurdialogfragment.SupportBlurDialogFragment;

/**
 * Blurred-background hint dialog with a title, a hint text and two buttons: one closes it, the
 * other opens this app's system settings (where its notifications are switched on).
 */
public class AlertDialogFragment extends SupportBlurDialogFragment {

	/**
	 * Bundle key for downScaleFactor argument.
	 */
	private static final String BUNDLE_KEY_DOWN_SCALE_FACTOR = "bundle_key_down_scale_factor";

	/**
	 * Saved-state keys for the two texts.
	 */
	private static final String BUNDLE_KEY_TITLE_NAME = "bundle_key_title_name";
	private static final String BUNDLE_KEY_HINT_CONTENT = "bundle_key_hint_content";

	private float mDownScaleFactor;
	private String titleName;
	private String hintContent;

	/**
	 * @param downScaleFactor factor use to down scale image before blurring
	 */
	public static AlertDialogFragment newInstance(float downScaleFactor) {
		AlertDialogFragment fragment = new AlertDialogFragment();
		Bundle args = new Bundle();
		args.putFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR, downScaleFactor);
		// Arguments survive the fragment being recreated, so onCreate reads the factor back from
		// them.
		fragment.setArguments(args);
		return fragment;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public void setHintContent(String hintContent) {
		this.hintContent = hintContent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is read without a null check, so the fragment must be made through
		// newInstance.
		mDownScaleFactor = getArguments().getFloat(BUNDLE_KEY_DOWN_SCALE_FACTOR);
		// Only a recreated fragment restores the texts; a new one keeps what the setters gave, so
		// they must be called before the view is built.
		if (savedInstanceState != null) {
			titleName = savedInstanceState.getString(BUNDLE_KEY_TITLE_NAME);
			hintContent = savedInstanceState.getString(BUNDLE_KEY_HINT_CONTENT);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(BUNDLE_KEY_TITLE_NAME, titleName);
		outState.putString(BUNDLE_KEY_HINT_CONTENT, hintContent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Dialog dialog = getDialog();
		// The no-title feature must be requested before the dialog's content is set, which
		// onCreateView precedes.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the layout's own shape visible over the
		// blur.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		View view = inflater.inflate(R.layout.alert_dialog_fragment, container);
		((TextView) view.findViewById(R.id.title)).setText(titleName);
		((TextView) view.findViewById(R.id.alert_message)).setText(hintContent);
		view.findViewById(R.id.btn_cancel).setOnClickListener(new AlertDialogDismissListener(this));
		// The close and settings actions live in the two listeners, each given this fragment.
		view.findViewById(R.id.btn_sure).setOnClickListener(new AlertDialogSettingsListener(this));
		return view;
	}

	/**
	 * Opens the system settings page of this app.
	 */
	final void startSettings() {
		// The package: uri selects this app's own details page.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", getActivity().getPackageName(), null));
		startActivity(intent);
	}

	@Override
	protected boolean isDebugEnable() {
		// The blur library's debug output is off, while dimming and blurring of the action bar are
		// on.
		return false;
	}

	@Override
	protected boolean isDimmingEnable() {
		return true;
	}

	@Override
	protected boolean isActionBarBlurred() {
		return true;
	}

	@Override
	protected float getDownScaleFactor() {
		return mDownScaleFactor;
	}

	@Override
	protected int getBlurRadius() {
		return 8;
	}
}
