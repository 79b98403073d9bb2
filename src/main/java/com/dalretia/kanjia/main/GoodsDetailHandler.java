/*
 * Handler that updates the goods detail favorite controls from msg.what codes. Codes 1 and 0
 * switch btnCollect to the pressed or plain icon and call updateLikeNum with true or false. Codes
 * 504 and 604 show the fav_fail and faved toasts, and 404 re-enables likeLayout.
 */
package com.dalretia.kanjia.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;

class GoodsDetailHandler extends Handler {

    final GoodsDetailActivity activity;

    GoodsDetailHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Code 1 sets the pressed icon, animates a new ImageView of it via setFavAnim,
                // updates the count with true and shows fav_success.
                activity.btnCollect.setImageResource(R.drawable.det_like_press);
                ImageView img = new ImageView(activity.context);
                img.setImageResource(R.drawable.det_like_press);
                activity.setFavAnim(img);
                activity.updateLikeNum(activity.favCount, true);
                Toast.makeText(activity, activity.getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
                break;
            case 0:
                activity.btnCollect.setImageResource(R.drawable.det_like);
                // Code 0 hides the textViewLike label when favCount is already 0, before
                // updateLikeNum runs with false.
                if (activity.favCount == 0) {
                    ((TextView) activity.findViewById(R.id.textViewLike)).setVisibility(View.INVISIBLE);
                }
                activity.updateLikeNum(activity.favCount, false);

                Toast.makeText(activity, activity.getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
                break;
            case 504:
                Toast.makeText(activity, activity.getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
                break;
            case 604:
                activity.btnCollect.setImageResource(R.drawable.det_like_press);
                Toast.makeText(activity, activity.getString(R.string.faved), Toast.LENGTH_SHORT).show();
                break;
            // Only code 404 re-enables likeLayout; other codes leave it as it is, and unknown
            // codes are ignored.
            case 404:
                activity.likeLayout.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
