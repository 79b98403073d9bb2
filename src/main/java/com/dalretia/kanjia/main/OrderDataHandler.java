package com.dalretia.kanjia.main;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

/**
 * The cart reply of the order screen: a pending update listener takes it once, otherwise the
 * whole screen is built from it.
 */
class OrderDataHandler extends FastJsonHttpResponseHandler {
	final OrderNewActivity activity;

	OrderDataHandler(OrderNewActivity activity, Context context, Class<?> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object response) {
		handleCart((CartItemResponce) response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String response, Throwable e) {
		// canSele is reset on every outcome, so a failed request does not leave the screen
		// refusing choices.
		activity.canSele = true;
		showFail();
		// Own failure handling runs before the base class handles the failure.
		super.onFailure(statusCode, headers, response, e);
	}

	void handleCart(CartItemResponce cart) {
		activity.canSele = true;
		if (cart != null && cart.success()) {
			// The first successful reply always builds the screen, even when a listener is already
			// waiting.
			OrderNewActivity.OnUpdatedClickListener listener = activity.mOnUpdatedClickListener;
			if (listener != null && !activity.isFirst) {
				// The listener is cleared before it runs, so one it sets while running is kept for
				// the next reply.
				activity.mOnUpdatedClickListener = null;
				listener.execute(cart);
			} else {
				activity.isFirst = false;
				activity.parseJson(cart);
			}
		} else {
			showFail();
			if (cart != null) {
				Toast.makeText(activity, cart.getMessage(), Toast.LENGTH_SHORT).show();
			} else {
				// No parsed reply at all gets the parse-error text instead of a server message.
				Toast.makeText(activity, activity.getString(R.string.date_parse_wrong), Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void showFail() {
		// Only the first load shows the failure text; later updates keep the screen as it is.
		if (activity.isFirst) {
			activity.progressBar1.setVisibility(View.GONE);
			activity.findViewById(R.id.tv_fail).setVisibility(View.VISIBLE);
		}
	}
}
