/*
 * Click listener bound to one goods item of a MyHorizontalScrollView. On click it passes that
 * item's bean and position to the scroll view's item listener. The listener is read at click time,
 * and the click is ignored while none is set.
 */
package com.dalretia.kanjia.view;

import android.view.View;

import com.dalretia.kanjia.bean.HomeGoodsBean;

class ScrollItemClickListener implements View.OnClickListener {
     final MyHorizontalScrollView scrollView;
    private final HomeGoodsBean bean;
    private final int position;

    ScrollItemClickListener(MyHorizontalScrollView scrollView, HomeGoodsBean bean, int position) {
        this.scrollView = scrollView;
        this.bean = bean;
        this.position = position;
    }

    public void onClick(View view) {
        if (scrollView.mOnItemClickListener != null) {
            scrollView.mOnItemClickListener.onItemClick(bean, position);
        }
    }
}
