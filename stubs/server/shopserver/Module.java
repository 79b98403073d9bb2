package shopserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One api.php module (m=...). Each public method taking a Req is an action (a=...) and returns
 * the reply, a JSONObject whose "result" is "1" on success.
 */
public abstract class Module {
	protected ShopServer server;
	protected Store store;

	/** {"result":"1","message":""} */
	public static JSONObject ok() {
		try {
			return new JSONObject().put("result", "1").put("message", "");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** {"result":"0","message":message} */
	public static JSONObject fail(String message) {
		try {
			return new JSONObject().put("result", "0").put("message", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account the request names with user_id, or null for a guest or an unknown id. */
	protected Store.User user(Req r) {
		return store.users.get(r.get("user_id"));
	}

	/** The address of a picture the server hands out. */
	protected String img(String name) {
		return server.base() + "/img/" + name;
	}
}
