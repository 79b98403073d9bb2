/*
 * Shows a title-less dialog with the level-up message. newInstance stores the level in the
 * fragment arguments, onCreateView reads it back into the text, and the close button is wired to a
 * dismiss listener.
 */
package com.dalretia.kanjia.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalretia.kanjia.R;

/**
 * Tells the user that the level has risen to the given one.
 */
public class LevelDialog extends DialogFragment {
	private static final String ARG_LEVEL = "level";

	/**
	 * The level goes into the arguments bundle rather than a field, so it survives when the system
	 * re-creates the fragment; onCreateView reads it back under ARG_LEVEL.
	 */
	public static LevelDialog newInstance(String level) {
		LevelDialog dialog = new LevelDialog();
		Bundle args = new Bundle();
		args.putString(ARG_LEVEL, level);
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run in onCreate, before the dialog is built, for the title bar to be dropped
		// and the notice theme applied.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_Notice);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_level, container, false);
		String level = getArguments().getString(ARG_LEVEL);
		((TextView) view.findViewById(R.id.dialog_level_tv)).setText(getString(R.string.level_up, level));
		view.findViewById(R.id.dialog_close).setOnClickListener(new LevelDialogDismissListener(this));
		return view;
	}
}
