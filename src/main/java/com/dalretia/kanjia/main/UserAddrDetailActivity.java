package com.dalretia.kanjia.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.dao.CbdChinaRegion;
import com.dalretia.kanjia.dao.CbdChinaRegionDao;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.ui.CustomDialog;
import com.dalretia.kanjia.wheel.WheelView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址详情：新增或编辑一个收货地址，省市区在滚轮上选择，可设为默认地址。
 * 保存成功后把地址 id 与地址信息（收货人、地址、电话、送货时间）作为结果返回。
 */
public class UserAddrDetailActivity extends BaseActivity {
	Context context;
	/**
	 * 1 consignee, 2 region text, 3 street, 4 phone, 5 delivery time.
	 */
	EditText editText1, editText2, editText3, editText4, editText5;

	/**
	 * Null while the address is new; set by the caller's extra or by the add reply.
	 */
	String address_id;
	// Values as loaded from the server, to tell whether the form was changed
	String consignee = "", olddistrict = "", address = "", mobile = "", best_time = "";
	/**
	 * The region text built by showCity, in the form of province, then city, then district.
	 */
	String strdistrict;
	/**
	 * Region ids of the picked province and city; district is kept as text, "0" for none.
	 */
	int province, city;
	String district = "0";
	/**
	 * 1 for the default address; kept as loaded and sent back unchanged (the list makes an
	 * address the default).
	 */
	int set_default;

	boolean scrolling;
	/**
	 * Set once the region was picked again on the wheels.
	 */
	boolean ischange;
	WheelView province_view, city_view, area_view;
	List<CbdChinaRegion> provinceList = new ArrayList<CbdChinaRegion>();
	List<CbdChinaRegion> cityList = new ArrayList<CbdChinaRegion>();
	List<CbdChinaRegion> areaList = new ArrayList<CbdChinaRegion>();
	private Dialog regionDialog;
	private CbdChinaRegionDao regionDao;
	// The region as it was when the wheels opened, put back when they close without a pick
	private int shownProvince, shownCity;
	private CharSequence shownText;
	/**
	 * Set only when showCity finishes the last level. While false, closing the wheels restores the
	 * shown region.
	 */
	private boolean regionPicked;

	Dialog dialog_date;
	ListView listview_date;
	String[] arr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.useraddres_detail);
		context = this;
		regionDao = MainApp.getDaoSession(this).getCbdChinaRegionDao();
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		editText5 = (EditText) findViewById(R.id.editText5);
		initRegionDialog();
		initDateDialog();

		findViewById(R.id.btn_back).setOnClickListener(new SaveOrExitClickListener(this));
		findViewById(R.id.buttonSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveClick();
			}
		});
		editText2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRegionDialog();
			}
		});
		editText5.setOnClickListener(new DeliveryDateClickListener(this));

		// The list passes the id as text, the adapter as a number.
		Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("address_id");
		TextView title = (TextView) findViewById(R.id.txt_title);
		if (id == null) {
			title.setText(getString(R.string.addr_add_title));
		} else {
			// toString turns both the text and the number extra into the same id string.
			address_id = id.toString();
			title.setText(getString(R.string.addr_edit_title));
			loadAddressDetail();
		}
	}

	@Override
	public void onBackPressed() {
		// Back with unsaved changes asks whether to save instead of leaving.
		if (getSaveValue()) {
			showDialog();
		} else {
			super.onBackPressed();
		}
	}

	private void initRegionDialog() {
		regionDialog = new Dialog(this, R.style.Theme_dialog);
		regionDialog.setContentView(R.layout.city_layout);
		province_view = (WheelView) regionDialog.findViewById(R.id.province);
		city_view = (WheelView) regionDialog.findViewById(R.id.city);
		area_view = (WheelView) regionDialog.findViewById(R.id.area);
		province_view.setVisibleItems(5);
		city_view.setVisibleItems(5);
		area_view.setVisibleItems(5);
		province_view.addChangingListener(new CityWheelChangedListener(this));
		province_view.addScrollingListener(new CityWheelScrollListener(this));
		city_view.addChangingListener(new AreaWheelChangedListener(this));
		city_view.addScrollingListener(new AreaWheelScrollListener(this));
		area_view.addScrollingListener(new AddressWheelScrollListener(this));
		regionDialog.findViewById(R.id.btn_sure).setOnClickListener(new RegionConfirmClickListener(this));
		regionDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				regionDialog.cancel();
			}
		});
		regionDialog.setOnCancelListener(new AddressDialogCancelListener(this));
		regionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Runs on every close, also after a cancel. Only a pick finished in showCity keeps
				// the new ids. The district needs no restore because only that same pick changes
				// it.
				if (!regionPicked) {
					province = shownProvince;
					city = shownCity;
					editText2.setText(shownText);
				}
			}
		});
	}

	private void initDateDialog() {
		dialog_date = new Dialog(this, R.style.Theme_dialog);
		dialog_date.setContentView(R.layout.date_view);
		listview_date = (ListView) dialog_date.findViewById(R.id.listView1);
		listview_date.setOnItemClickListener(new DatePickItemClickListener(this));
	}

	private void loadAddressDetail() {
		CustomDialog dialog = CustomDialog.createDialog(this);
		dialog.setMessage("加载中...");
		String url = JsonRequest.HOST + "m=Address&a=detail&address_id=" + address_id;
		JsonRequest.get(this, url, new AddressDetailResponseHandler(this, dialog));
	}

	/**
	 * Opens the wheels on the region now picked, or on the first province for a new address.
	 */
	private void showRegionDialog() {
		scrolling = false;
		regionPicked = false;
		// Moving the wheels sets province and city, so the picked ids are read first.
		shownProvince = province;
		shownCity = city;
		shownText = editText2.getText().toString();
		// A district that is not a number parses to 0, the "no district" entry.
		int pickedProvince = province, pickedCity = city, pickedDistrict = parseId(district);
		// The parent is ignored at level 0.
		loadRegions(provinceList, 0, 0);
		province_view.setAdapter(names(provinceList));
		province_view.setCurrentItem(indexOf(provinceList, pickedProvince));
		// updateCities resets province, city and both lower wheels, so the saved city is selected
		// only after it.
		updateCities(city_view, cityList, province_view.getCurrentItem(), 1);
		city_view.setCurrentItem(indexOf(cityList, pickedCity));
		updateAreas(area_view, areaList, city_view.getCurrentItem(), 2);
		area_view.setCurrentItem(indexOf(areaList, pickedDistrict));
		regionDialog.show();
	}

	/**
	 * Fills list with the regions of a level: 0 the provinces, 1 the cities of parentId, 2 the
	 * districts of parentId after an empty first entry for "no district".
	 */
	private void loadRegions(List<CbdChinaRegion> list, int level, long parentId) {
		list.clear();
		// The empty entry has id 0, so district "0" selects it and picking it sends "0".
		if (level == 2) {
			CbdChinaRegion none = new CbdChinaRegion();
			none.setRegionId(0);
			none.setRegionName(getString(R.string.addr_no_district));
			list.add(none);
		}
		// The region type is the level plus one: 1 provinces, 2 cities, 3 districts. All regions
		// of that type are read and filtered here.
		for (CbdChinaRegion region : regionDao.findByRegionType(level + 1)) {
			if (level == 0 || region.getParentId().longValue() == parentId) {
				list.add(region);
			}
		}
	}

	private static String[] names(List<CbdChinaRegion> list) {
		String[] names = new String[list.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = list.get(i).getRegionName();
		}
		return names;
	}

	private static int indexOf(List<CbdChinaRegion> list, long regionId) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getRegionId().longValue() == regionId) {
				return i;
			}
		}
		// An unknown id falls back to the first entry: the first province, the first city, or "no
		// district".
		return 0;
	}

	private static int parseId(String id) {
		try {
			return Integer.parseInt(id);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Takes the province at index and shows its cities on wheel, from the first one.
	 */
	final void updateCities(WheelView wheel, List<CbdChinaRegion> list, int index, int level) {
		// An index out of range leaves province and both lower wheels as they were.
		if (index < 0 || index >= provinceList.size()) {
			return;
		}
		province = provinceList.get(index).getRegionId().intValue();
		loadRegions(list, level, province);
		wheel.setAdapter(names(list));
		wheel.setCurrentItem(0);
		// Districts always go to area_view, whatever wheel is. The city taken is the first one,
		// since the wheel was just set to 0.
		updateAreas(area_view, areaList, wheel.getCurrentItem(), level + 1);
	}

	/**
	 * Takes the city at index and shows its districts on wheel, from the empty entry.
	 */
	final void updateAreas(WheelView wheel, List<CbdChinaRegion> list, int index, int level) {
		// A province without cities clears the city and empties the district wheel.
		if (index < 0 || index >= cityList.size()) {
			city = 0;
			list.clear();
			wheel.setAdapter(names(list));
			return;
		}
		city = cityList.get(index).getRegionId().intValue();
		loadRegions(list, level, city);
		wheel.setAdapter(names(list));
		wheel.setCurrentItem(0);
	}

	/**
	 * Loads one level again under parentId and keeps the region under its wheel. The last level
	 * closes the wheels and shows the picked region in the form.
	 */
	final void showCity(int level, long parentId) {
		WheelView wheel = level == 0 ? province_view : level == 1 ? city_view : area_view;
		List<CbdChinaRegion> list = level == 0 ? provinceList : level == 1 ? cityList : areaList;
		loadRegions(list, level, parentId);
		wheel.setAdapter(names(list));
		// An empty list gives 0. The district list is never empty because of its first entry.
		int regionId = list.isEmpty() ? 0 : list.get(wheel.getCurrentItem()).getRegionId().intValue();
		if (level == 0) {
			province = regionId;
		} else if (level == 1) {
			city = regionId;
		} else {
			district = String.valueOf(regionId);
			// Id 0 is the "no district" entry, which adds no text.
			String area = regionId == 0 ? "" : list.get(wheel.getCurrentItem()).getRegionName();
			String provinceName = provinceList.isEmpty() ? "" : provinceList.get(province_view.getCurrentItem()).getRegionName();
			// The four cities under the state keep only the province name, as the scroll listener does.
			if (province == 2 || province == 25 || province == 27 || province == 32 || cityList.isEmpty()) {
				strdistrict = provinceName + area;
			} else {
				strdistrict = provinceName + cityList.get(city_view.getCurrentItem()).getRegionName() + area;
			}
			editText2.setText(strdistrict);
			ischange = true;
			// Set before dismiss, because the dismiss listener reads it to decide whether to
			// restore.
			regionPicked = true;
			// dismiss rather than cancel, so the cancel listener does not run for a finished pick.
			regionDialog.dismiss();
		}
	}

	/**
	 * True when the form differs from the address as it was opened.
	 */
	final boolean getSaveValue() {
		// Trimmed text is compared with the loaded values. The region counts only through
		// ischange. For a new address the loaded values are "", so any typed text counts as a
		// change.
		return ischange
				|| !editText1.getText().toString().trim().equals(consignee)
				|| !editText3.getText().toString().trim().equals(address)
				|| !editText4.getText().toString().trim().equals(mobile)
				|| !editText5.getText().toString().trim().equals(best_time);
	}

	/**
	 * 是否保存修改的对话框
	 */
	final void showDialog() {
		Dialog dialog = new CustomDialog(context, R.style.Theme_dialog);
		dialog.setContentView(R.layout.custom_dialog);
		((TextView) dialog.findViewById(R.id.txt_content)).setText(getString(R.string.addr_save_ask));
		dialog.findViewById(R.id.btn_sure).setOnClickListener(new SaveAndDismissClickListener(this, dialog));
		dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DismissAndFinishClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * 保存：收货人、电话、地区和详细地址都要填写
	 */
	final void saveClick() {
		String name = editText1.getText().toString().trim();
		String street = editText3.getText().toString().trim();
		String phone = editText4.getText().toString().trim();
		String time = editText5.getText().toString().trim();
		// Checks run in this order and only the first miss is shown. The delivery time is
		// optional.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, getString(R.string.addr_name_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this, getString(R.string.addr_phone_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		// Province 0 means no region was picked. City and district may still be 0.
		if (province == 0) {
			Toast.makeText(this, getString(R.string.addr_region_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(street)) {
			Toast.makeText(this, getString(R.string.addr_street_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		StringBuilder url = new StringBuilder(JsonRequest.HOST).append("m=Address");
		if (address_id == null) {
			url.append("&a=add");
		} else {
			url.append("&a=edit&address_id=").append(address_id);
		}
		// Text fields are URL-encoded, and ids are sent as numbers. The country is always 1 and
		// the zipcode empty.
		url.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
				.append("&consignee=").append(encode(name))
				.append("&country=").append(1)
				.append("&province=").append(province)
				.append("&city=").append(city)
				.append("&district=").append(district)
				.append("&address=").append(encode(street))
				.append("&zipcode=")
				.append("&mobile=").append(encode(phone))
				.append("&best_time=").append(encode(time))
				.append("&default=").append(set_default);
		CustomDialog dialog = CustomDialog.createDialog(this);
		dialog.setMessage("保存中...");
		// Adding and editing use separate reply handlers for the same kind of reply.
		if (address_id == null) {
			JsonRequest.get(this, url.toString(), new AddressAddResponseHandler(this, this, BaseResponce.class, dialog));
		} else {
			JsonRequest.get(this, url.toString(), new AddressUpdateResponseHandler(this, this, BaseResponce.class, dialog));
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires UTF-8 support, so this branch is not reached.
			return value;
		}
	}

	/**
	 * After a save: hands the saved address back to the screen that opened this one and closes.
	 */
	final void updateAddressDetail() {
		Intent intent = new Intent();
		// The second entry joins the region text and the street with no separator.
		String[] addressInfo = new String[] { editText1.getText().toString().trim(),
				editText2.getText().toString() + editText3.getText().toString().trim(),
				editText4.getText().toString().trim(), editText5.getText().toString().trim() };
		intent.putExtra("addressId", address_id);
		intent.putExtra("addressInfo", addressInfo);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Rows of the delivery time choices.
	 */
	class DateAdapter extends BaseAdapter {
		private final String[] dates;

		DateAdapter(String[] dates) {
			this.dates = dates;
		}

		@Override
		public int getCount() {
			return dates.length;
		}

		@Override
		public Object getItem(int position) {
			return dates[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A reused row only has its text set again.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.spinner_item, null);
			}
			((TextView) convertView.findViewById(R.id.tv)).setText(dates[position]);
			return convertView;
		}
	}
}
