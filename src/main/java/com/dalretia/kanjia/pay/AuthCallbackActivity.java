package com.dalretia.kanjia.pay;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.dalretia.kanjia.main.LoginFragment;

/**
 * Opened by the Alipay sign-in's return link: hands its auth_code to LoginFragment, whose poll
 * then logs in with it, and closes at once.
 */
public class AuthCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri data = getIntent().getData();
		if (data != null) {
			String authCode = data.getQueryParameter("auth_code");
			// A link without auth_code sets nothing.
			if (authCode != null) {
				LoginFragment.SetAuthCode(authCode);
			}
		}
		// Finishes in every case, so no screen of its own is ever left showing.
		finish();
	}
}
