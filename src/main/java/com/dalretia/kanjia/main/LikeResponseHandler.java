/*
 * Handles the server reply to a like request. FastJsonHttpResponseHandler delivers the parsed
 * BaseResponce to onSuccess, which passes it on. On result "1", the item's favNum rises by one and
 * its count label is refreshed. The hosting ShowOrderActivity, if there is one, is flagged as
 * changed, and MainApp's show flag is set to false. Any other result puts the not-liked icon back.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class LikeResponseHandler extends FastJsonHttpResponseHandler{
    final LikeClickListener clickListener;
    private final DataShowOrderItem item;
    private final ImageView likeIcon;
    private final TextView likeCount;

    LikeResponseHandler(LikeClickListener likeClickListener, Context context,
            Class<BaseResponce> classes, DataShowOrderItem dataShowOrderItem,
            TextView textView, ImageView imageView) {
        super(context, classes);
        clickListener = likeClickListener;
        item = dataShowOrderItem;
        likeCount = textView;
        likeIcon = imageView;
    }

    @Override
    public void onSuccess(int i, Header[] headers, Object obj) {
        handleLikeResponse(i, headers, (BaseResponce) obj);
    }

    public void handleLikeResponse(int i,
            Header[] headers, BaseResponce responce) {
        // A null response returns early, so the icon keeps the liked image that the click set.
        if (responce == null) {
            return;
        }

        // Only the exact string "1" counts as success; for example, favNum 5 becomes 6 and the
        // label shows "6".
        if (responce.getResult().equals("1")) {
            item.favNum += 1;
            likeCount.setText(String.valueOf(item.favNum));
            // getActivity returns null once the fragment is detached; instanceof is then false and
            // the flag is skipped.
            if (clickListener.adapter.fragment.getActivity() instanceof ShowOrderActivity) {
                ((ShowOrderActivity) clickListener.adapter.fragment.getActivity()).setIschange(true);
            }
            MainApp.getAppInstance().setShow(false);
        } else {
            likeIcon.setImageResource(R.drawable.photograph_like);
        }
    }
}
