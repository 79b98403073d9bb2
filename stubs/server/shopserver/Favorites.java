package shopserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Favorites: the goods each user likes. */
public class Favorites extends Module {

	/** One liked goods of a user. */
	public static class Entry {
		public String collectId, userId, goodsId;
	}

	/** Every favourite the server holds, oldest first. */
	public final List<Entry> favorites = new ArrayList<Entry>();

	/** Rows a page of lists holds. */
	static final int PAGE = 10;

	/** The user's favourite of this goods, or null. */
	public Entry find(String userId, String goodsId) {
		for (Entry e : favorites) {
			if (e.userId.equals(userId) && e.goodsId.equals(goodsId)) {
				return e;
			}
		}
		return null;
	}

	/** Likes a goods: result 1 when added, 2 when it already was a favourite. */
	public JSONObject add(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		if (store.goods(r.get("goods_id")) == null) {
			return fail("商品不存在");
		}
		if (find(u.id, r.get("goods_id")) != null) {
			return ok().put("result", "2").put("message", "已经喜欢过了");
		}
		Entry e = new Entry();
		e.collectId = store.newId();
		e.userId = u.id;
		e.goodsId = r.get("goods_id");
		favorites.add(e);
		return ok().put("message", "已添加到我的喜欢");
	}

	public JSONObject del(Req r) throws JSONException {
		Store.User u = user(r);
		Entry e = u == null ? null : find(u.id, r.get("goods_id"));
		if (e == null) {
			return fail("没有这个喜欢的商品");
		}
		favorites.remove(e);
		return ok().put("message", "已取消喜欢");
	}

	/** The user's favourites, newest first, a page of PAGE at nowpage: nowpage, totals and data. */
	public JSONObject lists(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		List<Entry> mine = new ArrayList<Entry>();
		for (Entry e : favorites) {
			if (e.userId.equals(u.id)) {
				mine.add(0, e);
			}
		}
		int page = Math.max(1, r.getInt("nowpage", 1));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * PAGE; i < Math.min(mine.size(), page * PAGE); i++) {
			Entry e = mine.get(i);
			JSONObject g = store.goods(e.goodsId);
			data.put(new JSONObject().put("collectId", e.collectId).put("goodsId", e.goodsId).put("userId", e.userId)
					.put("name", g.getString("name")).put("img120url", img("goods-" + e.goodsId + "-1.png"))
					.put("crazyPrice", g.getString("crazyPrice")).put("shopPrice", g.getString("shopPrice"))
					.put("statusText", "热卖中"));
		}
		return ok().put("nowpage", String.valueOf(page)).put("totals", String.valueOf(mine.size())).put("data", data);
	}
}
