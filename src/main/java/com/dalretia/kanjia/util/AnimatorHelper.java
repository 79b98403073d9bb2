/*
 * Plays short property animations on a view using the NineOldAndroids animator classes: a fade in
 * or out, a pop-in that grows and slides up, its reverse, and a vertical shake. Each show method
 * makes the view visible before animating. Most methods then post a follow-up task on one shared
 * static Handler after a fixed delay.
 */
package com.dalretia.kanjia.util;

import android.os.Handler;
import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class AnimatorHelper {
    /**
     * Created when the class loads, so it posts to the looper of whichever thread first touches
     * this class.
     */
    private static Handler handler = new Handler();
    /**
     * Base time in ms. The pop and slide steps use a third of it (500 ms) and the shake a quarter
     * (375 ms).
     */
    private static final int DURATION = 1500;

    public static void setStockAlpha(final View tv) {
        AnimatorSet mAnimatorSet = new AnimatorSet();

        // The view is made visible first, otherwise the fade from 0 to 1 would not be seen.
        tv.setVisibility(View.VISIBLE);
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(tv, "alpha", 0f, 1f).setDuration(1000));
        mAnimatorSet.start();

        // Runs after 200 ms, while the 1000 ms fade is still in progress.
        handler.postDelayed(new AlphaShowTask(tv), 200);
    }


    static void dismissAlphaAnimator(View tv) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(tv, "alpha", 1f, 0f).setDuration(1000)
        );
        mAnimatorSet.start();
        // Posted after 500 ms, halfway through the 1000 ms fade.
        handler.postDelayed(new AlphaDismissTask(tv), 500);

    }





    public static void setTranslationY(final View tv) {
        AnimatorSet mAnimatorSet = new AnimatorSet();

        tv.setVisibility(View.VISIBLE);
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(tv, "alpha", 0f, 1f).setDuration(DURATION / 3),
                ObjectAnimator.ofFloat(tv, "scaleX", 0f, 1f).setDuration(DURATION / 3),
                ObjectAnimator.ofFloat(tv, "scaleX", 0f, 1f).setDuration(DURATION / 3),
                ObjectAnimator.ofFloat(tv, "translationY", 150f, 0f).setDuration(DURATION / 3));
        mAnimatorSet.start();

        // The follow-up runs 2500 ms after start, which is 2000 ms after the 500 ms pop-in has
        // finished.
        handler.postDelayed(new TranslateShowTask(tv),2500);
    }

    static void dismissWithAnimator(View tv) {
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(tv, "alpha", 1f, 0f).setDuration(DURATION / 3),
                ObjectAnimator.ofFloat(tv, "scaleX", 1f, 0f).setDuration(DURATION / 3),
                ObjectAnimator.ofFloat(tv, "scaleX", 1f, 0f).setDuration(DURATION / 3),
                ObjectAnimator.ofFloat(tv, "translationY", 0f, 150f).setDuration(DURATION / 3)
        );
        mAnimatorSet.start();
        // The delay equals the animation length (500 ms), so the task runs as the view reaches
        // zero alpha and scale.
        handler.postDelayed(new SlideDismissTask(tv), DURATION / 3);
    }



    public static void setShakeAnimator(View tv){
        AnimatorSet mAnimatorSet = new AnimatorSet();
        tv.setVisibility(View.VISIBLE);
        // Keyframes are spread evenly over 375 ms: up 30 px, back, down 30 px, back, ending where
        // it started.
        mAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(tv, "translationY", 0f, -30f,0f,30f,0f).setDuration(DURATION / 4));
        mAnimatorSet.start();
    }


}
