/*
 * A list adapter for the user's orders. Each row shows the order number, an optional state label,
 * an optional delivery line, one child view per goods item, and action buttons chosen from the
 * order state and proxy-pay flag. The context must be a UserOrderActivity, because getView casts
 * it to read orderType. A positive timer value from the constructor registers a MainApp pay-time
 * callback. endTime() marks state "0" orders as expired and redraws, which greys out their pay,
 * cancel and friend-pay buttons. Button taps capture row data at bind time and pass it to
 * CommRequest calls, several with callbacks that receive the listener.
 */
package com.dalretia.kanjia.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.OrderListData;
import com.dalretia.kanjia.main.FeedbackAngryActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.UserOrderActivity;
import com.dalretia.kanjia.net.APIManager;
import com.dalretia.kanjia.tool.CommRequest;
import com.dalretia.kanjia.tool.Util;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {

	Activity context;
	LayoutInflater layoutInflater;
	
	List<OrderListData> ordsList;

	int payTime = 0;

	/**
	 * A null or empty timer leaves payTime at 0 and starts nothing. A non-numeric timer throws
	 * NumberFormatException from parseInt.
	 */
	public MyOrderAdapter(Activity context, List<OrderListData> ordsList, String timer) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(this.context);
		this.ordsList = ordsList;

		if (!TextUtils.isEmpty(timer)) {
			payTime = Integer.parseInt(timer);
			setTimeText(payTime);
		}
	}

	private void setTimeText(int time) {

		// Zero or negative values register no callback, so endTime() is never triggered from this
		// path.
		if (time > 0) {
			MainApp.getAppInstance().refreshPayTime(time, new MyOrderTimerCallback(this));
		}
	}

	final void endTime() {

		// Only orders whose state is exactly "0" are flagged. Other states keep their flag, and
		// getView reads the flag only for state 0 anyway.
		for(OrderListData order : ordsList) {
			String status = order.getOrderState();
			if(!TextUtils.isEmpty(status) && status.equals("0")) {
				order.setTimeEnd(true);
			}
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// ordsList must be non-null. Unlike the timer, it has no null guard.
		return ordsList.size();
	}

	@Override
	public OrderListData getItem(int position) {
		return ordsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.my_order_item, null);
            
            holder = new ViewHolder();
            holder.orderNumView = (TextView) convertView.findViewById(R.id.order_num);
            holder.orderStateView = (TextView) convertView.findViewById(R.id.order_state);
            holder.goodsNumView = (TextView) convertView.findViewById(R.id.goods_num_tv);
            holder.goodsPriceView = (TextView) convertView.findViewById(R.id.goods_price_tv);
            holder.deleteOrderBtn = (Button) convertView.findViewById(R.id.btn_dele_order);
            holder.cancelOrderBtn = (Button) convertView.findViewById(R.id.btn_chanel_order);
            holder.payBtn = (Button) convertView.findViewById(R.id.btn_pay);
            holder.complaintBtn = (Button) convertView.findViewById(R.id.btn_ts);
            holder.otherPayAgainBtn = (Button) convertView.findViewById(R.id.btn_other_pay_again);
            holder.otherPaySuccessBtn = (Button) convertView.findViewById(R.id.btn_other_pay_success);
            holder.waitOtherPayView = (TextView) convertView.findViewById(R.id.wait_other_pay_tv);
            holder.btnsLayout = (RelativeLayout) convertView.findViewById(R.id.btns_rl);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detail_ll);
			holder.clickLayout = (LinearLayout) convertView.findViewById(R.id.click_ll);
			holder.deliveryLayout = (RelativeLayout) convertView.findViewById(R.id.delivery_layout);
			holder.deliveryView = (TextView) convertView.findViewById(R.id.delivery_text);
			// The pay, cancel and friend-pay buttons' original backgrounds and text colors are
			// saved once per inflated row. An expired order greys these buttons out, and when the
			// recycled row is later bound to a live order, these saved values restore the normal
			// look.
			holder.payBtnBg = holder.payBtn.getBackground();
			holder.payBtnColor = holder.payBtn.getTextColors();
			holder.cancelBtnBg = holder.cancelOrderBtn.getBackground();
			holder.cancelBtnColor = holder.cancelOrderBtn.getTextColors();
			holder.otherPayAgainBg = holder.otherPayAgainBtn.getBackground();
			holder.otherPayAgainColor = holder.otherPayAgainBtn.getTextColors();
			holder.otherPaySuccessBg = holder.otherPaySuccessBtn.getBackground();
			holder.otherPaySuccessColor = holder.otherPaySuccessBtn.getTextColors();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        OrderListData order = getItem(position);
		String state = order.getOrderState();
		boolean isTimeEnd = order.isTimeEnd();

        holder.orderNumView.setText(order.getOrderNo()); //设置订单编号
        
        
        // The label shows only when orderType is 1. It is green for state "0" or "1" and red for
        // any other state, and it needs a non-null state.
        if (((UserOrderActivity)context).orderType == 1) {
        	holder.orderStateView.setVisibility(ImageView.VISIBLE);

			holder.orderStateView.setText(order.getStateText().getText());
        	
			if (state.equals("0") || state.equals("1")) {
				holder.orderStateView.setTextColor(Color.parseColor("#2dc658"));
			} else {
				holder.orderStateView.setTextColor(Color.parseColor("#ff3939"));
			}
		} else {
			holder.orderStateView.setVisibility(ImageView.GONE);
		}


		// 物流信息只在orderType为4时展示
		holder.deliveryLayout.setVisibility(View.GONE);

		if(((UserOrderActivity)context).orderType == 4) {
			OrderListData.OrderListDelivery delivery = ordsList.get(position).getDelivery();

			// With no delivery data, the divider line is shown instead of the delivery area. With
			// delivery data, the divider is hidden and the area opens the order detail on tap.
			if(delivery == null) {
				holder.deliveryLayout.setVisibility(View.GONE);
				convertView.findViewById(R.id.btns_line).setVisibility(View.VISIBLE);
			} else {
				holder.deliveryLayout.setVisibility(View.VISIBLE);
				holder.deliveryView.setText(delivery.getText());
				convertView.findViewById(R.id.btns_line).setVisibility(View.GONE);
				holder.deliveryLayout.setOnClickListener(new MyOrderDetailClickListener(this, order, position));

			}
		}




        
        // For example, getNum() of 3 gives "3件商品，共", with the amount shown in goodsPriceView.
        holder.goodsNumView.setText(new StringBuilder().append(order.getNum()).append("件商品，共").toString());
        holder.goodsPriceView.setText(order.getOrderAmount());
        
        addGoodItem(holder.detailLayout, order.getGoods(), state);
        
        // 按钮处理
        holder.btnsLayout.setVisibility(View.GONE);
        holder.complaintBtn.setVisibility(View.GONE);
        holder.deleteOrderBtn.setVisibility(View.GONE);
        holder.cancelOrderBtn.setVisibility(View.GONE);
        holder.payBtn.setVisibility(View.GONE);
		holder.otherPayAgainBtn.setVisibility(View.GONE);
		holder.otherPaySuccessBtn.setVisibility(View.GONE);
		holder.waitOtherPayView.setVisibility(View.GONE);


		if (!TextUtils.isEmpty(state)) {
			// A non-empty state must be numeric, or parseInt throws. An empty state leaves all
			// buttons hidden.
			int status = Integer.parseInt(state);

			// 0 待付款或者等待好友付款
			if (status == 0) {

				// 待付款
				String proxyPayState = order.getIsProxyPay();
				// Proxy-pay "0" is a self-pay order and gets the pay and cancel buttons. "1" is
				// handled by the next block. Any other value shows no buttons for state 0.
				if(!TextUtils.isEmpty(proxyPayState) && proxyPayState.equals("0")) {
					holder.btnsLayout.setVisibility(View.VISIBLE);//底部按钮显示
					holder.payBtn.setVisibility(View.VISIBLE);//显示支付按钮
					holder.cancelOrderBtn.setVisibility(View.VISIBLE);//显示取消订单按钮

					if (isTimeEnd) {// 付款剩余时间结束 支付按钮，取消订单按钮变成灰色 且不能点击
						// Expired orders get a grey border and grey text with clicks disabled. The
						// live branch restores the saved look and attaches fresh listeners for
						// this position.
						holder.payBtn.setClickable(false);//按钮不能点击
						holder.payBtn.setBackgroundResource(R.drawable.detail_ts_border);
						holder.payBtn.setTextColor(context.getResources().getColor(R.color.order_detail_unclick_color));
						holder.cancelOrderBtn.setClickable(false);//按钮不能点击
						holder.cancelOrderBtn.setBackgroundResource(R.drawable.detail_ts_border);
						holder.cancelOrderBtn.setTextColor(context.getResources().getColor(R.color.order_detail_unclick_color));
					} else {// 设置支付按钮与取消订单按钮点击事件
						holder.payBtn.setClickable(true);
						holder.payBtn.setBackgroundDrawable(holder.payBtnBg);
						holder.payBtn.setTextColor(holder.payBtnColor);
						holder.payBtn.setOnClickListener(new PayOrderListener(position));
						holder.cancelOrderBtn.setClickable(true);
						holder.cancelOrderBtn.setBackgroundDrawable(holder.cancelBtnBg);
						holder.cancelOrderBtn.setTextColor(holder.cancelBtnColor);
						holder.cancelOrderBtn.setOnClickListener(new CancelOrderListener(position));
					}
				}

				// 等待好友付款
				if(!TextUtils.isEmpty(proxyPayState) && proxyPayState.equals("1")) {
					// waitOtherPayView is hidden for every row above and shown here only for
					// friend-pay orders.
					holder.waitOtherPayView.setVisibility(View.VISIBLE);//等待好友付款
					holder.waitOtherPayView.setText("等待好友付款");

					holder.btnsLayout.setVisibility(View.VISIBLE);//底部按钮显示
					holder.otherPayAgainBtn.setVisibility(View.VISIBLE);
					holder.otherPaySuccessBtn.setVisibility(View.VISIBLE);

					if (isTimeEnd) {// 付款剩余时间结束 按钮变成灰色 且不能点击
						holder.otherPayAgainBtn.setClickable(false);//按钮不能点击
						holder.otherPaySuccessBtn.setClickable(false);//按钮不能点击
						holder.otherPayAgainBtn.setBackgroundResource(R.drawable.detail_ts_border);
						holder.otherPaySuccessBtn.setBackgroundResource(R.drawable.detail_ts_border);
						holder.otherPayAgainBtn.setTextColor(context.getResources().getColor(R.color.order_detail_unclick_color));
						holder.otherPaySuccessBtn.setTextColor(context.getResources().getColor(R.color.order_detail_unclick_color));
					} else {// 设置再次分享与付款状态按钮点击事件
						holder.otherPayAgainBtn.setClickable(true);
						holder.otherPaySuccessBtn.setClickable(true);
						holder.otherPayAgainBtn.setBackgroundDrawable(holder.otherPayAgainBg);
						holder.otherPaySuccessBtn.setBackgroundDrawable(holder.otherPaySuccessBg);
						holder.otherPayAgainBtn.setTextColor(holder.otherPayAgainColor);
						holder.otherPaySuccessBtn.setTextColor(holder.otherPaySuccessColor);
						holder.otherPayAgainBtn.setOnClickListener(new OtherPayAgainListener(position));
						holder.otherPaySuccessBtn.setOnClickListener(new OtherPayStateListener(position));
					}
				}
			}


			// 以下状态显示删除订单按钮
			if(status == 2) {
				holder.btnsLayout.setVisibility(View.VISIBLE);//底部按钮显示
				holder.deleteOrderBtn.setVisibility(View.VISIBLE);//显示删除订单按钮
				holder.deleteOrderBtn.setOnClickListener(new DeleteOrderListener(position));
			}

			// States 2, 10, 20 and 21 show only the delete button. No other state reaches it.
			if(status == 10 || status == 20 || status == 21) {
				holder.btnsLayout.setVisibility(View.VISIBLE);//底部按钮显示
				holder.deleteOrderBtn.setVisibility(View.VISIBLE);//显示删除订单按钮
				holder.deleteOrderBtn.setOnClickListener(new DeleteOrderListener(position));
			}
		}

		// 订单条目点击事件
		holder.clickLayout.setOnClickListener(new MyOrderPayClickListener(this, order));
        return convertView;
	}


	// 商品状态值对应的显示文字
    private String getOrderStatusText(String orderStatus) {

		// Only "1" maps to "砍价中". "0", null and any other value all give "砍价失败".
		if("1".equals(orderStatus)) {
			return "砍价中";
		} else if("0".equals(orderStatus)) {
			return "砍价失败";
		}

		return "砍价失败";
	}

    // 动态创建子条目
    private void addGoodItem(LinearLayout detailLayout, List<OrderListData.GoodsDetail> goods, String status){
    	// The container is emptied first because a recycled row still holds the previous order's
    	// goods views. goods must be non-null, and an empty list leaves the container empty.
    	detailLayout.removeAllViews();

    	for (int i = 0; i < goods.size(); i++) {

    		OrderListData.GoodsDetail goodsDetail = goods.get(i);
    		View subView = View.inflate(context, R.layout.my_order_goods_item, null);

			ImageView imgView = (ImageView) subView.findViewById(R.id.goods_item_iv);
    		TextView nameView = (TextView) subView.findViewById(R.id.name_tv);
    		TextView priceView = (TextView) subView.findViewById(R.id.price_tv);
    		TextView numView = (TextView) subView.findViewById(R.id.number_tv);
    		TextView sizeView = (TextView) subView.findViewById(R.id.size_tv);
			TextView statusTV = (TextView) subView.findViewById(R.id.status_tv);
    		TextView colorView = (TextView) subView.findViewById(R.id.color_tv);

    		TextView stateView = (TextView) subView.findViewById(R.id.state_tv);
    		Button showBtn = (Button) subView.findViewById(R.id.tv_show);
    		Button showSuccessBtn = (Button) subView.findViewById(R.id.tv_show_success);
			RelativeLayout showReturnLayout = (RelativeLayout) subView.findViewById(R.id.show_return_rl);
    		
    		APIManager.loadUrlImage(goodsDetail.getImgUrl(), imgView);
    		nameView.setText(goodsDetail.getGoodsName());
    		nameView.invalidate();
    		priceView.setText(goodsDetail.getPrice());
    		numView.setText(goodsDetail.getNum());
    		sizeView.setText(goodsDetail.getSkuSize());
			// The status label is hidden for a null or empty goods status. Otherwise
			// getOrderStatusText chooses its text.
			if(Util.isEmpty(goodsDetail.getStatus())) {
				statusTV.setVisibility(View.GONE);
			} else {
				statusTV.setVisibility(View.VISIBLE);
				statusTV.setText(getOrderStatusText(goodsDetail.getStatus()));
			}

    		colorView.setText(goodsDetail.getColor());
			// Each child view is newly inflated, but the bask area and buttons are hidden first so
			// only the checks below decide what is shown.
			showReturnLayout.setVisibility(View.GONE);
    		stateView.setVisibility(View.GONE);
    		showBtn.setVisibility(View.GONE);
    		showSuccessBtn.setVisibility(View.GONE);

			// 订单状态为10、5、7时显示晒单区域
			if(status.equals("10") || status.equals("5") || status.equals("7")) {
				showReturnLayout.setVisibility(View.VISIBLE);
				if(goodsDetail.getIsBask()) { // 显示晒单按钮

					showBtn.setVisibility(View.VISIBLE);
					showSuccessBtn.setVisibility(View.GONE);
					showBtn.setOnClickListener(new MyOrderReleaseClickListener(this, goodsDetail));

				} else {
					showBtn.setVisibility(View.GONE);
					showSuccessBtn.setVisibility(View.VISIBLE);
				}
			}

			// Only the last goods view hides its divider. For example, with 3 goods the divider is
			// hidden when i is 2.
			if(i == goods.size() - 1) {
				subView.findViewById(R.id.gs_line).setVisibility(View.GONE);
			}
			
    		detailLayout.addView(subView);
		}
	}

    class PayOrderListener implements View.OnClickListener {// 订单支付按钮点击事件

        private String orderNo;
        private float orderAmount;
        private String orderName;
        private int paymentType = 3;
        /**
         * These values are read at bind time. A non-numeric order amount throws here, during
         * getView. paymentType stays 3 when paymentId is empty, and a non-numeric paymentId
         * throws.
         */
        public PayOrderListener(int position) {
        	
        	orderNo = getItem(position).getOrderNo();
        	orderName = getItem(position).getOrderName();
        	orderAmount = Float.parseFloat(getItem(position).getOrderAmount());

        	String paymentStrId = getItem(position).getPaymentId();
        	if(!TextUtils.isEmpty(paymentStrId)) {
        		paymentType = Integer.parseInt(paymentStrId);
        	}

        }

        @Override
        public void onClick(View v) {
            CommRequest.payOrder(context, orderNo, orderName, orderAmount, paymentType, false);
        }
    }

	class FeedbackListener implements View.OnClickListener {
		private String orderNo;

		/**
		 * The result of the feedback screen returns to this activity's onActivityResult under
		 * request code 250.
		 */
		public FeedbackListener(int position) {
			orderNo = getItem(position).getOrderNo();
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(context,
					FeedbackAngryActivity.class);
			intent.putExtra("orderNo", orderNo);
			context.startActivityForResult(intent, 250);
		}
	}

    /**
     * The adapter and order fields let MyOrderCancelCallback reach this adapter and the affected
     * order after the request returns.
     */
    class CancelOrderListener implements View.OnClickListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;

        private String orderNo;
        /**
         * The order is kept so the cancel and delete callbacks find the affected row, even after
         * an earlier reply has shifted the list.
         */
        final OrderListData order;

        public CancelOrderListener(int position) {

            order = getItem(position);
            orderNo = order.getOrderNo();
        }

        @Override
        public void onClick(View v) {

            //取消订单
            CommRequest.cancelOrder(context, orderNo, new MyOrderCancelCallback(this));
        }
    }

    /**
     * This mirrors CancelOrderListener, with MyOrderDeleteCallback receiving the listener.
     */
    class DeleteOrderListener implements View.OnClickListener {
        final MyOrderAdapter adapter = MyOrderAdapter.this;

        private String orderNo;
        final OrderListData order;

        public DeleteOrderListener(int position) {

            order = getItem(position);
            orderNo = order.getOrderNo();
        }

        @Override
        public void onClick(View v) {
            //删除订单
            CommRequest.delOrder(context, orderNo, new MyOrderDeleteCallback(this));
        }
    }
	
	class OtherPayAgainListener implements View.OnClickListener {

		private String proxyPayUrl;
		private String orderAmount;
		
		/**
		 * The proxy-pay URL and amount are copied at bind time and passed to
		 * CommRequest.otherPayAgain unchanged.
		 */
		public OtherPayAgainListener(int position) {
			
			this.orderAmount = getItem(position).getOrderAmount();
			this.proxyPayUrl = getItem(position).getProxyPayUrl();
		}

		@Override
		public void onClick(View v) {
			CommRequest.otherPayAgain(context, proxyPayUrl, orderAmount);
		}
	}

	/**
	 * Only the order number is kept. MyOrderCommitCallback receives this listener, and through it
	 * the adapter.
	 */
	class OtherPayStateListener implements View.OnClickListener {
		final MyOrderAdapter adapter = MyOrderAdapter.this;

		private String orderNo;

		public OtherPayStateListener(int position) {

			orderNo = getItem(position).getOrderNo();

		}

		@Override
		public void onClick(View v) {
			CommRequest.otherPayState(context, orderNo, new MyOrderCommitCallback(this));
		}
	}

	/**
	 * This holds the row's child views plus the original button backgrounds and text colors that
	 * getView restores on live orders.
	 */
	static class ViewHolder {
        TextView orderNumView;
        TextView orderStateView;
        TextView goodsNumView;
        TextView goodsPriceView;
        Button deleteOrderBtn;
        Button cancelOrderBtn;
        Button payBtn;
        Button complaintBtn;
        Button otherPayAgainBtn;
        Button otherPaySuccessBtn;
        TextView waitOtherPayView;
        RelativeLayout btnsLayout;
		RelativeLayout deliveryLayout;
        LinearLayout detailLayout;
		TextView deliveryView;
		LinearLayout clickLayout;
		Drawable payBtnBg;
		Drawable cancelBtnBg;
		Drawable otherPayAgainBg;
		Drawable otherPaySuccessBg;
		ColorStateList payBtnColor;
		ColorStateList cancelBtnColor;
		ColorStateList otherPayAgainColor;
		ColorStateList otherPaySuccessColor;
	}
}
