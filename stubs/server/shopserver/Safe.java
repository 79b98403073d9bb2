package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Safe: what only a logged-in user may ask. */
public class Safe extends Module {

	/** The user's addresses (all on one page). */
	public JSONObject addrlist(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		JSONArray data = new JSONArray();
		for (Address.Entry e : server.module(Address.class).of(u.id)) {
			data.put(Address.json(e));
		}
		return ok().put("data", data).put("totals", String.valueOf(data.length())).put("nowpage", "1");
	}

	/** The user's running bargains: the goods of bargain orders still in their pay time. */
	public JSONObject bargainList(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		Order order = server.module(Order.class);
		JSONArray goods = new JSONArray();
		for (Order.Entry e : order.unpaid(u)) {
			for (Order.Line l : e.goods) {
				JSONObject g = store.goods(l.goodsId);
				if (!e.bargain || !g.has("bargainPrice")) {
					continue;
				}
				String url = server.base() + "/bargain?order_no=" + e.orderNo, pic = img("goods-" + l.goodsId + "-1.png");
				goods.put(new JSONObject().put("imageUrl", pic).put("price", l.price).put("goodsName", l.name)
						.put("stocknum", store.spec(l.specId).getInt("stocknum"))
						.put("bargainInfo", "已砍掉" + new java.math.BigDecimal(g.getString("crazyPrice")).subtract(new java.math.BigDecimal(l.price)) + "元")
						.put("bargainTime", order.payTimeLeft(e)).put("bargainUrl", url)
						.put("share", new JSONObject().put("shareTitle", l.name).put("imgUrl", pic).put("shareContent", "帮我砍价：" + l.name)
								.put("shareData", new JSONArray().put(1).put(3).put(6)).put("activityUrl", url)));
			}
		}
		return ok().put("goods", goods);
	}

	/** The user's orders of a list type (1 all, 2 unpaid, 3 paid and waiting to be sent, 4 sent), newest first. */
	public JSONObject orderList(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		Order order = server.module(Order.class);
		String state = new String[] { null, null, Order.UNPAID, Order.PAID, Order.SENT }[Math.max(0, Math.min(4, r.getInt("type", 1)))];
		JSONArray orders = new JSONArray();
		for (int i = order.orders.size() - 1; i >= 0; i--) {
			Order.Entry e = order.orders.get(i);
			if (e.userId.equals(u.id) && (state == null || state.equals(e.state))) {
				orders.put(order.listData(e));
			}
		}
		return order.putUnpaid(ok().put("orders", orders).put("nextPage", ""), u);
	}

	public JSONObject getLevel(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		return ok().put("level", String.valueOf(u.level));
	}
}
