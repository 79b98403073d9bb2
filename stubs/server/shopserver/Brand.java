package shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * m=Brand (and m=brand): the brands users like (聚赞). A brand's likes are its seed "likes" and
 * those of the users here; a brand with a special on sale is down for bargains (砍价中).
 */
public class Brand extends Module {

	/** user id -> the brands the user liked, in the order liked. */
	public final Map<String, Set<String>> likes = new LinkedHashMap<String, Set<String>>();

	/**
	 * The brands, bargain=1 those on sale only, sorted by sort_type (0 seed order, 1 most liked,
	 * 2 newest, 3 nearest to full), ten a page.
	 */
	public JSONObject likeBrandlist(Req r) throws JSONException {
		List<JSONObject> brands = new ArrayList<JSONObject>();
		JSONArray all = store.array("brands");
		for (int i = 0; i < all.length(); i++) {
			JSONObject b = shown(all.getJSONObject(i), user(r));
			if (!r.get("bargain").equals("1") || b.getInt("isDown") == 1) {
				brands.add(b);
			}
		}
		switch (r.getInt("sort_type", 0)) {
		case 1:
			brands.sort(Comparator.comparingInt(b -> -b.optInt("likeNum")));
			break;
		case 2:
			brands.sort(Comparator.comparingInt(b -> -b.optInt("brandId")));
			break;
		case 3:
			brands.sort(Comparator.comparingInt(b -> b.optInt("max") - b.optInt("likeNum")));
			break;
		default:
			break;
		}
		int page = Math.max(1, r.getInt("nowpage", 1));
		JSONArray data = new JSONArray();
		for (int i = (page - 1) * Browse.PAGE; i < Math.min(brands.size(), page * Browse.PAGE); i++) {
			data.put(brands.get(i));
		}
		return ok().put("title", img("like-brand-top.png")).put("brands", data)
				.put("nextPage", brands.size() > page * Browse.PAGE ? String.valueOf(page + 1) : "");
	}

	/** The brands the user liked. */
	public JSONObject myLikeBrand(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		JSONArray data = new JSONArray();
		if (likes.containsKey(u.id)) {
			for (String id : likes.get(u.id)) {
				data.put(shown(store.brand(id), u));
			}
		}
		return ok().put("brands", data).put("nextPage", "");
	}

	/** A like of the user for brand_id; a brand is liked once and no more when full. */
	public JSONObject add(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		JSONObject b = store.brand(r.get("brand_id"));
		if (b == null) {
			return fail("品牌不存在");
		}
		JSONObject now = shown(b, u);
		if (now.getBoolean("isLike")) {
			return fail("已经赞过了");
		}
		if (now.getInt("likeNum") >= now.getInt("max")) {
			return fail("已满赞");
		}
		Set<String> set = likes.get(u.id);
		if (set == null) {
			set = new LinkedHashSet<String>();
			likes.put(u.id, set);
		}
		set.add(b.getString("brandId"));
		return ok().put("message", "点赞成功");
	}

	/** A brand as the grids show it, for the user u (or a guest). */
	private JSONObject shown(JSONObject b, Store.User u) throws JSONException {
		String id = b.getString("brandId");
		int n = b.optInt("likes");
		for (Set<String> set : likes.values()) {
			n += set.contains(id) ? 1 : 0;
		}
		String onSale = "";
		JSONArray specials = store.array("specials");
		for (int i = 0; i < specials.length(); i++) {
			JSONObject s = specials.getJSONObject(i);
			if (s.getString("brandId").equals(id) && s.getLong("startHours") <= 0 && s.getLong("endHours") > 0) {
				onSale = s.getString("specialId");
			}
		}
		return new JSONObject().put("brandId", id).put("brandName", b.getString("brandName"))
				.put("brandIcon", img("brand-" + id + ".png")).put("max", b.optInt("likeMax", 50)).put("likeNum", n)
				.put("isDown", onSale.isEmpty() ? 0 : 1).put("specialId", onSale)
				.put("isLike", u != null && likes.containsKey(u.id) && likes.get(u.id).contains(id));
	}
}
