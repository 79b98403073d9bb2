/*
 * EditText that shows its right compound drawable as a clear button only while it holds text, and
 * empties the text when a touch is lifted over that drawable. A text watcher toggles the drawable
 * after every edit, and a touch listener handles taps on it. Every touch down calls one static
 * ClearCallBack shared by all instances.
 */
package com.dalretia.kanjia.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class SearchTextView extends EditText {

    static ClearCallBack callbackImpl;

    /**
     * Field initializers run after the EditText constructor, so these capture the drawables set in
     * XML; the right one must exist or the width computation below throws.
     */
    private Drawable[] compoundDrawables = this.getCompoundDrawables();
    private Drawable clearDrawable = compoundDrawables[COMPOUND_DRAWABLE_RIGHT];
    /**
     * Width of the tap zone at the right edge: for example, drawable 40 + right padding 10 +
     * drawable padding 8 = 58, so on a 500-wide view a lift at x above 442 clears the text.
     */
    private int clearDrawableWidth = clearDrawable.getBounds().width() + this.getPaddingRight() + this.getCompoundDrawablePadding();

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hides the clear button at first; the original drawable stays in compoundDrawables so it
        // can be restored later.
        displayClearDrawable(false);
        this.addTextChangedListener(new DisplayClearDrawableListener(this));
        this.setOnTouchListener(new ClickClearDrawableListener(this));
    }

    private void displayClearDrawable(boolean display) {
        Drawable right;
        if (display) {
            right = compoundDrawables[COMPOUND_DRAWABLE_RIGHT];
        } else {
            right = null;
        }
        this.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[COMPOUND_DRAWABLE_LEFT], compoundDrawables[COMPOUND_DRAWABLE_TOP], right,
                compoundDrawables[COMPOUND_DRAWABLE_BOTTOM]);
    }

    /**
     * Static, so the last callback set applies to every SearchTextView until it is replaced.
     */
    public static void setClearCallBack(ClearCallBack callback) {
        callbackImpl = callback;
    }

    final static int COMPOUND_DRAWABLE_TOP = 1;

    final static int COMPOUND_DRAWABLE_RIGHT = 2;

    /**
     * Indices follow getCompoundDrawables order: left, top, right, bottom.
     */
    final static int COMPOUND_DRAWABLE_LEFT = 0;

    final static int COMPOUND_DRAWABLE_BOTTOM = 3;

    /**
     * 清除编辑框中的内容监听器
     */
    public static class ClickClearDrawableListener implements OnTouchListener {

        private final SearchTextView txt;

        ClickClearDrawableListener(SearchTextView view) {
            this.txt = view;
        }

        @Override
        public boolean onTouch(View v, final MotionEvent event) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (null != callbackImpl) {
                    callbackImpl.clearAllUi();
                }
                break;
            case MotionEvent.ACTION_UP:
                if ((int) event.getX() > v.getWidth() - txt.clearDrawableWidth) {// 在叉叉上抬起
                    // Clearing the text triggers afterTextChanged, which hides the clear button
                    // again.
                    if (!TextUtils.isEmpty(txt.getText())) {// 内容不为空
                        txt.setText("");
                        // pass the touch on with input disabled, then restore the input type
                        int inputType = txt.getInputType();
                        txt.setInputType(InputType.TYPE_NULL);
                        txt.onTouchEvent(event);
                        txt.setInputType(inputType);
                    }
                }
                break;
            }
            // Returning false lets the EditText still handle the touch itself, such as focus and
            // cursor placement.
            return false;
        }
    }

    /**
     * 输入框中的文本框发生变化时对应的监听器
     */
    public static class DisplayClearDrawableListener implements TextWatcher {

        private final SearchTextView txt;

        DisplayClearDrawableListener(SearchTextView view) {
            this.txt = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            if (txt.getText().length() > 0) {// 输入内容时显示清除按钮
                txt.displayClearDrawable(true);
            } else {// 没有内容时隐藏清除按钮
                txt.displayClearDrawable(false);
            }
        }
    }

    public interface ClearCallBack {
        public void clearAllUi();
    }
}
