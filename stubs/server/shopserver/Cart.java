package shopserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Cart: each user's cart and the totals of the goods asked for, from the seed prices. */
public class Cart extends Module {

	/** user id -> the lines of the user's cart, as the app last sent them (add_cart). */
	public final Map<String, List<Order.Line>> carts = new LinkedHashMap<String, List<Order.Line>>();

	/** The lines of comma-joined goods, amount and spec lists; unknown specs are left out. */
	List<Order.Line> lines(String nums, String specs, boolean bargain) {
		List<Order.Line> out = new ArrayList<Order.Line>();
		String[] n = nums.split(","), s = specs.split(",");
		Order order = server.module(Order.class);
		for (int i = 0; i < s.length && i < n.length; i++) {
			Order.Line l = order.line(s[i].trim(), parse(n[i]));
			if (l != null && l.num > 0) {
				String cut = store.goods(l.goodsId).optString("bargainPrice");
				if (bargain && !cut.isEmpty()) {
					l.price = cut;
				}
				out.add(l);
			}
		}
		return out;
	}

	private static int parse(String n) {
		try {
			return Integer.parseInt(n.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The goods asked for (goods_id, num, spec_id), grouped by the special that sells them, with
	 * their totals; add_cart (ids|nums|specs) replaces the user's cart first.
	 */
	public JSONObject cartItem(Req r) throws JSONException {
		Store.User u = user(r);
		if (u != null && r.has("add_cart")) {
			String[] parts = r.get("add_cart").split("\\|", -1);
			carts.put(u.id, parts.length == 3 ? lines(parts[1], parts[2], false) : new ArrayList<Order.Line>());
		}
		boolean bargain = "1".equals(r.get("bargain"));
		List<Order.Line> lines = lines(r.get("num"), r.get("spec_id"), bargain);
		Map<String, JSONObject> specials = new LinkedHashMap<String, JSONObject>();
		int num = 0;
		boolean sale = true;
		for (Order.Line l : lines) {
			JSONObject g = store.goods(l.goodsId), special = specialOf(l.goodsId);
			String sid = special == null ? "0" : special.getString("specialId");
			if (!specials.containsKey(sid)) {
				specials.put(sid, new JSONObject().put("specialId", sid).put("specialName", special == null ? "" : special.getString("title"))
						.put("events", new JSONArray()).put("goods", new JSONArray()));
			}
			int stock = store.spec(l.specId).getInt("stocknum");
			sale &= stock >= l.num;
			specials.get(sid).getJSONArray("goods").put(new JSONObject().put("goodsId", l.goodsId).put("goodsName", l.name)
					.put("goodsNum", l.num).put("specId", Integer.parseInt(l.specId)).put("skusize", l.skuSize).put("color", l.color)
					.put("img120url", img("goods-" + l.goodsId + "-1.png")).put("crazyPrice", g.getString("crazyPrice"))
					.put("shopPrice", g.getString("shopPrice"))
					.put("goodsAmount", new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.num)).doubleValue())
					.put("stocknum", stock).put("buyupnum", Goods.BUY_UP).put("buydownnum", 1));
			num += l.num;
		}
		Order order = server.module(Order.class);
		JSONArray promotions = new JSONArray();
		BigDecimal cut = promotions(lines, r, promotions);
		BigDecimal goods = Order.goodsTotal(lines), full = BigDecimal.ZERO;
		for (Order.Line l : lines) {
			full = full.add(new BigDecimal(store.goods(l.goodsId).getString("crazyPrice")).multiply(BigDecimal.valueOf(l.num)));
		}
		JSONObject out = ok().put("specials", new JSONArray(specials.values())).put("activitys", promotions)
				.put("goodsPrice", full.doubleValue()).put("flashPrice", full.subtract(goods).doubleValue())
				.put("totalPrice", lines.isEmpty() ? 0 : goods.add(order.freight(goods)).subtract(cut).doubleValue())
				.put("num", num).put("isSale", sale && !lines.isEmpty() ? 1 : 0).put("invoice", true);
		return order.putUnpaid(out, u);
	}

	/** The promotions of the chosen goods (goods_id, num, spec_id, activity_id, check). */
	public JSONObject goodsPrice(Req r) throws JSONException {
		JSONArray promotions = new JSONArray();
		promotions(lines(r.get("num"), r.get("spec_id"), false), r, promotions);
		return ok().put("activitys", promotions);
	}

	/**
	 * The promotions of the lines' specials (seed "promotion": so much off from a goods total of
	 * the special), each applied once reached unless the request's activity_id and check turn it
	 * off; returns the amount they take off.
	 */
	BigDecimal promotions(List<Order.Line> lines, Req r, JSONArray out) throws JSONException {
		String[] ids = r.get("activity_id").split(","), checks = r.get("check").split(",");
		BigDecimal cut = BigDecimal.ZERO;
		JSONArray all = store.array("specials");
		for (int i = 0; i < all.length(); i++) {
			JSONObject s = all.getJSONObject(i), p = s.optJSONObject("promotion");
			List<Order.Line> of = new ArrayList<Order.Line>();
			for (Order.Line l : lines) {
				if (p != null && s == specialOf(l.goodsId)) {
					of.add(l);
				}
			}
			if (of.isEmpty()) {
				continue;
			}
			String id = "sp" + s.getString("specialId");
			boolean on = Order.goodsTotal(of).compareTo(new BigDecimal(p.getString("reach"))) >= 0;
			for (int j = 0; j < ids.length && j < checks.length; j++) {
				on &= !(ids[j].equals(id) && "0".equals(checks[j]));
			}
			if (on) {
				cut = cut.add(new BigDecimal(p.getString("cut")));
			}
			out.put(new JSONObject().put("activityId", id).put("title", p.getString("title")).put("enable", on ? "1" : "0")
					.put("type", "0").put("typeName", s.getString("title")).put("group", 1).put("icon", "").put("url", ""));
		}
		return cut;
	}

	/** The seed special that sells the goods, or null. */
	JSONObject specialOf(String goodsId) throws JSONException {
		JSONArray all = store.array("specials");
		for (int i = 0; i < all.length(); i++) {
			JSONArray ids = all.getJSONObject(i).getJSONArray("goods");
			for (int j = 0; j < ids.length(); j++) {
				if (ids.getString(j).equals(goodsId)) {
					return all.getJSONObject(i);
				}
			}
		}
		return null;
	}
}
