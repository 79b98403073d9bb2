package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform, which no registry serves. Sign-in is not rebuilt: authorize
 * and showUser answer onCancel, and the platform stays unauthorised. share keeps the params it
 * was handed (getShareParams, and ShareSDK.getLastShared) and answers onComplete. Nothing goes
 * over the network. Answers come later on the main looper, to the listener set by then.
 */
public abstract class Platform {
	public static final int SHARE_WEBPAGE = 4;

	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_USER_INFOR = 2;
	public static final int ACTION_SHARE = 3;

	private final PlatformDb db = new PlatformDb(getName());
	private PlatformActionListener listener;
	private ShareParams shareParams;

	protected Platform(Context context) {
	}

	public abstract String getName();

	public PlatformDb getDb() {
		return db;
	}

	/**
	 * True when the platform holds a signed-in account.
	 */
	public boolean isValid() {
		// Always false in this stub, because PlatformDb never holds a user id; the real platform
		// is true after sign-in.
		return db.getUserId() != null;
	}

	public void removeAccount() {
		db.removeAccount();
	}

	/**
	 * No client app is ever called for sign-in here, so there is no single sign-on to switch.
	 */
	public void SSOSetting(boolean disabled) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void authorize() {
		answer(ACTION_AUTHORIZING, null);
	}

	public void showUser(String account) {
		answer(ACTION_USER_INFOR, null);
	}

	public void share(ShareParams params) {
		shareParams = params;
		ShareSDK.lastShared = this;
		answer(ACTION_SHARE, new HashMap<String, Object>());
	}

	/**
	 * What the last share on this platform was handed, or null.
	 */
	public ShareParams getShareParams() {
		return shareParams;
	}

	/**
	 * Complete with res, or cancel when res is null.
	 */
	private void answer(final int action, final HashMap<String, Object> res) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (res == null) {
					listener.onCancel(Platform.this, action);
				} else {
					listener.onComplete(Platform.this, action, res);
				}
			}
		});
	}

	/**
	 * The content of a share, kept as it was set.
	 */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void setTitle(String title) {
			set("title", title);
		}

		public void setTitleUrl(String titleUrl) {
			set("titleUrl", titleUrl);
		}

		public void setText(String text) {
			set("text", text);
		}

		public void setImageUrl(String imageUrl) {
			set("imageUrl", imageUrl);
		}

		public void setUrl(String url) {
			set("url", url);
		}

		public void setShareType(int shareType) {
			set("shareType", shareType);
		}

		public void set(String key, Object value) {
			params.put(key, value);
		}

		public Object get(String key) {
			return params.get(key);
		}
	}
}
