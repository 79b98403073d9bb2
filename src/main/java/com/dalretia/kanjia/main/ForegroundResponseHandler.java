/*
 * Response handler for the fragment's foreground list. A successful bean replaces the fragment's
 * goods, ends the pull-to-refresh header and refreshes the adapter, while failures go to the
 * fragment's handlerNetError.
 */
package com.dalretia.kanjia.main;

import android.content.Context;

import com.dalretia.kanjia.bean.ForegroundBean;
import com.dalretia.kanjia.net.FastJsonHttpResponseHandler;

import org.apache.http.Header;

class ForegroundResponseHandler extends FastJsonHttpResponseHandler<ForegroundBean> {

    final ForegroundFragment fragment;

    ForegroundResponseHandler(ForegroundFragment fragment, Context context, Class<ForegroundBean> cls) {
        super(context, cls);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, ForegroundBean bean) {
        handleForegroundResponse(statusCode, headers, bean);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content,
                          Throwable error) {
        fragment.handlerNetError();
        // The fragment reacts first, then the base class runs its own failure handling.
        super.onFailure(statusCode, headers, content, error);
    }

    @Override
    public void onFailureClick() {
        fragment.handlerNetError();
        fragment.loadForegroundSpecial();
    }

    public void handleForegroundResponse(int statusCode, Header[] headers, ForegroundBean bean) {
        if (bean != null && bean.success()) {
            fragment.mPullToRefreshView.onHeaderRefreshComplete();

            // headOrFoot is reset to 0 after the header refresh ends; a null or unsuccessful bean
            // leaves the header refreshing and the list unchanged.
            fragment.headOrFoot = 0;
            fragment.goods = bean.getData();
            fragment.imagerLoaderAdapter.notifyDataSetChanged();
        }
    }
}
