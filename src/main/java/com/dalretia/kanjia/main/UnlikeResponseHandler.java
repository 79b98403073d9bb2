/*
 * Handles the server reply to an unlike request. onSuccess casts the parsed body to BaseResponce
 * and passes it on. On result "1", the item's favNum drops by one and the count label is
 * refreshed. A hosting ShowOrderActivity is flagged as changed, and MainApp's show flag is set to
 * false. Any other result puts the liked icon back.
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

class UnlikeResponseHandler extends FastJsonHttpResponseHandler{
    final LikeClickListener clickListener;
    private final DataShowOrderItem item;
    private final ImageView likeIcon;
    private final TextView likeCount;

    UnlikeResponseHandler(LikeClickListener likeClickListener,
            Context context, Class<BaseResponce> classes,
            DataShowOrderItem dataShowOrderItem, TextView textView,
            ImageView imageView) {
        super(context, classes);
        clickListener = likeClickListener;
        item = dataShowOrderItem;
        likeCount = textView;
        likeIcon = imageView;
    }

    @Override
    public void onSuccess(int i, Header[] headers, Object obj) {
        handleUnlikeResponse(i, headers, (BaseResponce) obj);
    }

    public void handleUnlikeResponse(int i,
            Header[] headers, BaseResponce responce) {
        // A null response returns early, so the icon keeps the not-liked image that the click set.
        if (responce == null) {
            return;
        }

        // Only the exact string "1" counts as success; for example, favNum 6 becomes 5 and the
        // label shows "5".
        if (responce.getResult().equals("1")) {
            item.favNum -= 1;
            likeCount.setText(String.valueOf(item.favNum));
            if (clickListener.adapter.fragment.getActivity() instanceof ShowOrderActivity) {
                ((ShowOrderActivity) clickListener.adapter.fragment.getActivity()).setIschange(true);
            }
            MainApp.getAppInstance().setShow(false);
        } else {
            // The liked image is restored, undoing the icon change made by LikeClickListener
            // before the request.
            likeIcon.setImageResource(R.drawable.photograph_liked);
        }
    }
}
