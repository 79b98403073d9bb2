/*
 * Runs a search screen with a keyword box, a list of recent searches kept in shared preferences,
 * and a child fragment that shows the results. onCreateView inflates the layout and calls
 * initSearch, which loads the stored history into hisArrays through initAutoComplete and attaches
 * the listener classes to the views. A search goes through searchMethod. It checks the keyword,
 * moves it to the front of the saved history string, and then either creates the
 * SpecialGoodsFragment child or passes the new keyword to it. keyBack asks that child whether a
 * back press should be consumed.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.ui.SearchTextView;

/**
 * 搜索结果
 * 
 */
public class SearchResultListFragment extends BaseFragment {

	private static final String TAG = "HotGoodsListFragment";

	SearchTextView autoTv;

	private LinearLayout layout_no;
	private TextView txt_no;

	private String keyword;

	String[] hisArrays;

	hisAdapter adapter;

	ListView listView;

	View view;
	ImageView imgDel;

	SpecialGoodsFragment sgFragment;
	PopupWindow pop;
	/**
	 * DelayNotifyTask sends this handler a message with what set to 1.
	 */
	Handler handler = new SearchResultHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater
				.inflate(R.layout.search, container, false);

		initSearch();

		layout_no = (LinearLayout) view.findViewById(R.id.layout_no);
		txt_no=(TextView) view.findViewById(R.id.text_no);

		ImageView btn_mu = (ImageView) view.findViewById(R.id.btn_mu);
		btn_mu.setOnClickListener(new SearchButtonClickListener(this));

		return view;
	}

	private void initSearch() {

		autoTv = ((SearchTextView) view.findViewById(R.id.auto_complete_tv));
		initAutoComplete("history", autoTv);

		listView = (ListView) view.findViewById(R.id.listView1);

		// initAutoComplete creates adapter only when stored history is non-empty, so with no
		// history this sets a null adapter.
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new SearchHistoryItemClickListener(this));

		imgDel = (ImageView) view.findViewById(R.id.img_del);
		imgDel.setImageResource(R.drawable.search_list_del);
		// The delete icon is shown only when at least one history entry was loaded.
		if (hisArrays != null && hisArrays.length > 0) {
			imgDel.setVisibility(View.VISIBLE);
		}
		imgDel.setOnClickListener(new CleanHistoryListener(this));
		
		TextView text_search=(TextView) view.findViewById(R.id.text_search);
		
		text_search.setOnClickListener(new SearchSubmitClickListener(this));
		
		autoTv.addTextChangedListener(new SearchTextWatcher(this,text_search));
		
		autoTv.setOnKeyListener(new SearchKeyListener(this));


	}

	/**
	 * Reads the fragment's hisArrays directly, so replacing that array and calling
	 * notifyDataSetChanged is enough to refresh the list. getItem returns null, so item text is
	 * only reachable through the row views.
	 */
	public class hisAdapter extends BaseAdapter {
		TextView textName;
		LayoutInflater layoutInflater;

		public hisAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return hisArrays.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = layoutInflater.inflate(R.layout.his_view, null);

			textName = (TextView) view.findViewById(R.id.text_name);
			textName.setText(hisArrays[position]);

			return view;

		}

	}

	/**
	 * History is one comma-joined string under key "history", newest first. For example,
	 * "a,b,c,d,e,f" splits into six entries, and only a to e are kept. The field parameter is not
	 * read here.
	 */
	private void initAutoComplete(String field, EditText auto) {

		SharedPreferences saehistory = getActivity().getSharedPreferences(
				"com.dalretia.kanjia", Context.MODE_PRIVATE);
		String history = saehistory.getString("history", "");
		if (!Util.isEmpty(history)) {
			hisArrays = history.split(",");
			adapter = new hisAdapter(getActivity());
			if (hisArrays.length > 5) {//保存最近5条
				String[] temp = new String[5];
				System.arraycopy(hisArrays, 0, temp, 0, 5);
				hisArrays = temp;
				adapter = new hisAdapter(getActivity());
			}
		}

	}

	/**
	 * Example: stored "b,a," and text "a": wrapped ",b,a," contains ",a,", which becomes ",b,",
	 * and then "b," once the lead comma is dropped. Inserting "a," gives "a,b,". The value is read
	 * under field but written under "history".
	 */
	private void saveHistory(String field, String text) {
		SharedPreferences sp = getActivity().getSharedPreferences(
				"com.dalretia.kanjia", Context.MODE_PRIVATE);
		String longhistory = sp.getString(field, "");
		// Entries are matched whole and as literal text, so saving "b" leaves an older "ab," alone.
		String wrapped = "," + longhistory;
		if (wrapped.contains("," + text + ",")) {
			longhistory = wrapped.replace("," + text + ",", ",").substring(1);
		}
		StringBuilder sb = new StringBuilder(longhistory);
		sb.insert(0, text + ",");
		sp.edit().putString("history", sb.toString()).commit();
	}

	/**
	 * Requires adapter to be non-null. The array is emptied before notifying so getCount returns
	 * 0, and the stored string is then cleared with a synchronous commit.
	 */
	final void cleanHistory() {
		hisArrays = new String[0];
		adapter.notifyDataSetChanged();
		imgDel.setVisibility(View.GONE);
		SharedPreferences sp = getActivity().getSharedPreferences(
				"com.dalretia.kanjia", Context.MODE_PRIVATE);
		sp.edit().putString("history", "").commit();
	}



	/**
	 * Keywords with no letter, digit or Chinese character only show a toast. The first valid
	 * search creates the child fragment with the keyword and the trimmed box text and registers it
	 * as the clear callback. Later searches reuse that fragment through updateKey.
	 */
	final void searchMethod(String keyword) {
		if(!isLetterDigitOrChinese(keyword)){
			Toast.makeText(getActivity(), getString(R.string.input_wrong_agagin_input), Toast.LENGTH_SHORT).show();
		}else{
			imgDel.setVisibility(View.GONE);
			saveHistory("history", keyword);
				if(sgFragment==null){
					sgFragment=new SpecialGoodsFragment(keyword,autoTv.getText().toString().trim(),null);
					getChildFragmentManager()
					.beginTransaction()
					.replace(R.id.fragment, sgFragment).commit();	
					SearchTextView.setClearCallBack(sgFragment);
				}else{
					sgFragment.updateKey(keyword, autoTv.getText().toString().trim());
				}
		}
	}

	/**
	 * Waits 200 ms off the main thread and then posts message 1 to handler. If the sleep is
	 * interrupted, nothing is posted.
	 */
	class DelayNotifyTask extends AsyncTask<Void, Void, Void> {
		protected Void doInBackground(Void... parms) {
			try {
				Thread.sleep(200);

				Message msg = new Message();
				msg.what = 1;
				handler.sendMessage(msg);

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Returns true when the child closed an expanded tab view or reported it cannot go back.
	 * Returns false before any search has created the child.
	 */
	public boolean keyBack(){
		boolean back=false;
		if(sgFragment!=null){
			if(!sgFragment.delExpandTabView()){
				if(!sgFragment.isCanBack()){
					back=true;
				}
			}else{
				back=true;
			}
		}
		return back;	
	}
	
	/**
	 * Each character is matched alone, so one match is enough. "!!a" gives true at 'a', while "!!"
	 * and the empty string give false.
	 */
	public static boolean isLetterDigitOrChinese(String str) {  //判断字符串是否含有英文、数字或汉字
		String regex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";  
		boolean count = false;    
		for (int i =0;i<str.length();i++)    
		{    
			String temp = String.valueOf(str.charAt(i));    
			if(temp.matches(regex))    
			{     
				count=true;    
				break;    
			}    
		}    

		return count;    

	}    

}
