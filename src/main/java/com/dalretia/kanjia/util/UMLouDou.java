/*
 * Reports page-display events to MobclickAgent with fixed numeric values that rise along the
 * purchase pages: 10 for the special or home page, 20 for the goods list, 30 for the cart, 40 for
 * order creation, 50 for the payment order and 60 for payment success. Methods that attach
 * parameters fill one shared static map, clearing it first, then send it with the event.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class UMLouDou {

	/**
	 * Shared by every call that sends parameters and cleared at the start of each, so calls from
	 * different threads would overwrite each other's entries.
	 */
	private static Map<String, String> eventParams = new HashMap<String, String>();

	private static String SPECIAL_PAGE_SHOW = "special_page_show";

	private static String GOODS_PAGE_SHOW = "goods_page_show";

	private static String CART_PAGE_SHOW = "cart_page_show";

	private static String ORDER_PAGE_SHOW = "order_page_show";

	private static String PAY_ORDER_SHOW = "pay_order_show";

	private static String PAY_SUCCESS_SHOW = "pay_success_show";

	/**
	 * 栏目页/首页显示
	 * 
	 * @param context
	 * @param type
	 *            栏目名
	 */
	public static void specialPageShow(Context context, String type) {
		eventParams.clear();
		// A null or empty type falls back to the label "首页"; goodsPageShow does the same with
		// "专题列表".
		if (!TextUtils.isEmpty(type))
			eventParams.put("source", type);
		else
			eventParams.put("source", "首页");
		MobclickAgent.onEventValue(context, SPECIAL_PAGE_SHOW, eventParams, 10);
	}

	/**
	 * 商品列表页显示
	 * 
	 * @param context
	 * @param source
	 *            专题列表
	 */
	public static void goodsPageShow(Context context, String source) {
		eventParams.clear();
		if (!TextUtils.isEmpty(source))
			eventParams.put("source", source);
		else
			eventParams.put("source", "专题列表");
		MobclickAgent.onEventValue(context, GOODS_PAGE_SHOW, eventParams, 20);
	}

	/**
	 * 购物车页面 cart(30)
	 * 
	 */
	public static void cartPageShow(Context context) {
		// The cart and order events send no parameter map.
		MobclickAgent.onEvent(context, CART_PAGE_SHOW, 30);
	}

	/**
	 * 创建订单页面 order(40)
	 * 
	 */
	public static void orderPageShow(Context context) {
		MobclickAgent.onEvent(context, ORDER_PAGE_SHOW, 40);
	}

	/**
	 * 支付订单显示
	 * 
	 * @param context
	 * @param type
	 *            栏目名
	 * @param payType
	 *            支付方式
	 */
	public static void payOrderShow(Context context, String type,
			String payType) {
		eventParams.clear();
		// There is no fallback here: a null type or payType goes into the map as is.
		eventParams.put("source", type);
		eventParams.put("payType", payType);
		MobclickAgent.onEventValue(context, PAY_ORDER_SHOW, eventParams, 50);
	}

	/**
	 * 支付显示
	 * 
	 * @param context
	 * @param payType
	 *            支付方式
	 */
	public static void paySuccessShow(Context context, String payType) {
		eventParams.clear();
		eventParams.put("payType", payType);
		MobclickAgent.onEventValue(context, PAY_SUCCESS_SHOW, eventParams, 60);
	}

}
