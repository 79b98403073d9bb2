package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Other: start data, pay types, version, notice. */
public class Other extends Module {

	/** uuid -> the preferences the device sent (m=Users a=userInfo): sex and category ids. */
	public final Map<String, String[]> preferences = new LinkedHashMap<String, String[]>();
	/** push registration id -> the user id the device sent with it ("" for a guest). */
	public final Map<String, String> registrationIds = new LinkedHashMap<String, String>();
	/** The feedback (a=feedback) and the complaints (a=complaint) that arrived: {user id, order no or "", text}. */
	public final List<String[]> feedback = new ArrayList<String[]>(), complaints = new ArrayList<String[]>();
	private final Random random = new Random();

	/** The shares the app reported (m=Other a=share): user id, goods id, type (platform), item type. */
	public final List<String[]> shares = new ArrayList<String[]>();

	public JSONObject share(Req r) {
		if (!r.has("goods_id")) {
			return fail("分享内容为空");
		}
		shares.add(new String[] { r.get("user_id"), r.get("goods_id"), r.get("type"), r.get("item_type") });
		return ok();
	}

	public JSONObject start(Req r) throws JSONException {
		JSONObject s = store.seed;
		String[] pref = preferences.get(r.get("uuid"));
		return ok().put("customerPhone", s.getString("customerPhone"))
				.put("customerEmail", s.getString("customerEmail"))
				.put("about", s.getString("about"))
				.put("myStockUrl", s.getString("myStockUrl"))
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

	/**
	 * Sends the phone a new code (kept in store.smsCodes): operate 1 for a phone to register,
	 * 2 for the phone of an account whose password is lost.
	 */
	public JSONObject msg(Req r) throws JSONException {
		String phone = r.get("mobile");
		if (phone.length() != 11) {
			return fail("手机号格式不正确");
		}
		boolean known = store.userByPhone(phone) != null;
		if ("1".equals(r.get("operate")) && known) {
			return fail("该手机号已注册");
		}
		if ("2".equals(r.get("operate")) && !known) {
			return fail("该手机号未注册");
		}
		store.smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
		return ok().put("message", "验证码已发送");
	}

	public JSONObject feedback(Req r) throws JSONException {
		if (!r.has("msg_content")) {
			return fail("请填写反馈信息");
		}
		feedback.add(new String[] { r.get("user_id"), "", r.get("msg_content") });
		return ok().put("message", "感谢您的反馈");
	}

	/** A complaint about one of the user's orders. */
	public JSONObject complaint(Req r) {
		if (user(r) == null) {
			return fail("请先登录");
		}
		if (!r.has("content")) {
			return fail("请填写投诉信息");
		}
		complaints.add(new String[] { r.get("user_id"), r.get("order_no"), r.get("content") });
		return ok();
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
