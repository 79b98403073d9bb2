/*
 * Builds one of two blocks in the same layout, depending on whether a bitmap was supplied. With a
 * picture, the text block is hidden and taps go to the click and dismiss listeners. Without one,
 * the picture block is hidden and the title and content come from the response's words.
 */
package com.dalretia.kanjia.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.NoticeResponce;

/**
 * The server's notice: a text notice (title and content), or with a loaded picture the picture
 * notice, whose tap opens what the picture links to.
 */
public class NoticeDialog extends Dialog {
	Context context;
	NoticeResponce noticeResponce;
	private Bitmap picture;

	public NoticeDialog(Context context, int theme, NoticeResponce noticeResponce, Bitmap picture) {
		super(context, theme);
		this.context = context;
		this.noticeResponce = noticeResponce;
		this.picture = picture;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_notice);
		if (picture != null) {
			findViewById(R.id.dialog_notice_text_lin).setVisibility(View.GONE);
			ImageView pic = (ImageView) findViewById(R.id.dialog_notice_pic);
			pic.setImageBitmap(picture);
			pic.setOnClickListener(new NoticeClickListener(this));
			findViewById(R.id.dialog_notice_pic_close).setOnClickListener(new NoticeDismissListener(this));
		} else {
			findViewById(R.id.dialog_notice_pic_lin).setVisibility(View.GONE);
			// Only this branch reads noticeResponce, so when no picture is given, the response and
			// its words must be non-null.
			NoticeResponce.Words words = noticeResponce.getWords();
			((TextView) findViewById(R.id.dialog_notice_title)).setText(words.getTitle());
			((TextView) findViewById(R.id.dialog_notice_text)).setText(words.getContent());
			findViewById(R.id.dialog_notice_close).setOnClickListener(new NoticeCloseListener(this));
		}
	}
}
