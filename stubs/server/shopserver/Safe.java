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
