/*
 * Builds a dialog anchored to the bottom of the screen and fills it with one row per coupon or
 * discount option. Each show method first clears changed, then gets a new dialog from
 * createDialog, which dismisses any dialog still open. It inflates a row into the discount_ll
 * layout for each entry, attaches listener objects that receive this BottomDialog, and shows the
 * dialog. closeDialog dismisses the dialog and notifies the callback only when changed is true.
 */
package com.dalretia.kanjia.data;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CenterConfBean;
import com.dalretia.kanjia.bean.DataPromotion;
import com.dalretia.kanjia.bean.EventCouponBean;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.List;

/**
 * The dialog that rises from the bottom of the order screen: the coupons of a special's event to
 * choose or to claim, or the options of a discount promotion. The callback hears of the close
 * only when something changed.
 */
public class BottomDialog {

	public interface BottomDialogCallBack {
		public void onResult(int type);

		public void closeDialog();
	}

	Context context;
	BottomDialogCallBack callBack;
	/** Set once a choice or a claim has changed what the order screen shows. */
	boolean changed;
	/** The coupon that was chosen when the coupon list opened. */
	EventCouponBean chooseOption;
	/**
	 * The dialog built by the latest createDialog call; each show call replaces it.
	 */
	private Dialog dialog;

	public BottomDialog(Context context, BottomDialogCallBack callBack) {
		this.context = context;
		this.callBack = callBack;
	}

	/**
	 * With receive false the coupons are listed to choose one; with true each gets a button to
	 * claim it.
	 */
	public void showEventCouponDialog(List<EventCouponBean> coupons, boolean receive) {
		// Cleared so a change made in an earlier dialog does not trigger the callback when this
		// one closes.
		changed = false;
		// Stays null when no coupon is marked as chosen. If several are marked, the last one in
		// the list is kept.
		chooseOption = null;
		View contentView = createDialog(receive ? R.string.coupon_receive_title : R.string.coupon_choose_title);
		contentView.findViewById(R.id.dialog_close).setOnClickListener(new CloseCouponDialogListener(this));
		LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.discount_ll);
		// A null list still shows the dialog, with only its title and close button.
		if (coupons != null) {
			for (EventCouponBean coupon : coupons) {
				if (coupon.isChoose()) {
					chooseOption = coupon;
				}
				View item = View.inflate(context, R.layout.item_discount_view, null);
				// The row carries its coupon, so code that holds the row view can get the coupon
				// back.
				item.setTag(coupon);
				((TextView) item.findViewById(R.id.tit)).setText(coupon.getTitle());
				((TextView) item.findViewById(R.id.hint_tv)).setText(coupon.getPrompt());
				ImageView sele = (ImageView) item.findViewById(R.id.img_sele);
				Button button = (Button) item.findViewById(R.id.btn_receive);
				if (receive) {
					sele.setVisibility(View.GONE);
					button.setVisibility(View.VISIBLE);
					// An already claimed coupon gets a disabled button and no listener. Only
					// unclaimed coupons get a ReceiveClickListener.
					if (coupon.isReceived()) {
						setButtonEnabled(button);
					} else {
						button.setOnClickListener(new ReceiveClickListener(coupon, button));
					}
				} else {
					button.setVisibility(View.GONE);
					sele.setVisibility(View.VISIBLE);
					sele.setImageResource(coupon.isChoose() ? R.drawable.cart_item_select_press
							: R.drawable.cart_item_select);
					// The listener gets the whole coupon list and the layout, not only this row's
					// coupon.
					item.setOnClickListener(new SelectCouponListener(this, coupons, layout));
				}
				layout.addView(item);
			}
		}
		dialog.show();
	}

	/**
	 * The options of a discount promotion; at most one stays chosen.
	 */
	public void showDiscountDialog(DataPromotion dp) {
		changed = false;
		View contentView = createDialog(R.string.discount_choose_title);
		// When optionName is null, the title set by createDialog stays.
		if (dp.optionName != null) {
			((TextView) contentView.findViewById(R.id.dialog_head_title)).setText(dp.optionName);
		}
		contentView.findViewById(R.id.dialog_close).setOnClickListener(new CloseDiscountDialogListener(this));
		LinearLayout layout = (LinearLayout) contentView.findViewById(R.id.discount_ll);
		if (dp.options != null) {
			for (DataPromotion.Option option : dp.options) {
				View item = View.inflate(context, R.layout.item_discount_view, null);
				((TextView) item.findViewById(R.id.tit)).setText(option.name);
				// Discount rows hide the hint and the claim button, leaving only the name and the
				// selection mark.
				item.findViewById(R.id.hint_tv).setVisibility(View.GONE);
				item.findViewById(R.id.btn_receive).setVisibility(View.GONE);
				ImageView sele = (ImageView) item.findViewById(R.id.img_sele);
				sele.setImageResource(option.isSele ? R.drawable.cart_item_select_press
						: R.drawable.cart_item_select);
				item.setOnClickListener(new SelectDiscountOptionListener(this, option, sele, dp, layout));
				layout.addView(item);
			}
		}
		dialog.show();
	}

	/**
	 * A claimed coupon's button: greyed, with the claimed text.
	 */
	void setButtonEnabled(Button button) {
		// Disabling the button and removing its listener stops a second tap from sending another
		// claim request.
		button.setEnabled(false);
		button.setText(R.string.coupon_received);
		button.setOnClickListener(null);
	}

	void closeDialog() {
		// When no dialog exists or it is already gone, this does nothing, so calling closeDialog
		// twice is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The callback may be null. It is called only when a choice or claim changed something.
		if (callBack != null && changed) {
			callBack.closeDialog();
		}
	}

	private View createDialog(int titleRes) {
		// A dialog still open from an earlier call is dismissed before it is replaced.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new Dialog(context, R.style.dialog);
		View contentView = View.inflate(context, R.layout.discount_det_bg, null);
		((TextView) contentView.findViewById(R.id.dialog_head_title)).setText(titleRes);
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		// Cancelling with the back key or a tap outside goes to CancelDialogListener, which also
		// receives this object.
		dialog.setOnCancelListener(new CancelDialogListener(this));
		Window window = dialog.getWindow();
		// Bottom gravity plus MATCH_PARENT width makes the dialog span the full width at the
		// bottom. The width takes effect only once the attributes are set back on the window.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.anim_pop_bottombar);
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		return contentView;
	}

	/**
	 * Claims one coupon: m=Cart&a=receiveCoupon.
	 */
	private class ReceiveClickListener implements View.OnClickListener {
		private final EventCouponBean coupon;
		private final Button button;

		ReceiveClickListener(EventCouponBean coupon, Button button) {
			this.coupon = coupon;
			this.button = button;
		}

		@Override
		public void onClick(View v) {
			// For example, coupon id 12 and user id 34 give HOST +
			// "m=Cart&a=receiveCoupon&coupon_id=12&user_id=34". Both values are appended as they
			// are.
			String url = JsonRequest.HOST + "m=Cart&a=receiveCoupon&coupon_id=" + coupon.getCouponId()
					+ "&user_id=" + MainApp.getAppInstance().getUser_id();
			// The reply is parsed as CenterConfBean and handled by ReceiveCouponCallback, which
			// receives this dialog and the tapped button.
			JsonRequest.get(context, url, new ReceiveCouponCallback(BottomDialog.this, context,
					CenterConfBean.class, button));
		}
	}
}
