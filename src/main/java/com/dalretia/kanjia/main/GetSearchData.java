package com.dalretia.kanjia.main;

import android.os.AsyncTask;

/**
 * Runs the search for the word in the result page's search field. The word is read when the task
 * is made, on the UI thread, and the search starts once the task completes.
 */
class GetSearchData extends AsyncTask<Void, Void, String> {
	private final SearchResultListFragment fragment;
	private final String keyword;

	GetSearchData(SearchResultListFragment fragment) {
		this.fragment = fragment;
		// Read here, on the UI thread, because views must not be touched from doInBackground.
		this.keyword = fragment.autoTv.getText().toString().trim();
	}

	@Override
	protected String doInBackground(Void... params) {
		// Only hands the word on; the search itself runs in onPostExecute.
		return keyword;
	}

	@Override
	protected void onPostExecute(String word) {
		// An empty word gets the same "input again" hint as any other invalid word.
		fragment.searchMethod(word);
	}
}
