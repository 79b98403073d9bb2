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
