/*
 * Share panel for goods and special lists: the constructor builds a grid of share targets and
 * shows the dialog at once, and grid clicks go to ShareItemClickListener with the type and share
 * codes. The clickMethod overloads fill the fields title, content or share_content, goods_id,
 * item_type and activeUrl, then hand the data to a ShareSDK platform or to OnekeyShare with a
 * result listener. shareSuccess and the OnekeyShare helpers read those fields, so they depend on
 * clickMethod having set them first. closeDialog dismisses the panel and notifies the
 * ShareDialogCallBack.
 */
package com.dalretia.kanjia.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.main.MainApp;
import com.dalretia.kanjia.net.JsonRequest;
import com.dalretia.kanjia.tool.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ShareDialog {
	Context context;
	private String[] strs;
	Dialog shareDialog;
	private int[] imgs;
	DataGoods mDataGs;
	DataSpeciallist mDataSp;
	private String goods_id;
	private String title;
	private String content;
	private String share_content;
	private int item_type;
	private String activeUrl;
	/**
	 * Grid rows for the SimpleAdapter; each map holds an icon resource under ItemImage and a label
	 * under ItemText.
	 */
	ArrayList<HashMap<String, Object>> lstImageItem;
	ShareDialogCallBack callBack;
	
	/**
	 * 是否是代付
	 */
	boolean otherPay = false;

	/**
	 * 
	 * @param useDefShare
	 *            为true时只显示share中指定的分享方式
	 * @param dialogGravity
	 *            0为底部弹出，否则居中
	 * @param share
	 *            要显示的分享方式
	 * @param type
	 *            1或2为代付
	 */
	public ShareDialog(Context context, boolean useDefShare, int dialogGravity,
			int[] share, DataGoods mDataGs, DataSpeciallist mDataSp, int type,
			ShareDialogCallBack callBack) {
		this.callBack = callBack;
		this.context = context;
		this.mDataGs = mDataGs;
		this.mDataSp = mDataSp;
		lstImageItem = new ArrayList<HashMap<String, Object>>();
		shareDialog = new Dialog(this.context, R.style.dialog);
		// With useDefShare the grid lists only the codes in share, which must then be non-null;
		// otherwise it lists every label in R.array.share_types beside the six fixed icons, and
		// that array must not hold more than six labels.
		if (useDefShare) {
			getShowShares(share);
		} else {
			String[] titleSet = this.context.getResources().getStringArray(
					R.array.share_types);
			int[] imgSet = new int[] { R.drawable.sele_lg_icon_xl,
					R.drawable.sele_lg_icon_pyq, R.drawable.sele_lg_icon_qq,
					R.drawable.sele_lg_icon_qqzone, R.drawable.sele_lg_icon_weibo, R.drawable.sele_lg_icon_msg };
			HashMap<String, Object> map = null;
			for (int i = 0; i < titleSet.length; i++) {
				map = new HashMap<String, Object>();
				map.put("ItemImage", imgSet[i]);
				map.put("ItemText", titleSet[i]);
				lstImageItem.add(map);
			}
		}
		
		// context must be an Activity, since it is cast here for the inflater and again for the
		// display width.
		View contentView = ((Activity) this.context).getLayoutInflater()
				.inflate(R.layout.dlg_share, null);
		GridView gView = (GridView) contentView.findViewById(R.id.gridView);
		TextView title = (TextView) contentView.findViewById(R.id.title_name_tv);

		// Column count follows the number of codes, capped at four: 3 codes give 3 columns and 6
		// give 4; a null share keeps the layout's own count.
		if (null != share) {
			if (share.length < 5) {
				gView.setNumColumns(share.length);
			} else {
				gView.setNumColumns(4);
			}
		}

		if (type == 1 || type == 2) {
			otherPay = true;
			title.setText("发送给朋友");
		}

		gView.setAdapter(new SimpleAdapter(this.context, lstImageItem,
				R.layout.dlg_share_item,
				new String[] { "ItemImage", "ItemText" }, new int[] {
						R.id.imageView, R.id.title }));
		shareDialog.setContentView(contentView);
		Window sWindow = shareDialog.getWindow();
		LayoutParams sParam = sWindow.getAttributes();
		if (!useDefShare) {
			sParam.alpha = 0.9f; // 透明度
		}
		// dialogGravity 0 slides the panel up from the bottom; any other value centers it.
		if (dialogGravity == 0) {
			sWindow.setWindowAnimations(R.style.anim_pop_bottombar);
			sWindow.setGravity(Gravity.BOTTOM);
		} else {
			sWindow.setGravity(Gravity.CENTER);
		}
		sParam.width = ((Activity) this.context).getWindowManager()
				.getDefaultDisplay().getWidth();
		// The dialog is shown during construction, and the close button, cancel listener and grid
		// click listener are attached right after.
		if (null == shareDialog || !shareDialog.isShowing()) {
			shareDialog.show();
			shareDialog.findViewById(R.id.imageView1).setOnClickListener(
					new CloseClickListener(this));
			shareDialog.setOnCancelListener(new DismissCancelListener(this,callBack));

			gView.setOnItemClickListener(new ShareItemClickListener(this, type,callBack,
					share, useDefShare));

		}
	}

	/**
	 * Goods share: positions 0 to 5 select WeChat friends, WeChat Moments, QQ, QZone, Sina Weibo
	 * or SMS; type 1 or 2 switches to the goods' own share title, text and proxyPayUrl link, while
	 * type 3 replaces only the title.
	 */
	public void clickMethod(Context context, int position, DataGoods mDataGs,
			int src_type, int type) {
		this.context = context;
		this.mDataGs = mDataGs;
		goods_id = this.mDataGs.gsId;

		title = this.mDataGs.gsName + " "
				+ this.context.getString(R.string.share_zt);

		// With a low price of 0 the text is just the name; otherwise it is the price, the
		// share_content string and then the name, so 9.9 gives "9.9" followed by that string and
		// the name.
		content = this.mDataGs.gsLowPrice == 0f ? this.mDataGs.gsName
				: (this.mDataGs.gsLowPrice + this.context
						.getString(R.string.share_content)) + this.mDataGs.gsName;

		if (type == 1 || type == 2) {
			title = mDataGs.share_title;
			content = mDataGs.share_content;
		}

		if (type == 3) {
			title = context.getString(R.string.share_order_result);
		}

		String url = null;
		if (type == 1 || type == 2) {
			url = mDataGs.proxyPayUrl;
		} else {
			// The share_good_url pattern is filled with gsId as {0}; when gsId is empty, the
			// goods' shareUrl is used instead.
			if (!Util.isEmpty(this.mDataGs.gsId)) {
				MessageFormat mFormat = new MessageFormat(
						this.context.getString(R.string.share_good_url));
				url = mFormat.format(new Object[] { this.mDataGs.gsId });
			} else {
				url = this.mDataGs.shareUrl;
			}
		}

		switch (position) {
		case 0:
			// 微信好友
			Platform plat = ShareSDK.getPlatform(
					context.getApplicationContext(), Wechat.NAME);
			plat.setPlatformActionListener(new WechatShareCallbackListener(this,type));
			// 设置分享参数
			ShareParams sp = new ShareParams();
			sp.setTitle(title);
			sp.setText(content);
			sp.setImageUrl(this.mDataGs.gsImgSmallUrl);
			sp.setUrl(url);
			sp.setShareType(Platform.SHARE_WEBPAGE);
			// 执行分享操作
			plat.share(sp);
			break;
		case 1:
			// 微信朋友圈
			Platform pWechatMoments = ShareSDK.getPlatform(
					context.getApplicationContext(), WechatMoments.NAME);
			pWechatMoments
					.setPlatformActionListener(new WechatMomentsShareCallbackListener(
							this));
			ShareParams spWechatMoments = new ShareParams();
			spWechatMoments.setTitle(title);
			spWechatMoments.setText(content);
			spWechatMoments.setImageUrl(this.mDataGs.gsImgSmallUrl);
			spWechatMoments.setUrl(url);
			spWechatMoments.setShareType(Platform.SHARE_WEBPAGE);
			pWechatMoments.share(spWechatMoments);
			break;
		case 2:
			final Platform.ShareParams sp0 = new Platform.ShareParams();
			sp0.setTitle(title);
			sp0.setTitleUrl(url); // 标题的超链接
			sp0.setImageUrl(this.mDataGs.gsImgSmallUrl);
			sp0.setText(content);
			Platform qzone = ShareSDK.getPlatform(
					context.getApplicationContext(), QQ.NAME);
			qzone.setPlatformActionListener(new QqShareCallbackListener(this));
			// 执行图文分享
			qzone.share(sp0);
			break;
		case 3:
			// QZone
			startShare(false, "QZone", url, 1).setCallback(
					new QzoneShareCallbackListener(this));
			break;
		case 4:
			// 微博
			startShare(false, "SinaWeibo", url, 1).setCallback(
					new WeiboShareListener(this));
			break;
		case 5:
			// 短信
			ShareParams spMsg = new ShareParams();
			// SMS gets no platform listener, so the handler message, the shareSuccess report and
			// the callback state are sent right after share returns.
			spMsg.setText(content + " " + url.toString());
			Platform msg = ShareSDK.getPlatform(
					context.getApplicationContext(), ShortMessage.NAME);
			msg.share(spMsg);
			shareHandler.sendEmptyMessage(5);
			shareSuccess(6);
			if(callBack!=null){
				callBack.shareState(3);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Special-list share: positions run from 1 to 6 here, one higher than in the goods overload,
	 * and item_type is kept for the later shareSuccess report.
	 */
	public void clickMethod(Context context, int position,
			DataSpeciallist mDataSp, int item_type) {
		this.context = context;
		this.mDataSp = mDataSp;
		this.item_type = item_type;
		goods_id = this.mDataSp.spId;
		// Each field has a fallback when its source is empty: title falls back to share_title,
		// share_content to the spec_content pattern filled with the title, and activeUrl to the
		// share_special_url pattern filled with spId.
		if(TextUtils.isEmpty(mDataSp.spTitle)){
			title = mDataSp.share_title; 
		}else{
			title = mDataSp.spTitle;
		}
		share_content = mDataSp.share_content;
		if (Util.isEmpty(share_content)) {
			MessageFormat mFormat = new MessageFormat(
					this.context.getString(R.string.spec_content));
			share_content = mFormat.format(new Object[] { title });
		}

		
		if(!TextUtils.isEmpty(mDataSp.activeUrl)){
			activeUrl = mDataSp.activeUrl; 
		}else{
			MessageFormat mFormat = new MessageFormat(
					this.context.getString(R.string.share_special_url));
			activeUrl = mFormat.format(new Object[] { mDataSp.spId });
		}
		
		
		

		switch (position) {
		case 1:
			// 微信好友
			Platform pWechat = ShareSDK.getPlatform(
					context.getApplicationContext(), Wechat.NAME);
			pWechat.setPlatformActionListener(new WechatShareListener(this));
			ShareParams spWechat = new ShareParams();
			spWechat.setTitle(title);
			spWechat.setText(share_content);
			spWechat.setImageUrl(mDataSp.imgUrl);
			spWechat.setUrl(activeUrl);
			spWechat.setShareType(Platform.SHARE_WEBPAGE);
			pWechat.share(spWechat);
			break;
		case 2:
			// 微信朋友圈
			Platform pWechatMoments = ShareSDK.getPlatform(
					context.getApplicationContext(), WechatMoments.NAME);
			pWechatMoments
					.setPlatformActionListener(new WechatMomentsShareListener(
							this));
			ShareParams spWechatMoments = new ShareParams();
			spWechatMoments.setTitle(title);
			spWechatMoments.setText(share_content);
			spWechatMoments.setImageUrl(mDataSp.imgUrl);
			spWechatMoments.setUrl(activeUrl);
			spWechatMoments.setShareType(Platform.SHARE_WEBPAGE);
			pWechatMoments.share(spWechatMoments);
			break;
		case 3:
			// When Util.checkApkExist returns false, a message with arg1 set to 2 goes to
			// isExsitHandler and no share happens.
			if (!Util.checkApkExist(this.context)) {
				Message message = new Message();
				message.arg1 = 2;
				isExsitHandler.sendMessage(message);
				return;
			}
			// QQ
			Platform plat = ShareSDK.getPlatform(
					context.getApplicationContext(), QQ.NAME);
			plat.setPlatformActionListener(new QqShareListener(this));
			// 设置分享参数
			ShareParams sp = new ShareParams();
			sp.setTitle(title);
			sp.setTitleUrl(activeUrl);
			sp.setImageUrl(mDataSp.imgUrl);
			sp.setText(share_content);
			plat.share(sp);
			break;
		case 4:
			// QZone
			startSpShare(false, "QZone", activeUrl, 1).setCallback(
					new QzoneShareListener(this));
			break;
		case 5:
			// 微博
			startSpShare(false, "SinaWeibo", activeUrl, 1).setCallback(
					new WeiboShareQuietListener(this));
			break;
		case 6:
			// 短信
			ShareParams spMsg = new ShareParams();
			// The SMS text is share_content followed directly by activeUrl, with no separator.
			spMsg.setText(share_content + activeUrl);
			Platform msg = ShareSDK.getPlatform(
					context.getApplicationContext(), ShortMessage.NAME);
			msg.share(spMsg);
			shareHandler.sendEmptyMessage(5);
			shareSuccess(6);
			break;
		default:
			break;
		}
	}

	/**
	 * Created with each instance; both SMS branches post message 5 to it.
	 */
	Handler shareHandler = new ShareMessageHandler(this);



	/**
	 * Reports a share to the server with a GET built from JsonRequest.HOST plus user_id, goods_id,
	 * type and item_type; item_type is set only by the special-list overload, so goods shares send
	 * its last value, or 0 if it was never set.
	 */
	final void shareSuccess(int type) {
		StringBuilder url = new StringBuilder();
		url.append(JsonRequest.HOST).append("m=Other").append("&a=share")
				.append("&user_id=").append(MainApp.getAppInstance().getUser_id())
				.append("&goods_id=").append(goods_id).append("&type=")
				.append(type).append("&item_type=").append(item_type);
		JsonRequest.get(context, url.toString(), new ShareFromWapResponseHandler(this,context, BaseResponce.class));
	}

	/**
	 * Receives the message from the special-list QQ branch when Util.checkApkExist returns false.
	 */
	Handler isExsitHandler = new ExistCheckHandler(this);
	

	/**
	 * Builds and shows the OnekeyShare panel for goods and returns it so the caller can attach a
	 * callback; title 1 uses the title field, and any other value formats share_title with the low
	 * and high price.
	 */
	private OnekeyShare startShare(boolean silent, String platform,
			String url, int title) {
		OnekeyShare oks = new OnekeyShare();
		if (title == 1) {
			// title标题，在印象笔记、邮箱、信息、微信（包括好友、朋友圈和收藏）和人人网使用
			oks.setTitle(this.title);
		} else {
			oks.setTitle(new MessageFormat(context.getString(R.string.share_title)).format(new Object[]{mDataGs.gsLowPrice,mDataGs.gsHighPrice}));
		}

		// titleUrl是标题的网络链接
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(content);

		// Sina Weibo gets the link appended to the text after two spaces, replacing the plain text
		// set above.
		if ("SinaWeibo".equals(platform)) {
			oks.setText(content + "  " + url);
		} else {
			oks.setText(content);
		}
		oks.setImageUrl(mDataGs.gsImgSmallUrl);
		oks.setSite(context.getString(R.string.app_name));// QZone分享完之后返回应用时提示框上显示的名称
		oks.setSiteUrl(url);// QZone分享参数
		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (platform != null) {
			oks.setPlatform(platform);
		}

		oks.disableSSOWhenAuthorize();
		oks.show(context);
		return oks;
	}

	/**
	 * Special-list counterpart of startShare: the image comes from mDataGs when set, else from
	 * mDataSp, else it is an empty string, and the panel is shown with the application context.
	 */
	private OnekeyShare startSpShare(boolean silent, String platform,
			String url, int title) {
		String icon = "";
		if (mDataGs != null) {
			icon = mDataGs.gsImgSmallUrl;
		} else if (mDataSp != null) {
			icon = mDataSp.imgUrl;
		}
		OnekeyShare oks = new OnekeyShare();
		oks.setTitle(this.title);
		oks.setTitleUrl(url);
		// text是分享文本，所有平台都需要这个字段
		if ("SinaWeibo".equals(platform)) {
			oks.setText(share_content + "  " + url);
		} else {
			oks.setText(share_content);
		}
		oks.setImageUrl(icon);
		oks.setSite(context.getString(R.string.app_name));// QZone分享完之后返回应用时提示框上显示的名称
		oks.setSiteUrl(url);// QZone分享参数
		// 是否直接分享（true则直接分享）
		oks.setSilent(silent);
		// 指定分享平台，和slient一起使用可以直接分享到指定的平台
		if (platform != null) {
			oks.setPlatform(platform);
		}

		// 关闭SSO授权
		oks.disableSSOWhenAuthorize();
		oks.show(context.getApplicationContext());
		return oks;
	}

	/**
	 * Maps each code from 1 to 6 to an icon and label in the order given, so {3, 1} yields QQ and
	 * then WeChat friends; an unknown code still adds a row, with icon 0 and a null label.
	 */
	private void getShowShares(int[] share) {
		imgs = new int[share.length];
		strs = new String[share.length];
		for (int i = 0; i < share.length; i++) {
			switch (share[i]) {
			case 1:
				imgs[i] = R.drawable.sele_lg_icon_xl;
				strs[i] = "微信好友";
				break;

			case 2:
				imgs[i] = R.drawable.sele_lg_icon_pyq;
				strs[i] = "微信朋友圈";
				break;

			case 3:
				imgs[i] = R.drawable.sele_lg_icon_qq;
				strs[i] = "QQ好友";
				break;

			case 4:
				imgs[i] = R.drawable.sele_lg_icon_qqzone;
				strs[i] = "QQ空间";
				break;

			case 5:
				imgs[i] = R.drawable.sele_lg_icon_weibo;
				strs[i] = "新浪微博";
				break;
				
			case 6:
				imgs[i] = R.drawable.sele_lg_icon_msg;
				strs[i] = "短信";
				break;

			default:
				break;
			}
		}

		for (int j = 0; j < share.length; j++) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("ItemImage", imgs[j]);
			data.put("ItemText", strs[j]);
			lstImageItem.add(data);
		}

	}

	/**
	 * The callback fires only when the dialog was showing, so a second call does nothing.
	 */
	final void closeDialog() {
		if (shareDialog != null && shareDialog.isShowing()) {
			shareDialog.dismiss();
			if(callBack!=null){
				callBack.closeDialog();
			}
		}
	}
	
	/**
	 * Implemented by the caller; closeDialog runs after this class's closeDialog dismisses the
	 * panel, and shareState(3) runs after an SMS goods share.
	 */
	public static interface ShareDialogCallBack{
		public void closeDialog();
		public void onResult(int type);
		public void shareState(int state);
	}
}
