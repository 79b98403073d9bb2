/*
 * Reads and writes small pieces of app state as SharedPreferences entries, with one getter and
 * usually one setter per key. Some methods open the file and call commit directly, which writes
 * synchronously and ignores the success result. Others delegate to SpUtil.getParam and setParam,
 * passing an Object default or value and casting the result to the type the caller expects. Keys
 * built from an id, such as day_ and level_, give each id its own entry, and getSpecialWH turns a
 * stored width:height string into two floats.
 */
package com.dalretia.kanjia.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalretia.kanjia.tool.SpUtil;
import com.dalretia.kanjia.tool.Util;

/**
 * Static accessors for values in SharedPreferences. Most live in the
 * "com.dalretia.kanjia.main.user" file; the special ratio uses "main.config", and the notice flag
 * and timestamp use "com.dalretia.kanjia". Getters and setters must use the same file and key to
 * see each other's values.
 */
public class SharedSetting {

	

	/**
	 * 获得当前日期
	 * @param context
	 * @return
	 */
	public static String getNowDay(Context context,String str_special_id) {
		// Keys are per id: an id of 12 reads "day_12", and a null id reads "day_null" through
		// string concatenation. Returns an empty string until setNowDay has stored that id.
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_APPEND);
		return share.getString("day_" + str_special_id, "");
	}
	
	/**
	 * 设置当前日期
	 * @param context
	 */
	public static void setNowDay(Context context,String value,String str_special_id) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// commit writes to disk before returning, and its boolean result is dropped.
		share.edit().putString("day_" + str_special_id, value).commit(); 
	}
	
	/**
	 * 获得当前日期拼接userid
	 * @param context
	 * @return
	 */
	public static String getNowDayAndUserid(Context context) {
		// Reads kanjia_user_id directly with getString, the same key setUser_id writes through
		// SpUtil, so this only works when that value was stored as a String. With no user id
		// stored, the result ends in a bare slash.
		String str = Util.getFormatDay() + "/";
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		str += share.getString("kanjia_user_id", "");
		return str;
	}
	
	/**
	 * 获得是否领取金币
	 * @param context
	 * @return
	 */
	public static int getCoinStatus(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// Returns 0 when the flag has never been set.
		return share.getInt("isGetCoin", 0);
	}
	
	/**
	 * 设置是否领取金币
	 * @param context
	 */
	public static void setCoinStatus(Context context,int value) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// Shares the isGetCoin int key with getCoinStatus, which reads it back with getInt.
		share.edit().putInt("isGetCoin", value).commit(); 
	}
	
	/**
	 * 获得金币动画状态
	 * @param context
	 * @return
	 */
	public static String getShowAnim(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getString("showAnim","");
	}
	
	/**
	 * 设置金币动画状态
	 * @param context
	 */
	public static void setShowAnim(Context context,String value) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		share.edit().putString("showAnim", value).commit(); 
	}
	
	/**
	 * 获得金币数
	 * @param context
	 * @return
	 */
	public static String getCoinNum(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// The coin count is kept as a String, so callers parse it themselves; it is an empty
		// string when unset.
		return share.getString("coinNum", "");
	}
	
	/**
	 * 设置金币数
	 * @param context
	 */
	public static void setCoinNum(Context context,String value) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		share.edit().putString("coinNum", value).commit(); 
	}
	
	public static void setLevel(Context context,String id,String level) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// Unlike the day_ keys, concat throws NullPointerException for a null id, so an id is
		// required; getLevel builds the same key.
		share.edit().putString("level_".concat(id), level).commit(); 
	}
	
	public static String getLevel(Context context,String id) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getString("level_".concat(id), "");
	}
	
	/**
	 * 设置notice页面code
	 * @param context
	 */
	public static void setNoticeCode(Context context,String code) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		share.edit().putString("noticeCode", code).commit(); 
	}
	
	/**
	 * 获得notice页面code
	 * @param context
	 * @return
	 */
	public static String getNoticeCode(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// noticeCode, sexCode and topNoticeCode are separate String keys, each empty until set.
		return share.getString("noticeCode", "");
	}
	
	/**
	 * 设置sex页面code
	 * @param context
	 */
	public static void setSexCode(Context context,String code) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		share.edit().putString("sexCode", code).commit(); 
	}
	
	/**
	 * 获得sex页面code
	 * @param context
	 * @return
	 */
	public static String getSexCode(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getString("sexCode", "");
	}
	
	/**
	 * 判断用户信息是否完善
	 * @param context
	 * @return
	 */
	public static boolean isInfoSubmit(Context context) {

		// The result is cast to Boolean and unboxed, so SpUtil must return a Boolean here; a null
		// would throw NullPointerException.
		return (Boolean) SpUtil.getParam(context, "u_info", false, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置用户信息完善
	 * @param context
	 */
	public static void setUserInfoSubmit(Context context,boolean isSubmit) {

		SpUtil.setParam(context, "u_info", isSubmit, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 判断是否展示代付款提醒
	 * @param context
	 * @return
	 */
	public static boolean isShowAlertStock(Context context) {

		// Follows the same Boolean cast rule as isInfoSubmit and reads false until
		// setShowAlertStock stores true.
		return (Boolean) SpUtil.getParam(context, "alert_stock", false, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置是否展示代付款提醒
	 * @param context
	 */
	public static void setShowAlertStock(Context context,boolean isShow) {

		SpUtil.setParam(context, "alert_stock", isShow, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 获得是否打开推送
	 * @param context
	 * @return 推送设置，默认1
	 */
	public static Integer getShowNotice(Context context) {

		// Cast to Integer, so the stored value must be an int, which setShowNotice writes.
		return (Integer) SpUtil.getParam(context, "notice", 1, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置是否打开推送
	 * @param context
	 */
	public static void setShowNotice(Context context,int isShow) {

		SpUtil.setParam(context, "notice", isShow, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置品牌页面展示with_roll
	 * @param context
	 */
	public static void setShowBrand(Context context,boolean isShow) {

		SpUtil.setParam(context, "like_brand", isShow, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 获得品牌页面是否展示with_roll
	 * @param context
	 * @return
	 */
	public static boolean isShowBrand(Context context) {

		return (Boolean) SpUtil.getParam(context, "like_brand", false, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 获取当前用户id
	 * @param context
	 * @return
	 */
	public static String getUser_id(Context context, Object object) {

		// The caller's default goes to SpUtil unchanged and the result is cast to String, so pass
		// a String or null as the default.
		return (String) SpUtil.getParam(context, "kanjia_user_id", object, "com.dalretia.kanjia.main.user");
	}

	/**
	 * 设置当前用户id
	 * @param context
	 */
	public static void setUser_id(Context context, Object value) {

		// The value goes to SpUtil as an Object, but getUser_id and getNowDayAndUserid read it
		// back as a String, so store a String.
		SpUtil.setParam(context, "kanjia_user_id", value, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 获取登录名
	 * @param context
	 * @return
	 */
	public static String getUser_name(Context context, Object object) {

		// Follows the same casting rule as getUser_id, and getNick_name does the same.
		return (String) SpUtil.getParam(context, "user_name", object, "com.dalretia.kanjia.main.user");
	}

	/**
	 * 设置登录名
	 * @param context
	 */
	public static void setUser_name(Context context, Object value) {

		SpUtil.setParam(context, "user_name", value, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 获取昵称
	 * @param context
	 * @return
	 */
	public static String getNick_name(Context context, Object object) {

		return (String) SpUtil.getParam(context, "nick_name", object, "com.dalretia.kanjia.main.user");
	}

	/**
	 * 设置昵称
	 * @param context
	 */
	public static void setNick_name(Context context, Object value) {

		SpUtil.setParam(context, "nick_name", value, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置用户聊天头像
	 * @param context
	 * @param valv
	 */
	public static void setUserChatIcon(Context context, Object valv) {

		// The chat icon, name and password use the keys kanjia_user_icon, kanjia_user_chat_name
		// and kanjia_user_chat_psw, and their getters default to an empty string.
		SpUtil.setParam(context, "kanjia_user_icon", valv, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置用户聊天nick
	 * @param context
	 * @param valv
	 */
	public static void setUserChatName(Context context, Object valv) {

		SpUtil.setParam(context, "kanjia_user_chat_name", valv, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置用户聊天psw
	 * @param context
	 * @param valv
	 */
	public static void setUserChatPsw(Context context, Object valv) {

		SpUtil.setParam(context, "kanjia_user_chat_psw", valv, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 取用户聊天头像
	 * @param context
	 * @return
	 */
	public static String getUserChatIcon(Context context) {

		return (String) SpUtil.getParam(context, "kanjia_user_icon", "", "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 取用户聊天nick
	 * @param context
	 * @return
	 */
	public static String getUserChatName(Context context) {

		return (String) SpUtil.getParam(context, "kanjia_user_chat_name", "", "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 取用户聊天psw
	 * @param context
	 * @return
	 */
	public static String getUserChatPsw(Context context) {

		return (String) SpUtil.getParam(context, "kanjia_user_chat_psw", "", "com.dalretia.kanjia.main.user");
	}

	/**
	 * 判断是否登陆过
	 * @param context
	 * @return
	 */
	public static boolean isLogin(Context context, Object object) {

		// The caller's default is passed through and the result is unboxed to boolean, so the
		// default should be a Boolean; a null result would throw NullPointerException.
		return (Boolean) SpUtil.getParam(context, "isLoginUpdate", object, "com.dalretia.kanjia.main.user");
	}

	/**
	 * 设置登陆过
	 * @param context
	 */
	public static void setLogin(Context context, Object value) {

		SpUtil.setParam(context, "isLoginUpdate", value, "com.dalretia.kanjia.main.user");
	}

	/***
	 * 获取专题页图片宽高比
	 * @param context
	 * @return 默认 {844, 514}
	 */
	public static float[] getSpecialWH(Context context) {

		// Reads from the config file, not the user file. A stored "16:9" becomes {16f, 9f}. The
		// value must hold two numbers around a colon, and only a null or empty value falls back to
		// {844, 514}.
		String specialWH = (String) SpUtil.getParam(
				context, "special_wh", "", "com.dalretia.kanjia.main.config");
		
		float[] wh = null;
		if (specialWH != null && !"".equals(specialWH)) {
			String[] _wh = specialWH.split(":");
			wh = new float[]{ Float.parseFloat(_wh[0]), Float.parseFloat(_wh[1])};
		} else {
			wh = new float[]{ 844, 514};
		}
		
		return wh;
	}

	/**
	 * 设置专题页图片宽高比
	 * @param context
	 */
	public static void setSpecialWH(Context context, Object value) {

		// Store the value as a width:height String so getSpecialWH can split and parse it.
		SpUtil.setParam(context, "special_wh", value, "com.dalretia.kanjia.main.config");
	}

	/***
	 * 获取商品页图片宽高比
	 * @param context
	 * @return  {434, 302}
	 */
	public static float[] getGoodsWH(Context context) {

		// Ignores the context and reads no stored setting. A new array is built on each call, so
		// callers may change it freely.
		float[] wh = new float[]{ 434, 302};

		return wh;
	}
	
	/**
	 * 获取分享时自己的价格
	 * @param context
	 * @return
	 */
	public static String getSharePrice(Context context) {

		// The price is stored as whatever type setSharePrice receives, but it is read back with a
		// String cast.
		return (String) SpUtil.getParam(context, "sharePrice", "", "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置分享时自己的价格
	 * @param context
	 * @param price
	 */
	public static void setSharePrice(Context context, Object price) {

		SpUtil.setParam(context, "sharePrice", price, "com.dalretia.kanjia.main.user");
	}
	
	/***
	 * 我的库存
	 * @param context
	 * @return
	 */
	public static String getMyStock(Context context) {

		// myStock, newStock and myWealth follow the same rule: each is written as an Object and
		// read back cast to String, with an empty default.
		return (String) SpUtil.getParam(context, "myStock", "", "com.dalretia.kanjia.main.user");
	}

	/**
	 * 设置我的库存
	 * @param context
	 */
	public static void setMyStock(Context context, Object value) {

		SpUtil.setParam(context, "myStock", value, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 新品库存
	 * @param context
	 * @return
	 */
	public static String getNewStock(Context context) {

		return (String) SpUtil.getParam(context, "newStock", "", "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置新品库存
	 * @param context
	 */
	public static void setNewStock(Context context, Object value) {

		SpUtil.setParam(context, "newStock", value, "com.dalretia.kanjia.main.user");
	}
	
	/***
	 * 我的财富
	 * @param context
	 * @return
	 */
	public static String getMyWealth(Context context) {

		return (String) SpUtil.getParam(context, "myWealth", "", "com.dalretia.kanjia.main.user");
	}

	/**
	 * 设置我的财富
	 * @param context
	 */
	public static void setMyWealth(Context context, Object value) {

		SpUtil.setParam(context, "myWealth", value, "com.dalretia.kanjia.main.user");
	}
	
	/**
	 * 设置置顶推送页面code
	 * @param context
	 */
	public static void setTopNoticeCode(Context context,String code) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// Kept apart from noticeCode; getTopNoticeCode returns an empty string until this is
		// called.
		share.edit().putString("topNoticeCode", code).commit(); 
	}
	
	/**
	 * 获得置顶推送页面code
	 * @param context
	 * @return
	 */
	public static String getTopNoticeCode(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getString("topNoticeCode", "");
	}
	
	/**
	 * 设置置顶推送是否已经点击
	 * @param context
	 */
	public static void setNoticeShow(Context context,Object bool) {
		// Stored in the "com.dalretia.kanjia" file, not the user file, so clearing user
		// preferences leaves this flag in place.
		SpUtil.setParam(context, "isNoticeShow", bool, "com.dalretia.kanjia");
	}
	
	/**
	 * 获得置顶推送是否已经点击
	 * @param context
	 */
	public static boolean isNoticeShow(Context context,Object object) {
		
		// Reads the same file and key that setNoticeShow writes. The caller's default is passed
		// through and the result unboxed, so the default should be a Boolean.
		return (Boolean) SpUtil.getParam(context, "isNoticeShow", object, "com.dalretia.kanjia");
	}
	
	/**
	 * 设置时间戳
	 * @param context
	 * @param str
	 */
	public static void setT(Context context,String str) {
		// Both timestamp methods use the shared com.dalretia.kanjia file rather than the user
		// file.
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia", Context.MODE_PRIVATE);
		share.edit().putString("timestamp", str).commit(); 
	}
	
	/**
	 * 获得时间戳
	 * @param context
	 */
	public static String getT(Context context,Object object) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia", Context.MODE_PRIVATE);
		// The object argument is not used, and the default is always an empty string.
		return share.getString("timestamp", "");
	}
	
	/**
	 * 点击了发票按钮
	 * @param context
	 * @return
	 */
	public static boolean isInvoice(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// Only a stored value of exactly 1 counts as true; 0, 2 or no entry give false.
		return share.getInt("invoice", 0) == 1;
	}
	
	/**
	 * 设置点击了发票按钮
	 * @param context
	 */
	public static void setIsInvoice(Context context,int bool) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// isInvoice treats only 1 as set, and clearRemark writes 0.
		share.edit().putInt("invoice", bool).commit(); 
	}
	
	/**
	 * 获取添加的备注
	 * @param context
	 * @return
	 */
	public static String getRemark(Context context) {
		// clearRemark is the only method here that writes str_remark, str_invoice and
		// invoice_type; after it runs, each reads as empty or 0.
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getString("str_remark", "");
	}
	
	/**
	 * 获取发票抬头
	 * @param context
	 * @return
	 */
	public static String getInvoice(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getString("str_invoice", "");
	}
	
	/**
	 * 获取发票类型
	 * @param context
	 * @return
	 */
	public static int getInvoiceType(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		return share.getInt("invoice_type", 0);
	}
	
	/**
	 * 清空发票和备注
	 * @param context
	 */
	public static void clearRemark(Context context) {
		SharedPreferences share = context.getSharedPreferences( 
				"com.dalretia.kanjia.main.user", Context.MODE_PRIVATE);
		// All four keys change in one editor and one commit, so the invoice flag, title, type and
		// remark are reset together.
		share.edit().putInt("invoice", 0)
		.putString("str_invoice","")
		.putInt("invoice_type",0)
		.putString("str_remark","")
		.commit(); 
	}

}
