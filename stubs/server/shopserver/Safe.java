package shopserver;

import java.util.ArrayList;
import java.util.List;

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

	/** The user's orders, newest first, 10 a page: type 1 all, 2 unpaid, 3 paid (to be sent), 4 sent (to be received). */
	public JSONObject orderList(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		Order order = server.module(Order.class);
		String state = new String[] { null, null, Order.UNPAID, Order.PAID, Order.SENT }[Math.max(0, Math.min(4, r.getInt("type", 1)))];
		int page = Math.max(1, r.getInt("nowpage", 1));
		List<Order.Entry> mine = new ArrayList<Order.Entry>();
		for (int i = order.orders.size() - 1; i >= 0; i--) {
			Order.Entry e = order.orders.get(i);
			if (e.userId.equals(u.id) && !Order.DELETED.equals(e.state) && (state == null || state.equals(e.state))) {
				mine.add(e);
			}
		}
		JSONArray orders = new JSONArray();
		for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
			orders.put(order.listData(mine.get(i)));
		}
		return order.putUnpaid(ok().put("orders", orders).put("nextPage", mine.size() > page * 10 ? String.valueOf(page + 1) : ""), u);
	}

	/** One order of the user with its goods, address, delivery and whether a return may be asked for. */
	public JSONObject orderGoodsDetail(Req r) throws JSONException {
		Store.User u = user(r);
		Order order = server.module(Order.class);
		Order.Entry e = order.find(r.get("order_no"));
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
		Address.Entry a = server.module(Address.class).find(e.userId, e.addressId);
		JSONObject listed = order.listData(e);
		JSONObject data = new JSONObject().put("orderId", e.orderId).put("orderNo", e.orderNo).put("orderName", e.name)
				.put("orderState", Integer.parseInt(e.state)).put("stateText", listed.getJSONObject("stateText")).put("num", e.num())
				.put("goodsPrice", e.goodsAmount).put("totalPrice", e.amount).put("paymentId", e.paymentId.isEmpty() ? "1" : e.paymentId)
				.put("payno", e.orderNo).put("orderTime", String.valueOf(e.time)).put("payTime", order.payTimeLeft(e)).put("isProxyPay", listed.getString("isProxyPay"))
				.put("consignee", a == null ? "" : a.consignee).put("mobile", a == null ? "" : a.mobile)
				.put("address", a == null ? "" : a.provinceText + a.cityText + a.districtText + a.address)
				.put("bestTime", a == null ? "" : a.bestTime).put("isInvoice", e.invoice.isEmpty() ? 0 : 1).put("invoiceTitle", e.invoice)
				.put("remark", e.remark).put("goods", new JSONArray().put(new JSONObject().put("item", items))).put("cutPrice", new JSONArray());
		Order.Delivery d = order.deliveries.get(e.orderNo);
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
