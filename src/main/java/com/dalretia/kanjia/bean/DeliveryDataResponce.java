/*
 * Holds one order's delivery reply: BaseBean's result and message plus a DataDeliveryData. It
 * carries a check flag, the carrier name, an inner number, an int time, the item rows and the step
 * rows. ItemDate rows hold a name, a small image, a float price and an ItemSpec with the count,
 * and StepData rows pair a text with a time string. No field is computed.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * Delivery of one order: carrier, waybill number, goods and the carrier's steps, newest first.
 */
public class DeliveryDataResponce extends BaseBean {
	/**
	 * Null until set, so a failed reply may carry no delivery data.
	 */
	private DataDeliveryData data;

	public static class DataDeliveryData {
		private boolean isCheck;
		private String deliveryName;
		private String deliveryInnerNo;
		/**
		 * An int, so a missing time reads as 0; its unit is not fixed here.
		 */
		private int deliveryTime;
		private List<ItemDate> item;
		private List<StepData> step;

		/**
		 * One delivered goods row. Its count sits one level down in spec rather than on the row
		 * itself.
		 */
		public static class ItemDate {
			private String goodsName;
			private String img120url;
			/**
			 * The price is a float, so decimal amounts such as 0.1 are held only approximately.
			 */
			private float price;
			/**
			 * spec may be null; when it is set, its num defaults to 0 if the reply omits it.
			 */
			private ItemSpec spec;

			public String getGoodsName() {
				return goodsName;
			}

			public void setGoodsName(String goodsName) {
				this.goodsName = goodsName;
			}

			public String getImg120url() {
				return img120url;
			}

			public void setImg120url(String img120url) {
				this.img120url = img120url;
			}

			public float getPrice() {
				return price;
			}

			public void setPrice(float price) {
				this.price = price;
			}

			public ItemSpec getSpec() {
				return spec;
			}

			public void setSpec(ItemSpec spec) {
				this.spec = spec;
			}
		}

		public static class ItemSpec {
			private int num;

			public int getNum() {
				return num;
			}

			public void setNum(int num) {
				this.num = num;
			}
		}

		/**
		 * Both parts of a step are text, so steps are not sorted or parsed by time here.
		 */
		public static class StepData {
			private String text;
			private String time;

			public String getText() {
				return text;
			}

			public void setText(String text) {
				this.text = text;
			}

			public String getTime() {
				return time;
			}

			public void setTime(String time) {
				this.time = time;
			}
		}


		public boolean isCheck() {
			return isCheck;
		}

		public void setIsCheck(boolean isCheck) {
			this.isCheck = isCheck;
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

		public int getDeliveryTime() {
			return deliveryTime;
		}

		public void setDeliveryTime(int deliveryTime) {
			this.deliveryTime = deliveryTime;
		}

		public List<ItemDate> getItem() {
			return item;
		}

		public void setItem(List<ItemDate> item) {
			this.item = item;
		}

		/**
		 * Returns the held list itself; the order is whatever was set.
		 */
		public List<StepData> getStep() {
			return step;
		}

		public void setStep(List<StepData> step) {
			this.step = step;
		}
	}


	public DataDeliveryData getData() {
		return data;
	}

	public void setData(DataDeliveryData data) {
		this.data = data;
	}
}
