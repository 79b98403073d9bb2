package shopserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=Address: each user's delivery addresses (listed by m=Safe a=addrlist). */
public class Address extends Module {

	/** One address: its region as ids of the app's region table ("0" when unknown) and as names. */
	public static class Entry {
		public String addressId, userId, consignee, province = "0", city = "0", district = "0", provinceText = "", cityText = "",
				districtText = "", address, mobile, zipcode = "", bestTime = "";
		public boolean isDefault;
	}

	/** Every address the server holds, oldest first. */
	public final List<Entry> addresses = new ArrayList<Entry>();

	/** region id -> name, from the region table the app ships (src/main/res/raw/china_region.csv). */
	private final Map<String, String> regions = new HashMap<String, String>();

	public Address() {
		try {
			for (String row : Files.readAllLines(Paths.get("src/main/res/raw/china_region.csv"), StandardCharsets.UTF_8)) {
				String[] f = row.split(",");
				regions.put(f[0], f[2]);
			}
		} catch (IOException e) {
			throw new IllegalStateException("region table: " + e, e);
		}
	}

	/** The user's addresses, oldest first. */
	public List<Entry> of(String userId) {
		List<Entry> out = new ArrayList<Entry>();
		for (Entry e : addresses) {
			if (e.userId.equals(userId)) {
				out.add(e);
			}
		}
		return out;
	}

	/** The user's address with this id, or null. */
	public Entry find(String userId, String addressId) {
		for (Entry e : of(userId)) {
			if (e.addressId.equals(addressId)) {
				return e;
			}
		}
		return null;
	}

	/** The name of a region id; "" for 0, none or an unknown id. */
	public String region(String id) {
		String name = regions.get(id);
		return name == null ? "" : name;
	}

	/** A new address of the user with its region by name; the first one, or one asked to be, becomes the default. */
	public Entry create(String userId, String consignee, String provinceText, String cityText, String districtText,
			String address, String mobile, boolean isDefault) {
		Entry e = new Entry();
		e.addressId = store.newId();
		e.userId = userId;
		e.consignee = consignee;
		e.provinceText = provinceText;
		e.cityText = cityText;
		e.districtText = districtText;
		e.address = address;
		e.mobile = mobile;
		if (isDefault || of(userId).isEmpty()) {
			clearDefault(userId);
			e.isDefault = true;
		}
		addresses.add(e);
		return e;
	}

	/** An address as addrlist and detail give it (AddressData, AddressListRequestListener, AddressDetailResponseHandler). */
	public static JSONObject json(Entry e) throws JSONException {
		return new JSONObject().put("addressId", e.addressId).put("userId", e.userId).put("consignee", e.consignee)
				.put("province", e.province).put("city", e.city).put("district", e.district)
				.put("provinceText", e.provinceText).put("cityText", e.cityText).put("districtText", e.districtText)
				.put("address", e.address).put("mobile", e.mobile).put("zipcode", e.zipcode).put("bestTime", e.bestTime)
				.put("default", e.isDefault ? "1" : "0");
	}

	public JSONObject detail(Req r) throws JSONException {
		Store.User u = user(r);
		Entry e = u == null ? null : find(u.id, r.get("address_id"));
		if (e == null) {
			return fail("地址不存在");
		}
		return ok().put("data", json(e));
	}

	public JSONObject add(Req r) {
		Store.User u = user(r);
		if (u == null) {
			return fail("请先登录");
		}
		if (of(u.id).size() >= 10) {
			return fail("最多只能保存10个收货地址");
		}
		Entry e = new Entry();
		e.addressId = store.newId();
		e.userId = u.id;
		String error = fill(e, r);
		if (error != null) {
			return fail(error);
		}
		// The first address is the default one.
		e.isDefault = of(u.id).isEmpty() || "1".equals(r.get("default"));
		if (e.isDefault) {
			clearDefault(u.id);
		}
		addresses.add(e);
		try {
			return ok().put("message", "保存成功").put("data", e.addressId);
		} catch (JSONException x) {
			throw new IllegalStateException(x);
		}
	}

	/** Changes every field; default=1 makes it the user's default address. */
	public JSONObject edit(Req r) throws JSONException {
		Store.User u = user(r);
		Entry e = u == null ? null : find(u.id, r.get("address_id"));
		if (e == null) {
			return fail("地址不存在");
		}
		Entry changed = new Entry();
		String error = fill(changed, r);
		if (error != null) {
			return fail(error);
		}
		fill(e, r);
		if ("1".equals(r.get("default"))) {
			clearDefault(u.id);
			e.isDefault = true;
		}
		return ok().put("message", "修改成功");
	}

	public JSONObject del(Req r) throws JSONException {
		Store.User u = user(r);
		Entry e = u == null ? null : find(u.id, r.get("address_id"));
		if (e == null) {
			return fail("地址不存在");
		}
		addresses.remove(e);
		List<Entry> left = of(u.id);
		if (e.isDefault && !left.isEmpty()) {
			left.get(0).isDefault = true;
		}
		return ok().put("message", "删除成功");
	}

	private void clearDefault(String userId) {
		for (Entry each : of(userId)) {
			each.isDefault = false;
		}
	}

	/** Takes the fields of the request; the error the user sees when one is missing, else null. */
	private String fill(Entry e, Req r) {
		if (!r.has("consignee")) {
			return "请填写收货人";
		}
		if (!r.has("mobile")) {
			return "请填写手机号码";
		}
		if (region(r.get("province")).isEmpty()) {
			return "请选择所在地区";
		}
		if (!r.has("address")) {
			return "请填写详细地址";
		}
		e.consignee = r.get("consignee");
		e.mobile = r.get("mobile");
		e.province = r.get("province");
		e.city = r.get("city");
		e.district = r.has("district") ? r.get("district") : "0";
		e.provinceText = region(e.province);
		e.cityText = region(e.city);
		e.districtText = region(e.district);
		e.address = r.get("address");
		e.zipcode = r.get("zipcode");
		e.bestTime = r.get("best_time");
		return null;
	}
}
