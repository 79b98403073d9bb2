package shopserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Users: accounts and the device's preferences. */
public class Users extends Module {

	/** The device's preferences: sex and the chosen categories, kept for its uuid. */
	public JSONObject userInfo(Req r) {
		if (!r.has("uuid") || !r.has("sex")) {
			return fail("请选择性别");
		}
		server.module(Other.class).preferences.put(r.get("uuid"), new String[] { r.get("sex"), r.get("cat_id") });
		return ok();
	}

	public JSONObject getUserInfo(Req r) throws JSONException {
		String[] pref = server.module(Other.class).preferences.get(r.get("uuid"));
		return ok().put("sex", pref == null ? "0" : pref[0]).put("cats", server.module(Other.class).cats(pref));
	}

	/** A new account for a phone that has none, with the code the server sent it (m=Other a=msg operate=1). */
	public JSONObject reg(Req r) throws JSONException {
		String phone = r.get("user_name");
		if (store.userByPhone(phone) != null) {
			return fail("该手机号已注册");
		}
		if (!r.has("code") || !r.get("code").equals(store.smsCodes.get(phone))) {
			return fail("验证码错误");
		}
		if (!r.has("password")) {
			return fail("密码不能为空");
		}
		store.smsCodes.remove(phone);
		Store.User u = store.addUser(phone, r.get("password"));
		return account(ok().put("uid", u.id), u);
	}

	/** What a login or a registration tells the app of the account, with the chat account the server keeps for it. */
	static JSONObject account(JSONObject out, Store.User u) throws JSONException {
		return out.put("hxId", "kj" + u.id).put("hxPsd", "hx" + u.id).put("headIcon", u.head).put("level", String.valueOf(u.level))
				.put("myStock", String.valueOf(u.coin)).put("myWealth", "0").put("sharePrice", "0").put("newStock", "");
	}

	/** Whether the phone has an account whose password can be found. */
	public JSONObject checkFindpass(Req r) {
		return store.userByPhone(r.get("mobile")) == null ? fail("该手机号未注册") : ok();
	}

	/** A new password for the phone's account, with the code the server sent it (operate=2). */
	public JSONObject findpass(Req r) throws JSONException {
		String phone = r.get("user_name");
		Store.User u = store.userByPhone(phone);
		if (u == null) {
			return fail("该手机号未注册");
		}
		if (!r.has("code") || !r.get("code").equals(store.smsCodes.get(phone))) {
			return fail("验证码错误");
		}
		store.smsCodes.remove(phone);
		u.password = r.get("password");
		return ok().put("message", "密码已重置，请重新登录");
	}

	/** A changed password: the old one must match. */
	public JSONObject editpass(Req r) throws JSONException {
		Store.User u = store.userByPhone(r.get("user_name"));
		if (u == null) {
			return fail("请先登录");
		}
		if (!u.password.equals(r.get("oldpassword"))) {
			return fail("原密码错误");
		}
		u.password = r.get("password");
		return ok().put("message", "密码修改成功，请重新登录");
	}

	/** The links of the personal centre (seed "centerLinks"). */
	public JSONObject centerConf(Req r) throws JSONException {
		JSONArray links = new JSONArray();
		JSONArray seed = store.array("centerLinks");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject l = seed.getJSONObject(i);
			links.put(new JSONObject().put("title", l.getString("title")).put("icon", img(l.getString("icon"))).put("link", l.getString("link")));
		}
		return ok().put("links", links);
	}

	/** The user centre: how many of the user's orders are in each state, and their returns under way. */
	public JSONObject center(Req r) throws JSONException {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		int all = 0, unpaid = 0, paid = 0, sent = 0, returns = 0;
		for (Order.Entry e : server.module(Order.class).orders) {
			if (e.userId.equals(u.id) && !Order.DELETED.equals(e.state)) {
				all++;
				unpaid += Order.UNPAID.equals(e.state) ? 1 : 0;
				paid += Order.PAID.equals(e.state) ? 1 : 0;
				sent += Order.SENT.equals(e.state) ? 1 : 0;
			}
		}
		for (ReturnGoods.Entry e : server.module(ReturnGoods.class).returns) {
			returns += e.userId.equals(u.id) ? 1 : 0;
		}
		return ok().put("data", new JSONObject().put("account", u.phone).put("orderCount", String.valueOf(all))
				.put("nopayCount", String.valueOf(unpaid)).put("waitSendCount", String.valueOf(paid))
				.put("waitgoodsCount", sent).put("reGoodsCount", returns));
	}
}
