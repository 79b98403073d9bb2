/*
 * Holds the pay result reply: BaseBean's result and message plus one PayResultData. It carries the
 * order number, an int count, the consignee, a price text, three image strings, a wealth text and
 * the paid goods. Each Goods row has an id, name, price, share url and one Album holding a single
 * small image. Nothing is computed.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Reply of m=Order&a=payResult: the paid order's summary and its goods.
 */
public class PayResultResponce extends BaseBean {
	/**
	 * Null until set, so a failed reply may carry no result data.
	 */
	private PayResultData data;

	public PayResultData getData() {
		return data;
	}

	public void setData(PayResultData data) {
		this.data = data;
	}

	public static class PayResultData {
		private String orderNo;
		/**
		 * An int, so a missing count reads as 0.
		 */
		private int num;
		private String consignee;
		/**
		 * The price is text and is not parsed here.
		 */
		private String goodsPrice;
		/**
		 * The three images are independent strings, and any of them may be null.
		 */
		private String bgImg;
		private String cartoonImg;
		private String animIcon;
		private String myWealth;
		private List<Goods> goods;

		public String getOrderNo() {
			return orderNo;
		}

		public void setOrderNo(String orderNo) {
			this.orderNo = orderNo;
		}

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public String getConsignee() {
			return consignee;
		}

		public void setConsignee(String consignee) {
			this.consignee = consignee;
		}

		public String getGoodsPrice() {
			return goodsPrice;
		}

		public void setGoodsPrice(String goodsPrice) {
			this.goodsPrice = goodsPrice;
		}

		public String getBgImg() {
			return bgImg;
		}

		public void setBgImg(String bgImg) {
			this.bgImg = bgImg;
		}

		public String getCartoonImg() {
			return cartoonImg;
		}

		public void setCartoonImg(String cartoonImg) {
			this.cartoonImg = cartoonImg;
		}

		public String getAnimIcon() {
			return animIcon;
		}

		public void setAnimIcon(String animIcon) {
			this.animIcon = animIcon;
		}

		public String getMyWealth() {
			return myWealth;
		}

		public void setMyWealth(String myWealth) {
			this.myWealth = myWealth;
		}

		public List<Goods> getGoods() {
			return goods;
		}

		public void setGoods(List<Goods> goods) {
			this.goods = goods;
		}

		/**
		 * One paid goods row, static so it can be built without an enclosing PayResultData.
		 */
		public static class Goods {
			/**
			 * Named goodId, not goodsId as in the other beans, so code moving ids between them
			 * must use these accessors.
			 */
			private String goodId;
			private String name;
			private String price;
			private String shareUrl;
			/**
			 * The album here is one object, not a list as in BrandData, and it may be null.
			 */
			private Album album;

			public String getGoodId() {
				return goodId;
			}

			public void setGoodId(String goodId) {
				this.goodId = goodId;
			}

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

			public String getShareUrl() {
				return shareUrl;
			}

			public void setShareUrl(String shareUrl) {
				this.shareUrl = shareUrl;
			}

			public Album getAlbum() {
				return album;
			}

			public void setAlbum(Album album) {
				this.album = album;
			}
		}

		/**
		 * Carries only the smallest image url.
		 */
		public static class Album {
			private String img120url;

			public String getImg120url() {
				return img120url;
			}

			public void setImg120url(String img120url) {
				this.img120url = img120url;
			}
		}
	}
}
