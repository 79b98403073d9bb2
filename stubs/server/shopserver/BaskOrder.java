package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=bask_order: show-orders, a buyer's photos and words about a goods they received, and their likes. */
public class BaskOrder extends Module {

	/** One show-order. */
	public static class Entry {
		public String boId, userId, userName, goodsId, specId, comment;
		public long time;
		/** The pictures as sent, decoded. */
		public final List<byte[]> photos = new ArrayList<byte[]>();
		/** Who likes it: user ids, or the device's uuid for a guest. */
		public final Set<String> likes = new LinkedHashSet<String>();
	}

	/** Every show-order the server holds, oldest first. */
	public final List<Entry> posts = new ArrayList<Entry>();

	/** Rows a page holds. */
	static final int PAGE = 10;

	/** The goods lines the user received (orders sent or received) and has not shown yet, newest first. */
	List<Object[]> showable(Store.User u) {
		List<Object[]> out = new ArrayList<Object[]>();
		for (Order.Entry o : server.module(Order.class).orders) {
			if (!o.userId.equals(u.id) || !(Order.SENT.equals(o.state) || Order.RECEIVED.equals(o.state))) {
				continue;
			}
			for (Order.Line l : o.goods) {
				if (!shown(u.id, l.goodsId, l.specId)) {
					out.add(0, new Object[] { o, l });
				}
			}
		}
		return out;
	}

	/** Whether the user has a show-order of this goods and spec. */
	public boolean shown(String userId, String goodsId, String specId) {
		for (Entry e : posts) {
			if (e.userId.equals(userId) && e.goodsId.equals(goodsId) && e.specId.equals(specId)) {
				return true;
			}
		}
		return false;
	}

	/** The goods the user may show: totals, availableCount and a page of goods from index. */
	public JSONObject goods(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		List<Object[]> all = showable(u);
		JSONArray goods = new JSONArray();
		int from = Math.max(0, r.getInt("index", 0));
		for (int i = from; i < Math.min(all.size(), from + PAGE); i++) {
			Order.Entry o = (Order.Entry) all.get(i)[0];
			Order.Line l = (Order.Line) all.get(i)[1];
			goods.put(new JSONObject().put("goodsId", Integer.parseInt(l.goodsId)).put("specId", l.specId)
					.put("goodsName", l.name).put("pic", img("goods-" + l.goodsId + "-1.png")).put("price", l.price)
					.put("color", l.color).put("skusize", l.skuSize).put("orderTime", o.time));
		}
		return ok().put("data", new JSONObject().put("totals", all.size()).put("availableCount", all.size()).put("goods", goods));
	}

	/** Posts a show-order of a received goods: its pictures image1.. (Base64) and comment. */
	public JSONObject commit(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		boolean bought = false;
		for (Object[] each : showable(u)) {
			Order.Line l = (Order.Line) each[1];
			bought |= l.goodsId.equals(r.get("goods_id")) && l.specId.equals(r.get("spec_id"));
		}
		if (!bought) {
			return fail("没有可以晒单的商品");
		}
		Entry e = new Entry();
		for (int i = 1; r.has("image" + i); i++) {
			try {
				e.photos.add(Base64.getMimeDecoder().decode(r.get("image" + i)));
			} catch (IllegalArgumentException x) {
				return fail("图片有误");
			}
		}
		if (e.photos.isEmpty()) {
			return fail("请选择图片");
		}
		e.boId = store.newId();
		e.userId = u.id;
		e.userName = u.name;
		e.goodsId = r.get("goods_id");
		e.specId = r.get("spec_id");
		e.comment = r.get("comment");
		e.time = store.now();
		posts.add(e);
		return ok().put("data", new JSONObject().put("coin", "0"));
	}

	/** Show-orders of a goods: data.goods of this goods, data.all of every goods, a page from index of the one type asks (1 goods, 2 all). */
	public JSONObject lists(Req r) throws JSONException {
		List<Entry> ofGoods = new ArrayList<Entry>(), all = new ArrayList<Entry>();
		for (Entry e : posts) {
			all.add(0, e);
			if (e.goodsId.equals(r.get("goods_id"))) {
				ofGoods.add(0, e);
			}
		}
		Store.User u = user(r);
		JSONObject data = new JSONObject().put("totalsAll", all.size()).put("totalsGoods", ofGoods.size())
				.put("availableCount", u == null ? 0 : showable(u).size())
				.put("all", page(r.getInt("type", 1) == 2 ? all : new ArrayList<Entry>(), r))
				.put("goods", page(r.getInt("type", 1) == 2 ? new ArrayList<Entry>() : ofGoods, r));
		return ok().put("data", data);
	}

	/** The user's own show-orders, newest first. */
	public JSONObject userList(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		List<Entry> mine = new ArrayList<Entry>();
		for (Entry e : posts) {
			if (e.userId.equals(u.id)) {
				mine.add(0, e);
			}
		}
		return ok().put("data", new JSONObject().put("totals", mine.size()).put("list", page(mine, r)));
	}

	/** The show-orders the user (or the device) likes, newest first. */
	public JSONObject userLikeList(Req r) throws JSONException {
		List<Entry> liked = new ArrayList<Entry>();
		for (Entry e : posts) {
			if (e.likes.contains(liker(r))) {
				liked.add(0, e);
			}
		}
		return ok().put("data", new JSONObject().put("totals", liked.size()).put("list", page(liked, r)));
	}

	public JSONObject like(Req r) throws JSONException {
		Entry e = find(r.get("bo_id"));
		if (e == null) {
			return fail("晒单不存在");
		}
		return e.likes.add(liker(r)) ? ok().put("message", "已赞") : fail("已经赞过了");
	}

	public JSONObject unlike(Req r) throws JSONException {
		Entry e = find(r.get("bo_id"));
		if (e == null) {
			return fail("晒单不存在");
		}
		return e.likes.remove(liker(r)) ? ok().put("message", "已取消赞") : fail("还没有赞过");
	}

	/** The user deletes one of their own show-orders. */
	public JSONObject delete(Req r) throws JSONException {
		Store.User u = user(r);
		Entry e = find(r.get("bo_id"));
		if (u == null || e == null || !e.userId.equals(u.id)) {
			return fail("晒单不存在");
		}
		posts.remove(e);
		return ok().put("message", "删除成功");
	}

	public Entry find(String boId) {
		for (Entry e : posts) {
			if (e.boId.equals(boId)) {
				return e;
			}
		}
		return null;
	}

	/** Who likes: the user, or the device for a guest. */
	private String liker(Req r) {
		Store.User u = user(r);
		return u != null ? u.id : "uuid:" + r.get("uuid");
	}

	/** A page of show-orders from index, as the lists show them. */
	private JSONArray page(List<Entry> list, Req r) throws JSONException {
		JSONArray out = new JSONArray();
		int from = Math.max(0, r.getInt("index", 0));
		for (int i = from; i < Math.min(list.size(), from + PAGE); i++) {
			Entry e = list.get(i);
			JSONObject g = store.goods(e.goodsId), spec = store.spec(e.specId);
			JSONArray photos = new JSONArray();
			for (int p = 0; p < e.photos.size(); p++) {
				String pic = img("bask-" + e.boId + "-" + p + ".png");
				photos.put(new JSONObject().put("thumb81", pic).put("thumb123", pic).put("thumb183", pic).put("pic", pic));
			}
			out.put(new JSONObject().put("boId", e.boId).put("name", g.getString("name")).put("comment", e.comment)
					.put("userName", e.userName).put("like", e.likes.size()).put("praise", e.likes.contains(liker(r)) ? 1 : 0)
					.put("diffTime", store.now() - e.time).put("baskTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date(e.time * 1000)))
					.put("color", spec.getString("color")).put("skusize", spec.getString("skuSize")).put("statusText", "热卖中")
					.put("goodsId", e.goodsId).put("crazyPrice", g.getString("crazyPrice")).put("shopPrice", g.getString("shopPrice"))
					.put("img120url", img("goods-" + e.goodsId + "-1.png")).put("photo", photos));
		}
		return out;
	}
}
