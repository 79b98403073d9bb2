package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The browsing actions of m=Goods (Goods extends this class): specials by category, the goods list
 * of a special, brand, search word or the user's liked goods with its categories, filters, sorts and
 * pages, the coming specials, the sale reminders and the browse history. Everything is computed from
 * the seed.
 */
public abstract class Browse extends Module {

	/** Goods a list page holds. */
	static final int PAGE = 10;

	/** user id -> the goods ids the user opened, newest first. */
	public final Map<String, LinkedList<String>> history = new LinkedHashMap<String, LinkedList<String>>();
	/** user id -> the specials whose start the user wants to hear of. */
	public final Map<String, Set<String>> reminders = new LinkedHashMap<String, Set<String>>();

	/** A special as the home and the lists show it. */
	abstract JSONObject special(JSONObject s) throws JSONException;

	/** The history of the user: the goods detail calls this each time a user opens goods. */
	public void viewed(Store.User u, String goodsId) {
		if (u == null || store.goods(goodsId) == null) {
			return;
		}
		LinkedList<String> list = history.get(u.id);
		if (list == null) {
			list = new LinkedList<String>();
			history.put(u.id, list);
		}
		list.remove(goodsId);
		list.addFirst(goodsId);
	}

	/** The specials of a category that have not ended, a page of them. */
	public JSONObject specialListByCate(Req r) throws JSONException {
		if (store.cat(r.get("cat_id")) == null) {
			return fail("没有这个分类");
		}
		JSONArray all = new JSONArray();
		JSONArray specials = store.array("specials");
		for (int i = 0; i < specials.length(); i++) {
			JSONObject s = specials.getJSONObject(i);
			if (s.getString("catId").equals(r.get("cat_id")) && s.getLong("endHours") > 0) {
				all.put(special(s));
			}
		}
		int page = Math.max(1, r.getInt("nowpage", 1));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE; i < Math.min(all.length(), page * PAGE); i++) {
			data.put(all.get(i));
		}
		return ok().put("data", data).put("totals", all.length()).put("nowpage", page)
				.put("nextPage", all.length() > page * PAGE ? String.valueOf(page + 1) : "");
	}

	/**
	 * Goods of a special, a brand or a search word (word in the name or the brand's name), in one
	 * category, with the chosen filters (attr_type/attr_type_id), in stock only (stock=1), sorted
	 * (sort_type: the row of the sort list) and paged.
	 */
	public JSONObject goodsList(Req r) throws JSONException {
		JSONObject special = store.special(r.get("special_id"));
		if (r.has("special_id") && special == null) {
			return fail("专场不存在");
		}
		List<JSONObject> goods = scope(r);
		if (goods == null) {
			return fail("没有找到商品");
		}
		for (java.util.Iterator<JSONObject> it = goods.iterator(); it.hasNext();) {
			JSONObject g = it.next();
			if (r.has("cat_id") && !inCat(g, r.get("cat_id")) || !matches(g, r)
					|| r.get("stock").equals("1") && stock(g) == 0) {
				it.remove();
			}
		}
		Comparator<JSONObject> order = null;
		switch (r.getInt("sort_type", 0)) {
		case 2:
			order = Comparator.comparingDouble(g -> g.optDouble("crazyPrice"));
			break;
		case 3:
			order = Comparator.comparingDouble(g -> -g.optDouble("crazyPrice"));
			break;
		case 4:
			order = Comparator.comparingInt(g -> -g.optInt("goodsId"));
			break;
		default:
			break;
		}
		if (order != null) {
			goods.sort(order);
		}
		long now = store.now();
		JSONObject out = ok();
		int saletype = 1;
		if (special != null) {
			JSONObject shown = special(special);
			long open = now + special.getLong("startHours") * 3600, close = now + special.getLong("endHours") * 3600;
			saletype = now < open ? 0 : now < close ? 1 : 2;
			Store.User u = user(r);
			boolean remind = u != null && reminders.containsKey(u.id) && reminders.get(u.id).contains(special.getString("specialId"));
			out.put("specialId", special.getString("specialId")).put("title", special.getString("title"))
					.put("topImg", shown.getString("topImg")).put("imgUrl", shown.getString("imgUrl"))
					.put("shareTitle", shown.getString("shareTitle")).put("shareContent", shown.getString("shareContent"))
					.put("salePoint", special.optString("salePoint")).put("flashLabel", shown.getString("flashDown"))
					.put("openTime", open).put("closeTime", close).put("remind", remind ? 1 : 0);
		} else if (r.has("brand_id")) {
			out.put("title", store.brand(r.get("brand_id")).getString("brandName"));
		}
		int page = Math.max(1, r.getInt("nowpage", 1));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE; i < Math.min(goods.size(), page * PAGE); i++) {
			data.put(item(goods.get(i), saletype));
		}
		return out.put("currentTime", now).put("saletype", saletype).put("topimgShow", "1").put("nowpage", String.valueOf(page))
				.put("totals", goods.size()).put("data", data);
	}

	/** The categories, each with its child categories (attr), of the goods a list holds (its special, brand or word). */
	public JSONObject classifyType(Req r) throws JSONException {
		List<JSONObject> goods = scope(r);
		if (goods == null) {
			return fail("没有找到商品");
		}
		Set<String> ids = new LinkedHashSet<String>();
		for (JSONObject g : goods) {
			ids.add(g.getString("catId"));
			ids.add(g.getString("subCatId"));
		}
		boolean every = !r.has("special_id") && !r.has("brand_id") && !r.has("word");
		JSONArray data = new JSONArray();
		JSONArray cats = store.array("cats");
		for (int i = 0; i < cats.length(); i++) {
			JSONObject c = cats.getJSONObject(i);
			if (every || ids.contains(c.getString("catId"))) {
				JSONArray attr = new JSONArray();
				JSONArray childs = c.getJSONArray("childs");
				for (int j = 0; j < childs.length(); j++) {
					JSONObject k = childs.getJSONObject(j);
					if (every || ids.contains(k.getString("catId"))) {
						attr.put(new JSONObject().put("catId", k.getString("catId")).put("catName", k.getString("catName"))
								.put("catPressName", k.getString("catName")));
					}
				}
				data.put(new JSONObject().put("catId", c.getString("catId")).put("catName", c.getString("catName"))
						.put("catIcon", img("cat-" + c.getString("catId") + ".png"))
						.put("catPressIcon", img("cat-" + c.getString("catId") + "-on.png")).put("fontColor", "#3b0303")
						.put("attr", attr));
			}
		}
		return ok().put("data", data);
	}

	/** The goods list (as goodsList) of the goods the user likes: 我的关注. */
	public JSONObject listbyfavour(Req r) throws JSONException {
		if (user(r) == null) {
			return fail("请先登录");
		}
		r.params.put("favour", "1");
		return goodsList(r);
	}

	/** The filter groups of a list in its category: the colours (type 1) and sizes (type 2) its goods come in. */
	public JSONObject typeSelection(Req r) throws JSONException {
		List<JSONObject> goods = scope(r);
		if (goods == null) {
			return fail("没有找到商品");
		}
		JSONArray data = new JSONArray();
		String[][] groups = { { "1", "颜色", "colors" }, { "2", "尺码", "sizes" } };
		for (String[] group : groups) {
			List<String> all = options(group[2]);
			JSONArray attr = new JSONArray().put(option("全部", ""));
			Set<String> shown = new LinkedHashSet<String>();
			for (JSONObject g : goods) {
				if (!r.has("cat_id") || inCat(g, r.get("cat_id"))) {
					JSONArray values = g.getJSONArray(group[2]);
					for (int i = 0; i < values.length(); i++) {
						shown.add(values.getString(i));
					}
				}
			}
			for (String value : all) {
				if (shown.contains(value)) {
					attr.put(option(value, String.valueOf(all.indexOf(value) + 1)));
				}
			}
			if (attr.length() > 2) {
				data.put(new JSONObject().put("name", group[1]).put("type", group[0]).put("attr", attr));
			}
		}
		return ok().put("data", data);
	}

	/** The specials of a tag: "coming" those not started yet. */
	public JSONObject foregroundSpecial(Req r) throws JSONException {
		if (!r.get("tag").equals("coming")) {
			return fail("没有这个专题");
		}
		JSONArray data = new JSONArray();
		JSONArray specials = store.array("specials");
		for (int i = 0; i < specials.length(); i++) {
			JSONObject s = specials.getJSONObject(i);
			if (s.getLong("startHours") > 0) {
				JSONObject shown = special(s);
				data.put(new JSONObject().put("specialId", s.getString("specialId")).put("title", s.getString("title"))
						.put("imgUrl", shown.getString("imgUrl")).put("flashDown", shown.getString("flashDown"))
						.put("saleTime", shown.getString("saleTime")));
			}
		}
		return ok().put("data", data);
	}

	/** type 1 asks to be told when a coming special starts, 0 takes it back; result 2 when already asked. */
	public JSONObject saleRemind(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		JSONObject s = store.special(r.get("special_id"));
		if (s == null || s.getLong("startHours") <= 0) {
			return fail("专场已开售");
		}
		Set<String> set = reminders.get(u.id);
		if (set == null) {
			set = new LinkedHashSet<String>();
			reminders.put(u.id, set);
		}
		if (r.get("type").equals("1")) {
			return set.add(s.getString("specialId")) ? ok().put("message", "开售前会提醒您") : ok().put("result", "2").put("message", "已设过提醒");
		}
		set.remove(s.getString("specialId"));
		return ok().put("message", "已取消提醒");
	}

	/** The goods the user opened, newest first. */
	public JSONObject historyTrail(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		JSONArray goods = new JSONArray();
		if (history.containsKey(u.id)) {
			for (String id : history.get(u.id)) {
				JSONObject g = store.goods(id);
				goods.put(new JSONObject().put("goodsId", id).put("goodsName", g.getString("name"))
						.put("imgUrl", img("goods-" + id + "-1.png")).put("crazyPrice", g.getString("crazyPrice")));
			}
		}
		return ok().put("goods", goods);
	}

	public JSONObject clearHistory(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		history.remove(u.id);
		return ok().put("goods", new JSONArray());
	}

	/**
	 * The goods of the list's special, brand or search word, the user's liked goods (favour=1), or
	 * all goods; null for an unknown special or brand, or favour=1 from a guest.
	 */
	List<JSONObject> scope(Req r) throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONArray all = store.array("goods");
		if (r.get("favour").equals("1")) {
			Store.User u = user(r);
			if (u == null) {
				return null;
			}
			for (String id : server.module(Favorites.class).of(u.id)) {
				out.add(store.goods(id));
			}
			return out;
		}
		if (r.has("special_id")) {
			JSONObject s = store.special(r.get("special_id"));
			if (s == null) {
				return null;
			}
			JSONArray ids = s.getJSONArray("goods");
			for (int i = 0; i < ids.length(); i++) {
				out.add(store.goods(ids.getString(i)));
			}
			return out;
		}
		if (r.has("brand_id") && store.brand(r.get("brand_id")) == null) {
			return null;
		}
		String word = r.get("word").trim();
		for (int i = 0; i < all.length(); i++) {
			JSONObject g = all.getJSONObject(i);
			if (r.has("brand_id") && !g.getString("brandId").equals(r.get("brand_id"))) {
				continue;
			}
			if (!word.isEmpty() && !g.getString("name").contains(word)
					&& !store.brand(g.getString("brandId")).getString("brandName").contains(word)) {
				continue;
			}
			out.add(g);
		}
		return out;
	}

	/**
	 * attr_type "1|2" with attr_type_id "3,4|7" (the filter dialog: one group each) or attr_type
	 * "1" with attr_type_id "3|4" (the filter list: the options of one group).
	 */
	private boolean matches(JSONObject g, Req r) throws JSONException {
		if (!r.has("attr_type_id")) {
			return true;
		}
		String[] types = r.get("attr_type").split("\\|", -1);
		String[] ids = r.get("attr_type_id").split("\\|", -1);
		if (types.length == 1 && ids.length > 1) {
			ids = new String[] { r.get("attr_type_id").replace('|', ',') };
		}
		for (int i = 0; i < types.length && i < ids.length; i++) {
			String key = types[i].equals("1") ? "colors" : types[i].equals("2") ? "sizes" : null;
			if (key == null || ids[i].isEmpty()) {
				continue;
			}
			List<String> all = options(key);
			JSONArray values = g.getJSONArray(key);
			boolean any = false;
			for (String id : ids[i].split(",")) {
				for (int j = 0; j < values.length(); j++) {
					any |= id.equals(String.valueOf(all.indexOf(values.getString(j)) + 1));
				}
			}
			if (!any) {
				return false;
			}
		}
		return true;
	}

	/** Every colour or size of the seed goods, in seed order: an option's id is its place here, from 1. */
	private List<String> options(String key) throws JSONException {
		List<String> out = new ArrayList<String>();
		JSONArray all = store.array("goods");
		for (int i = 0; i < all.length(); i++) {
			JSONArray values = all.getJSONObject(i).getJSONArray(key);
			for (int j = 0; j < values.length(); j++) {
				if (!out.contains(values.getString(j))) {
					out.add(values.getString(j));
				}
			}
		}
		return out;
	}

	private static JSONObject option(String name, String id) throws JSONException {
		return new JSONObject().put("typeName", name).put("typeId", id).put("typePressName", name);
	}

	/** The goods is in the category, or in the child category. */
	static boolean inCat(JSONObject g, String catId) {
		return g.optString("catId").equals(catId) || g.optString("subCatId").equals(catId);
	}

	static int stock(JSONObject g) {
		int n = 0;
		JSONArray specs = g.optJSONArray("specs");
		for (int i = 0; i < specs.length(); i++) {
			n += specs.optJSONObject(i).optInt("stocknum");
		}
		return n;
	}

	/** Goods as the goods lists show them. */
	JSONObject item(JSONObject g, int saletype) throws JSONException {
		String id = g.getString("goodsId");
		double discount = Math.round(g.getDouble("crazyPrice") * 100 / g.getDouble("shopPrice")) / 10.0;
		return new JSONObject().put("goodsId", id).put("goodsName", g.getString("name"))
				.put("shopPrice", g.getString("shopPrice")).put("crazyPrice", g.getString("crazyPrice"))
				.put("bargainPrice", g.optString("bargainPrice")).put("discount", String.valueOf(discount))
				.put("img320url", img("goods-" + id + "-1.png")).put("img640url", img("goods-" + id + "-1.png"))
				.put("stocknum", String.valueOf(stock(g))).put("saletype", saletype).put("type", 0);
	}
}
