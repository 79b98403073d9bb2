package com.dalretia.kanjia.data;

import java.io.Serializable;

/**
 * One goods item as the lists and the share dialog show it. Filled by ParseJsonData from the
 * goods JSON; times are in milliseconds.
 */
public class DataGoods implements Serializable {
	/**
	 * Changing it makes goods serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public String gsId;// 商品ID
	public String gsName;
	public String gsDiscount;// 折扣
	public String iconLabel;
	public String specId;
	public int num;
	public String flashPrice;
	public String cutPrice;
	public String bargainPrice;
	public String bargainNum;
	public String subtractPrice;
	/**
	 * Floats do not hold values like 0.1 exactly, so round both prices when showing or summing
	 * them.
	 */
	public float gsHighPrice;// 原价
	public float gsLowPrice;// 现价
	public String salePoint;
	public String specialNote;
	public String payurl;
	public String payImage;
	public String payWH;
	public int gsSaleType;
	public int gsDisplayType;
	public int gsBuyNum;// 购买数量
	public int gsSurplusNum;
	public int gsStockNum;// 库存
	public String gsBuyDesc;
	public long gsOpenTime;
	public long gsCloseTime;
	public String gsTopImgUrl;
	public String gsImgUrl;
	public String gsImgSmallUrl;
	public String gsImgUrl2;
	public String gsActiveUrl;
	public String gsBreakText;
	public String gsBreakImg;
	public String gsBreakTit;
	public int baseMarketNum;// 上架的数量
	public String share_title;
	public String share_content;
	public String shareUrl;
	public String proxyPayUrl;
	public String gifurl;
	public String coverurl;
	public String[] topImgUrl;
	// search keyword shown in red in the goods title
	public String key;
}
