/*
 * Holds a reply whose data is a list of BrandData goods rows. Each row carries the goods id and
 * label, two prices, sale and type markers, view and stock counts, activity text, open and close
 * times, images in three sizes, breakage text, image and title, and an album of BrandAlbum
 * pictures. The classes hold values only; nothing is derived or checked.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Reply whose data is a list of goods, as the recommended-brand list sends them; the address
 * delete reads only its result and message.
 */
public class BrandResponce extends BaseBean {
	/**
	 * Defaults to null until set; a reply that carries only a result, such as the address delete,
	 * leaves it that way.
	 */
	private List<BrandData> data;

	public static class BrandData {
		private String goodsId;
		private String label;
		/**
		 * Both prices are strings, so comparing or subtracting them needs parsing first. For
		 * example, "99.00" and "59.00" give a 40.00 difference.
		 */
		private String shopPrice;
		private String crazyPrice;
		private String saletype;
		private String type;
		/**
		 * viewnum and surplus are strings even though they read as counts, so a missing value
		 * stays null.
		 */
		private String viewnum;
		private String surplus;
		/**
		 * stocknum is the only int here, so a missing value reads as 0. That is zero stock, where
		 * surplus would stay null instead.
		 */
		private int stocknum;
		private String activitycontent;
		/**
		 * Open and close times are kept as text, and no format is enforced here.
		 */
		private String openTime;
		private String closeTime;
		/**
		 * The three image fields are independent strings, so any of them can be null while the
		 * others are set.
		 */
		private String img120url;
		private String img320url;
		private String img640url;
		/**
		 * The three breakage fields travel together but are set one by one; nothing ties them to
		 * each other.
		 */
		private String breakageText;
		private String breakageImg;
		private String breakageTitle;
		/**
		 * The album may be null when the row has none, so it must be checked before use.
		 */
		private List<BrandAlbum> album;

		/**
		 * A titled picture in two sizes, declared static so it can be built without an enclosing
		 * BrandData.
		 */
		public static class BrandAlbum {
			private String title;
			private String img320url;
			private String img640url;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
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
		}


		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
			this.goodsId = goodsId;
		}

		public String getLabel() {
			return label;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		public String getShopPrice() {
			return shopPrice;
		}

		public void setShopPrice(String shopPrice) {
			this.shopPrice = shopPrice;
		}

		public String getCrazyPrice() {
			return crazyPrice;
		}

		public void setCrazyPrice(String crazyPrice) {
			this.crazyPrice = crazyPrice;
		}

		public String getSaletype() {
			return saletype;
		}

		public void setSaletype(String saletype) {
			this.saletype = saletype;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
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

		public int getStocknum() {
			return stocknum;
		}

		public void setStocknum(int stocknum) {
			this.stocknum = stocknum;
		}

		public String getActivitycontent() {
			return activitycontent;
		}

		public void setActivitycontent(String activitycontent) {
			this.activitycontent = activitycontent;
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

		public List<BrandAlbum> getAlbum() {
			return album;
		}

		public void setAlbum(List<BrandAlbum> album) {
			this.album = album;
		}
	}


	/**
	 * Returns the held list itself, so changes made through it change this reply.
	 */
	public List<BrandData> getData() {
		return data;
	}

	public void setData(List<BrandData> data) {
		this.data = data;
	}
}
