package shopserver;

import org.json.JSONException;
import org.json.JSONObject;

/** m=Safe: what only a logged-in user may ask. */
public class Safe extends Module {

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
