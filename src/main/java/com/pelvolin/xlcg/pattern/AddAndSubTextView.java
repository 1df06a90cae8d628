/*
 * Turns the TextView's left and right compound drawables into tap targets. The view checks only
 * where a finger is lifted, so each listener fires once per tap. Any touch that misses a drawable,
 * or has no listener for it, goes to the normal TextView handling.
 */
package com.pelvolin.xlcg.pattern;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 左右图标可点击的TextView：点左侧图标（减）或右侧图标（加/下拉）时通知各自的监听。
 */
public class AddAndSubTextView extends TextView {

    public interface OnDrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    public interface OnDrawableRightListener {
        void onDrawableRightClick(View view);
    }

    private OnDrawableLeftListener mLeftListener;
    private OnDrawableRightListener mRightListener;

    public AddAndSubTextView(Context context) {
        super(context);
    }

    public AddAndSubTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddAndSubTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnDrawableLeftListener(OnDrawableLeftListener listener) {
        mLeftListener = listener;
    }

    public void setOnDrawableRightListener(OnDrawableRightListener listener) {
        mRightListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is tested. Down and move events always fall through to super, so pressed
        // state and ordinary clicks still work.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            // getCompoundDrawables returns left, top, right, bottom, so index 0 is left and index
            // 2 is right.
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            // The left hit zone runs from the view's edge through the padding and the icon. For
            // example, padding 10 and an icon 40 wide accept x up to 50. The left side is checked
            // first.
            if (mLeftListener != null && left != null
                    && event.getX() <= getPaddingLeft() + left.getBounds().width()) {
                mLeftListener.onDrawableLeftClick(this);
                return true;
            }
            // This mirrors the left test from the right edge. With width 300, padding 10 and an
            // icon 40 wide, x from 250 upward counts.
            if (mRightListener != null && right != null
                    && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                mRightListener.onDrawableRightClick(this);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
