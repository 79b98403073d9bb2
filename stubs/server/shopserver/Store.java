package shopserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's state: the seed (categories, brands, goods with their specs and prices, specials,
 * the home blocks, notice, version, pay types) read from stubs/server/seed.json, and the accounts.
 * The modules keep the rest of their state themselves.
 */
public class Store {
	public final JSONObject seed;
	/** user id -> account */
	public final Map<String, User> users = new LinkedHashMap<String, User>();
	/** phone -> the last SMS code the server "sent" to it, as a user would read it. */
	public final Map<String, String> smsCodes = new LinkedHashMap<String, String>();
	private final AtomicInteger ids = new AtomicInteger(1000);
	/** Seconds added to the clock, for a test that needs time to pass. */
	public long clockOffset;

	public static class User {
		public String id, phone, password, name = "", sex = "0", head = "";
		public int level = 1, coin = 0;
	}

	Store() {
		try {
			seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("seed data: " + e, e);
		}
	}

	/** The server time in seconds. */
	public long now() {
		return System.currentTimeMillis() / 1000 + clockOffset;
	}

	/** A new id, unique for this server's life since the last reset. */
	public String newId() {
		return String.valueOf(ids.incrementAndGet());
	}

	public User userByPhone(String phone) {
		for (User u : users.values()) {
			if (u.phone != null && u.phone.equals(phone)) {
				return u;
			}
		}
		return null;
	}

	public User addUser(String phone, String password) {
		User u = new User();
		u.id = newId();
		u.phone = phone;
		u.password = password;
		u.name = phone;
		users.put(u.id, u);
		return u;
	}

	public JSONArray array(String key) {
		return seed.optJSONArray(key);
	}

	/** The seed goods with this id, or null. */
	public JSONObject goods(String id) {
		return find("goods", "goodsId", id);
	}

	public JSONObject special(String id) {
		return find("specials", "specialId", id);
	}

	public JSONObject brand(String id) {
		return find("brands", "brandId", id);
	}

	public JSONObject cat(String id) {
		return find("cats", "catId", id);
	}

	/** The spec with this id, from any seed goods, or null. */
	public JSONObject spec(String specId) {
		JSONArray all = array("goods");
		for (int i = 0; i < all.length(); i++) {
			JSONArray specs = all.optJSONObject(i).optJSONArray("specs");
			for (int j = 0; j < specs.length(); j++) {
				if (specs.optJSONObject(j).optString("specId").equals(specId)) {
					return specs.optJSONObject(j);
				}
			}
		}
		return null;
	}

	private JSONObject find(String list, String key, String id) {
		JSONArray all = array(list);
		for (int i = 0; i < all.length(); i++) {
			if (all.optJSONObject(i).optString(key).equals(id)) {
				return all.optJSONObject(i);
			}
		}
		return null;
	}
}
