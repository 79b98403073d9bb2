/*
 * Decides whether to show the server's notice after a load. A text notice takes precedence over a
 * picture notice. When again is "0", a notice is shown only if its code differs from the saved
 * one, and the code is then saved, so each code is shown once. Any other value of again shows the
 * notice every time.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.NoticeResponce;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;
import com.dalretia.kanjia.ui.NoticeDialog;
import com.dalretia.kanjia.util.SharedSetting;

import org.apache.http.Header;

class GoodsFragmentNoticeResponseHandler extends FastJsonHttpResponseHandler {

	final GoodsFragment fragment;
	
	GoodsFragmentNoticeResponseHandler(GoodsFragment f, Context c,
			Class<?> clazz) {
		super(c, clazz);
		fragment = f;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
		// The cast assumes the handler was built with NoticeResponce as its target class.
		handleNoticeResponse(statusCode, headers, (NoticeResponce) responseBody);
	}

	public void handleNoticeResponse(int statusCode, Header[] headers,
			NoticeResponce responce) {

		if (responce != null && responce.getResult().equals("1")) {
			// Any successful reply turns the notice request off for the rest of the run, even if
			// it has no content.
			MainApp.getAppInstance().showNotice = false;

			if (responce.getWords() != null) {
				if (responce.getWords().getAgain().equals("0")) {
					// Example: saved code "A" and incoming "A" shows nothing; incoming "B" shows
					// the dialog and saves "B".
					if (!responce.getWords().getNoticeCode().equals(
							SharedSetting
									.getNoticeCode(fragment.getActivity()))) {
						new NoticeDialog(fragment.getActivity(),
								R.style.Dialog_Notice, responce, null).show();
					}
					// Saved whether or not the dialog was shown.
					SharedSetting.setNoticeCode(fragment.getActivity(),
							responce.getWords().getNoticeCode());
				} else {
					new NoticeDialog(fragment.getActivity(),
							R.style.Dialog_Notice, responce, null).show();
				}
			} else if (responce.getPicture() != null) {
				if (responce.getPicture().getAgain().equals("0")) {
					if (!responce.getPicture().getNoticeCode().equals(
							SharedSetting
									.getNoticeCode(fragment.getActivity()))) {
						// Picture notices are drawn by the fragment rather than by NoticeDialog.
						fragment.showPicNotice(responce);
					}
					SharedSetting.setNoticeCode(fragment.getActivity(),
							responce.getPicture().getNoticeCode());
				} else {
					fragment.showPicNotice(responce);
				}
			}
		}
	}

}
