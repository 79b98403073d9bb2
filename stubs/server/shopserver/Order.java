package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
