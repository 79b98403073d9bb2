/*
 * Turns server responses, given either as org.json objects or as already-mapped bean classes, into
 * the app's flat data holders: goods, goods details, comments, specifications, cart specials,
 * categories, deliveries, orders and home-page blocks. Every method is static. Several read the
 * screen width from MainApp to choose between 320- and 640-pixel image URLs, and the goods-detail
 * parser writes an invoice string into the app cache. Most parsers wrap their work in a try block
 * and return null on any exception, while the item-level parseDataGoodsItem returns null for a
 * single element, so list parsers keep going with a null slot. Timestamps that arrive in seconds
 * are multiplied by 1000 into milliseconds.
 */
package com.dalretia.kanjia.data;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.dalretia.kanjia.bean.AlbumData;
import com.dalretia.kanjia.bean.BrandResponce;
import com.dalretia.kanjia.bean.CartItemResponce;
import com.dalretia.kanjia.bean.CartSpecilal;
import com.dalretia.kanjia.bean.ClassifyByCateResponce;
import com.dalretia.kanjia.bean.ClassifyTypeResponce;
import com.dalretia.kanjia.bean.DataPromotion;
import com.dalretia.kanjia.bean.GoodsData;
import com.dalretia.kanjia.bean.HomeGoodsBean;
import com.dalretia.kanjia.bean.HomeResponce;
import com.dalretia.kanjia.bean.SpecialGoodsResponce;
import com.dalretia.kanjia.bean.TrailerData;
import com.dalretia.kanjia.bean.TypeSelectionResponce;
import com.dalretia.kanjia.bean.Wealth;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.tool.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields; callers use the static methods directly.
 */
public class ParseJsonData {
	
	/**
	 * 解析推荐品牌接口数据
	 * @param brandResponce	源数据实体类
	 * @return	以数组形式返回源数据中的 data
	 */
	public static DataGoods[] parseDataGoods(BrandResponce brandResponce) {
		// Stays null unless the whole loop finishes; the empty catch also yields null, for example
		// when getData() returns null.
		DataGoods[] datagoods = null;
		try {
			DataGoods[] arrDg = new DataGoods[brandResponce.getData().size()];
			for (int i = 0; i < brandResponce.getData().size(); i++) {
				// parseDataGoodsItem catches its own errors, so one malformed brand entry becomes
				// a null slot instead of failing the whole array.
				arrDg[i] = parseDataGoodsItem((BrandResponce.BrandData) brandResponce.getData().get(i));
			}
			datagoods = arrDg;
		} catch (Exception e) {
		}
		return datagoods;
	}
	
	/**
	 * 解析 DataGoods
	 * @return
	 */
	public static DataGoods parseDataGoodsItem(BrandResponce.BrandData data ) {
		DataGoods dg = null;
		// Read once before parsing; the width decides below whether the 320 or the 640 image URL
		// is used.
		int screenWidth   = MainApp.getAppInstance().getScreenWidth();
		try {
			dg = new DataGoods();
			dg.gsId = data.getGoodsId();				//商品ID
			dg.gsDiscount = data.getLabel();//折扣
			// parseFloat throws on null or non-numeric text, and the catch below then drops the
			// whole item.
			dg.gsHighPrice = Float.parseFloat(data.getShopPrice());//原价
			dg.gsLowPrice = Float.parseFloat(data.getCrazyPrice());//现价
			dg.gsSaleType = Integer.parseInt(data.getSaletype());
			dg.gsDisplayType = Integer.parseInt(data.getType());
			dg.gsBuyNum = Integer.parseInt(data.getViewnum());//购买数量
			dg.gsSurplusNum = Integer.parseInt(data.getSurplus());
			// Negative stock is clamped to zero, e.g. -3 becomes 0.
			dg.gsStockNum = data.getStocknum() < 0 ? 0 : data.getStocknum();
			dg.gsBuyDesc = data.getActivitycontent();
			// The server sends seconds; multiplying the long by 1000 gives milliseconds, e.g. 1500
			// becomes 1500000.
			dg.gsOpenTime = Long.parseLong(data.getOpenTime()) * 1000;
			dg.gsCloseTime = Long.parseLong(data.getCloseTime()) * 1000;
			dg.gsImgSmallUrl = data.getImg120url();
			
			// Screens narrower than 700 pixels get the 320 image; a 720-wide screen takes
			// img640url.
			if (screenWidth < 700) {
				dg.gsImgUrl2 = data.getImg320url();
			} else {
				dg.gsImgUrl2 = data.getImg640url();
			}
			
			dg.gsBreakText = data.getBreakageText();
			dg.gsBreakImg = data.getBreakageImg();
			dg.gsBreakTit = data.getBreakageTitle();
			
			if (data.getAlbum() != null) {
				// Sized to the album so that getImgUrl2 can fill slot i from album entry i.
				dg.topImgUrl = new String[data.getAlbum().size()];
				getImgUrl2(dg.topImgUrl, null, screenWidth, data.getAlbum());
			}
	
		} catch (Exception e) {
			// Any failure drops the partly filled object, so callers never receive half-parsed
			// brand goods.
			dg = null;
		}
		return dg;
	}
	/**
	 * Fills arrImg in place, one slot per album entry, choosing the 320 or 640 URL with the same
	 * 700-pixel cut as the callers. Titles are copied only when arrTit is non-null and the title
	 * text is not empty. arrImg, and arrTit when given, must be at least list.size() long.
	 */
	private static void getImgUrl2(String[] arrImg, String[] arrTit, int screenWidth,List<BrandResponce.BrandData.BrandAlbum> list) throws Exception {
		for (int i = 0; i < list.size(); i++) {
			BrandResponce.BrandData.BrandAlbum object = list.get(i);
			if (arrTit != null) {
				if (!TextUtils.isEmpty(object.getTitle())) {
					arrTit[i] = object.getTitle();
				}				
			}
			if (screenWidth < 700) {
				arrImg[i] = object.getImg320url();
				
			} else {
				arrImg[i] = object.getImg640url();
			}
		}
	}

	/**
	 * JSON form: data is parsed only when the result code is 1 or more. Lower codes return null,
	 * and so does any exception, such as a missing data array.
	 */
	public static DataGoods[] parseDataGoods(JSONObject object) {
		DataGoods[] arrDg = null;
		try {
			int result = object.getInt("result");
			if (result >= 1) {
				JSONArray jsonArray = object.getJSONArray("data");
				arrDg = new DataGoods[jsonArray.length()];
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element goes through the JSON overload of parseDataGoodsItem, which
					// returns null on its own failure and so leaves a null slot.
					arrDg[i] = parseDataGoodsItem((JSONObject) jsonArray.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDg = null;
		}
		return arrDg;
	}
	/**
	 * Same flow as the JSON version, but for the mapped SpecialGoodsResponce; the result is
	 * converted with Integer.valueOf before the same >= 1 check.
	 */
	public static DataGoods[] parseSpecialDataGoods(SpecialGoodsResponce responce) {
		DataGoods[] arrDg = null;
		try {
			int result = Integer.valueOf(responce.getResult()).intValue();
			if (result >= 1) {
				List<SpecialGoodsResponce.GoodData> data = responce.getData();
				arrDg = new DataGoods[data.size()];
				for (int i = 0; i < data.size(); i++) {
					arrDg[i] = parseSpecialDataGoodsItem((SpecialGoodsResponce.GoodData) data.get(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDg = null;
		}
		return arrDg;
	}
	/**
	 * 解析 DataGoods
	 * @return
	 */
	public static DataGoods parseDataGoodsItem(JSONObject object) {
		// Every field is optional: a key is read only when it is present and not JSON null, so
		// absent keys keep the DataGoods defaults. A key that is present but has the wrong type,
		// e.g. a non-numeric num, throws, and the catch then returns null for the whole item.
		DataGoods dg = null;
		int screenWidth   = MainApp.getAppInstance().getScreenWidth();
		try {
			dg = new DataGoods();
			if (!object.isNull("goodsId")) {
				dg.gsId = object.getString("goodsId");				//商品ID
			}
			if (!object.isNull("discount")) {
				dg.gsDiscount = object.getString("discount");//折扣
			}
			if (!object.isNull("name")) {
				dg.gsName = object.getString("name");
			}
		
			if (!object.isNull("iconLabel")) {
				dg.iconLabel = object.getString("iconLabel");
			}
			if (!object.isNull("specId")) {
				dg.specId = object.getString("specId");
			}
			if (!object.isNull("num")) {
				dg.num = object.getInt("num");
			}
			if (!object.isNull("flashPrice")) {
				dg.flashPrice = object.getString("flashPrice");
			}
			if (!object.isNull("cutPrice")) {
				dg.cutPrice = object.getString("cutPrice");
			}
			if (!object.isNull("bargainPrice")) {
				dg.bargainPrice = object.getString("bargainPrice");
			}
			if (!object.isNull("bargainNum")) {
				dg.bargainNum = object.getString("bargainNum");
			}
			if (!object.isNull("shopPrice")) {
				// Prices are read as doubles and narrowed to float.
				dg.gsHighPrice = (float) object.getDouble("shopPrice");//原价
			}
			if (!object.isNull("crazyPrice")) {
				dg.gsLowPrice = (float) object.getDouble("crazyPrice");//现价
			}
		
			if (!object.isNull("salePoint")) {
				dg.salePoint = object.getString("salePoint");
			}
			
			if (!object.isNull("specialNote")) {
				dg.specialNote = object.getString("specialNote");
			}
		
			if (!object.isNull("payurl")) {
				dg.payurl = object.getString("payurl");
			}
			
			if (!object.isNull("payImage")) {
				dg.payImage = object.getString("payImage");
			}
			if (!object.isNull("payWH")) {
				dg.payWH = object.getString("payWH");
			}
	
			
			if (!object.isNull("saleType")) {
				dg.gsSaleType = object.getInt("saleType");
			}
			if (!object.isNull("type")) {
				dg.gsDisplayType = object.getInt("type");
			}
			if (!object.isNull("viewnum")) {
				dg.gsBuyNum = object.getInt("viewnum");//购买数量
			}
			if (!object.isNull("surplus")) {
				dg.gsSurplusNum = object.getInt("surplus");//库存
			}	
			if (!object.isNull("stocknum")) {
				// Negative stock is clamped to 0 here, as in the bean overload.
				dg.gsStockNum = object.getInt("stocknum");//库存
				if (dg.gsStockNum < 0) {
					dg.gsStockNum = 0;
				}
			}
			if (!object.isNull("activitycontent")) {
				dg.gsBuyDesc = object.getString("activitycontent");
			}
			if (!object.isNull("openTime")) {
				// Seconds to milliseconds, e.g. 60 becomes 60000.
				dg.gsOpenTime = object.getLong("openTime") * 1000;
			}
			if (!object.isNull("closeTime")) {
				dg.gsCloseTime = object.getLong("closeTime") * 1000;
			}
			if (!object.isNull("topImg")) {
				dg.gsTopImgUrl = object.getString("topImg");
			}
			if (!object.isNull("imgUrl")) {
				dg.gsImgUrl = object.getString("imgUrl");
			}
			if (!object.isNull("img120url")) {
				dg.gsImgSmallUrl = object.getString("img120url");
			}
			// Only one of img320url and img640url is read, picked by the 700-pixel cut; the other
			// is ignored even when it is the only one present.
			if (screenWidth < 700) {
				if (!object.isNull("img320url")) {
					dg.gsImgUrl2 = object.getString("img320url");
				}
			} else {
				if (!object.isNull("img640url")) {
					dg.gsImgUrl2 = object.getString("img640url");
				}
			}
			
			if (!object.isNull("activeUrl")) {
				dg.gsActiveUrl = object.getString("activeUrl");
			}
			
			if (!object.isNull("breakageText")) {
				dg.gsBreakText = object.getString("breakageText");
			}
			if (!object.isNull("breakageImg")) {
				dg.gsBreakImg = object.getString("breakageImg");
			}
			if (!object.isNull("breakageTitle")) {
				dg.gsBreakTit = object.getString("breakageTitle");
			}
			
			if (!object.isNull("base")) {
				dg.baseMarketNum = object.getInt("base");//上架的数量
			}
			
			if (!object.isNull("shareTitle")) {
				dg.share_title = object.getString("shareTitle");
			}
			if (!object.isNull("shareContent")) {
				dg.share_content = object.getString("shareContent");
			}
			
			//判断是否有gif图
			if (!object.isNull("gifurl")) {
				// A non-empty gifurl switches to cover mode: the first album image becomes the
				// cover and only the remaining images fill topImgUrl. An empty gifurl falls back
				// to the normal album handling.
				dg.gifurl = object.getString("gifurl");
				if(!Util.isEmpty(dg.gifurl)){
					JSONArray jsonArray;
					if (!object.isNull("album")) {
						jsonArray = object.getJSONArray("album");
					}
					else jsonArray = null;
					// The cover always comes from img640url of entry 0, whatever the screen width.
					JSONObject jsonObject = jsonArray.getJSONObject(0);
					dg.coverurl = jsonObject.getString("img640url");
					// One slot fewer than the album because entry 0 is the cover, e.g. 5 album
					// images give a 4-slot topImgUrl filled from entries 1 to 4.
					dg.topImgUrl = new String[jsonArray.length() - 1];
					getImgUrl(dg.topImgUrl, null, screenWidth, jsonArray, true);
				}
				else {
					if (!object.isNull("album")) {
						JSONArray jsonArray = object.getJSONArray("album");
						dg.topImgUrl = new String[jsonArray.length()];
						getImgUrl(dg.topImgUrl, null, screenWidth, jsonArray, false);
					}
				}
			}
			else {
				// Without gifurl, every album entry maps to the slot with the same index.
				if (!object.isNull("album")) {
					JSONArray jsonArray = object.getJSONArray("album");
					dg.topImgUrl = new String[jsonArray.length()];
					getImgUrl(dg.topImgUrl, null, screenWidth, jsonArray, false);
				}
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			dg = null;
		}
		return dg;
	}

	/**
	 * Copies fields from the mapped bean. Strings are guarded with Util.isEmpty, and saletype and
	 * type with a non-zero test, so a skipped value keeps the DataGoods default.
	 */
	public static DataGoods parseSpecialDataGoodsItem(SpecialGoodsResponce.GoodData data) {
		DataGoods dg = null;
		int screenWidth   = MainApp.getAppInstance().getScreenWidth();
		try {
			dg = new DataGoods();
			if(!Util.isEmpty(data.getSubtractPrice())){
				dg.subtractPrice = data.getSubtractPrice();
			}
			if(!Util.isEmpty(data.getGoodsId())){
				dg.gsId = data.getGoodsId();	
			}
			if(!Util.isEmpty(data.getLabel())){
				dg.gsDiscount = data.getLabel();	
			}
			if(!Util.isEmpty(data.getGoodsName())){
				dg.gsName = data.getGoodsName();	
			}
			if(!Util.isEmpty(data.getSpecialId())){
				dg.specId = data.getSpecialId();	
			}
			if(!Util.isEmpty(data.getDiscount())){
				// Written after the label, so when both label and discount are set, gsDiscount
				// ends up holding discount.
				dg.gsDiscount = data.getDiscount();	
			}
			if(!Util.isEmpty(data.getFlashPrice())){
				dg.flashPrice  = data.getFlashPrice();		
			}
			if(!Util.isEmpty(data.getBargainPrice())){
				dg.bargainPrice  = data.getBargainPrice();		
			}
			
			
			if(!Util.isEmpty(data.getCutPrice())){
				dg.cutPrice = data.getCutPrice();		
			}
		
			if(!Util.isEmpty(data.getIconLabel())){
				dg.iconLabel = data.getIconLabel();		
			}	
			if(!Util.isEmpty(data.getShopPrice())){
				// Float.valueOf throws on non-numeric text, and the whole item then becomes null
				// through the catch below.
				dg.gsHighPrice = Float.valueOf(data.getShopPrice());		
			}
			if(!Util.isEmpty(data.getCrazyPrice())){
				dg.gsLowPrice = Float.valueOf(data.getCrazyPrice());		
			}	
			// A saletype of 0 is treated as absent and not copied.
			if(data.getSaletype() != 0){
				dg.gsSaleType = data.getSaletype();		
			}
			if(data.getType() != 0){
				dg.gsDisplayType = data.getType();		
			}	
			if(!Util.isEmpty(data.getViewnum())){
				dg.gsBuyNum  = Integer.valueOf(data.getViewnum()) ;		
			}
			if(!Util.isEmpty(data.getSurplus())){
				dg.gsSurplusNum = Integer.valueOf(data.getSurplus());		
			}	
			if(!Util.isEmpty(data.getStocknum())){
				// Integer.valueOf on the stock text, then negatives are clamped to 0, e.g. "-2"
				// becomes 0.
				dg.gsStockNum = Integer.valueOf(data.getStocknum());		
				if (dg.gsStockNum < 0) {
					dg.gsStockNum = 0;
				}
			}
			if(!Util.isEmpty(data.getActivitycontent())){
				dg.gsBuyDesc = data.getActivitycontent();		
			}
			if(!Util.isEmpty(data.getOpenTime())){
				// Text seconds to milliseconds, e.g. "60" becomes 60000.
				dg.gsOpenTime = Long.valueOf(data.getOpenTime()) * 1000;		
			}
			if(!Util.isEmpty(data.getCloseTime())){
				dg.gsCloseTime = Long.valueOf(data.getCloseTime()) * 1000;		
			}	
			if(!Util.isEmpty(data.getImg120url())){
				dg.gsImgSmallUrl = data.getImg120url();		
			}
			if (screenWidth < 700) {
				if(!Util.isEmpty(data.getImg320url())){
					dg.gsImgUrl2 = data.getImg320url();	
				}
			
			} else {
				if(!Util.isEmpty(data.getImg640url())){
					dg.gsImgUrl2 = data.getImg640url();
				}
			}
			
			if(!Util.isEmpty(data.getBreakageText())){
				dg.gsBreakText = data.getBreakageText();	
			}
			if(!Util.isEmpty(data.getBreakageImg())){
				dg.gsBreakImg = data.getBreakageImg();	
			}
			if(!Util.isEmpty(data.getBreakageTitle())){
				dg.gsBreakTit = data.getBreakageTitle();	
			}

			if (data.getAlbum() != null) {
				List<AlbumData> albumData = data.getAlbum();
				dg.topImgUrl = new String[albumData.size()];
				// flag is false, so every album entry maps to the matching slot and no cover is
				// split off here.
				getSpecialImgUrl(dg.topImgUrl, null, screenWidth, albumData, false);
			}
		
		} catch (Exception e) {
			e.printStackTrace();
			dg = null;
		}
		return dg;
	}

	/**
	 * 详细信息
	 * @param source 源
	 * @return DataGoodsDetail
	 */
	public static DataGoodsDetail parseDataGoodsDetail(JSONObject source) {
		// Created before the try and returned even after a failure. The caller may therefore get a
		// partly filled object: fields set before a throwing read keep their values, and later
		// ones stay at their defaults.
		DataGoodsDetail datagoodsdetail = new DataGoodsDetail();
		try {
			int screenWidth   = MainApp.getAppInstance().getScreenWidth();
			// goodsId, contentHtml, stocknum, base and image are read without a presence check; if
			// any of them is missing, the try exits at that point and later fields are never read.
			JSONObject data = source.getJSONObject("data");
			datagoodsdetail.gsId = data.getString("goodsId");//商品ID
			
			// kfUid, supplierName, kfIcon, goodsUrl and kfShow are read from the outer source
			// object, not from data.
			if (!source.isNull("kfUid")) {
				datagoodsdetail.kfUid = source.getString("kfUid");
			}
			if (!source.isNull("supplierName")) {
				datagoodsdetail.supplierName = source.getString("supplierName");
			}
			if (!source.isNull("kfIcon")) {
				datagoodsdetail.kfIcon = source.getString("kfIcon");
			}
			if (!source.isNull("goodsUrl")) {
				datagoodsdetail.goodsUrl = source.getString("goodsUrl");
			}
			if (!source.isNull("kfShow")) {
				datagoodsdetail.kfShow = source.getString("kfShow");
			}
			
			datagoodsdetail.html = data.getString("contentHtml");
			
			if (!data.isNull("favId")) {
				datagoodsdetail.fav_id = data.getInt("favId");
			}
			
			if (!data.isNull("isfav")) {
				datagoodsdetail.isfav = data.getInt("isfav");
			}
			
			if (!data.isNull("favCount")) {
				// favCount is read as text and then converted, so a numeric string like "12"
				// becomes 12.
				datagoodsdetail.favCount =  Integer.valueOf(data.getString("favCount"));
			}
			
			datagoodsdetail.gsStockNum = data.getInt("stocknum");
			if (datagoodsdetail.gsStockNum < 0) {
				datagoodsdetail.gsStockNum = 0;
			}
			
			datagoodsdetail.baseMarketNum = data.getInt("base");
			JSONArray jsonArray = data.getJSONArray("image");
			datagoodsdetail.imgUrl = new String[jsonArray.length()];
			// getImgUrl writes titles only when the gsTit array passed in is non-null; images use
			// the 700-pixel cut.
			getImgUrl(datagoodsdetail.imgUrl, datagoodsdetail.gsTit, screenWidth, jsonArray, false);
			if (!data.isNull("isBask")) {
				datagoodsdetail.is_bask = data.getInt("isBask");
			}
			if (!data.isNull("state")) {
				datagoodsdetail.state = data.getInt("state");
			}
			
			if (!data.isNull("isWap")) {
				datagoodsdetail.isWap = Integer.valueOf(data.getString("isWap"));
			}
			
			// cwap is set to an empty string when missing, unlike the other optional strings,
			// which keep their defaults.
			if (!data.isNull("cwap")) {
				datagoodsdetail.cwap = data.getString("cwap");
			} else {
				datagoodsdetail.cwap = "";
			}

			if (!data.isNull("openTime")) {
				datagoodsdetail.gsOpenTime = data.getLong("openTime") * 1000;
			}
			if (!data.isNull("closeTime")) {
				datagoodsdetail.gsCloseTime = data.getLong("closeTime")* 1000;
			}
			if (!data.isNull("currentTime")) {
				datagoodsdetail.currentTime = data.getLong("currentTime")* 1000;
			}

			if (!data.isNull("sizeTableUrl")) {
				datagoodsdetail.sizeTableUrl = data.getString("sizeTableUrl");
			}
			if (!data.isNull("customerPhone")) {
				datagoodsdetail.customerPhone = data.getString("customerPhone");
			}
			
			if (!data.isNull("introduceDec")) {
				datagoodsdetail.introduceDec = data.getString("introduceDec");
			}
	
			if (!data.isNull("invoice")) {
				// The invoice text is not stored on the detail object; it goes into the app cache
				// under "invoicegsid" plus the goods id, so goods id 42 uses the key
				// invoicegsid42.
				MainApp.getAppInstance().mCache.put("invoicegsid"+datagoodsdetail.gsId, data.getString("invoice"));
			}
			
			if (!data.isNull("subtractHint")) {
				datagoodsdetail.subtractHint = data.getString("subtractHint");
			}
			if (!data.isNull("subtractPrice")) {
				datagoodsdetail.subtractPrice = data.getString("subtractPrice");
			}
			
			if (!data.isNull("limitStartTime")) {
				datagoodsdetail.limitStartTime = data.getLong("limitStartTime") * 1000;
			}
			if (!data.isNull("limitEndTime")) {
				datagoodsdetail.limitEndTime = data.getLong("limitEndTime") * 1000;
			}
			
			if (!data.isNull("videourl")) {
				datagoodsdetail.videourl = data.getString("videourl");
			}
			
			if (!data.isNull("isShare")) {
				datagoodsdetail.isShare = data.getInt("isShare");
			}
			
			if (!data.isNull("isSelectSpec")) {
				datagoodsdetail.isSelectSpec = data.getInt("isSelectSpec");
			}
			
			if (!data.isNull("btnIcon")) {
				datagoodsdetail.btnIcon = data.getString("btnIcon");
			}
			if (!data.isNull("btnShow")) {
				datagoodsdetail.btnShow = data.getInt("btnShow");
			}
			if (!data.isNull("activityUrl")) {
				datagoodsdetail.activityUrl = data.getString("activityUrl");
			}
			
			if (!data.isNull("introduces")) {
				// A nested try, so malformed introduces only leave dgdAtt unset while the rest of
				// the detail stays parsed.
				try {
					JSONArray array = data.getJSONArray("introduces");
					DataGoodsDetailAttr[] dgdAtt = new DataGoodsDetailAttr[array.length()];
					for (int i = 0; i < array.length(); i++) {
						JSONObject jb = (JSONObject) array.get(i);
						DataGoodsDetailAttr dp = new DataGoodsDetailAttr();
						if (!jb.isNull("attributeName")) {
							dp.attributeName = jb.getString("attributeName");
						}
						if (!jb.isNull("attributeValue")) {
							dp.attributeValue = jb.getString("attributeValue");
						}
						dgdAtt[i] = dp;
					}
					datagoodsdetail.dgdAtt = dgdAtt;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			if (!data.isNull("recommends")) {
				// The same isolation for recommends; errors here are logged with Logger instead of
				// printed.
				try {
					JSONArray array  = data.getJSONArray("recommends");
					DataGoodsDetailRec[] dgdRec = new DataGoodsDetailRec[array.length()];
					for (int i = 0; i < array.length(); i++) {
						JSONObject jb = (JSONObject) array.get(i);
						DataGoodsDetailRec dp = new DataGoodsDetailRec();
						if (!jb.isNull("specialId")) {
							dp.specialId = jb.getInt("specialId");
						}
						if (!jb.isNull("title")) {
							dp.title = jb.getString("title");
						}
						if (!jb.isNull("imgurl")) {
							dp.imgurl = jb.getString("imgurl");
						}
						dgdRec[i] = dp;
					}
					datagoodsdetail.dgdRec = dgdRec;
				} catch (Exception e) {
					Logger.e(e, e.getMessage(), e.getClass());
				}
			}
		} catch (Exception e) {
			// Failures are logged, but the partly filled detail is still returned.
			Logger.e(e, e.getMessage(), e.getClass());
		}
		return datagoodsdetail;
	}
	
	/**
	 * 获得图片地址
	 * @param arrImg	图片列表
	 * @param arrTit	名字
	 * @param screenWidth	屏幕宽度
	 * @param arrJson	json对象
	 * @param flag	为true时跳过第一张
	 * @throws Exception	抛出异常
	 */
	private static void getImgUrl(String[] arrImg, String[] arrTit, int screenWidth, JSONArray arrJson, boolean flag) throws Exception {
		// With flag set, JSON entry i goes to slot i-1, so the arrays need one slot fewer than
		// arrJson; e.g. entry 3 fills slot 2. An entry without the chosen size key leaves its slot
		// unchanged.
		if (flag) {		//有gif图时第一张作为封面,从第二张开始取
			for (int i = 1; i < arrJson.length(); i++) {
				// The cast expects every entry to be a JSON object; any other value throws
				// ClassCastException, which propagates to the caller's catch.
				JSONObject object = (JSONObject) arrJson.get(i);
				if (arrTit != null) {
					if (!object.isNull("title")) {
						arrTit[i-1] = object.getString("title");
					}				
				}
				if (screenWidth < 700) {
					if (!object.isNull("img320url")) {
						arrImg[i-1] = object.getString("img320url");
					}
				} else {
					if (!object.isNull("img640url")) {
						arrImg[i-1] = object.getString("img640url");
					}
				}
			}
		} else {
			// Without flag, entry i fills slot i, so arrImg must be at least as long as arrJson.
			for (int i = 0; i < arrJson.length(); i++) {
				JSONObject object = (JSONObject) arrJson.get(i);
				if (arrTit != null) {
					if (!object.isNull("title")) {
						arrTit[i] = object.getString("title");
					}				
				}
				if (screenWidth < 700) {
					if (!object.isNull("img320url")) {
						arrImg[i] = object.getString("img320url");
					}
				} else {
					if (!object.isNull("img640url")) {
						arrImg[i] = object.getString("img640url");
					}
				}
			}
		}
	}
	/**
	 * List counterpart of getImgUrl: album entry i fills slot i, with the URL chosen by the
	 * 700-pixel cut and values that Util.isEmpty flags skipped.
	 */
	private static void getSpecialImgUrl(String[] arrImg, String[] arrTit, int screenWidth, List<AlbumData> arrJson, boolean flag) throws Exception {
		for (int i = 0; i < arrJson.size(); i++) {
			AlbumData object = (AlbumData) arrJson.get(i);
			if (arrTit != null) {
				if (!Util.isEmpty(object.getTitle())) {
					arrTit[i] = object.getTitle();
				}				
			}
			if (screenWidth < 700) {
				if (!Util.isEmpty(object.getImg320url())) {
					arrImg[i] = object.getImg320url();
				}
			} else {
				if (!Util.isEmpty(object.getImg640url())) {
					arrImg[i] = object.getImg640url();
				}
			}
		}
	}

	/**
	 * 获得商品对应的评论列表
	 * @param source 源
	 * @return DataComment[]
	 */
	public static DataComment[] parseDataComment(JSONObject source) {
		// A missing data array or a non-object entry returns null for the whole list; the fields
		// inside an entry are optional.
		DataComment[] arrDc = null;
		try {
			JSONArray jsonArray = source.getJSONArray("data");
			arrDc = new DataComment[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = (JSONObject) jsonArray.get(i);
				DataComment dayaComment = new DataComment();
				if (!object.isNull("userName")) {
					dayaComment.commUserName = object.getString("userName");//userName 
				}
				if (!object.isNull("content")) {
					dayaComment.commContent = object.getString("content");//评论内容
				}
				if (!object.isNull("isbuyer")) {
					// Any isbuyer value other than 1, e.g. 2, also gives false.
					dayaComment.isBuyer = object.getInt("isbuyer") == 1 ? true : false;//是否显示已购买标签:1是显示, 0是不显示
				}
				arrDc[i] = dayaComment;
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDc = null;
		}
		return arrDc;
	}

	/**
	 * 解析到商品规格列表
	 * @param source 源
	 * @return DataGoodsNorms[]
	 */
	public static DataGoodsNorms[] parseDataGoodsNorms(JSONObject source) {
		// The response carries a single specification object in data, which is wrapped into a
		// one-element array; the loop below runs once for that element.
		DataGoodsNorms[] arrDgn = null;
		try {
			// getJSONObject throws when data is missing or is not an object, and the outer catch
			// then returns null.
			JSONObject object = source.getJSONObject("data");
			DataGoodsNorms[] arrDgnTemp = new DataGoodsNorms[1];
			int ind = 0;
			for (int i = 0; i < arrDgnTemp.length; i++) {
				JSONObject jsonObject = object;
				if (jsonObject == null) {
					ind++;
					continue;
				}
				DataGoodsNorms dgn = new DataGoodsNorms();
				if (!jsonObject.isNull("goodsId")) {
					dgn.goods_id = jsonObject.getString("goodsId");//goodsId 
				}
				if (!jsonObject.isNull("name")) {
					dgn.goods_name = jsonObject.getString("name");//name
				}
				if (!jsonObject.isNull("buyupnum")) {
					dgn.buyup_num = jsonObject.getInt("buyupnum");//buyupnum
				}
				if (!jsonObject.isNull("buydownnum")) {
					dgn.buydown_num = jsonObject.getInt("buydownnum");//buydownnum
				}
				if (!jsonObject.isNull("state")) {
					dgn.state = jsonObject.getString("state");
				}
				if (!jsonObject.isNull("show")) {
					JSONObject show = jsonObject.getJSONObject("show");
					
					if (!show.isNull("color")) {
						// The color and size lists are parsed in their own try blocks, so a
						// malformed list leaves colors or sizes unset without losing the rest.
						try {
							JSONObject colorObject = show.getJSONObject("color");
							JSONArray listObject = colorObject.getJSONArray("list");
							dgn.colors = new String[listObject.length()];
							for (int j = 0; j < listObject.length(); j++) {
								dgn.colors[j] = listObject.getString(j);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
					if (!show.isNull("skuSize")) {
						try {
							JSONObject colorObject = show.getJSONObject("skuSize");
							JSONArray listObject = colorObject.getJSONArray("list");
							dgn.sizes = new String[listObject.length()];
							for (int j = 0; j < listObject.length(); j++) {
								dgn.sizes[j] = listObject.getString(j);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
				JSONArray spec = null;
				// spec is required: a missing spec array throws and makes the whole result null.
				spec = jsonObject.getJSONArray("spec");
				// Each spec entry becomes one DataGoodsNormsAttr in the same order, carrying
				// stock, spec id, price and its color/size pair.
				dgn.attrs = new DataGoodsNormsAttr[spec.length()];
				for (int j = 0; j < spec.length(); j++) {
					JSONObject sobj = (JSONObject) spec.getJSONObject(j);
					dgn.attrs[j] = new DataGoodsNormsAttr();
					if (!sobj.isNull("stocknum")) {
						dgn.attrs[j].stockNum = sobj.getInt("stocknum");
						// Negative per-spec stock is clamped to 0.
						if (dgn.attrs[j].stockNum < 0) {
							dgn.attrs[j].stockNum = 0;
						}
					}
					if (!sobj.isNull("specId")) {
						dgn.attrs[j].specId = sobj.getInt("specId");
					}
					if (!sobj.isNull("crazyPrice")) {
						dgn.attrs[j].price = (float) sobj.getDouble("crazyPrice");
					}
					if (!sobj.isNull("attr")) {
						try {
							JSONObject attr = sobj.getJSONObject("attr");
							if (!attr.isNull("color")) {
								dgn.attrs[j].color = attr.getString("color");
							}
							
							if (!attr.isNull("skuSize")) {
								dgn.attrs[j].size = attr.getString("skuSize");
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				arrDgnTemp[i] = dgn;
			}
			// When any entry was skipped, the null slots are squeezed out; e.g. a 3-slot temp
			// array with one skip yields a 2-slot result in the original order.
			if (ind > 0) {
				arrDgn = new DataGoodsNorms[(arrDgnTemp.length - ind)];
				Logger.d("111", "222: " + arrDgn.length + " , " + arrDgnTemp.length);
				int j = 0;
				for (int i = 0; i < arrDgnTemp.length; i++) {
					if (arrDgnTemp[i] != null) {
						arrDgn[j++] = arrDgnTemp[i];
					}
				}
			} else {
				arrDgn = arrDgnTemp;
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDgn = null;
		}
		return arrDgn;
	}
	
	/**
	 * Builds one SpecialDataNorms per cart special; each special's goods go through
	 * parseDataOrderGoods, which returns null on its own failure.
	 */
	public static SpecialDataNorms[] parseDataOrderSpecials(CartItemResponce itemResponce) {
		SpecialDataNorms[] arrOsg = null;
		try {
			List<CartSpecilal> specials = itemResponce.getSpecials();
			arrOsg = new SpecialDataNorms[specials.size()];
			for (int i = 0; i < specials.size(); i++) {
				SpecialDataNorms sdn = new SpecialDataNorms();
				CartSpecilal specilal = specials.get(i);
				// Id, name and events are copied together, and only when the special id is not
				// empty; goods are parsed either way.
				if (!Util.isEmpty(specilal.getSpecialId())) {
					sdn.specialId = specilal.getSpecialId();
					sdn.specialName = specilal.getSpecialName();
					sdn.events = specilal.getEvents();
				}
				sdn.goodsNorms = parseDataOrderGoods(specilal);
				arrOsg[i] = sdn;
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrOsg = null;
		}
		return arrOsg;
	}

	public static DataGoodsNorms[] parseDataOrderGoods(CartSpecilal specilal) {
		DataGoodsNorms[] arrDgn = null;
		try {
			List<GoodsData> arrList = specilal.getGoods();
			// The temporary array keeps the list positions. Null goods are counted in ind and
			// leave null slots, which are dropped below.
			DataGoodsNorms[] arrDgnTemp = new DataGoodsNorms[arrList.size()];
			int ind = 0;
			for (int i = 0; i < arrList.size(); i++) {
				GoodsData data = arrList.get(i);
				if (data == null) {
					ind++;
					continue;
				}
				DataGoodsNorms dgn = new DataGoodsNorms();
				if (!Util.isEmpty(data.getGoodsId())) {
					dgn.goods_id = data.getGoodsId();//goodsId 
				}
				if (!Util.isEmpty(data.getGoodsName())) {
					dgn.goods_name = data.getGoodsName();//name
				}
				// These numbers are copied as they are, with no zero or negative check, unlike
				// stocknum in the JSON parsers.
				dgn.buyup_num = data.getBuyupnum();//buyupnum
				dgn.buydown_num = data.getBuydownnum();//buydownnum
				dgn.stock_num = data.getStocknum();
				dgn.goodsNum = data.getGoodsNum();
				// A spec id of 0 is treated as absent, which leaves specId null so that
				// getNormsByGsId skips the integer conversion.
				if (data.getSpecId() != 0) {
					dgn.specId = String.valueOf(data.getSpecId());
				}
				if (!Util.isEmpty(data.getSkusize())) {
					dgn.skusize = data.getSkusize();
				}
				
				if (!Util.isEmpty(data.getColor())) {
					dgn.color = data.getColor();
				}
				
				if (!Util.isEmpty(data.getImg120url())) {
					// The 120-pixel URL is stored in the img320url field.
					dgn.img320url = data.getImg120url();
				}
				
				if (!Util.isEmpty(data.getCrazyPrice())) {
					dgn.crazyPrice =Float.valueOf(data.getCrazyPrice());
				}
				
				// An amount of 0 is treated as absent and keeps the default.
				if (data.getGoodsAmount() != 0) {
					dgn.goodsAmount = data.getGoodsAmount();
				}
				arrDgnTemp[i] = dgn;
			}
			// The result length is the list size minus the skipped nulls, e.g. 4 goods with one
			// null give 3 entries.
			arrDgn = new DataGoodsNorms[(arrDgnTemp.length - ind)];
			Logger.d("111", "222: " + arrDgn.length + " , " + arrDgnTemp.length);
			int k = 0;
			for (int i = 0; i < arrDgnTemp.length; i++) {
				if (arrDgnTemp[i] != null) {
					arrDgn[k++] = arrDgnTemp[i];
				}
			}
			// Runs only after compaction, so each goods entry sees the whole special's list:
			// attrs, colors and sizes collect the variants of every entry that shares its goods
			// id.
			for (int i = 0; i < arrDgn.length; i++) {
				arrDgn[i].attrs = getNormsByGsId(arrDgn[i].goods_id, arrDgn);
				arrDgn[i].colors = getColorsByGsId(arrDgn[i].goods_id, arrDgn);
				arrDgn[i].sizes = getSizesByGsId(arrDgn[i].goods_id, arrDgn);
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDgn = null;
		}
		return arrDgn;
	}
	
	/**
	 * Returns an array as long as arrDgn, with position i filled only when entry i has the same
	 * goods id; the other slots stay null. E.g. ids A, A, B give [attr0, attr1, null] for A and
	 * [null, null, attr2] for B. goods_id must be non-null because equals is called on it.
	 */
	public static DataGoodsNormsAttr[] getNormsByGsId(String goods_id, DataGoodsNorms[] arrDgn) {
		DataGoodsNormsAttr[] arrDgna = new DataGoodsNormsAttr[arrDgn.length];
		for (int i = 0; i < arrDgn.length; i++) {
			if (goods_id.equals(arrDgn[i].goods_id)) {
				DataGoodsNormsAttr dataGoodsNormsAttr = new DataGoodsNormsAttr();
				if (arrDgn[i].specId != null) {
					// specId holds the decimal text made from the int in parseDataOrderGoods, so
					// Integer.valueOf turns it back into a number.
					dataGoodsNormsAttr.specId = Integer.valueOf(arrDgn[i].specId);
				}
				dataGoodsNormsAttr.color = arrDgn[i].color;
				dataGoodsNormsAttr.size = arrDgn[i].skusize;
				dataGoodsNormsAttr.price = arrDgn[i].crazyPrice;
				arrDgna[i] = dataGoodsNormsAttr;
			}
		}
		return arrDgna;
	}
	
	/**
	 * Same position-keeping layout as getNormsByGsId, holding the color of each matching entry.
	 */
	public static String[] getColorsByGsId(String goods_id, DataGoodsNorms[] arrDgn) {
		String[] arrDgna = new String[arrDgn.length];
		for (int i = 0; i < arrDgn.length; i++) {
			if (goods_id.equals(arrDgn[i].goods_id)) {
				arrDgna[i] = arrDgn[i].color;
			}
		}
		return arrDgna;
	}
	
	/**
	 * Same layout again, holding the skusize of each matching entry.
	 */
	public static String[] getSizesByGsId(String goods_id, DataGoodsNorms[] arrDgn) {
		String[] arrDgna = new String[arrDgn.length];
		for (int i = 0; i < arrDgn.length; i++) {
			if (goods_id.equals(arrDgn[i].goods_id)) {
				arrDgna[i] = arrDgn[i].skusize;
			}
		}
		return arrDgna;
	}

	/**
	 * 以数组形式返回源数据中的 data
	 * @param source	源数据
	 * @return	以数组形式返回源数据中的 data
	 */
	public static DataSpeciallist[] parseDataSpeciallist(JSONObject source) {
		// The array keeps one slot per data entry. Entries without a type are skipped and stay
		// null, so callers must null-check slots.
		DataSpeciallist[] arrDd = null;
		try {
			JSONArray jsonArray = source.getJSONArray("data");
			arrDd = new DataSpeciallist[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (!object.isNull("type")) {
					arrDd[i] = new DataSpeciallist();
					// A type that is present but not an int is swallowed, leaving the default type
					// while the entry is still filled.
					try {
						arrDd[i].type = object.getInt("type");//类型
					} catch (Exception e) {
					}
				} else {
					continue;
				}
				if (!object.isNull("specialId")) {
					arrDd[i].spId = object.getString("specialId");
				}
				
				if (!object.isNull("viewType")) {
					arrDd[i].viewType = object.getString("viewType");
				}
				
				// The title is copied to both spTitle and title.
				if (!object.isNull("title")) {
					arrDd[i].spTitle = object.getString("title");//title 
				}
				if (!object.isNull("imgUrl")) {
					arrDd[i].imgUrl = object.getString("imgUrl");//imgUrl 
				}
				if (!object.isNull("topImg")) {
					arrDd[i].topImg = object.getString("topImg");//topImg
				}
				if (!object.isNull("activeUrl")) {
					arrDd[i].activeUrl = object.getString("activeUrl");//activeUrl
				}
				if (!object.isNull("shareTitle")) {
					arrDd[i].share_title = object.getString("shareTitle");//shareTitle
				}
				if (!object.isNull("shareContent")) {
					arrDd[i].share_content = object.getString("shareContent");//shareContent
				}
				
				if (!object.isNull("linkId")) {
					arrDd[i].linkId = object.getString("linkId");//link地址ID
				}
				if (!object.isNull("title")) {
					arrDd[i].title = object.getString("title");//title 
				}
				if (!object.isNull("flashDown")) {
					arrDd[i].flashDown = object.getString("flashDown");//flashDown
				}
				
				if (!object.isNull("salePoint")) {
					arrDd[i].salePoint = object.getString("salePoint");//salePoint 
				}
				if (!object.isNull("saleTime")) {
					arrDd[i].saleTime = object.getString("saleTime");//saleTime
				}
				// Nested goods become HomeGoodsBean objects in order; a failure here aborts the
				// whole parse and returns null.
				if (!object.isNull("goods")) {
					JSONArray jsArr = object.getJSONArray("goods");
					List<HomeGoodsBean> arrHGB = new ArrayList<HomeGoodsBean>();
					for (int j = 0; j < jsArr.length(); j++) {
						JSONObject goodsObject = (JSONObject) jsArr.get(j);
						HomeGoodsBean homeGoodsBean = new HomeGoodsBean();
						if (!goodsObject.isNull("goodsId")) {
							homeGoodsBean.setGoodsId(goodsObject.getString("goodsId"));
						}
						if (!goodsObject.isNull("img320url")) {
							homeGoodsBean.setImg320url(goodsObject.getString("img320url"));
						}
						if (!goodsObject.isNull("img640url")) {
							homeGoodsBean.setImg640url(goodsObject.getString("img640url"));
						}
						
						if (!goodsObject.isNull("flashPrice")) {
							homeGoodsBean.setFlashPrice(goodsObject.getString("flashPrice"));
						}
						
						if (!goodsObject.isNull("crazyPrice")) {
							homeGoodsBean.setCrazyPrice(goodsObject.getString("crazyPrice"));
						}
						arrHGB.add(homeGoodsBean);
					}
					arrDd[i].goods = arrHGB;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDd = null;
		}
		return arrDd;
	}
	
	/**
	 * 以数组形式返回源数据中的 data 
	 * @param specialItems	源数据实体类
	 * @return	以数组形式返回源数据中的 data
	 */
	public static DataSpeciallist[] parseDataSpeciallist(List<ClassifyByCateResponce.SpecialItems> specialItems) {
		// Every item gets an object. type, viewType and the text fields are copied directly, while
		// imgUrl, activeUrl and linkId are copied only when not empty. A null list gives null
		// through the catch.
		DataSpeciallist[] arrDd = null;
		try {
			arrDd = new DataSpeciallist[specialItems.size()];
			for (int i = 0; i < specialItems.size(); i++) {
				ClassifyByCateResponce.SpecialItems items = specialItems.get(i);
				arrDd[i] = new DataSpeciallist();
				arrDd[i].type = items.getType();//类型
				arrDd[i].viewType = items.getViewType();
				
				if (!Util.isEmpty(items.getImgUrl())) {
					arrDd[i].imgUrl = items.getImgUrl();//imgUrl 
				}

				if (!Util.isEmpty(items.getActiveUrl())) {
					arrDd[i].activeUrl = items.getActiveUrl();//activeUrl
				}
				
				if (!Util.isEmpty(items.getLinkId())) {
					arrDd[i].linkId = items.getLinkId();//link地址ID
				}
				
				arrDd[i].title = items.getTitle();//title 
				
				arrDd[i].flashDown = items.getFlashDown();//flashDown
					
				arrDd[i].salePoint = items.getSalePoint();//salePoint 
					
				arrDd[i].saleTime = items.getSaleTime();//saleTime
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDd = null;
		}
		return arrDd;
	}
	

	/**
	 * tit and imgUrl are parallel arrays of equal length; an entry lacking title or img640url
	 * leaves that slot null.
	 */
	public static DataImages parseDataImages(JSONObject source) {
		DataImages image = null;
		try {
			JSONArray jsonArray = source.getJSONArray("data");
			image = new DataImages();
			image.tit = new String[jsonArray.length()];
			image.imgUrl = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = (JSONObject) jsonArray.get(i);
				if (!object.isNull("title")) {
					image.tit[i] = object.getString("title");//title
				}
				if (!object.isNull("img640url")) {
					image.imgUrl[i] = object.getString("img640url");//img640url
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			image = null;
		}
		return image;
	}
	
	/**
	 * Each top-level category takes its children from getAttr; a null attr list leaves childs
	 * unset rather than empty.
	 */
	public static DataClassify[] parseDataClassify(ClassifyTypeResponce classifyTypeResponce) {
		DataClassify[] dataclassify = null;
		try {
			dataclassify = new DataClassify[classifyTypeResponce.getData().size()];
			for (int i = 0; i < classifyTypeResponce.getData().size(); i++) {
				ClassifyTypeResponce.ClassifyTypeData classifyData = (ClassifyTypeResponce.ClassifyTypeData) classifyTypeResponce.getData().get(i);
				dataclassify[i] = new DataClassify();
				dataclassify[i].catId = classifyData.getCatId();
				dataclassify[i].catName = classifyData.getCatName();
				dataclassify[i].catIcon = classifyData.getCatIcon();
				dataclassify[i].catPressIcon = classifyData.getCatPressIcon();
				dataclassify[i].fontColor = classifyData.getFontColor();
				if (classifyData.getAttr() != null) {
					dataclassify[i].childs = new DataClassify[classifyData.getAttr().size()];
					for (int j = 0; j < classifyData.getAttr().size(); j++) {
						ClassifyTypeResponce.ClassifyTypeData.ClassifyTypeAttr classifyAttr = (ClassifyTypeResponce.ClassifyTypeData.ClassifyTypeAttr) classifyData.getAttr().get(j);
						DataClassify dc = new DataClassify();
						dc.catId = classifyAttr.getCatId();//catId
						dc.catName = classifyAttr.getCatName();
						dc.catPressName = classifyAttr.getCatPressName();
						dataclassify[i].childs[j] = dc;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataclassify = null;
		}
		return dataclassify;
	}

	/**
	 * JSON counterpart. Children here require catId, catName and catPressName, and a missing one
	 * makes the whole result null.
	 */
	public static DataClassify[] parseDataClassify(JSONObject source) {
		DataClassify[] dataclassify = null;
		try {
			JSONArray jsonArray = source.getJSONArray("data");
			dataclassify = new DataClassify[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = (JSONObject) jsonArray.get(i);
				dataclassify[i] = new DataClassify();
				if (!object.isNull("catId")) {
					dataclassify[i].catId = object.getString("catId");
				}
				if (!object.isNull("catName")) {
					dataclassify[i].catName = object.getString("catName");
				}
				if (!object.isNull("catIcon")) {
					dataclassify[i].catIcon = object.getString("catIcon");
				}
				if (!object.isNull("catPressIcon")) {
					dataclassify[i].catPressIcon = object.getString("catPressIcon");
				}
				if (!object.isNull("fontColor")) {
					dataclassify[i].fontColor = object.getString("fontColor");
				}
				if (!object.isNull("attr")) {
					JSONArray jsonAttr = object.getJSONArray("attr");
					dataclassify[i].childs = new DataClassify[jsonAttr.length()];
					for (int j = 0; j < jsonAttr.length(); j++) {
						DataClassify dc = new DataClassify();
						JSONObject objectAttr = jsonAttr.getJSONObject(j);
						dc.catId = objectAttr.getString("catId");//catId
						dc.catName = objectAttr.getString("catName");
						dc.catPressName = objectAttr.getString("catPressName");
						dataclassify[i].childs[j] = dc;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataclassify = null;
		}
		return dataclassify;
	}

	/**
	 * 物流详细接口数据
	 * @param source	json数据源
	 * @return	DataDelivery	物流信息实体类
	 */
	public static DataDelivery parseDataDelivery(JSONObject source) {
		// deliveryName, deliveryInnerNo, orderTime, isCheck and item are required; any missing one
		// returns null.
		DataDelivery arrDDel = null;
		try {
			JSONObject data = source.getJSONObject("data");
			arrDDel = new DataDelivery();
			arrDDel.delyName = data.getString("deliveryName");
			arrDDel.delyInnerNo = data.getString("deliveryInnerNo");
			if (!data.isNull("deliveryTime")) {
				// delyTime is the number of seconds since delivery: current epoch seconds minus
				// deliveryTime, e.g. 5000 now and 3200 sent gives 1800.
				arrDDel.delyTime = (int) (System.currentTimeMillis() / 1000) - data.getInt("deliveryTime");
			}
			arrDDel.orderTime = data.getInt("orderTime");
			// Only an isCheck of 1 gives true.
			arrDDel.isCheck = data.getInt("isCheck") == 1 ? true : false;
			JSONArray itemArr = data.getJSONArray("item");
			int count = itemArr.length();
			arrDDel.items = new GoodItem[count];
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					JSONObject obj = itemArr.getJSONObject(i);
					arrDDel.items[i] = new GoodItem();
					arrDDel.items[i].gsName = obj.getString("goodsName");
					arrDDel.items[i].gsImgUrl = obj.getString("img120url");
					arrDDel.items[i].gsPrice = obj.getInt("price");
					// obj is reassigned to the nested spec object, so num is read from spec, not
					// from the item itself.
					obj = obj.getJSONObject("spec");
					arrDDel.items[i].gsNum = obj.getInt("num");
				}
			}
			if (!data.isNull("step")) {
				JSONArray array = data.getJSONArray("step");
				int length = array.length();
				// The step arrays are created only for a non-empty step list; otherwise stepText
				// and stepTimeText are not assigned here.
				if (length > 0) {
					arrDDel.stepText = new String[length];
					arrDDel.stepTimeText = new String[length];
					for (int i = 0; i < length; i++) {
						JSONObject object = array.getJSONObject(i);
						arrDDel.stepText[i] = object.getString("text");
						arrDDel.stepTimeText[i] = object.getString("times");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDDel = null;
		}
		return arrDDel;
	}
	
	/**
	 * Public entry for the default mode, where mark picks the all or the goods array.
	 */
	public static void parseDataShowOrderItem(ArrayList<DataShowOrderItem> list, JSONObject source, int mark) {
		parseDataShowOrderItem(list, source, mark, false);
	}
	
	/**
	 * Shared worker: appends one DataShowOrderItem per entry to list, with the thumbnail key
	 * chosen from the screen width.
	 */
	private static void parseDataShowOrderItem(ArrayList<DataShowOrderItem> list, JSONObject source, int mark, boolean useAll) {
		try {
			int width = MainApp.getAppInstance().getScreenWidth();
			String str = "";
			// Thumbnail key by width: above 1000 uses thumb183, 701 to 1000 uses thumb123, and 700
			// or less uses thumb81; e.g. 1080 gives thumb183 and 720 gives thumb123.
			if (width > 1000) {
				str = "thumb183";
			} else if (width > 700) {
				str = "thumb123";
			} else {
				str = "thumb81";
			}
			JSONArray all = null;
			if (useAll) {
				all = source.getJSONArray("list");
			} else {
				// mark 2 reads all; any other mark reads goods.
				all = source.getJSONArray(mark == 2 ? "all" : "goods");
			}
			for (int i = 0; i < all.length(); i++) {
				JSONObject image = all.getJSONObject(i);
				DataShowOrderItem item = new DataShowOrderItem();
				// These fields are required. A missing one throws JSONException, which ends the
				// loop, but items already added stay in list.
				item.goodsName = image.getString("name");
				item.shId = image.getString("boId");
				item.comment = image.getString("comment");
				item.userName = image.getString("userName");
				item.favNum = image.getInt("like");
				item.diffTime = image.getInt("diffTime");
				item.time = image.getString("baskTime");
				item.color = image.getString("color");
				item.skusize = image.getString("skusize");
				item.status_text = image.getString("statusText");
				item.praise = image.getInt("praise");
				// Photo errors are caught here so the item keeps its text fields; thumbs and pics
				// may stay partly filled.
				try {
					JSONArray photo = image.getJSONArray("photo");
					int size = photo.length();
					item.thumbs = new String[size];
					item.pics = new String[size];
					for (int j = 0; j < size; j++) {
						JSONObject arrJson = photo.getJSONObject(j);
						item.thumbs[j] = arrJson.getString(str);
						item.pics[j] = arrJson.getString("pic");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The same entry is also parsed as goods, which gives null if that parse fails.
				item.gs = parseDataGoodsItem(image);
				list.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * My-orders mode reads the list array; mark is not consulted when useAll is true.
	 */
	public static void parseDataShowMyOrderItem(ArrayList<DataShowOrderItem> list, JSONObject source) {
		parseDataShowOrderItem(list, source, -1, true);
	}
	
	/**
	 * 所有订单信息
	 * @param source
	 * @param list
	 */
	public static void parseOrderData(JSONObject source, ArrayList<DataOrder> list) {
		// Appends to list without clearing it. A failure stops at the failing order, and earlier
		// orders are kept.
		try {
			JSONArray data = source.getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				DataOrder order = new DataOrder();
				JSONObject object = data.getJSONObject(i);
				order.orderId = object.getInt("orderId");
				order.orderNo = object.getString("orderNo");
				if (!object.isNull("isProxyPay")) {
					order.isProxyPay = object.getString("isProxyPay");
				}
				if (!object.isNull("close_time")) {
					order.close_time = object.getString("close_time");
				}
				if (!object.isNull("proxyPayUrl")) {
					order.proxyPayUrl = object.getString("proxyPayUrl");
				}
				if (!object.isNull("detailNo")) {
					order.detail_no = object.getString("detailNo");
				}
				if (!object.isNull("goodsId")) {
					order.goodsId = object.getInt("goodsId");
				}
			
				if (!object.isNull("orderName")) {
					order.orderName = object.getString("orderName");
				}
				if (!object.isNull("isSub")) {
					order.is_sub = object.getInt("isSub");
				}
				
				order.orderStatus = object.getInt("orderState");
				order.orderTime = object.getString("orderTime");
				order.num = object.getInt("num");
				if (!object.isNull("orderAmount")){
					
					// An amount whose text ends in .00 is shown as a whole number, e.g. "128.00"
					// becomes "128", while "128.50" is kept as written.
					if(object.get("orderAmount").toString().endsWith(".00"))
					{
						order.payAmount = String.valueOf((int)object.getDouble("orderAmount"));
					}else
						order.payAmount = object.get("orderAmount").toString();
				}
				// Delivery details are optional; any error in them is ignored, and those fields
				// keep their defaults.
				try {
					JSONObject delivery = object.getJSONObject("delivery");
					order.delivery_inner_no = delivery.getString("deliveryInnerNo");
					order.delivery_name = delivery.getString("deliveryName");
					order.delivery_text = delivery.getString("text");
				} catch (Exception e) {
				}
				// stateText and album are required; if one is missing, the parse ends without this
				// order being added.
				JSONObject stateText = object.getJSONObject("stateText");
				order.text = stateText.getString("text");
				order.color = stateText.getString("color");
				order.backColor = stateText.getString("backColor");
				JSONArray imgs = object.getJSONArray("album");
				// Sized to the whole album, but only the first six slots are filled; later slots
				// stay null.
				order.imgs_url = new String[imgs.length()];
				for (int j = 0; j < imgs.length(); j++) {
					if (j < 6) {
						JSONObject imgObject = imgs.getJSONObject(j);
						// Sizes are checked smallest first, so the largest URL present wins: 640
						// over 320 over 120.
						if (!imgObject.isNull("img120url")) {
							order.imgs_url[j] = imgObject.getString("img120url");
						}
						if (!imgObject.isNull("img320url")) {
							order.imgs_url[j] = imgObject.getString("img320url");
						}
						if (!imgObject.isNull("img640url")) {
							order.imgs_url[j] = imgObject.getString("img640url");
						}
					}
				}
				JSONObject status_text = object.getJSONObject("stateText");
				order.text = status_text.getString("text");
				order.color = status_text.getString("color");
				order.backColor = status_text.getString("backColor");
				list.add(order);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 以数组形式返回源数据中的 data
	 * @param typeSelectionResponce	源数据实体类
	 * @return DataFilter[]
	 */
	public static DataFilter[] parseDataFilter(TypeSelectionResponce typeSelectionResponce) {
		// type is parsed with Integer.parseInt, so non-numeric text or a null attr list makes the
		// whole result null. typeName, typeId and typePressName are parallel arrays indexed by
		// attribute position.
		DataFilter[] arrJson = null;
		try {
			List<TypeSelectionResponce.TypeSelectionData> data = typeSelectionResponce.getData();
			arrJson = new DataFilter[data.size()];
			for (int i = 0; i < data.size(); i++) {
				TypeSelectionResponce.TypeSelectionData typeSelectionData = data.get(i);
				DataFilter dataFilter = new DataFilter();
				dataFilter.name = typeSelectionData.getName();
				dataFilter.type = Integer.parseInt(typeSelectionData.getType());
				List<TypeSelectionResponce.TypeSelectionData.TypeSelectionAttr> arrDF = typeSelectionData.getAttr();
				dataFilter.typeName = new String[arrDF.size()];
				dataFilter.typeId = new String[arrDF.size()];
				dataFilter.typePressName = new String[arrDF.size()];
				for (int j = 0; j < arrDF.size(); j++) {
					TypeSelectionResponce.TypeSelectionData.TypeSelectionAttr attr = arrDF.get(j);
					dataFilter.typeName[j] = attr.getTypeName();
					dataFilter.typeId[j] = attr.getTypeId();
					dataFilter.typePressName[j] = attr.getTypePressName();
				}
				arrJson[i] = dataFilter;
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrJson = null;
		}
		return arrJson;
	}

	/**
	 * 把源数据中的促销活动加入列表
	 * @param itemResponce	源数据实体类
	 * @param listDp	目标列表
	 */
	public static void parseDataOrderPromotions(CartItemResponce itemResponce, ArrayList<DataPromotion> listDp) {
		// Appends to listDp without clearing it; a null response or a null or empty activity list
		// leaves it unchanged.
		if (itemResponce != null) {
			List<DataPromotion> activitys = itemResponce.getActivitys();
			if (activitys == null || activitys.size() == 0) {
				return;
			}
			for (DataPromotion dataPromotion : activitys) {
				listDp.add(dataPromotion);
			}
		}
	}

	/**
	 * 获取财富信息
	 * @param source	源数据
	 * @return Wealth
	 */
	public static Wealth parseDataWealth(JSONObject source) {
		// bargainBtnName is read only together with bargainHint and is then required, so a hint
		// without a button name returns null. Without a hint, an empty Wealth comes back.
		Wealth wealth = new Wealth();
		try {
			if (!source.isNull("bargainHint")) {
				wealth.setBargainHint(source.getString("bargainHint"));
				wealth.setBargainBtnName(source.getString("bargainBtnName"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			wealth = null;
		}
		return wealth;
	}
	
	/**
	 * Returns null when banners is missing and also when it is empty; bannerImg is required for
	 * each banner, while type and link are optional.
	 */
	public static DataBanner[] parseDataBanners(JSONObject source) {
		DataBanner[] arrDg = null;
		try {
			if (!source.isNull("banners")) {
				JSONArray jsonArray = source.getJSONArray("banners");
				if ( jsonArray.length() > 0) {
					arrDg = new DataBanner[jsonArray.length()];
					for (int i = 0; i <  jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						DataBanner db = new DataBanner();
						db.bannerImg = object.getString("bannerImg");
						if (!object.isNull("type")) {
							db.type = object.getInt("type");
						}
						if (!object.isNull("link")) {
							db.link = object.getString("link");
						}
						arrDg[i] = db;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDg = null;
		}
		return arrDg;
	}

	/**
	 * All six fields are required for each type; one missing field returns null for the whole
	 * array.
	 */
	public static DataHomeType[] parseDataHomeTypes(JSONObject source) {
		DataHomeType[] arrDg = null;
		try {
			if (!source.isNull("catTypes")) {
				JSONArray jsonArray = source.getJSONArray("catTypes");
				if ( jsonArray.length() > 0) {
					arrDg = new DataHomeType[jsonArray.length()];
					for (int i = 0; i <  jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						DataHomeType db = new DataHomeType();
						db.catId = object.getString("catId");
						db.catName = object.getString("catName");
						db.icon = object.getString("icon");
						db.pressIcon = object.getString("pressIcon");
						db.fontColor = object.getString("fontColor");
						db.type = object.getInt("type");
						arrDg[i] = db;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			arrDg = null;
		}
		return arrDg;
	}
	
	/**
	 * Builds the trailer from its trailerUrl; any missing key or wrong type returns null.
	 */
	public static TrailerData parseDataHomeTrailer(JSONObject source) {
		TrailerData trailerData = null;
		try {
			if (!source.isNull("catTypes")) {
				JSONObject jsonObject = source.getJSONObject("trailer");
				if (jsonObject != null) {
					trailerData = new TrailerData();
					trailerData.setTrailerUrl(jsonObject.getString("trailerUrl"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			trailerData = null;
		}
		return trailerData;
	}
	
	/**
	 * Templates keep the server order, and a template whose item array is empty gets null items
	 * rather than an empty list. Every listed field is required, so one bad template or item
	 * returns null for all of them.
	 */
	public static List<HomeResponce.Templates> parseDataTemplates(JSONObject source) {
		List<HomeResponce.Templates> list = null;
		try {
			if (!source.isNull("templates")) {
				JSONArray jsonTemplates = source.getJSONArray("templates");
				if ( jsonTemplates.length() > 0) {
					list = new ArrayList<HomeResponce.Templates>();
					for (int i = 0; i <  jsonTemplates.length(); i++) {
						JSONObject object = jsonTemplates.getJSONObject(i);
						HomeResponce.Templates templates = new HomeResponce.Templates();
						templates.setTitle(object.getString("title"));
						templates.settType(object.getInt("tType"));
						
						List<HomeResponce.ItemData> itemList = null;
						JSONArray jsonItems = object.getJSONArray("item");
						if (jsonItems.length() > 0) {
							itemList = new ArrayList<HomeResponce.ItemData>();
							HomeResponce.ItemData itemData = null;
							for (int j = 0; j < jsonItems.length(); j++) {
								itemData = new HomeResponce.ItemData();
								JSONObject jsonItemData = jsonItems.getJSONObject(j);
								itemData.setLink(jsonItemData.getString("link"));
								itemData.setName(jsonItemData.getString("name"));
								itemData.setImgUrl(jsonItemData.getString("imgUrl"));
								itemData.setWh(jsonItemData.getString("wh"));
								itemData.setType(jsonItemData.getInt("type"));
								itemList.add(itemData);
							}
						}
						templates.setItems(itemList);
						list.add(templates);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}
}
