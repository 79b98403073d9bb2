package shopserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** m=ReturnGoods (and m=returnGoods): returns of received goods; listed by m=Safe a=returnGoodsList and a=returnGoodsDetail. */
public class ReturnGoods extends Module {

	/** A return asked for waits for the goods; once the buyer gives the parcel's delivery number it is on its way back. */
	public static final String REQUESTED = "requested", DELIVERY_GIVEN = "deliveryGiven";

	/** The seconds the buyer has to send the goods back. */
	static final long SEND_BACK = 7 * 86400;

	/** One return: a goods line of an order, how many, why, the photos, and its state. */
	public static class Entry {
		public String returnNo, userId, orderNo, goodsId, specId, cause, explain, deliveryNo, state = REQUESTED;
		public int number;
		public long time, deliveryTime;
		/** name of the part -> bytes, as uploaded */
		public final List<byte[]> photos = new ArrayList<byte[]>();
	}

	/** Every return the server holds, oldest first. */
	public final List<Entry> returns = new ArrayList<Entry>();

	/** The user asks to return number pieces of a goods line of a sent or received order, for cause 1..5 (return_reasons). */
	public JSONObject returnGoods(Req r) throws JSONException {
		Store.User u = user(r);
		Order.Entry o = server.module(Order.class).find(r.get("order_no"));
		if (u == null || o == null || !o.userId.equals(u.id)) {
			return fail("订单不存在");
		}
		if (!Order.SENT.equals(o.state) && !Order.RECEIVED.equals(o.state)) {
			return fail("该订单不能申请退货");
		}
		Order.Line line = null;
		for (Order.Line l : o.goods) {
			if (l.goodsId.equals(r.get("goods_id")) && l.specId.equals(r.get("spec_id"))) {
				line = l;
			}
		}
		if (line == null) {
			return fail("订单中没有这件商品");
		}
		if (find(o.orderNo, line.specId) != null) {
			return fail("这件商品已经申请过退货");
		}
		int cause = r.getInt("cause", 0), number = r.getInt("number", 0);
		if (cause < 1 || cause > 5) {
			return fail("请选择退货原因");
		}
		if (number < 1 || number > line.num) {
			return fail("退货数量有误");
		}
		Entry e = new Entry();
		e.photos.addAll(r.files.values());
		JSONArray needPhoto = store.array("returnReasonsNeedPhoto");
		for (int i = 0; i < needPhoto.length(); i++) {
			if (needPhoto.getInt(i) == cause - 1 && e.photos.isEmpty()) {
				return fail("请上传商品照片");
			}
		}
		e.returnNo = "TH" + store.newId();
		e.userId = u.id;
		e.orderNo = o.orderNo;
		e.goodsId = line.goodsId;
		e.specId = line.specId;
		e.cause = String.valueOf(cause);
		e.number = number;
		e.explain = r.get("explain");
		e.time = store.now();
		returns.add(e);
		return ok().put("message", "申请已提交").put("returnNo", e.returnNo);
	}

	/** The buyer gives the delivery number of the parcel sent back; once only. */
	public JSONObject deliveryNo(Req r) throws JSONException {
		Store.User u = user(r);
		Entry e = find(r.get("return_no"));
		if (u == null || e == null || !e.userId.equals(u.id)) {
			return fail("退货单不存在");
		}
		if (!r.has("delivery_no")) {
			return fail("物流单号不能为空");
		}
		if (!REQUESTED.equals(e.state)) {
			return fail("已经填写过物流单号");
		}
		e.deliveryNo = r.get("delivery_no");
		e.deliveryTime = store.now();
		e.state = DELIVERY_GIVEN;
		return ok().put("message", "物流单号已提交");
	}

	public Entry find(String returnNo) {
		for (Entry e : returns) {
			if (e.returnNo.equals(returnNo)) {
				return e;
			}
		}
		return null;
	}

	/** The return of this order's spec, or null. */
	public Entry find(String orderNo, String specId) {
		for (Entry e : returns) {
			if (e.orderNo.equals(orderNo) && e.specId.equals(specId)) {
				return e;
			}
		}
		return null;
	}

	/** The goods line the return takes back. */
	Order.Line line(Entry e) {
		for (Order.Line l : server.module(Order.class).find(e.orderNo).goods) {
			if (l.specId.equals(e.specId)) {
				return l;
			}
		}
		return null;
	}

	/** The money the return gives back: the pieces at the price paid. */
	String refund(Entry e) {
		return new BigDecimal(line(e).price).multiply(BigDecimal.valueOf(e.number)).setScale(2).toPlainString();
	}

	/** The user's returns, newest first, a page of 10 at nowpage (m=Safe a=returnGoodsList). */
	JSONObject list(Store.User u, int page) throws JSONException {
		List<Entry> mine = new ArrayList<Entry>();
		for (Entry e : returns) {
			if (e.userId.equals(u.id)) {
				mine.add(0, e);
			}
		}
		JSONArray orders = new JSONArray();
		for (int i = (page - 1) * 10; i < Math.min(mine.size(), page * 10); i++) {
			orders.put(new JSONObject().put("returnNo", mine.get(i).returnNo).put("totalPrice", refund(mine.get(i)))
					.put("goods", goods(mine.get(i))));
		}
		return ok().put("orders", orders).put("nextPage", mine.size() > page * 10 ? String.valueOf(page + 1) : "");
	}

	private JSONObject goods(Entry e) throws JSONException {
		Order.Line l = line(e);
		return new JSONObject().put("goodsId", l.goodsId).put("goodsName", l.name).put("imgUrl", img("goods-" + l.goodsId + "-1.png"))
				.put("price", l.price).put("num", String.valueOf(e.number)).put("skuSize", l.skuSize).put("color", l.color).put("isSale", 1);
	}

	/** One return of the user with its progress (m=Safe a=returnGoodsDetail). */
	JSONObject detail(Store.User u, String returnNo) throws JSONException {
		Entry e = find(returnNo);
		if (e == null || !e.userId.equals(u.id)) {
			return fail("退货单不存在");
		}
		boolean sent = DELIVERY_GIVEN.equals(e.state);
		String[] steps = { "提交申请", "审核通过", "寄回商品", "商家收货", "退款完成" };
		JSONArray status = new JSONArray();
		for (int i = 0; i < steps.length; i++) {
			status.put(new JSONObject().put("statusName", steps[i]).put("activate", i < 2 || i == 2 && sent ? 1 : 0));
		}
		Order.Entry o = server.module(Order.class).find(e.orderNo);
		String payName = "";
		JSONArray payments = store.array("payments");
		for (int i = 0; i < payments.length(); i++) {
			if (payments.getJSONObject(i).getString("payId").equals(o.paymentId)) {
				payName = payments.getJSONObject(i).getString("payName");
			}
		}
		JSONObject out = ok().put("info", "退货原因：" + reason(e.cause) + (e.explain.isEmpty() ? "" : "<br/>" + e.explain))
				.put("submitTime", sent ? "" : String.valueOf(e.time + SEND_BACK))
				.put("returnPrice", new JSONArray().put(new JSONObject().put("name", "退款金额").put("price", refund(e))))
				.put("payName", payName).put("bestTime", "").put("isInvoice", 0).put("invoiceTitle", "").put("remark", o.remark)
				.put("goods", goods(e)).put("status", status).put("showDelivery", sent ? 1 : 0);
		if (sent) {
			out.put("deliveryName", "退货物流").put("deliveryInnerNo", e.deliveryNo).put("deliveryTime", e.deliveryTime)
					.put("step", new JSONArray().put(new JSONObject().put("text", "买家已寄出，物流单号" + e.deliveryNo)
							.put("times", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(e.deliveryTime * 1000)))));
		}
		return out;
	}

	/** The reason of cause 1..5, as return_reasons lists them. */
	static String reason(String cause) {
		String[] reasons = { "商品质量问题", "尺码不合适", "颜色或款式与描述不符", "不喜欢/不想要了", "其他原因" };
		return reasons[Integer.parseInt(cause) - 1];
	}
}
