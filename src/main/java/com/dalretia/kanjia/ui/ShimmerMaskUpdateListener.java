/*
 * Moves the shimmer mask on each animator frame by clamping the animated Float to 0..1 and
 * blending linearly between the from and to points of mMaskTranslation.
 */
package com.dalretia.kanjia.ui;

import android.animation.ValueAnimator;

class ShimmerMaskUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ShimmerFrameLayout layout;

    ShimmerMaskUpdateListener(ShimmerFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = Math.max(0f, Math.min(1f, ((Float) animation.getAnimatedValue()).floatValue()));
        // Example: fromX -100, toX 300 at value 0.25 gives 0.75*-100 + 0.25*300 = 0, truncated to
        // an int.
        layout.setMaskOffsetX((int) ((1f - value) * layout.mMaskTranslation.fromX + value * layout.mMaskTranslation.toX));
        layout.setMaskOffsetY((int) ((1f - value) * layout.mMaskTranslation.fromY + value * layout.mMaskTranslation.toY));
    }
}
