package com.dalretia.kanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.data.DataSpeciallist;
import com.dalretia.kanjia.data.OrderItem;
import com.dalretia.kanjia.data.ShareDialog;
import com.dalretia.kanjia.main.GoodsDetailActivity;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.main.OrderNewActivity;
import com.dalretia.kanjia.main.PromotionDetailActivity;
import com.dalretia.kanjia.main.SpecialGoodsActivity;
import com.dalretia.kanjia.main.UserOrderDetailActivity;
import com.dalretia.kanjia.tool.Util;
import com.dalretia.kanjia.util.SharedSetting;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JsBridgeWebViewClient extends WebViewClient {
	/**
	 * The view whose activity, params, flags, callbacks and JavaScript queue every handler here
	 * reads or changes.
	 */
	final CustomWebView webView;
	
	JsBridgeWebViewClient(CustomWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Bridge links are only accepted when the page currently shown belongs to an allowed site;
		// otherwise returning true stops the navigation and nothing is run.
		if (url.startsWith("zfkj://")) {
			// Only a page of the app's own sites may call the app.
			if (!isAppSite(view.getUrl())) {
				return true;
			}
			String[] arrs = url.split("\\?", 2);
			String method = arrs[0];
			JSONObject shareJson = null;
			try {
				Map<String, String> paramMap = new HashMap<String, String>();
				if (arrs.length == 2) {
					String[] juzanparams = arrs[1].split("&");
					for (String juzanparam : juzanparams) {
						// A pair is kept only if it splits into exactly two parts, so "a=" (which
						// gives ["a"]) and values containing '=' are skipped.
						String[] params = juzanparam.split("=");
						if (params.length == 2) {
							paramMap.put(params[0], params[1]);
							if (!"shareConf".equals(params[0])) {
								// The params object is rebuilt from every pair collected so far
								// and then URL-decoded, so after the loop it holds all pairs up to
								// the last one that is not shareConf. With no query it keeps the
								// value from an earlier link.
								webView.params = new JSONObject(URLDecoder.decode(
										webView.simpleMapToJsonStr(paramMap), "UTF-8"));
							} else {
								// shareConf is decoded on its own into shareJson, which only the
								// share branch reads.
								shareJson = new JSONObject(URLDecoder.decode(params[1], "UTF-8"));
							}
							if ("isCart".equals(params[0])) {
								"1".equals(params[1]);
							}
							// isCheck=1 sends the OS reply to the page whatever the method is.
							if ("isCheck".equals(params[0]) && "1".equals(params[1])) {
								webView.loadUrl("javascript:getOS(android)");
							}
						}
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// The method is matched exactly against the part before '?'.
			if (method.equals("zfkj://checkOS")) {
				webView.loadUrl("javascript:getOS(android)");
			} else if (method.equals("zfkj://paySuccess")) {
				try {
					String payno = webView.params.getString("payno");
					webView.getPaySuccess(payno);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (method.equals("zfkj://payFalure")) {
				try {
					Toast.makeText(webView.activity, webView.params.getString("desc"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (method.equals("zfkj://checkLogin")) {
				String uid = MainApp.getAppInstance().getUser_id();
				webView.loadUrl("javascript:isLogin(" + uid + ")");
				// Returns at once, so the superclass handler is not called for this link.
				return true;
			} else if (method.equals("zfkj://login")) {
				webView.loginToApp(webView.params);
			} else if (method.equals("zfkj://close")) {
				webView.activity.finish();
			} else if (method.equals("zfkj://backHome")) {
				webView.goHome();
			} else if (method.equals("zfkj://buy")) {
				try {
					String goodsidarry = webView.params.getString("goods_id");
					String numarry = webView.params.getString("num");
					String specidarry = webView.params.getString("spec_id");
					// The three values are parallel comma lists: goods_id "3,4", num "1,2",
					// spec_id "10,11" give two items, (3, 1, 10) and (4, 2, 11).
					String[] goodsids = goodsidarry.split("\\,");
					String[] nums = numarry.split("\\,");
					String[] specids = specidarry.split("\\,");
					for (int i = 0; i < goodsids.length; i++) {
						OrderItem o = new OrderItem();
						o.gsId = goodsids[i];
						o.num = Integer.valueOf(nums[i]);
						o.specId = Integer.valueOf(specids[i]);
						MainApp.getAppInstance().addOrderList(o, true);
					}
					// The order screen opens only after every item has been added; any parse error
					// jumps to the catch, and neither the remaining items nor the screen are
					// handled.
					webView.entraceOrderView();
				} catch (Exception e) {
				}
			} else if (method.equals("zfkj://goods")) {
				Intent intent = new Intent(webView.activity, GoodsDetailActivity.class);
				try {
					intent.putExtra("GoodsDetailActivity_gsId", webView.params.getString("goodsId"));
					intent.putExtra("GoodsDetailActivity_specialId", webView.params.getString("specialId"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				webView.activity.startActivity(intent);
			} else if (method.equals("zfkj://coupon")) {
				// Here the intent only carries the coupon code back to the activity that started
				// this one. It is passed to setResult and never started.
				Intent intent = new Intent(webView.activity, OrderNewActivity.class);
				try {
					intent.putExtra("couponCode", webView.params.getString("coupon"));
					webView.activity.setResult(Activity.RESULT_OK, intent);
					webView.activity.finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (method.equals("zfkj://special")) {
				Intent intent = new Intent(webView.activity, SpecialGoodsActivity.class);
				try {
					intent.putExtra("SpecialGoodsActivity_gsId", webView.params.getString("specialId"));
					intent.putExtra("fromType", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				webView.activity.startActivity(intent);
				return true;
			} else if (method.equals("zfkj://activity")) {
				Intent intent = new Intent(webView.activity, PromotionDetailActivity.class);
				try {
					intent.putExtra("PromotionDetailActivity_activityId", webView.params.getString("activityId"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				webView.activity.startActivity(intent);
			} else if (method.equals("zfkj://share")) {
				DataSpeciallist mSL = new DataSpeciallist();
				int[] iconpic = null;
				int shareType = 0;
				try {
					// The app's special id goes on the share data only when it is not empty.
					if (Util.isEmpty(MainApp.getAppInstance().getSpecial_id()) == false) {
						mSL.spId = MainApp.getAppInstance().getSpecial_id();
					}
					mSL.imgUrl = webView.params.getString("imgUrl");
					mSL.share_content = webView.params.getString("shareContent");
					mSL.share_title = webView.params.getString("shareTitle");
					mSL.activeUrl = webView.params.getString("activeUrl");
					String showType = webView.params.getString("showType");
					shareType = Integer.valueOf(showType);
					JSONArray shareArry = shareJson.getJSONArray("shareData");
					// One icon entry per shareData element, each the element's "type" parsed as an
					// int. iconpic stays null if parsing fails before this line, and the dialog's
					// second argument tells it whether a list was built.
					iconpic = new int[shareArry.length()];
					for (int i = 0; i < shareArry.length(); i++) {
						JSONObject jo2 = shareArry.getJSONObject(i);
						String type = jo2.getString("type");
						iconpic[i] = Integer.valueOf(type);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// dialogFlag allows one share dialog and is cleared right after it is shown, so
				// further share links do nothing until something sets it again.
				if (webView.dialogFlag) {
					new ShareDialog(webView.activity, iconpic != null, shareType, iconpic, null, mSL, 0, new ShareCloseCallback(this));
					// When the app's share-from-page value is 1, the page is told through
					// shareResult.
					if (MainApp.getAppInstance().getShareFromWap() == 1) {
						webView.loadUrl("javascript:shareResult" + "(" + MainApp.getAppInstance().getShareFromWap() + ",android)");
					}
					webView.dialogFlag = false;
				}
			} else if (method.equals("zfkj://order")) {
				// Without a logged-in user the order link does nothing.
				if (Util.getLoginStatus(webView.activity)) {
					Intent intent = new Intent(webView.activity, UserOrderDetailActivity.class);
					try {
						intent.putExtra("order_no", webView.params.getString("orderno"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					webView.activity.startActivity(intent);
				}
			} else if (method.equals("zfkj://call")) {
				try {
					if (!TextUtils.isEmpty(webView.params.getString("phone"))) {
						Util.callPhone(webView.activity, webView.params.getString("phone"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (method.equals("zfkj://myStock")) {
				try {
					String alertStockNum = webView.params.getString("myWealth");
					if (!TextUtils.isEmpty(alertStockNum)) {
						// An empty myWealth value leaves the stored setting unchanged.
						SharedSetting.setMyWealth(webView.activity, alertStockNum);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	/** Whether the page's host is one of R.array.bridge_sites or below one. */
	private boolean isAppSite(String pageUrl) {
		// A null page URL or a URL with no host counts as outside the allowed sites.
		String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
		if (host == null) {
			return false;
		}
		for (String site : webView.getResources().getStringArray(R.array.bridge_sites)) {
			// The leading dot makes site "a.b" match "a.b" and "x.a.b" but not "xa.b".
			if (host.equals(site) || host.endsWith("." + site)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// Cleared while a page loads; onPageFinished sets it again.
		webView.isJsCanRunnable = false;
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (webView.ontitle != null)
			webView.ontitle.setWebViewTitle(view.getTitle());
		if (webView.pageFinish != null)
			webView.pageFinish.setPageFinish(true);
		if (webView.hideClose != null) {
			// The close control is told to hide whenever the view has history to go back to.
			if (view.canGoBack())
				webView.hideClose.setHideClose(true);
			else
				webView.hideClose.setHideClose(false);
		}
		webView.isJsCanRunnable = true;
		// Queued JavaScript runs in the order it was added and the queue is emptied afterwards, so
		// each command runs once.
		if (webView.jsCommand.size() != 0) {
			for (String j : webView.jsCommand) {
				webView.loadUrl("javascript:" + j);
			}
			webView.jsCommand.clear();
		}
		if (webView.alerStockListener != null) {
			webView.alerStockListener.showAlertStockNotice();
		}
		super.onPageFinished(view, url);
	}
}
