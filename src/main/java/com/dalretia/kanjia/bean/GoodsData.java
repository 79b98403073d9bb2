/*
 * Mutable goods record for a goods detail view. Every field is private and reached only through a
 * plain getter and setter pair, with no validation, defaults or derived values. Prices come in
 * mixed types: crazyPrice and shopPrice are strings and goodsAmount is a float, so callers convert
 * before doing arithmetic. Unset references stay null and unset numbers stay zero.
 */
package com.dalretia.kanjia.bean;

/**
 * 商品详情 商品实体类
 *
 */
public class GoodsData {

	private String goodsId;
	private String activityId;//限时抢购
	private String goodsName;
    /**
     * Zero until set, and setGoodsNum accepts any int, negative ones included.
     */
    private int goodsNum;
    private int specId;//商品属性Id
    private String skusize;  //尺码
    private String color;//颜色
	private String saletype;
	private String img120url;//商品图片地址
	private String img320url;//商品图片地址
	private String img640url;//商品图片地址
	private String crazyPrice;//疯抢价
    /**
     * Stored on its own: no method here derives it from crazyPrice and goodsNum, so a caller that
     * changes either must also reset goodsAmount.
     */
    private float goodsAmount;//疯抢总价
	private int stocknum;//库存
	/**
	 * buyupnum and buydownnum are ints, while viewnum and surplus below are strings, so copying
	 * between beans that type them differently needs conversion.
	 */
	private int buyupnum;
	private int buydownnum;
	private String shopPrice;//市场价格
	/**
	 * openTime, closeTime, startTime and endTime are unparsed strings, so any time comparison
	 * needs the caller to parse them in the format the source supplies.
	 */
	private String openTime;
	private String closeTime;
	private String activitycontent;
	private String viewnum;
	private String surplus;
	private String label;
	private String startTime;
	private String endTime;
	/**
	 * breakageText, breakageImg and breakageTitle are set independently, so a reader must handle
	 * any one of them being null while the others are set.
	 */
	private String breakageText;
	private String breakageImg;
	private String breakageTitle;


	/**
	 * @return the goodsId
	 */
	public String getGoodsId() {
		return goodsId;
	}

	/**
	 * @param goodsId the goodsId to set
	 */
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getActivityId() {
		return activityId;
	}
	/**
	 * @param activityId the activityId to set
	 */
	public void setActivityId(String activityId) {
		this.activityId = activityId;
	}
	/**
	 * @return the goodsName
	 */
	public String getGoodsName() {
		return goodsName;
	}
	/**
	 * @param goodsName the goodsName to set
	 */
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public int getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}

	public int getSpecId() {
		return specId;
	}

	public void setSpecId(int specId) {
		this.specId = specId;
	}

	public String getSkusize() {
		return skusize;
	}

	public void setSkusize(String skusize) {
		this.skusize = skusize;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getSaletype() {
		return saletype;
	}

	public void setSaletype(String saletype) {
		this.saletype = saletype;
	}
	public String getImg120url() {
		return img120url;
	}
	public void setImg120url(String img120url) {
		this.img120url = img120url;
	}
	public String getImg320url() {
		return img320url;
	}
	public void setImg320url(String img320url) {
		this.img320url = img320url;
	}
	public String getImg640url() {
		return img640url;
	}
	public void setImg640url(String img640url) {
		this.img640url = img640url;
	}
	public String getCrazyPrice() {
		return crazyPrice;
	}
	public void setCrazyPrice(String crazyPrice) {
		this.crazyPrice = crazyPrice;
	}
	/**
	 * Returns zero both when the value was never set and when it was set to zero; the class cannot
	 * tell the two apart.
	 */
	public int getStocknum() {
		return stocknum;
	}
	public void setStocknum(int stocknum) {
		this.stocknum = stocknum;
	}

	/**
	 * A float keeps only about seven significant digits, so money sums built from it can drift.
	 */
	public float getGoodsAmount() {
		return goodsAmount;
	}
	public void setGoodsAmount(float goodsAmount) {
		this.goodsAmount = goodsAmount;
	}
	public int getBuyupnum() {
		return buyupnum;
	}
	public void setBuyupnum(int buyupnum) {
		this.buyupnum = buyupnum;
	}
	public int getBuydownnum() {
		return buydownnum;
	}
	public void setBuydownnum(int buydownnum) {
		this.buydownnum = buydownnum;
	}
	public String getShopPrice() {
		return shopPrice;
	}
	public void setShopPrice(String shopPrice) {
		this.shopPrice = shopPrice;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public String getCloseTime() {
		return closeTime;
	}
	public void setCloseTime(String closeTime) {
		this.closeTime = closeTime;
	}
	public String getActivitycontent() {
		return activitycontent;
	}
	public void setActivitycontent(String activitycontent) {
		this.activitycontent = activitycontent;
	}
	public String getViewnum() {
		return viewnum;
	}
	public void setViewnum(String viewnum) {
		this.viewnum = viewnum;
	}
	public String getSurplus() {
		return surplus;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}


	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getBreakageText() {
		return breakageText;
	}

	public void setBreakageText(String breakageText) {
		this.breakageText = breakageText;
	}

	public String getBreakageImg() {
		return breakageImg;
	}

	public void setBreakageImg(String breakageImg) {
		this.breakageImg = breakageImg;
	}

	public String getBreakageTitle() {
		return breakageTitle;
	}

	public void setBreakageTitle(String breakageTitle) {
		this.breakageTitle = breakageTitle;
	}
}
