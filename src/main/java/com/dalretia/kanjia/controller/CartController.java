package com.dalretia.kanjia.controller;

import android.view.View;
import android.widget.TextView;

import com.dalretia.kanjia.bean.CartEventBean;
import com.dalretia.kanjia.bean.DataPromotion;
import com.dalretia.kanjia.bean.EventCouponBean;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.data.SpecialDataNorms;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Cart helpers shared by the order screens: the cart request, the promotion order and the chosen
 * coupons of the specials' events.
 */
public class CartController {

	/**
	 * Paying by a friend is offered only when the server's proxy flag is "1".
	 */
	public static void showShare(String proxy, TextView tvOtherPay) {
		if (tvOtherPay == null) {
			return;
		}
		// Any value but "1", null included, hides it.
		tvOtherPay.setVisibility("1".equals(proxy) ? View.VISIBLE : View.GONE);
	}

	/**
	 * m=Cart&a=cartItem for the selected goods of the cart. The first request sends no promotion
	 * choice, so the server applies its defaults; later ones send every promotion with its check
	 * flag and the coupons chosen in the specials' events.
	 */
	public static String getRequestBagUrl(boolean isFirst, boolean bargain,
			List<DataPromotion> dops, SpecialDataNorms[] specialNorms,
			String couponCode, String isDiscontHand) {
		StringBuilder goodsIds = new StringBuilder();
		StringBuilder nums = new StringBuilder();
		StringBuilder specIds = new StringBuilder();
		// Each list ends with a comma, in the same item order for all three. For example, two
		// items give goods_id=12,15, num=1,2, and spec_id to match.
		for (OrderItem item : MainApp.getAppInstance().getOrderList()) {
			// Only selected items go in; with none, all three lists are empty.
			if (item.isSele) {
				goodsIds.append(item.gsId).append(',');
				nums.append(item.num).append(',');
				specIds.append(item.specId).append(',');
			}
		}
		StringBuilder url = new StringBuilder(JsonRequest.HOST);
		url.append("m=Cart").append("&a=cartItem")
				.append("&goods_id=").append(goodsIds)
				.append("&num=").append(nums)
				.append("&spec_id=").append(specIds)
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
				.append("&bargain=").append(bargain ? 1 : 0);
		if (!isFirst) {
			StringBuilder activityBuilder = new StringBuilder();
			StringBuilder checkBuilder = new StringBuilder();
			if (dops != null) {
				for (DataPromotion dp : dops) {
					// activity_id and check are read by position, so each loop must add exactly
					// one id and one flag.
					activityBuilder.append(dp.activityId).append(',');
					checkBuilder.append(dp.isSele ? '1' : '0').append(',');
				}
			}
			// The specials' coupons follow the promotions, each checked with 1.
			if (specialNorms != null) {
				for (SpecialDataNorms special : specialNorms) {
					appendChosenCoupons(special.events, activityBuilder, checkBuilder);
				}
			}
			// A null isDiscontHand is written as the text "null" by StringBuilder.
			url.append("&activity_id=").append(activityBuilder)
					.append("&check=").append(checkBuilder)
					.append("&user_cntl=").append(isDiscontHand);
			// A null or empty code leaves the parameter out.
			if (couponCode != null && couponCode.length() > 0) {
				url.append("&coupon_code=").append(couponCode);
			}
		}
		return url.toString();
	}

	/**
	 * The coupon row goes last; the others keep the server's order.
	 */
	public static void comparatorPromotions(List<DataPromotion> dops) {
		if (dops == null || dops.size() < 2) {
			return;
		}
		// Collections.sort is stable, so rows of equal rank keep their places and only the coupon
		// row moves.
		Collections.sort(dops, new Comparator<DataPromotion>() {
			@Override
			public int compare(DataPromotion lhs, DataPromotion rhs) {
				return rank(lhs) - rank(rhs);
			}

			private int rank(DataPromotion dp) {
				// Ranks are only 0 or 1, so the difference in compare cannot overflow.
				return "coupon".equals(dp.activityId) ? 1 : 0;
			}
		});
	}

	/**
	 * Adds the coupons chosen in the specials' events (kept on MainApp) to the activity ids, each
	 * with check flag 1.
	 */
	public static void getSelectedCoupons(StringBuilder activityBuilder,
			StringBuilder checkBuilder) {
		Map<String, List<CartEventBean>> events = MainApp.getAppInstance().getEvents();
		for (List<CartEventBean> list : new ArrayList<List<CartEventBean>>(events.values())) {
			appendChosenCoupons(list, activityBuilder, checkBuilder);
		}
	}

	private static void appendChosenCoupons(List<CartEventBean> events,
			StringBuilder activityBuilder, StringBuilder checkBuilder) {
		if (events == null) {
			return;
		}
		for (CartEventBean event : events) {
			List<EventCouponBean> coupons = event.getCoupons();
			// An event without coupons adds nothing.
			if (coupons == null) {
				continue;
			}
			for (EventCouponBean coupon : coupons) {
				if (coupon.isChoose()) {
					activityBuilder.append(coupon.getCouponId()).append(',');
					checkBuilder.append('1').append(',');
				}
			}
		}
	}
}
