/*
 * Holds the detail reply of one return as flat fields plus four nested holder types: price rows, a
 * single goods entry, progress states and timed steps. Nothing is computed here, and each getter
 * hands back exactly what was set. No field is initialised, so a list stays null until it is set.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * One return with its goods, refund rows, progress steps and the delivery of the goods sent back.
 */
public class ReturnGoodsDetailResponce extends BaseBean {
	private String info;
	/**
	 * Seconds left to give the delivery number.
	 */
	private String submitTime;
	/**
	 * Each row pairs a label with its amount, both as text, so amounts must be parsed before they
	 * are added.
	 */
	private List<returnPriceData> returnPrice;
	private String payName;
	private String bestTime;
	private int isInvoice;
	private String invoiceTitle;
	private String remark;
	/**
	 * One goods entry, not a list, so a return here covers a single goods item.
	 */
	private returnGoodsData goods;
	/**
	 * Five progress entries, in order.
	 */
	private List<statusData> status;
	private int showDelivery;
	/**
	 * Timed steps, each a text and a time string, kept separate from the five fixed status
	 * entries.
	 */
	private List<stepData> step;
	/**
	 * Unix time in seconds.
	 */
	private int deliveryTime;
	private String deliveryName;
	private String deliveryInnerNo;

	public static class returnPriceData {
		private String name;
		private String price;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}
	}

	/**
	 * Goods id, price and num are text while isSale is an int, so number comparisons need parsing
	 * first.
	 */
	public static class returnGoodsData {
		private String goodsId;
		private String goodsName;
		private String imgUrl;
		private String price;
		private String num;
		private String skuSize;
		private String color;
		private int isSale;

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public String getImgUrl() {
			return imgUrl;
		}

		public void setImgUrl(String imgUrl) {
			this.imgUrl = imgUrl;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public String getNum() {
			return num;
		}

		public void setNum(String num) {
			this.num = num;
		}

		public String getSkuSize() {
			return skuSize;
		}

		public void setSkuSize(String skuSize) {
			this.skuSize = skuSize;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public int getIsSale() {
			return isSale;
		}

		public void setIsSale(int isSale) {
			this.isSale = isSale;
		}
	}

	/**
	 * Entry type of the status list; its place in that list is its place in the progress.
	 */
	public static class statusData {
		private String statusName;
		/**
		 * 1 done, 2 refused, anything else not reached.
		 */
		private int activate;

		public String getStatusName() {
			return statusName;
		}

		public void setStatusName(String statusName) {
			this.statusName = statusName;
		}

		public int getActivate() {
			return activate;
		}

		public void setActivate(int activate) {
			this.activate = activate;
		}
	}

	public static class stepData {
		private String text;
		/**
		 * Kept as text and shown as sent; its format is not parsed here.
		 */
		private String times;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getTimes() {
			return times;
		}

		public void setTimes(String times) {
			this.times = times;
		}
	}


	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	/**
	 * Text seconds, so callers parse it before counting down; "3600" means one hour left, and "0"
	 * or less leaves no time.
	 */
	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public List<returnPriceData> getReturnPrice() {
		return returnPrice;
	}

	public void setReturnPrice(List<returnPriceData> returnPrice) {
		this.returnPrice = returnPrice;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public String getBestTime() {
		return bestTime;
	}

	public void setBestTime(String bestTime) {
		this.bestTime = bestTime;
	}

	public int getIsInvoice() {
		return isInvoice;
	}

	public void setIsInvoice(int isInvoice) {
		this.isInvoice = isInvoice;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public returnGoodsData getGoods() {
		return goods;
	}

	public void setGoods(returnGoodsData goods) {
		this.goods = goods;
	}

	/**
	 * With five entries, activate 1 for done and 2 for refused, a list reading 1,1,2,0,0 means two
	 * steps done, then a refusal, and the rest not reached.
	 */
	public List<statusData> getStatus() {
		return status;
	}

	public void setStatus(List<statusData> status) {
		this.status = status;
	}

	public int getShowDelivery() {
		return showDelivery;
	}

	public void setShowDelivery(int showDelivery) {
		this.showDelivery = showDelivery;
	}

	public List<stepData> getStep() {
		return step;
	}

	public void setStep(List<stepData> step) {
		this.step = step;
	}

	/**
	 * For a Date, widen before multiplying, as in deliveryTime * 1000L. The int product
	 * deliveryTime * 1000 overflows, since 1500000000 * 1000 is far past 2147483647.
	 */
	public int getDeliveryTime() {
		return deliveryTime;
	}

	public void setDeliveryTime(int deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public String getDeliveryName() {
		return deliveryName;
	}

	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}

	public String getDeliveryInnerNo() {
		return deliveryInnerNo;
	}

	public void setDeliveryInnerNo(String deliveryInnerNo) {
		this.deliveryInnerNo = deliveryInnerNo;
	}
}
