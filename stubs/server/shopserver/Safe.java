package shopserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Safe: what only a logged-in user may ask. */
public class Safe extends Module {

	/** The user's delivery addresses (kept by the Address module). */
	public JSONObject addrlist(Req r) throws JSONException {
		Store.User u = user(r);
		return u == null ? fail("请先登录") : server.module(Address.class).list(u);
	}

	/** The user's orders, newest first, 10 a page: type 1 all, 2 unpaid, 3 paid (to be sent), 4 sent (to be received). */
	public JSONObject orderList(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		String[] states = { null, null, Order.UNPAID, Order.PAID, Order.SENT };
		int type = r.getInt("type", 1), page = Math.max(1, r.getInt("nowpage", 1));
		String state = type >= 1 && type < states.length ? states[type] : null;
		List<Order.Entry> mine = new ArrayList<Order.Entry>();
		for (Order.Entry e : server.module(Order.class).orders) {
			if (e.userId.equals(u.id) && !Order.DELETED.equals(e.state) && (state == null || state.equals(e.state))) {
				mine.add(0, e);
			}
		}
		JSONArray orders = new JSONArray();
		long payTime = 0;
		for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
			Order.Entry e = mine.get(i);
			orders.put(listed(e));
			if (Order.UNPAID.equals(e.state)) {
				payTime = Math.max(payTime, payLeft(e));
			}
		}
		return ok().put("orders", orders).put("nextPage", mine.size() > page * 10 ? String.valueOf(page + 1) : "")
				.put("payTime", String.valueOf(payTime)).put("shareData", new JSONArray());
	}

	/** The seconds left to pay an order: half an hour from ordering. */
	long payLeft(Order.Entry e) {
		return Math.max(0, e.time + 1800 - store.now());
	}

	/** The text and colour of an order's state. */
	static JSONObject stateText(String state) throws JSONException {
		String[][] texts = { { Order.UNPAID, "待付款" }, { Order.PAID, "待发货" }, { Order.SENT, "待收货" }, { Order.RECEIVED, "已收货" },
				{ Order.CANCELLED, "已取消" } };
		for (String[] t : texts) {
			if (t[0].equals(state)) {
				return new JSONObject().put("text", t[1]).put("color", state.equals(Order.UNPAID) || state.equals(Order.PAID) ? "#2dc658" : "#ff3939");
			}
		}
		return new JSONObject().put("text", "").put("color", "#ff3939");
	}

	/** An order as the order lists show it. */
	JSONObject listed(Order.Entry e) throws JSONException {
		BaskOrder bask = server.module(BaskOrder.class);
		JSONArray goods = new JSONArray(), album = new JSONArray();
		for (Order.Line l : e.goods) {
			boolean received = Order.SENT.equals(e.state) || Order.RECEIVED.equals(e.state);
			goods.put(new JSONObject().put("goodsId", l.goodsId).put("specId", l.specId).put("goodsName", l.name)
					.put("imgUrl", img("goods-" + l.goodsId + "-1.png")).put("price", l.price).put("num", String.valueOf(l.num))
					.put("skuSize", l.skuSize).put("color", l.color).put("status", "")
					.put("isBask", received && !bask.shown(e.userId, l.goodsId, l.specId)));
			album.put(new JSONObject().put("img120url", img("goods-" + l.goodsId + "-1.png")));
		}
		JSONObject out = new JSONObject().put("orderId", e.orderId).put("orderNo", e.orderNo).put("orderName", e.name)
				.put("orderState", e.state).put("orderAmount", e.amount).put("orderTime", String.valueOf(e.time))
				.put("paymentId", e.paymentId).put("isProxyPay", "0").put("goodsId", e.goods.get(0).goodsId)
				.put("num", String.valueOf(e.num())).put("stateText", stateText(e.state)).put("goods", goods).put("album", album);
		Order.Delivery d = server.module(Order.class).deliveries.get(e.orderNo);
		if (d != null) {
			out.put("delivery", new JSONObject().put("deliveryName", d.name).put("deliveryInnerNo", d.innerNo).put("text", d.steps.get(0)[0]));
		}
		return out;
	}

	/** One order of the user with its goods, address, delivery and whether a return may be asked for. */
	public JSONObject orderGoodsDetail(Req r) throws JSONException {
		Store.User u = user(r);
		Order.Entry e = server.module(Order.class).find(r.get("order_no"));
		if (u == null || e == null || !e.userId.equals(u.id) || Order.DELETED.equals(e.state)) {
			return fail("订单不存在");
		}
		BaskOrder bask = server.module(BaskOrder.class);
		JSONArray items = new JSONArray();
		for (Order.Line l : e.goods) {
			JSONObject spec = store.spec(l.specId);
			items.put(new JSONObject().put("goodsId", l.goodsId).put("specId", l.specId).put("goodsName", l.name).put("isSale", 1)
					.put("crazyPrice", l.price).put("imgUrl", img("goods-" + l.goodsId + "-1.png")).put("num", String.valueOf(l.num))
					.put("goodsNum", l.num).put("stocknum", spec.optInt("stocknum")).put("color", l.color).put("skuSize", l.skuSize)
					.put("isBask", bask.shown(e.userId, l.goodsId, l.specId) ? "1" : "0"));
		}
		Address.Entry a = null;
		for (Address.Entry each : server.module(Address.class).addresses) {
			a = each.addressId.equals(e.addressId) ? each : a;
		}
		Address addresses = server.module(Address.class);
		JSONObject data = new JSONObject().put("orderId", e.orderId).put("orderNo", e.orderNo).put("orderName", e.name)
				.put("orderState", Integer.parseInt(e.state)).put("stateText", stateText(e.state)).put("num", e.num())
				.put("goodsPrice", e.goodsAmount).put("totalPrice", e.amount).put("paymentId", e.paymentId.isEmpty() ? "1" : e.paymentId)
				.put("payno", e.orderNo).put("orderTime", String.valueOf(e.time)).put("payTime", payLeft(e)).put("isProxyPay", "0")
				.put("consignee", a == null ? "" : a.consignee).put("mobile", a == null ? "" : a.mobile)
				.put("address", a == null ? "" : addresses.region(a.province) + addresses.region(a.city) + addresses.region(a.district) + a.address)
				.put("bestTime", a == null ? "" : a.bestTime).put("isInvoice", e.invoice.isEmpty() ? 0 : 1).put("invoiceTitle", e.invoice)
				.put("remark", e.remark).put("goods", new JSONArray().put(new JSONObject().put("item", items))).put("cutPrice", new JSONArray());
		Order.Delivery d = server.module(Order.class).deliveries.get(e.orderNo);
		if (d != null) {
			JSONArray steps = new JSONArray();
			for (String[] s : d.steps) {
				steps.put(new JSONObject().put("text", s[0]).put("times", s[1]));
			}
			data.put("deliveryName", d.name).put("deliveryInnerNo", d.innerNo).put("deliveryTime", d.time).put("step", steps);
		}
		boolean mayReturn = Order.SENT.equals(e.state) || Order.RECEIVED.equals(e.state);
		JSONObject service = store.seed.getJSONObject("service");
		return ok().put("isShopping", "1").put("isComplaint", "0").put("apply", mayReturn ? "1" : "0")
				.put("cause", mayReturn ? "" : "订单收货后才能申请退货").put("data", data)
				.put("kfUid", service.getString("kfUid")).put("kfShow", "1").put("supplierName", service.getString("supplierName"))
				.put("kfIcon", img("service.png")).put("returnUid", service.getString("returnUid")).put("returnShow", "1");
	}

	/** The user's returns (kept by the ReturnGoods module). */
	public JSONObject returnGoodsList(Req r) throws JSONException {
		Store.User u = user(r);
		return u == null ? fail("请先登录") : server.module(ReturnGoods.class).list(u, Math.max(1, r.getInt("nowpage", 1)));
	}

	public JSONObject returnGoodsDetail(Req r) throws JSONException {
		Store.User u = user(r);
		return u == null ? fail("请先登录") : server.module(ReturnGoods.class).detail(u, r.get("return_no"));
	}

	public JSONObject getLevel(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		return ok().put("level", String.valueOf(u.level));
	}

	/** The phone's account, when the password is its own; data is the user id. */
	public JSONObject login(Req r) throws JSONException {
		Store.User u = store.userByPhone(r.get("user_name"));
		if (u == null) {
			return fail("该用户不存在");
		}
		if (!u.password.equals(r.get("password"))) {
			return fail("密码错误");
		}
		return Users.account(ok().put("data", u.id), u);
	}
}
