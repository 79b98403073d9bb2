/*
 * Carries the data of the goods detail screen as public fields: ids and texts, counters, flags
 * held as ints such as isfav and isWap, time bounds, and two arrays of nested entries. It has no
 * logic, so readers must check the fields themselves.
 */
package com.dalretia.kanjia.data;

/**
 * Detail of one goods as ParseJsonData.parseDataGoodsDetail reads it. Times are in milliseconds.
 */
public class DataGoodsDetail {
	public String gsId;
	public String kfUid;
	public String supplierName;
	public String kfIcon;
	public String goodsUrl;
	public String kfShow;
	public String html;
	public int fav_id;
	public int isfav;
	public int favCount;
	public int gsStockNum;
	public int baseMarketNum;
	public String[] imgUrl;
	public String[] gsTit;
	public int is_bask;
	public int state;
	public int isWap;
	public String cwap;
	public long gsOpenTime;
	public long gsCloseTime;
	public long currentTime;
	public String sizeTableUrl;
	public String customerPhone;
	public String introduceDec;
	public String subtractHint;
	public String subtractPrice;
	public long limitStartTime;
	public long limitEndTime;
	public String videourl;
	public int isShare;
	public int isSelectSpec;
	public String btnIcon;
	public int btnShow;
	public String activityUrl;
	/**
	 * One element per introduction line, and one per recommended special.
	 */
	public DataGoodsDetailAttr[] dgdAtt;
	public DataGoodsDetailRec[] dgdRec;
}
