/*
 * Keeps, per user id, an in-memory list of liked goods ids; of creates a user's list on first use,
 * add and del change it after a login check, count tallies users, and lists pages it newest first.
 */
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Favorites: the goods each user likes. */
public class Favorites extends Module {

	/** user id -> the goods ids the user likes, in the order liked. */
	public final Map<String, List<String>> favourites = new LinkedHashMap<String, List<String>>();

	/** The user's favourites (a live list). */
	public List<String> of(String userId) {
		List<String> l = favourites.get(userId);
		if (l == null) {
			l = new ArrayList<String>();
			favourites.put(userId, l);
		}
		return l;
	}

	/** How many users like the goods. */
	public int count(String goodsId) {
		int n = 0;
		for (List<String> l : favourites.values()) {
			n += l.contains(goodsId) ? 1 : 0;
		}
		return n;
	}

	/** result "2" when the goods is liked already. */
	public JSONObject add(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		if (store.goods(r.get("goods_id")) == null) {
			return fail("商品不存在");
		}
		if (of(u.id).contains(r.get("goods_id"))) {
			return fail("已经喜欢过了").put("result", "2");
		}
		of(u.id).add(r.get("goods_id"));
		return ok();
	}

	public JSONObject del(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		if (!of(u.id).remove(r.get("goods_id"))) {
			return fail("没有喜欢这个商品");
		}
		return ok().put("message", "已取消喜欢");
	}

	/** A page of ten, newest first. */
	public JSONObject lists(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		List<String> ids = of(u.id);
		int page = Math.max(1, r.getInt("nowpage", 1));
		JSONArray data = new JSONArray();
		for (int i = ids.size() - 1 - (page - 1) * 10, n = 0; i >= 0 && n < 10; i--, n++) {
			JSONObject g = store.goods(ids.get(i));
			String id = g.getString("goodsId");
			int stock = 0;
			for (int j = 0; j < g.getJSONArray("specs").length(); j++) {
				stock += g.getJSONArray("specs").getJSONObject(j).getInt("stocknum");
			}
			data.put(new JSONObject().put("collectId", u.id + "-" + id).put("goodsId", id).put("userId", u.id)
					.put("name", g.getString("name")).put("img120url", img("goods-" + id + "-1.png"))
					.put("shopPrice", g.getString("shopPrice")).put("crazyPrice", g.getString("crazyPrice"))
					.put("statusText", stock > 0 ? "在售" : "已抢光"));
		}
		return ok().put("nowpage", String.valueOf(page)).put("totals", String.valueOf(ids.size())).put("data", data);
	}
}
