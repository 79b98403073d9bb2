package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
		public long time, paidTime;
		public String goodsAmount, freight, amount;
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
			d.steps.add(0, new String[] { steps[i], new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((d.time + i * 3600) * 1000)) });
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
}
