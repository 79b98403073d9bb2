/*
 * Image-loading callback that waits for the bitmap, paints it as the background of the given
 * ImageView, sizes the dialog's window from the screen width and only then shows the dialog. The
 * start, failure and cancel callbacks are empty, so the dialog stays hidden unless loading
 * completes. The context is cast to Activity to reach its WindowManager, so it must be one.
 */
package com.dalretia.kanjia.tool;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.dalretia.kanjia.ui.CustomDialog;

class CoinImageLoadListener implements ImageLoadingListener {

    private final ImageView imageView;
    private final Context context;
    private final CustomDialog dialog;

    CoinImageLoadListener(ImageView imageView, Context context, CustomDialog dialog) {
        this.imageView = imageView;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // setBackground exists only from API 16 (Jelly Bean); older devices fall back to
        // setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(new BitmapDrawable(bitmap));
        } else {
            imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
        }
        Display defaultDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The width is the screen width minus 20dp, converted to pixels by Util.dip2px.
        attributes.width = (int) (defaultDisplay.getWidth() - Util.dip2px(context, 20));
        // Height follows width at a fixed ratio: on a 1080px screen where 20dp comes to 60px, the
        // width is 1020 and the height is (int)(1020 / 1.1808118) = 863.
        attributes.height = (int) (attributes.width / 1.1808118f);
        // The attributes are written back before show(), so the dialog opens centered and at the
        // computed size.
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
