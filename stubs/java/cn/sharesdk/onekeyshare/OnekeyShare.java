package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Stand-in for ShareSDK's one-key share, which no registry serves: collects the content, and show
 * hands it to the named platform as its ShareParams. There is no edit page or platform chooser.
 * The platform's answer goes to the callback set by the time it arrives.
 */
public class OnekeyShare {
	private final ShareParams params = new ShareParams();
	private String platform;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		params.setTitle(title);
	}

	public void setTitleUrl(String titleUrl) {
		params.setTitleUrl(titleUrl);
	}

	public void setText(String text) {
		params.setText(text);
	}

	public void setImageUrl(String imageUrl) {
		params.setImageUrl(imageUrl);
	}

	public void setSite(String site) {
		params.set("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		params.set("siteUrl", siteUrl);
	}

	/**
	 * There is no edit page here, so every share is silent.
	 */
	public void setSilent(boolean silent) {
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	/**
	 * Sign-in is not rebuilt, so there is no single sign-on to turn off.
	 */
	public void disableSSOWhenAuthorize() {
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	public void show(Context context) {
		Platform target = ShareSDK.getPlatform(context, platform);
		// With no platform or an unknown name this returns without any callback; the real
		// OnekeyShare shows its platform chooser when none is set.
		if (target == null) {
			return;
		}
		target.setPlatformActionListener(new CallbackRelay());
		target.share(params);
	}

	private class CallbackRelay implements PlatformActionListener {
		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
			if (callback != null) {
				callback.onComplete(platform, action, res);
			}
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			if (callback != null) {
				callback.onError(platform, action, t);
			}
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (callback != null) {
				callback.onCancel(platform, action);
			}
		}
	}
}
