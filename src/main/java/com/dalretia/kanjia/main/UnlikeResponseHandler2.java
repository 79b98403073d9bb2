/*
 * Handles the unlike reply. On success it lowers the item's like count and shows it, resets the
 * fragment's index to 0, clears the list and reloads it with the refresh flag false. It then marks
 * both MySingleActivity and MainApp as changed. On a failed reply it toasts the server message and
 * restores the liked icon, and a null reply does nothing.
 */
package com.dalretia.kanjia.main;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalretia.kanjia.R;
import com.dalretia.kanjia.bean.BaseResponce;
import com.dalretia.kanjia.data.DataShowOrderItem;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class UnlikeResponseHandler2 extends FastJsonHttpResponseHandler {
    private final DataShowOrderItem item;
    private final TextView likeCount;
    private final ImageView likeIcon;
    final UnlikeClickListener owner;


    UnlikeResponseHandler2(UnlikeClickListener owner, Context context, Class obj,
                           DataShowOrderItem item, TextView likeCount, ImageView likeIcon) {
        super(context, obj);
        this.owner = owner;
        this.item = item;
        this.likeCount = likeCount;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, Object responseBody) {
        handleLikeResult(statusCode, headers, (BaseResponce) responseBody);
    }

    public void handleLikeResult(int statusCode, Header[] headers, BaseResponce response) {
        if (response!=null) {
            if (response.success()) {
                // favNum is decremented locally, not read from the reply, so a count of 5 shows as
                // 4.
                item.favNum--;
                likeCount.setText(String.valueOf(item.favNum));
                // The index is set to 0 and mList is cleared before loadList, so the reload fills
                // an empty list instead of adding to the old rows.
                owner.holder.fragment.index=0;
                owner.holder.fragment.mList.clear();
                owner.holder.fragment.loadList(owner.holder.fragment.refreshView,false);
                //需要更新mySingle
                ((MySingleActivity)owner.holder.fragment.getActivity()).setIschange(true);
                MainApp.getAppInstance().setShow(true);
            }else{
                Toast.makeText(owner.holder.fragment.mAc,
                        response.getMessage(), Toast.LENGTH_SHORT).show();
                // This undoes the optimistic icon change made by UnlikeClickListener, because the
                // server did not accept the unlike.
                likeIcon.setBackgroundResource(R.drawable.photograph_liked);
            }
        }
    }
}
