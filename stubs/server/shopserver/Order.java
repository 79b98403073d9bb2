package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Order: the orders, their totals from the seed prices, and their payment state. */
public class Order extends Module {

	/** The order states, as the app reads orderState (0 待付款, 1 待发货, 5 待收货, 2 待评价, 21 关闭订单). */
	public static final String UNPAID = "0", PAID = "1", SENT = "5", RECEIVED = "2", CANCELLED = "21";

	/** One goods line of an order, at the price it was ordered at. */
	public static class Line {
		public String goodsId, specId, name, color, skuSize, price;
		public int num;
	}

	/** An order; amounts are yuan with two decimals ("159.00"), times server seconds. */
	public static class Entry {
		public String orderId, orderNo, userId, name, state = UNPAID, paymentId = "", addressId = "", remark = "", invoice = "";
		/** Ordered at the bargain prices (bargain=1). */
		public boolean bargain;
		/** The number of the payment asked for (m=Order a=alipay or wxpay), or null. */
		public String payNo;
		public long time, paidTime;
		public String goodsAmount, freight, discount = "0.00", amount;
		public final List<Line> goods = new ArrayList<Line>();

		/** The number of pieces ordered. */
		public int num() {
			int n = 0;
			for (Line l : goods) {
				n += l.num;
			}
			return n;
		}
	}

	/** Every order the server holds, oldest first. */
	public final List<Entry> orders = new ArrayList<Entry>();

	/** A deleted order stays in orders in this state; no list shows it. */
	public static final String DELETED = "-1";

	/** The moves the states allow: unpaid to paid or cancelled, paid to sent, sent to received, a closed order to deleted. */
	static final String[][] MOVES = { { UNPAID, PAID }, { UNPAID, CANCELLED }, { PAID, SENT }, { SENT, RECEIVED },
			{ RECEIVED, DELETED }, { CANCELLED, DELETED } };

	/** Moves the order to the state when its state allows that move; false, and no change, when it does not. */
	public boolean move(Entry e, String to) {
		for (String[] m : MOVES) {
			if (m[0].equals(e.state) && m[1].equals(to)) {
				e.state = to;
				return true;
			}
		}
		return false;
	}

	/** How a sent order travels: carrier, waybill number, the time it was sent and the carrier's steps, newest first. */
	public static class Delivery {
		public String name, innerNo;
		public long time;
		/** {text, time} */
		public final List<String[]> steps = new ArrayList<String[]>();
	}

	/** order number -> its delivery, once sent */
	public final Map<String, Delivery> deliveries = new LinkedHashMap<String, Delivery>();

	/** The shop sends a paid order with this carrier and waybill number; the steps are the carrier's, oldest first. Null when the order is not paid. */
	public Delivery send(String orderNo, String carrier, String innerNo, String... steps) {
		Entry e = find(orderNo);
		if (e == null || !move(e, SENT)) {
			return null;
		}
		Delivery d = new Delivery();
		d.name = carrier;
		d.innerNo = innerNo;
		d.time = store.now();
		for (int i = 0; i < steps.length; i++) {
			d.steps.add(0, new String[] { steps[i], new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((d.time + i * 60) * 1000)) });
		}
		deliveries.put(orderNo, d);
		return d;
	}

	/** The user's order with the number the request names, or null. */
	Entry mine(Req r) {
		Store.User u = user(r);
		Entry e = find(r.get("order_no"));
		return u == null || e == null || !e.userId.equals(u.id) || DELETED.equals(e.state) ? null : e;
	}

	/** The user cancels an unpaid order. */
	public JSONObject cancel(Req r) throws JSONException {
		Entry e = mine(r);
		if (e == null) {
			return fail("订单不存在");
		}
		return move(e, CANCELLED) ? ok().put("message", "订单已取消") : fail("订单已付款，不能取消");
	}

	/** The user deletes a received or cancelled order. */
	public JSONObject del(Req r) throws JSONException {
		Entry e = mine(r);
		if (e == null) {
			return fail("订单不存在");
		}
		return move(e, DELETED) ? ok().put("message", "订单已删除") : fail("该订单还不能删除");
	}

	/** A line of num pieces of the seed spec, at the goods' sale price; null for an unknown spec. */
	public Line line(String specId, int num) {
		JSONArray all = store.array("goods");
		JSONObject g = null, spec = null;
		for (int i = 0; i < all.length() && spec == null; i++) {
			g = all.optJSONObject(i);
			JSONArray specs = g.optJSONArray("specs");
			for (int j = 0; j < specs.length(); j++) {
				if (specs.optJSONObject(j).optString("specId").equals(specId)) {
					spec = specs.optJSONObject(j);
				}
			}
		}
		if (spec == null) {
			return null;
		}
		Line l = new Line();
		l.goodsId = g.optString("goodsId");
		l.specId = specId;
		l.name = g.optString("name");
		l.color = spec.optString("color");
		l.skuSize = spec.optString("skuSize");
		l.price = g.optString("crazyPrice");
		l.num = num;
		return l;
	}

	/** The goods total of the lines. */
	public static BigDecimal goodsTotal(List<Line> lines) {
		BigDecimal sum = BigDecimal.ZERO;
		for (Line l : lines) {
			sum = sum.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.num)));
		}
		return sum.setScale(2);
	}

	/** The freight of a goods total: free from the seed's freeShipping on, the seed's freight below it. */
	public BigDecimal freight(BigDecimal goods) {
		return goods.compareTo(new BigDecimal(store.seed.optString("freeShipping"))) >= 0 ? new BigDecimal("0.00")
				: new BigDecimal(store.seed.optString("freight"));
	}

	/** A new unpaid order of the user for these lines, its totals computed from their prices. */
	public Entry create(String userId, List<Line> lines, String paymentId, String addressId) {
		Entry e = new Entry();
		e.orderId = store.newId();
		e.orderNo = "KJ" + e.orderId;
		e.userId = userId;
		e.goods.addAll(lines);
		e.name = lines.get(0).name + (lines.size() > 1 ? "等" + lines.size() + "件商品" : "");
		e.paymentId = paymentId;
		e.addressId = addressId;
		e.time = store.now();
		BigDecimal goods = goodsTotal(lines), freight = freight(goods);
		e.goodsAmount = goods.toPlainString();
		e.freight = freight.toPlainString();
		e.amount = goods.add(freight).toPlainString();
		orders.add(e);
		return e;
	}

	/** The order with this number, or null. */
	public Entry find(String orderNo) {
		for (Entry e : orders) {
			if (e.orderNo.equals(orderNo)) {
				return e;
			}
		}
		return null;
	}

	/** Seconds an order may stay unpaid. */
	public static final long PAY_SECONDS = 1800;

	/** Seconds left to pay the order; 0 once paid or past its time. */
	public long payTimeLeft(Entry e) {
		return UNPAID.equals(e.state) ? Math.max(0, e.time + PAY_SECONDS - store.now()) : 0;
	}

	/** The user's unpaid orders still in their pay time, newest first. */
	List<Entry> unpaid(Store.User u) {
		List<Entry> out = new ArrayList<Entry>();
		for (int i = orders.size() - 1; u != null && i >= 0; i--) {
			Entry e = orders.get(i);
			if (e.userId.equals(u.id) && payTimeLeft(e) > 0) {
				out.add(e);
			}
		}
		return out;
	}

	/** Adds the unpaid-orders part of a reply: their count and pieces, the newest one's pay time, the share channels. */
	JSONObject putUnpaid(JSONObject out, Store.User u) throws JSONException {
		List<Entry> unpaid = unpaid(u);
		int pieces = 0;
		for (Entry e : unpaid) {
			pieces += e.num();
		}
		return out.put("nopayCount", unpaid.size()).put("nopayGoodsNum", pieces)
				.put("payTime", String.valueOf(unpaid.isEmpty() ? 0 : payTimeLeft(unpaid.get(0))))
				.put("shareData", new JSONArray().put("1").put("3").put("6"));
	}

	/** An order as the order lists read it (OrderListData). */
	public JSONObject listData(Entry e) throws JSONException {
		String[] text = STATE_TEXTS.get(e.state);
		JSONArray goods = new JSONArray(), album = new JSONArray();
		boolean received = SENT.equals(e.state) || RECEIVED.equals(e.state);
		for (Line l : e.goods) {
			String pic = img("goods-" + l.goodsId + "-1.png");
			// isBask: the goods may be shown (a show-order posted about it)
			goods.put(new JSONObject().put("goodsId", l.goodsId).put("specId", l.specId).put("goodsName", l.name)
					.put("imgUrl", pic).put("price", l.price).put("num", String.valueOf(l.num))
					.put("skuSize", l.skuSize).put("color", l.color).put("status", e.bargain ? e.state : "")
					.put("isBask", received && !server.module(BaskOrder.class).shown(e.userId, l.goodsId, l.specId)));
			album.put(new JSONObject().put("img120url", pic).put("img320url", pic).put("img640url", pic));
		}
		JSONObject out = new JSONObject().put("orderId", e.orderId).put("orderNo", e.orderNo).put("orderName", e.name)
				.put("orderState", e.state).put("orderAmount", e.amount).put("orderTime", String.valueOf(e.time))
				.put("paymentId", e.paymentId).put("isProxyPay", "2".equals(e.paymentId) ? "1" : "0")
				.put("proxyPayUrl", "2".equals(e.paymentId) ? server.base() + "/pay?order_no=" + e.orderNo : "")
				.put("goodsId", e.goods.get(0).goodsId).put("num", String.valueOf(e.num()))
				.put("stateText", new JSONObject().put("text", text[0]).put("color", text[1]))
				.put("goods", goods).put("album", album);
		Delivery d = deliveries.get(e.orderNo);
		if (d != null) {
			out.put("delivery", new JSONObject().put("deliveryName", d.name).put("deliveryInnerNo", d.innerNo).put("text", d.steps.get(0)[0]));
		}
		return out;
	}

	private static final Map<String, String[]> STATE_TEXTS = new HashMap<String, String[]>();
	static {
		STATE_TEXTS.put(UNPAID, new String[] { "待付款", "#ff3939" });
		STATE_TEXTS.put(PAID, new String[] { "待发货", "#2dc658" });
		STATE_TEXTS.put(SENT, new String[] { "待收货", "#2dc658" });
		STATE_TEXTS.put(RECEIVED, new String[] { "已完成", "#999999" });
		STATE_TEXTS.put(CANCELLED, new String[] { "已取消", "#999999" });
	}

	/**
	 * A new order (POST) of the chosen goods (goods_id, num, spec_id) to one of the user's addresses,
	 * with the invoice title and remark of the body; the ordered lines leave the user's server cart.
	 */
	public JSONObject add(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		if (server.module(Address.class).find(u.id, r.get("address_id")) == null) {
			return fail("请先添加收货地址");
		}
		Cart cart = server.module(Cart.class);
		List<Line> lines = cart.lines(r.get("num"), r.get("spec_id"), "1".equals(r.get("bargain")));
		if (lines.isEmpty()) {
			return fail("请选择商品");
		}
		for (Line l : lines) {
			if (store.spec(l.specId).getInt("stocknum") < l.num) {
				return fail(l.name + "库存不足");
			}
		}
		String payment = r.has("proxy_type") ? "2" : r.get("payment_id");
		Entry e = create(u.id, lines, payment, r.get("address_id"));
		BigDecimal cut = cart.promotions(lines, r, new JSONArray());
		e.discount = cut.setScale(2).toPlainString();
		e.amount = new BigDecimal(e.amount).subtract(cut).toPlainString();
		e.bargain = "1".equals(r.get("bargain"));
		e.remark = r.get("remark");
		e.invoice = r.get("invoice_title");
		List<Line> kept = cart.carts.get(u.id);
		for (int i = 0; kept != null && i < kept.size(); i++) {
			for (Line l : lines) {
				if (l.specId.equals(kept.get(i).specId)) {
					kept.remove(i--);
					break;
				}
			}
		}
		return ok().put("data", new JSONObject().put("orderNo", e.orderNo).put("orderName", e.name)
				.put("orderAmount", e.amount).put("payTime", String.valueOf(payTimeLeft(e)))
				.put("proxyPayUrl", r.has("proxy_type") ? server.base() + "/pay?order_no=" + e.orderNo : ""));
	}

	/** The user's order that may still be paid, or null. */
	private Entry payable(Req r) {
		Entry e = find(r.get("order_no"));
		Store.User u = user(r);
		return e != null && u != null && e.userId.equals(u.id) && payTimeLeft(e) > 0 ? e : null;
	}

	/** The order string the Alipay client is handed; the order stays unpaid until the payment reports back. */
	public JSONObject alipay(Req r) throws JSONException {
		Entry e = payable(r);
		if (e == null) {
			return fail("订单不能支付");
		}
		e.payNo = "P" + e.orderNo + "-" + store.newId();
		// In this stub the order string holds only the trade number, subject and fee, unlike a
		// real Alipay order string, which also names the partner and seller and carries a
		// signature.
		return ok().put("payno", e.payNo).put("resultUrl", e.bargain ? server.base() + "/bargain?order_no=" + e.orderNo : "")
				.put("orderInfo", "out_trade_no=\"" + e.payNo + "\"&subject=\"" + e.name
				+ "\"&total_fee=\"" + e.amount + "\"");
	}

	/** The WeChat pay request fields; the order stays unpaid until the payment reports back. */
	public JSONObject wxpay(Req r) throws JSONException {
		Entry e = payable(r);
		if (e == null) {
			return fail("订单不能支付");
		}
		e.payNo = "P" + e.orderNo + "-" + store.newId();
		// In this stub the app id and partner id are fixed and the sign is empty, unlike a real
		// WeChat Pay app request, which carries the merchant's own ids and a signature computed
		// over these fields.
		return ok().put("payno", e.payNo).put("resultUrl", e.bargain ? server.base() + "/bargain?order_no=" + e.orderNo : "")
				.put("appid", "wx-stand-in").put("partnerId", "stand-in")
				.put("prepayid", e.payNo).put("noncestr", store.newId()).put("timestamp", String.valueOf(store.now()))
				.put("packageValue", "Sign=WXPay").put("sign", "");
	}

	/**
	 * The app's report after the billing client answered paid: the order of the payment number is
	 * paid, and its summary is returned.
	 */
	public JSONObject payResult(Req r) throws JSONException {
		Entry e = null;
		for (Entry each : orders) {
			if (each.payNo != null && each.payNo.equals(r.get("pay_no"))) {
				e = each;
			}
		}
		if (e == null || !(PAID.equals(e.state) || payTimeLeft(e) > 0)) {
			return fail("没有这笔支付");
		}
		if (UNPAID.equals(e.state)) {
			e.state = PAID;
			e.paidTime = store.now();
		}
		Address.Entry a = null;
		for (Address.Entry each : server.module(Address.class).addresses) {
			if (each.addressId.equals(e.addressId)) {
				a = each;
			}
		}
		JSONArray goods = new JSONArray();
		for (Line l : e.goods) {
			goods.put(new JSONObject().put("goodId", l.goodsId).put("name", l.name).put("price", l.price).put("shareUrl", "")
					.put("album", new JSONObject().put("img120url", img("goods-" + l.goodsId + "-1.png"))));
		}
		return ok().put("data", new JSONObject().put("orderNo", e.orderNo).put("num", e.num())
				.put("consignee", a == null ? "" : a.consignee).put("goodsPrice", e.amount).put("goods", goods));
	}

	/** The user's unpaid orders: their count and pieces, and the newest one's pay time. */
	public JSONObject countByNopay(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		JSONObject unpaid = putUnpaid(new JSONObject(), u);
		return ok().put("data", new JSONObject().put("nopayCount", String.valueOf(unpaid.getInt("nopayCount")))
				.put("nopayGoodsNum", String.valueOf(unpaid.getInt("nopayGoodsNum"))).put("payTime", Integer.parseInt(unpaid.getString("payTime"))));
	}

	/** Whether the friend asked to pay the order has paid it. */
	public JSONObject vOrderPay(Req r) throws JSONException {
		Entry e = find(r.get("order_no"));
		Store.User u = user(r);
		if (e == null || u == null || !e.userId.equals(u.id)) {
			return fail("没有这个订单");
		}
		return UNPAID.equals(e.state) ? fail("好友还未支付") : ok().put("message", "好友已支付");
	}
}
