package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Stand-in for ShareSDK's entry point, which no registry serves: hands out the platforms by name
 * and remembers which one was last handed a share, for a test to read.
 */
public class ShareSDK {
	static Platform lastShared;

	/**
	 * A new platform of that name, or null for a name it does not know.
	 */
	public static Platform getPlatform(Context context, String name) {
		if (Wechat.NAME.equals(name)) {
			return new Wechat(context);
		} else if (WechatMoments.NAME.equals(name)) {
			return new WechatMoments(context);
		} else if (QQ.NAME.equals(name)) {
			return new QQ(context);
		} else if (QZone.NAME.equals(name)) {
			return new QZone(context);
		} else if (SinaWeibo.NAME.equals(name)) {
			return new SinaWeibo(context);
		} else if (ShortMessage.NAME.equals(name)) {
			return new ShortMessage(context);
		}
		return null;
	}

	/**
	 * No sign-in page is shown here, so there are no cookies to remove.
	 */
	public static void removeCookieOnAuthorize(boolean remove) {
	}

	/**
	 * The platform that was last handed a share (its getShareParams), or null.
	 */
	public static Platform getLastShared() {
		return lastShared;
	}
}
