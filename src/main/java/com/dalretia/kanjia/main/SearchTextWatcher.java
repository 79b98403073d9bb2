/*
 * Watches the search box and sets the given TextView's label to the search string once the trimmed
 * text is non-empty.
 */
package com.dalretia.kanjia.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalretia.kanjia.R;

	class SearchTextWatcher implements TextWatcher {
		private final TextView textView;
		private final SearchResultListFragment fragment;
		SearchTextWatcher(SearchResultListFragment listFragment,TextView textView){
			this.fragment =listFragment;
			this.textView = textView;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
									  int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
								  int count) {
			// Reads autoTv rather than s and trims it, so text made only of spaces counts as empty
			// and leaves the label unchanged.
			String content = fragment.autoTv.getText().toString().trim();
			if (content.length() > 0) {
				textView.setText(fragment.getString(R.string.search));
			}

			if(content.equals("")){
			}

		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}
