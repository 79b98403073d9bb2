package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's account store of a platform, which no registry serves. Sign-in is not
 * rebuilt, so it never holds an account: the user id and name are null.
 */
public class PlatformDb {
	private final String platformName;

	PlatformDb(String platformName) {
		this.platformName = platformName;
	}

	public String getPlatformNname() {
		return platformName;
	}

	public String getUserId() {
		return null;
	}

	public String getUserName() {
		return null;
	}

	/**
	 * There is never an account to forget.
	 */
	public void removeAccount() {
	}
}
