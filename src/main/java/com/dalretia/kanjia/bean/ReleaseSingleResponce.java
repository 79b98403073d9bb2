/*
 * Wraps a list of bought goods and a count in a data object, so the payload sits one level below
 * the top of the reply. Every level is a plain holder with getters and setters and no logic.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Bought goods the user may post a show-order about.
 */
public class ReleaseSingleResponce extends BaseBean {
	private ReleaseSingleData data;

	public static class ReleaseSingleData {
		/**
		 * Sent apart from the goods list and not derived from it, so it need not equal
		 * goods.size().
		 */
		private int totals;
		private List<GoodsData> goods;

		public static class GoodsData {
			/**
			 * The goods id is an int while the spec id beside it is text, so code that joins the
			 * two must convert one side.
			 */
			private int goodsId;
			private String specId;
			private String goodsName;
			private String pic;
			private String price;
			private String color;
			private String skusize;
			/**
			 * Unix time in seconds, as text.
			 */
			private String orderTime;

			public int getGoodsId() {
				return goodsId;
			}

			public void setGoodsId(int goodsId) {
				this.goodsId = goodsId;
			}

			public String getSpecId() {
				return specId;
			}

			public void setSpecId(String specId) {
				this.specId = specId;
			}

			public String getGoodsName() {
				return goodsName;
			}

			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}

			public String getPic() {
				return pic;
			}

			public void setPic(String pic) {
				this.pic = pic;
			}

			public String getPrice() {
				return price;
			}

			public void setPrice(String price) {
				this.price = price;
			}

			public String getColor() {
				return color;
			}

			public void setColor(String color) {
				this.color = color;
			}

			public String getSkusize() {
				return skusize;
			}

			public void setSkusize(String skusize) {
				this.skusize = skusize;
			}

			/**
			 * To turn it into a Date, parse it as a long and multiply by 1000, because Date counts
			 * milliseconds; for example "1500000000" gives 1500000000000.
			 */
			public String getOrderTime() {
				return orderTime;
			}

			public void setOrderTime(String orderTime) {
				this.orderTime = orderTime;
			}
		}


		public int getTotals() {
			return totals;
		}

		public void setTotals(int totals) {
			this.totals = totals;
		}

		public List<GoodsData> getGoods() {
			return goods;
		}

		public void setGoods(List<GoodsData> goods) {
			this.goods = goods;
		}
	}


	public ReleaseSingleData getData() {
		return data;
	}

	public void setData(ReleaseSingleData data) {
		this.data = data;
	}
}
