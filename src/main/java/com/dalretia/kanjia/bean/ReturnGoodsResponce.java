/*
 * Holds one page of returns plus the marker for the next page, and each return wraps a single
 * goods entry. These are plain holders with no paging logic: the caller asks for the next page,
 * using nextPage.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Page of the user's returns and the next page to ask for.
 */
public class ReturnGoodsResponce extends BaseBean {
	private List<ordersData> orders;
	/**
	 * Kept as text exactly as sent; this class does not decide whether more pages exist.
	 */
	private String nextPage;

	/**
	 * One return: its number, total and goods.
	 */
	public static class ordersData {
		private String returnNo;
		private String totalPrice;
		/**
		 * A single goods object, not a list, so one return shows one item.
		 */
		private ordersGoods goods;

		public String getReturnNo() {
			return returnNo;
		}

		public void setReturnNo(String returnNo) {
			this.returnNo = returnNo;
		}

		public String getTotalPrice() {
			return totalPrice;
		}

		public void setTotalPrice(String totalPrice) {
			this.totalPrice = totalPrice;
		}

		public ordersGoods getGoods() {
			return goods;
		}

		public void setGoods(ordersGoods goods) {
			this.goods = goods;
		}
	}

	/**
	 * Same goods fields as in the return detail, minus goods id and isSale. Price and num are text
	 * and must be parsed for arithmetic; for example "12.50" and "2" give 25.00.
	 */
	public static class ordersGoods {
		private String goodsName;
		private String imgUrl;
		private String price;
		private String num;
		private String skuSize;
		private String color;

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
	}


	public List<ordersData> getOrders() {
		return orders;
	}

	public void setOrders(List<ordersData> orders) {
		this.orders = orders;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}
}
