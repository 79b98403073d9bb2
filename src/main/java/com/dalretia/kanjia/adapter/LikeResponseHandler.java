/*
 * Parses the reply to a like request into a BaseBean and applies it to the brand held by the click
 * listener that sent it. When the call succeeds and the action is "add", the brand is marked liked
 * and its count goes up by one, then the grid is redrawn. The server message is shown as a toast
 * whether or not the call succeeded.
 */
package com.dalretia.kanjia.adapter;

import android.content.Context;
import android.widget.Toast;

import com.dalretia.kanjia.bean.BaseBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class LikeResponseHandler extends FastJsonHttpResponseHandler<BaseBean> {
    final LikeBrandGridAdapter.LikeClickListener holder;
    LikeResponseHandler(LikeBrandGridAdapter.LikeClickListener holder, Context context,
            Class<BaseBean> clazz) {
        super(context, clazz);
        this.holder = holder;
    }

    @Override
    public void onSuccess(int statusCode,
                          Header[] headers,
                          BaseBean result) {

        // onSuccess only delegates, so the public handleSuccess can also be given an already
        // parsed result.
        handleSuccess(statusCode, headers, result);
    }

    public void handleSuccess(int statusCode,
                              Header[] headers,
                              BaseBean result) {
        // A null result shows no toast and changes nothing.
        if (result != null) {
            if (result.success()) {
                if ("add".equals(holder.action)) {
                    holder.brand.setIsLike(true);
                    holder.brand.setLikeNum(holder.brand
                            .getLikeNum() + 1);
                }
                holder.adapter.notifyDataSetChanged();
            }
            Toast.makeText(
                    holder.adapter.mContext,
                    result.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
