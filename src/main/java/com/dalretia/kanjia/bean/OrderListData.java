/*
 * Holds one order of the order lists: its ids and summary strings, a StateText label with a color,
 * an OrderListDelivery with carrier and text, the goods rows and an album list. GoodsDetail rows
 * describe each item with id, spec, name, image, price, count, size, color, status and a bask
 * flag. All lists are returned by reference, and nothing is computed.
 */
package com.dalretia.kanjia.bean;

import java.util.List;

/**
 * One order in the order lists, with its goods rows.
 */
public class OrderListData {
	/**
	 * orderId and orderNo are separate strings, and nothing here links one to the other.
	 */
	private String orderId;
	private String orderNo;
	private String orderName;
	/**
	 * The state is a raw string, while the label shown to users comes from stateText.
	 */
	private String orderState;
	/**
	 * The amount is text, so totals need parsing first.
	 */
	private String orderAmount;
	private String orderTime;
	private String paymentId;
	/**
	 * isProxyPay is a string, not a boolean, so callers compare its text; proxyPayUrl is held next
	 * to it.
	 */
	private String isProxyPay;
	private String proxyPayUrl;
	/**
	 * These order-level goodsId and num sit beside the per-row ones in goods and are set on their
	 * own.
	 */
	private String goodsId;
	private String num;
	/**
	 * Null until set, like delivery, so display code checks both before reading them.
	 */
	private StateText stateText;
	private OrderListDelivery delivery;
	/**
	 * Null when the order has no rows; otherwise there is one GoodsDetail per item.
	 */
	private List<GoodsDetail> goods;
	private List<AlbumData> album;
	/**
	 * Set on the client when the pay countdown has run out.
	 */
	private boolean timeEnd;

	/**
	 * Pairs a display text with a color string; the color format is not checked here.
	 */
	public static class StateText {
		private String text;
		private String color;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}

	/**
	 * Holds the carrier name and one line of delivery text for the list row.
	 */
	public static class OrderListDelivery {
		private String deliveryName;
		private String text;

		public String getDeliveryName() {
			return deliveryName;
		}

		public void setDeliveryName(String deliveryName) {
			this.deliveryName = deliveryName;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * One goods row of an order, with its spec, size and color kept as strings.
	 */
	public static class GoodsDetail {
		private String goodsId;
		private String specId;
		private String goodsName;
		private String imgUrl;
		/**
		 * Price and count are strings, so a row total needs both parsed. For example, "12.50" and
		 * "2" give 25.00.
		 */
		private String price;
		private String num;
		private String skuSize;
		private String color;
		/**
		 * The row status is raw text, separate from the order's state.
		 */
		private String status;
		/**
		 * A boolean, so a missing value reads as false.
		 */
		private boolean isBask;

		public String getGoodsId() {
			return goodsId;
		}

		public void setGoodsId(String goodsId) {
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

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		/**
		 * The getter uses the get prefix rather than is, so bean tools see the property as isBask.
		 */
		public boolean getIsBask() {
			return isBask;
		}

		public void setIsBask(boolean isBask) {
			this.isBask = isBask;
		}
	}


	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getOrderState() {
		return orderState;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public String getIsProxyPay() {
		return isProxyPay;
	}

	public void setIsProxyPay(String isProxyPay) {
		this.isProxyPay = isProxyPay;
	}

	public String getProxyPayUrl() {
		return proxyPayUrl;
	}

	public void setProxyPayUrl(String proxyPayUrl) {
		this.proxyPayUrl = proxyPayUrl;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public StateText getStateText() {
		return stateText;
	}

	public void setStateText(StateText stateText) {
		this.stateText = stateText;
	}

	public OrderListDelivery getDelivery() {
		return delivery;
	}

	public void setDelivery(OrderListDelivery delivery) {
		this.delivery = delivery;
	}

	/**
	 * Returns the held list itself, so changes made through it change this order.
	 */
	public List<GoodsDetail> getGoods() {
		return goods;
	}

	public void setGoods(List<GoodsDetail> goods) {
		this.goods = goods;
	}

	public List<AlbumData> getAlbum() {
		return album;
	}

	public void setAlbum(List<AlbumData> album) {
		this.album = album;
	}

	/**
	 * Defaults to false, so an order counts as still payable until the client sets it.
	 */
	public boolean isTimeEnd() {
		return timeEnd;
	}

	public void setTimeEnd(boolean timeEnd) {
		this.timeEnd = timeEnd;
	}
}
