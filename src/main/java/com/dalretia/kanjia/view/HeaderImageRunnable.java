/*
 * Runnable that, when run, sets the held PullToRefreshView's header image to the drawable resource
 * id captured at construction.
 */
package com.dalretia.kanjia.view;

class HeaderImageRunnable implements Runnable {
    final PullToRefreshView view;
    private final int imageResId;

    HeaderImageRunnable(PullToRefreshView view, int imageResId) {
        this.view = view;
        this.imageResId = imageResId;
    }

    public void run() {
        view.mHeaderImageView.setImageResource(imageResId);
    }
}
