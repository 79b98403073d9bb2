/*
 * Builds the shop's page responses from the seed data in store: home, detail, spec and allBrand
 * read seed arrays and wrap results with ok or fail, while classify counts unpaid orders from the
 * Order module. Special times are seed hour offsets from store.now() turned into seconds and
 * rendered by saleTimeText. detail also records the view through viewed and reads the favourite
 * count and mark from the Favorites module.
 */
package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Goods: the home page, categories, lists and goods. */
public class Goods extends Browse {

	/** The home page: the category tabs, the template blocks and the specials on sale or coming. */
	public JSONObject home(Req r) throws JSONException {
		JSONObject out = ok();
		String[] pref = server.module(Other.class).preferences.get(r.get("uuid"));
		if (pref != null) {
			out.put("sex", pref[0]);
		}
		JSONArray types = new JSONArray();
		JSONArray cats = store.array("cats");
		for (int i = 0; i < cats.length(); i++) {
			JSONObject c = cats.getJSONObject(i);
			types.put(new JSONObject().put("catId", c.getString("catId")).put("catName", c.getString("catName"))
					.put("icon", img("cat-" + c.getString("catId") + ".png"))
					.put("pressIcon", img("cat-" + c.getString("catId") + "-on.png"))
					.put("fontColor", "#333333").put("type", 0));
		}
		out.put("catTypes", types);
		JSONArray templates = new JSONArray();
		JSONArray seedTemplates = store.seed.getJSONObject("home").getJSONArray("templates");
		for (int i = 0; i < seedTemplates.length(); i++) {
			JSONObject t = new JSONObject(seedTemplates.getJSONObject(i).toString());
			JSONArray items = t.getJSONArray("item");
			for (int j = 0; j < items.length(); j++) {
				items.getJSONObject(j).put("imgUrl", img(items.getJSONObject(j).getString("imgUrl")));
			}
			templates.put(t);
		}
		out.put("templates", templates);
		JSONArray data = new JSONArray();
		JSONArray specials = store.array("specials");
		for (int i = 0; i < specials.length(); i++) {
			data.put(special(specials.getJSONObject(i)));
		}
		out.put("data", data);
		if (user(r) == null) {
			out.put("bargainHint", "登录后可以砍价，越砍越便宜").put("bargainBtnName", "登录砍价");
		}
		return out;
	}

	/** A seed goods with its pictures, introduction, stock and the asking user's favourite. */
	public JSONObject detail(Req r) throws JSONException {
		JSONObject g = store.goods(r.get("goods_id"));
		if (g == null) {
			return fail("商品不存在");
		}
		String id = g.getString("goodsId");
		viewed(user(r), id);
		JSONObject d = new JSONObject().put("goodsId", id).put("name", g.getString("name"))
				.put("shopPrice", g.getString("shopPrice")).put("crazyPrice", g.getString("crazyPrice"))
				.put("salePoint", g.optString("salePoint")).put("img120url", img("goods-" + id + "-1.png"))
				.put("shareTitle", g.getString("name")).put("shareContent", g.optString("content"))
				.put("contentHtml", "<p>" + g.optString("content") + "</p>");
		if (g.has("bargainPrice")) {
			d.put("bargainPrice", g.getString("bargainPrice"));
		}
		JSONArray album = new JSONArray(), image = new JSONArray();
		for (int i = 1; i <= g.getInt("images"); i++) {
			album.put(new JSONObject().put("img320url", img("goods-" + id + "-" + i + ".png")).put("img640url", img("goods-" + id + "-" + i + ".png")));
			image.put(new JSONObject().put("img320url", img("goods-" + id + "-detail-" + i + ".png")).put("img640url", img("goods-" + id + "-detail-" + i + ".png")));
		}
		d.put("album", album).put("image", image);
		int stock = 0;
		JSONArray specs = g.getJSONArray("specs");
		for (int i = 0; i < specs.length(); i++) {
			stock += specs.getJSONObject(i).getInt("stocknum");
		}
		d.put("stocknum", stock).put("base", stock);
		Favorites fav = server.module(Favorites.class);
		Store.User u = user(r);
		d.put("isfav", u != null && fav.of(u.id).contains(id) ? 1 : 0).put("favCount", String.valueOf(fav.count(id)));
		d.put("introduces", new JSONArray()
				.put(new JSONObject().put("attributeName", "品牌").put("attributeValue", store.brand(g.getString("brandId")).getString("brandName")))
				.put(new JSONObject().put("attributeName", "分类").put("attributeValue", store.cat(g.getString("catId")).getString("catName"))));
		d.put("isBask", 0).put("customerPhone", store.seed.getString("customerPhone"));
		return ok().put("data", d);
	}

	/** The colours, sizes and specs of a seed goods, each spec with its stock and price. */
	public JSONObject spec(Req r) throws JSONException {
		JSONObject g = store.goods(r.get("goods_id"));
		if (g == null) {
			return fail("商品不存在");
		}
		JSONArray spec = new JSONArray();
		JSONArray specs = g.getJSONArray("specs");
		for (int i = 0; i < specs.length(); i++) {
			JSONObject s = specs.getJSONObject(i);
			spec.put(new JSONObject().put("specId", s.getString("specId")).put("stocknum", s.getInt("stocknum"))
					.put("crazyPrice", g.getString("crazyPrice"))
					.put("attr", new JSONObject().put("color", s.getString("color")).put("skuSize", s.getString("skuSize"))));
		}
		JSONObject show = new JSONObject().put("color", new JSONObject().put("list", g.getJSONArray("colors")))
				.put("skuSize", new JSONObject().put("list", g.getJSONArray("sizes")));
		return ok().put("data", new JSONObject().put("goodsId", g.getString("goodsId")).put("name", g.getString("name"))
				.put("buyupnum", BUY_UP).put("buydownnum", 1).put("show", show).put("spec", spec));
	}

	/** Every brand (品牌墙), with its id, name and icon. */
	public JSONObject allBrand(Req r) throws JSONException {
		JSONArray data = new JSONArray();
		JSONArray brands = store.array("brands");
		for (int i = 0; i < brands.length(); i++) {
			JSONObject b = brands.getJSONObject(i);
			data.put(new JSONObject().put("brandId", b.getString("brandId")).put("brandName", b.getString("brandName"))
					.put("brandIcon", img("brand-" + b.getString("brandId") + ".png")));
		}
		return ok().put("data", data);
	}

	/** waitPay: how many unpaid orders the user has (the me tab's mark). */
	public JSONObject classify(Req r) throws JSONException {
		return ok().put("waitPay", server.module(Order.class).unpaid(user(r)).size());
	}

	/** The most pieces of one goods an order may hold. */
	public static final int BUY_UP = 5;

	/** "剩2天" while on sale, "5小时后开抢" before, "已结束" after. */
	String saleTimeText(long start, long end) {
		long now = store.now();
		if (now < start) {
			long h = (start - now + 3599) / 3600;
			return h >= 24 ? h / 24 + "天后开抢" : h + "小时后开抢";
		}
		if (now >= end) {
			return "已结束";
		}
		long h = (end - now) / 3600;
		return h >= 24 ? "剩" + h / 24 + "天" : "剩" + Math.max(h, 1) + "小时";
	}

	/** A special as the lists show it: type 1 opens its goods list; times in seconds. */
	JSONObject special(JSONObject s) throws JSONException {
		long start = store.now() + s.getLong("startHours") * 3600, end = store.now() + s.getLong("endHours") * 3600;
		JSONObject out = new JSONObject().put("type", 1).put("specialId", s.getString("specialId"))
				.put("linkId", s.getString("specialId")).put("viewType", s.getString("viewType"))
				.put("title", s.getString("title")).put("imgUrl", img("special-" + s.getString("specialId") + ".png"))
				.put("topImg", img("special-" + s.getString("specialId") + "-top.png"))
				.put("salePoint", s.optString("salePoint")).put("saleTime", saleTimeText(start, end))
				.put("flashDown", s.getString("discount") + "折起")
				.put("shareTitle", s.getString("title")).put("shareContent", s.getString("title") + "，" + s.getString("discount") + "折起");
		JSONArray goods = new JSONArray();
		JSONArray ids = s.getJSONArray("goods");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject g = store.goods(ids.getString(i));
			goods.put(new JSONObject().put("goodsId", g.getString("goodsId")).put("crazyPrice", g.getString("crazyPrice"))
					.put("img320url", img("goods-" + g.getString("goodsId") + "-1.png"))
					.put("img640url", img("goods-" + g.getString("goodsId") + "-1.png")));
		}
		return out.put("goods", goods);
	}
}
