/*
 * Posted 50 ms after a pinch ends; it sets canMove so the ZoomableLayout allows one-finger panning
 * again.
 */
package com.dalretia.kanjia.ui;

class ZoomableResetRunnable implements Runnable {
    final ZoomableLayout layout;

    ZoomableResetRunnable(ZoomableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.canMove = true;
    }
}
