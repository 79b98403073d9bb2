/*
 * Shows the user's shipping addresses in a single-choice list and lets them be edited or deleted.
 * The list is fetched from the server's address-list endpoint, always page one, through
 * RequestManager, with a listener that is given the loading view. The inner adapter builds each
 * row from string-keyed maps. A shared "change" flag on the application object picks whether rows
 * show a delete icon or an edit icon. Returning from the edit screen with request code 200 reloads
 * the list, and if the edited address is the remembered default, its new id and info become this
 * activity's result.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.tools.RequestManager;
import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BrandResponce;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserAddrsActivity extends BaseActivity {
	ListView listview;
	ImageView text_no, text_manage;
	AddressAdapter addsAdapter;
	List<HashMap<String, Object>> addressList;
	Context context;
	int change = 0;
	int cur_pos = 0;// 当前条目位置
	boolean isrefchecked;// 是否需要刷新选中状态
	String defautAddressId;// 当前默认收货地址ID

	@Override
	protected void clearData() {
		// Nulls the list, adapter and list view; code that runs after this must not assume they
		// are still set.
		addressList = null;
		addsAdapter = null;
		listview = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this
		// stays ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.useraddrs_view);
		listview = (ListView) findViewById(R.id.listView1);
		listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		text_manage = (ImageView) findViewById(R.id.title_view);
		text_no = (ImageView) findViewById(R.id.text_no);
		((MainApp) getApplication()).setChange(0);
		// The list must exist before the first request is sent by the next call.
		addressList = new ArrayList<HashMap<String, Object>>();
		addressList();
		listview.setOnItemClickListener(new AddressItemClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(
				new UserAddrsCloseClickListener(this));
		findViewById(R.id.btn_submit).setOnClickListener(
				new AddAddressClickListener(this));
		findViewById(R.id.title_view).setOnClickListener(
				new AddressManageToggleListener(this));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the edit screen's result (code 200, RESULT_OK) triggers a reload; other results
		// just go on to super.
		if(requestCode == 200 && resultCode == RESULT_OK){
			// Clearing first and then calling updateAdapter sets isrefchecked, so redrawn rows
			// show the server's default mark instead of cur_pos.
			addressList.clear();
			updateAdapter();
			//判断更改后的是不是当地默认地址，如果是则传回地址，
			String addressId = data.getStringExtra("addressId");
			// The result is set only when the edited address is the default one, so the caller's
			// stored default stays current.
			if(addressId.equals(defautAddressId)){
				Intent intent = new Intent();
				String[] addressInfo = data.getStringArrayExtra("addressInfo");
				intent.putExtra("addressId", addressId);
				intent.putExtra("addressInfo", addressInfo);
				setResult(RESULT_OK, intent);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void addressList() {
		View loadingView = findViewById(R.id.loading);
		// Builds the list URL with page fixed at 1, e.g. HTTPS base +
		// "m=Safe&a=addrlist&nowpage=1".
		String url = APIManager.HTTPS + "m=Safe&a=addrlist" + "&nowpage=" + 1;
		RequestManager.getInstance(this).get(
				url,
				null,
				new AddressListRequestListener(this, loadingView),
				false,
				0);
	}

	public void updateAdapter() {
		// Once set, getView stops forcing the check mark from cur_pos and leaves only rows whose
		// "default" is 1 marked.
		isrefchecked = true;
		addressList();
	}

	/**
	 * Adapter over the activity's list of address maps; each map must hold default, consignee,
	 * address, city_text, province_text, district_text and best_time.
	 */
	public class AddressAdapter extends BaseAdapter {
		final UserAddrsActivity activity = UserAddrsActivity.this;
		Context context;
		LayoutInflater layoutInflater;
		List<HashMap<String, Object>> addsList;
		ImageView item_check;
		int flag;

		public AddressAdapter(Context context,
				List<HashMap<String, Object>> addressList) {
			this.context = context;
			this.layoutInflater = LayoutInflater.from(context);
			this.addsList = addressList;
		}

		@Override
		public int getCount() {
			return addsList.size();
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
			// A new row is inflated on every call, so the check icon starts unpressed unless set
			// below.
			View view = layoutInflater.inflate(R.layout.address_item, null);
			ImageView check = (ImageView) view.findViewById(R.id.imageView1);
			TextView name, address, date;
			name = (TextView) view.findViewById(R.id.text_name);
			address = (TextView) view.findViewById(R.id.text_address);
			date = (TextView) view.findViewById(R.id.text_date);
			LinearLayout eidt_view = (LinearLayout) view
					.findViewById(R.id.eidt_view);
			ImageView imgEidt = (ImageView) view.findViewById(R.id.eidt_image);
			ImageView imgDelete = (ImageView) view
					.findViewById(R.id.img_delete);
			// The "default" value is parsed as an integer, and 1 marks the row as the default
			// address.
			if (Integer
					.valueOf(addsList.get(position).get("default").toString()) == 1) {
				check.setImageResource(R.drawable.order_rec_radiobox_press);
			}
			// While not refreshing, cur_pos wins over the default flag: with cur_pos 0 and the
			// default at row 2, only row 0 is pressed.
			if (!isrefchecked) {

				if (position == cur_pos) {// 判断当前位置是否等于第几个条目，如果是选中状态则设置为选中
					check.setImageResource(R.drawable.order_rec_radiobox_press);
				} else {
					check.setImageResource(R.drawable.order_rec_radiobox);
				}

			}

			if (((MainApp) context.getApplicationContext()).getChange() == 1) {
				imgDelete.setVisibility(View.VISIBLE);
				imgEidt.setVisibility(View.GONE);
			} else {
				
				imgDelete.setVisibility(View.GONE);
				imgEidt.setVisibility(View.VISIBLE);
			}
			
			Util.isEmpty(addsList.get(position).get("consignee").toString());
			name.setText(addsList.get(position).get("consignee").toString());
			Util.isEmpty(addsList.get(position).get("address").toString());
			// City is added only when non-empty, and the parts are joined with no separator, e.g.
			// "A" + "" + "C" + "D" gives "ACD".
			String city = "";
			if (!Util.isEmpty(addsList.get(position).get("city_text")
					.toString()))
				city = addsList.get(position).get("city_text").toString();
			address.setText(addsList.get(position).get("province_text")
					.toString()
					+ city
					+ addsList.get(position).get("district_text").toString()
					+ addsList.get(position).get("address").toString());
			Util.isEmpty(addsList.get(position).get("best_time").toString());
			date.setText(addsList.get(position).get("best_time").toString());
			eidt_view
					.setOnClickListener(new AddressItemActionListener(this, position));
			return view;
		}

		/**
		 * 删除
		 * 
		 * @param addressId
		 *            地址ID
		 */
		final void del_address(String addressId) {
			// The delete URL is built on JsonRequest.HOST, while the list request uses
			// APIManager.HTTPS.
			StringBuilder urlPath = new StringBuilder();
			urlPath.append(JsonRequest.HOST)
					.append("m=Address")
					.append("&a=del")
					.append("&address_id=")
					.append(addressId);
			String url = urlPath.toString();
			JsonRequest.get(UserAddrsActivity.this, url,
					new AddressDeleteResponseHandler(this, UserAddrsActivity.this,
							BrandResponce.class));
		}
	}

}
