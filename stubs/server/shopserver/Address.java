package shopserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** m=Address: each user's delivery addresses (listed by m=Safe a=addrlist). */
public class Address extends Module {

	public static class Entry {
		public String addressId, userId, consignee, provinceText, cityText, districtText, address, mobile, bestTime = "";
		public boolean isDefault;
	}

	/** Every address the server holds, oldest first. */
	public final List<Entry> addresses = new ArrayList<Entry>();

	/** A new address of the user; the first one, or one asked to be, becomes the default. */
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
			for (Entry other : of(userId)) {
				other.isDefault = false;
			}
			e.isDefault = true;
		}
		addresses.add(e);
		return e;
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

	/** An address as AddressData reads it. */
	public static JSONObject json(Entry e) throws JSONException {
		return new JSONObject().put("addressId", e.addressId).put("consignee", e.consignee).put("provinceText", e.provinceText)
				.put("cityText", e.cityText).put("districtText", e.districtText).put("address", e.address)
				.put("mobile", e.mobile).put("bestTime", e.bestTime).put("default", e.isDefault ? "1" : "0");
	}
}
