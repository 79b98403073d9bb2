package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Other: start data, pay types, version, notice. */
public class Other extends Module {

	/** uuid -> the preferences the device sent (m=Users a=userInfo): sex and category ids. */
	public final Map<String, String[]> preferences = new LinkedHashMap<String, String[]>();
	/** push registration id -> the user id the device sent with it ("" for a guest). */
	public final Map<String, String> registrationIds = new LinkedHashMap<String, String>();

	public JSONObject start(Req r) throws JSONException {
		JSONObject s = store.seed;
		String[] pref = preferences.get(r.get("uuid"));
		return ok().put("customerPhone", s.getString("customerPhone"))
				.put("customerEmail", s.getString("customerEmail"))
				.put("about", s.getString("about"))
				.put("specialWH", s.getJSONArray("specialWH"))
				.put("collect", pref != null)
				.put("cats", cats(pref));
	}

	/** The categories as the preference dialog shows them, the ones the device chose marked. */
	JSONArray cats(String[] pref) throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray cats = store.array("cats");
		String chosen = pref == null ? "" : "," + pref[1] + ",";
		for (int i = 0; i < cats.length(); i++) {
			JSONObject c = cats.getJSONObject(i);
			out.put(new JSONObject().put("catId", c.getString("catId")).put("catName", c.getString("catName"))
					.put("catIcon", img("cat-" + c.getString("catId") + ".png"))
					.put("catPressIcon", img("cat-" + c.getString("catId") + "-on.png"))
					.put("choose", chosen.contains("," + c.getString("catId") + ","))
					.put("selected", false));
		}
		return out;
	}

	public JSONObject payment(Req r) throws JSONException {
		return ok().put("proxy", "1").put("data", store.array("payments"));
	}

	/** The newest version the server knows (seed "version"; a test may change it). */
	public JSONObject version(Req r) throws JSONException {
		return ok().put("data", store.seed.getJSONObject("version"));
	}

	public JSONObject notice(Req r) throws JSONException {
		return ok().put("words", store.seed.getJSONObject("notice"));
	}

	/** The device's push registration id (MyReceiver, MainApp at start), kept with the user it came with. */
	public JSONObject saveRegistrationId(Req r) {
		if (!r.has("registration_id")) {
			return fail("registration_id为空");
		}
		registrationIds.put(r.get("registration_id"), r.get("user_id"));
		return ok();
	}
}
