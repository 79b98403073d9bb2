/*
 * Checkout screen built on a RecyclerView whose CartAdapter starts empty and gets its invoice,
 * address and payment sections as footer views under keys 103, 104 and 105. onCreate builds the
 * invoice and address footers, which bind the TextView fields, and then starts three loads:
 * payment types, the address list and the cart items. The replies come back through handler and
 * observer objects that hold this activity. Tapping the remark or address rows opens other screens
 * for a result. onActivityResult then updates the shown address or re-reads the invoice and remark
 * saved in SharedSetting.
 */
package com.dalretia.kanjia.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.adapter.CartAdapter;
import com.dalretia.kanjia.bean.AddressData;
import com.dalretia.kanjia.bean.AddrlistResponce;
import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.PayTypeResponce;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.SharedSetting;

import java.util.ArrayList;
import java.util.List;

public class CartActivity extends BaseActivity {

	/**
	 * Request codes for startActivityForResult; ADDRESS is shared by the pick-address and
	 * add-address screens so both results are handled alike.
	 */
	private static final int COUPON = 110;
	private static final int ADDRESS = 200;
	private static final int REMARK = 300;

	private RecyclerView mRecyclerView;
	private CartAdapter mCartAdapter;
	
	private View addressLayout, inputAdLayout;
	private TextView consigneeTv, phoneTv, addressTv, dateTv;
	private String addressId;
	
	private TextView remarkTv, invoiceTv;
	
	TextView otherPayTv;
	
	/**
	 * Taken from MainApp's cur_pos when the activity object is constructed, before onCreate.
	 */
	int selectPayType = MainApp.getAppInstance().cur_pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cart_view);
		initView();
		loadData();
	}

	private void initView() {

		mRecyclerView = (RecyclerView) this.findViewById(R.id.cart_goods_lv);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,
				LinearLayoutManager.VERTICAL, false);
		mRecyclerView.setLayoutManager(mLayoutManager);

		ArrayList<Object> mDatas = new ArrayList<Object>();

		mCartAdapter = new CartAdapter(this, mDatas);

		// Footers must be added before loadData runs, because the responses write into the
		// TextViews that the footer builders bind.
		addFooterView(mCartAdapter);

		mRecyclerView.setAdapter(mCartAdapter);
		mRecyclerView.setHasFixedSize(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// Both rows open the same RemarkActivity, passing the current remark, invoice text and
		// invoice flag from SharedSetting, and return under REMARK.
		case R.id.layout_des:
		case R.id.layout_invoice:
			Intent intent = new Intent(CartActivity.this, RemarkActivity.class);
			boolean isInvoice = SharedSetting.isInvoice(this);
			intent.putExtra("remark", SharedSetting.getRemark(this));
			intent.putExtra("invoice", SharedSetting.getInvoice(this));
			intent.putExtra("is_invoice", isInvoice);
			startActivityForResult(intent, REMARK);
			break;
		case R.id.layout_address:
			Intent intt = new Intent(CartActivity.this, UserAddrsActivity.class);
			intt.putExtra("isOrder", true);
			startActivityForResult(intt, ADDRESS);
			break;
		// This row shows only when no address exists (see setUserAddressView); it opens the
		// address detail screen, while layout_address opens the address list with isOrder set.
		case R.id.layout_addads:
			Intent intts = new Intent(CartActivity.this, UserAddrDetailActivity.class);
			startActivityForResult(intts, ADDRESS);
			break;
		}
	}
	
	/**
	 * Stores the invoice flag as 1 in SharedSetting, then redraws the invoice and remark text from
	 * the saved settings.
	 */
	private void setInvoiceInfo(boolean is_invoice) {
	
		SharedSetting.setIsInvoice(this, 1);

		setInvoiceInfo();
	}

	/**
	 * When invoicing is off the text reads "无". When it is on, type 2 shows the saved invoice
	 * text, type 1 the personal string, and any other type bill_type_null. An empty remark also
	 * shows bill_type_null. invoiceTv and remarkTv must already be bound by addFooterInvoice.
	 */
	private void setInvoiceInfo() {
		boolean isInvoice = SharedSetting.isInvoice(this);
		String remark = SharedSetting.getRemark(this);
		if (isInvoice) {
			String strInvoice = SharedSetting.getInvoice(this);
			int type = SharedSetting.getInvoiceType(this);
			if (type == 2) {
				this.invoiceTv.setText(strInvoice);
			} else if (type == 1) {
				this.invoiceTv.setText(getString(R.string.bill_type_personal));
			} else {
				this.invoiceTv.setText(getString(R.string.bill_type_null));
			}
		}else{
			this.invoiceTv.setText("无");
		}
		this.remarkTv.setText(Util.isEmpty(remark)?getString(R.string.bill_type_null):remark);
	}
	
	private void loadData() {
		loadPaymentData();
		loadUserAddress();
		netData();
	}

	/**
	 * Asks for the first page of the user's addresses; AddressListResponseHandler receives this
	 * activity and the reply type.
	 */
	private void loadUserAddress() {
		
		StringBuffer url = new StringBuffer();
		url.append(APIManager.HTTPS).append("m=Safe&a=addrlist&nowpage=1");
		String finalUrl = url.toString();

		JsonRequest.get(this, finalUrl, new AddressListResponseHandler(this, this, AddrlistResponce.class));
	}
	
	/**
	 * When totals is "0" the add-address row is shown instead of the address row. Otherwise the
	 * first entry whose default flag is "1" fills the fields; if no entry has that flag, the
	 * address row is shown but keeps its old text. totals and each default flag must be non-null.
	 * A city text that Util.isEmpty reports empty becomes "" before the address line is joined
	 * together.
	 */
	final void setUserAddressView(AddrlistResponce address) {
		
		String totals = address.getTotals();
		if (!totals.equals("0")) {
			addressLayout.setVisibility(View.VISIBLE);
			inputAdLayout.setVisibility(View.GONE);
			
			for (AddressData data : address.getData()) {
				String def = data.getDefaultAddress();
				
				if (def.equals("1")) {
					addressId = data.getAddressId();
					consigneeTv.setText(data.getConsignee());
					String cityText = data.getCityText();
					if (Util.isEmpty(cityText)) {
						cityText = "";
					}
					addressTv
							.setText(data.getProvinceText() + cityText
									+ data.getDistrictText() + data.getAddress());
					phoneTv.setText(data.getMobile());
					dateTv.setText(data.getBestTime());
					break;
				}
			}
			
		} else {
			addressLayout.setVisibility(View.GONE);
			inputAdLayout.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * 获取商品信息
	 */
	private void netData() {
		// The comma lists come from CartItemParams and are sent both as separate parameters and
		// joined by "|". Two items with gsId 5 and 8, nums 1 and 2 and specIds 0 and 3 give
		// goods_id=5,8&num=1,2&spec_id=0,3&add_cart=5,8|1,2|0,3.
		ArrayList<OrderItem> orderList = MainApp.getAppInstance().getOrderList();
		CartItemParams paramsObj = new CartItemParams(orderList);

		StringBuffer url = new StringBuffer(JsonRequest.HOST);
		url.append("m=Cart").append("&a=cartItem").append("&goods_id=").append(paramsObj.getGoodsIds());
		url.append("&num=").append(paramsObj.getNums());
		url.append("&spec_id=").append(paramsObj.getSpecIds());
		url.append("&user_id=").append(MainApp.getAppInstance().getUser_id());
		url.append("&add_cart=").append(paramsObj.getGoodsIds()).append("|");
		url.append(paramsObj.getNums()).append("|").append(paramsObj.getSpecIds());

		String finalUrl = url.toString();
		
		JsonRequest.get(this, finalUrl, new CartItemResponseHandler(this, this, CartItemResponce.class));
	}
	
	/**
	 * Only the invoice part of the reply is used here; when the cart reports no invoice, the saved
	 * setting is left as it is.
	 */
	final void updateCartView(CartItemResponce cart) {
		// 设置发票
		if (cart.isInvoice())
			setInvoiceInfo(cart.isInvoice());
	}
	
	private void addHeaderNoPayView(CartAdapter mCartAdapter) {
		View mHeaderNoPayView = View.inflate(this, R.layout.cart_no_pay_view,
				null);
		mCartAdapter.addHeaderView(mHeaderNoPayView);

	}
	
	private void addFooterView(CartAdapter mCartAdapter) {
		mCartAdapter.addFooterView(103,
				addFooterInvoice());

		mCartAdapter.addFooterView(104,
				addFooterAddress());
	}
	
	/**
	 * 添加发票信息
	 **/
	private View addFooterInvoice() {
		
		
		View vInvoice = View.inflate(this, R.layout.cart_invoice_view, null);
		vInvoice.findViewById(R.id.layout_des).setOnClickListener(this);
		vInvoice.findViewById(R.id.layout_invoice).setOnClickListener(this);
		remarkTv = (TextView) vInvoice.findViewById(R.id.remark_tv);
		invoiceTv = (TextView) vInvoice.findViewById(R.id.invoice_tv);
		
		// Styles the last two characters of the cart_free string with orderAllFlashNum, so that
		// string needs at least two characters.
		String freeStr = getString(R.string.cart_free);
		TextView tvFree = (TextView) vInvoice.findViewById(R.id.txt_free);
		Util.setTextSpan(this, tvFree, freeStr, freeStr.length()-2, freeStr.length(),
				R.style.orderAllFlashNum);

		setInvoiceInfo();
		
		return vInvoice;
	}

	/**
	 * 添加地址信息
	 **/
	private View addFooterAddress() {
		
		View vAddress = View.inflate(this, R.layout.cart_address_view, null);
		inputAdLayout = vAddress.findViewById(R.id.layout_addads);
		addressLayout = vAddress.findViewById(R.id.layout_address);
		dateTv = (TextView) vAddress.findViewById(R.id.txt_date);
		phoneTv = (TextView) vAddress.findViewById(R.id.txt_phone);
		addressTv = (TextView) vAddress.findViewById(R.id.txt_address);
		consigneeTv = (TextView) vAddress.findViewById(R.id.txt_consignee);
		// Looked up in the activity's own content view, not in the footer being built.
		otherPayTv = (TextView) this.findViewById(R.id.tv_other_pay);
		otherPayTv.setOnClickListener(this);
		inputAdLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		
		return vAddress;
	}
	
	/**
	 * 加载支付类型信息
	 **/
	private void loadPaymentData() {
		// Uses the payment types already cached in MainApp if there are any. Otherwise it
		// registers an observer that holds this activity and then asks MainApp to fetch them.
		PayTypeResponce payment = MainApp.getAppInstance().getPayment();
		if (payment == null) {
			MainApp.getAppInstance().setPaymentDataObservable(new PaymentDataObserver2(this));
			MainApp.getAppInstance().getPayType();
		} else {
			addPaymentTypeItemView(payment.getData());
		}
	}

	/**
	 * 添加支付类型Item View
	 **/
	final void addPaymentTypeItemView(List<PayTypeResponce.PayData> data) {
		// With no payment types, no payment footer is added at all.
		if (data == null || data.isEmpty()) {
			return;
		}
		ViewGroup payLayout = (ViewGroup) View.inflate(this,
				R.layout.cart_payment_view, null);
		mCartAdapter.addFooterView(105, payLayout);

		// Both arrays are indexed by payId - 1, so payId 3 takes icons[2] and descs[2], while
		// payIds 1 and 2 share one icon. A payId outside 1 to 3, or beyond the length of
		// pay_descs, throws ArrayIndexOutOfBoundsException.
		int[] icons = { R.drawable.det_share_zfb,R.drawable.det_share_zfb,R.drawable.det_share_wx};
		String[] descs = getResources().getStringArray(R.array.pay_descs);
		
		// Separator lines are 1 px tall with an 11 dp margin on each side.
		LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		lineParam.setMargins(Util.dip2px(this, 11), 0, Util.dip2px(this, 11), 0);
		
		int index = 0;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dip2px(this, 45));
		int size = data.size();
		for (PayTypeResponce.PayData item : data) {
			View payItem = View.inflate(this, R.layout.pay_layout, null);
			payItem.setLayoutParams(params);
			
			payItem.setTag(item);
			TextView payName = (TextView) payItem.findViewById(R.id.pay_name_tv);
			TextView payDesc = (TextView) payItem.findViewById(R.id.pay_desc_tv);
			ImageView ivPay = (ImageView) payItem.findViewById(R.id.iv_pay);
			
			ImageView payCheckBtn = (ImageView) payItem.findViewById(R.id.pay_check_btn);
			// The Integer payId tag is what changedPaymentType compares to find the selected row.
			payCheckBtn.setTag(item.getPayId());
			
			//默认选中第一个
			if (index == 0) {
				ImageView tempIv = (ImageView)payCheckBtn;
				tempIv.setImageResource(R.drawable.cart_item_select_press);
			}
			index ++;

			int icon_index = item.getPayId();
			payDesc.setText(descs[icon_index-1]);
			payName.setText(item.getPayName());
			ivPay.setImageResource(icons[icon_index-1]);
			// Each click listener gets this activity and the payment container holding every row.
			payItem.setOnClickListener(new PayTypeClickListener3(this, payLayout));
			payLayout.addView(payItem);
			// index has already been incremented, so a separator follows every row except the
			// last: with size 3 lines are added after rows 1 and 2 but not after row 3.
			if(size>index) {
				// a view can only have one parent, so each separator line is a new view
				View lineView = new View(this);
				lineView.setLayoutParams(lineParam);
				lineView.setBackgroundColor(Color.parseColor("#e5e5e5"));
				payLayout.addView(lineView);
			}
		}
	}
	
	/**
	 * Separator lines are plain Views and are skipped; for each row layout only child 0 is
	 * checked, which must be the check ImageView with its Integer payId tag. With newItem 2, the
	 * row tagged 2 gets the selected image and every other row gets the unselected one.
	 */
	final void changedPaymentType(int newItem,ViewGroup parent){
		
		int count = parent.getChildCount();
		for (int i =0 ;i<count;i++){
			View childView = parent.getChildAt(i);
			
			if (childView instanceof ViewGroup) {
				View subView = ((ViewGroup)childView).getChildAt(0);
				if (subView instanceof ImageView) {
					int tag = (Integer) subView.getTag();
					if (tag == newItem) {
						ImageView tempIv = (ImageView)subView;
						tempIv.setImageResource(R.drawable.cart_item_select_press);
					} else {
						ImageView tempIv = (ImageView)subView;
						tempIv.setImageResource(R.drawable.cart_item_select);
					}
				}
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// For ADDRESS, addressInfo holds consignee, address, phone and time at indexes 0 to 3 and
		// needs at least four entries. The filled address row is shown even when the array is
		// missing. For REMARK, the saved settings are simply re-read. A null data returns early
		// and skips the super call.
		switch (requestCode) {
		case COUPON:
			break;
		case ADDRESS:
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				addressId = data.getStringExtra("addressId");
				String[] addressInfo = data.getStringArrayExtra("addressInfo");
				if (addressInfo != null) {
					consigneeTv.setText(addressInfo[0]);
					addressTv.setText(addressInfo[1]);
					phoneTv.setText(addressInfo[2]);
					dateTv.setText(addressInfo[3]);
				}
				inputAdLayout.setVisibility(View.GONE);
				addressLayout.setVisibility(View.VISIBLE);
			}
			break;
		case REMARK:
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				if(data.getExtras()!= null)
					setInvoiceInfo();
			}
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Joins the gsId, num and specId of each order item with commas, in the same order across all
	 * three lists. An empty list gives three empty strings. Items are read from MainApp's order
	 * list by index, using the size of the list passed in.
	 */
	private class CartItemParams {
		
		private String goodsIds;
		private String nums;
		private String specIds;
		
		CartItemParams(ArrayList<OrderItem> orderList) {
			StringBuilder sbGsd = new StringBuilder();
			StringBuilder sbNum = new StringBuilder();
			StringBuilder sbSpd = new StringBuilder();
			
			int size = orderList.size();
			for (int i = 0; i < size; i++) {
				OrderItem item = MainApp.getAppInstance().getOrderList().get(i);
				sbGsd.append(item.gsId);
				sbNum.append(item.num);
				sbSpd.append(item.specId);
				if (i < size - 1) {
					sbGsd.append(',');
					sbNum.append(',');
					sbSpd.append(',');
				}
			}
			
			this.goodsIds = sbGsd.toString();
			this.nums = sbNum.toString();
			this.specIds = sbSpd.toString();
		}

		public String getGoodsIds() {
			return goodsIds;
		}

		public void setGoodsIds(String goodsIds) {
			this.goodsIds = goodsIds;
		}

		public String getNums() {
			return nums;
		}

		public void setNums(String nums) {
			this.nums = nums;
		}

		public String getSpecIds() {
			return specIds;
		}

		public void setSpecIds(String specIds) {
			this.specIds = specIds;
		}
		
	}
	
	/**
	 * Mutable holder for two strings with plain getters and setters.
	 */
	private class StringPair {
		
		private String first;
		private String second;

		public String getFirst() {
			return first;
		}

		public void setFirst(String first) {
			this.first = first;
		}

		public String getSecond() {
			return second;
		}

		public void setSecond(String second) {
			this.second = second;
		}
		
	}
}
