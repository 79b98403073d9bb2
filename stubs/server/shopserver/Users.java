package shopserver;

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
}
