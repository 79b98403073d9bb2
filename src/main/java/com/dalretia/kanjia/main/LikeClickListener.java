/*
 * Toggles the like state of one shown-order item from its list row. The adapter keeps a state per
 * item keyed by shId, where 0 means not liked and 1 means liked. A click flips that state and the
 * icon at once, then sends a like or unlike GET request carrying shId, the fragment's uuid and its
 * userId. The matching response handler raises or lowers the count on success, or puts the
 * previous icon back on failure. A saved state other than 0 or 1 causes no action.
 */
package com.dalretia.kanjia.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.JsonRequest;

class LikeClickListener implements View.OnClickListener {
    private final DataShowOrderItem item;
    final ShareOrderFragment.OrderAdapter2 adapter;
    private final TextView likeCount;
    private final ImageView likeIcon;

    LikeClickListener(ShareOrderFragment.OrderAdapter2 this$1,
            DataShowOrderItem dataShowOrderItem, ImageView imageView,
            TextView textView) {
        adapter = this$1;
        item = dataShowOrderItem;
        likeIcon = imageView;
        likeCount = textView;
    }

    @Override
    public void onClick(View v) {
        int status = adapter.getSavedState(item.shId);
        if (status == 0) {
            // 点赞
            adapter.saveState(item.shId, 1);
            this.likeIcon.setImageResource(R.drawable.photograph_liked);

            StringBuilder url = new StringBuilder();
            // Example: shId 42, uuid "u1" and userId 7 give HOST followed by
            // "m=bask_order&a=like&bo_id=42&uuid=u1&user_id=7".
            url.append(JsonRequest.HOST).append("m=bask_order")
                    .append("&a=like").append("&bo_id=").append(item.shId)
                    .append("&uuid=").append(adapter.fragment.uuid).append("&user_id=")
                    .append(adapter.fragment.userId);

            JsonRequest.get(adapter.fragment.mAc, url.toString(),
                    new LikeResponseHandler(this, adapter.fragment.mAc, BaseResponce.class,
                            item, likeCount, likeIcon));
        } else if (status == 1) {
            // 取消赞
            adapter.saveState(item.shId, 0);
            this.likeIcon.setImageResource(R.drawable.photograph_like);

            StringBuilder url = new StringBuilder();
            url.append(JsonRequest.HOST).append("m=bask_order")
                    .append("&a=unlike").append("&bo_id=").append(item.shId)
                    .append("&uuid=").append(adapter.fragment.uuid).append("&user_id=")
                    .append(adapter.fragment.userId);

            // The unlike request mirrors the like request and differs only in a=unlike and the
            // handler that receives the reply.
            JsonRequest
                    .get(adapter.fragment.mAc, url.toString(), new UnlikeResponseHandler(
                            this, adapter.fragment.mAc, BaseResponce.class, item,
                            likeCount, likeIcon));
        }
    }
}
