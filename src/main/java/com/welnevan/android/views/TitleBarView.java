/*
 * Builds a horizontal title bar entirely in code. It has a 48dp back icon at the left and a
 * weighted centre column holding a title and an optional subtitle. At the right come two text
 * buttons and a 48dp icon button. The subtitle and the right-side views start hidden; each setter
 * shows its view when given content, and the text setters hide theirs again on empty text. Callers
 * attach the click listeners per view, so the bar itself reacts to no clicks.
 */
package com.welnevan.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.welnevan.hussars.R;

/**
 * 标题栏：左侧返回图标，中间标题和副标题，右侧两个文字按钮和一个图标按钮。
 */
public class TitleBarView extends LinearLayout {

    /**
     * Each view is built once in the constructor and added in this left-to-right order: leftIv,
     * the centre column, right2Tv, right1Tv, right1Iv.
     */
    private final ImageView leftIv;
    private final TextView centerTv;
    private final TextView centerSubTv;
    private final TextView right2Tv;
    private final TextView right1Tv;
    private final ImageView right1Iv;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A background given in the layout XML is already set by the super constructor, so the
        // primary colour only fills in when none was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        }
        // Shared padding for the icons and text buttons; at density 2.625, dp(12) gives 32 px.
        int pad = dp(12);

        leftIv = new ImageView(context);
        leftIv.setPadding(pad, pad, pad, pad);
        leftIv.setContentDescription("返回");
        addView(leftIv, new LayoutParams(dp(48), dp(48)));

        LinearLayout center = new LinearLayout(context);
        center.setOrientation(VERTICAL);
        center.setGravity(Gravity.CENTER);
        centerTv = text(context, 18);
        // The title is kept to one line and cut with an ellipsis, so a long title cannot push the
        // right-hand buttons off the bar.
        centerTv.setSingleLine(true);
        centerTv.setEllipsize(TextUtils.TruncateAt.END);
        centerSubTv = text(context, 12);
        centerSubTv.setVisibility(GONE);
        center.addView(centerTv);
        center.addView(centerSubTv);
        // Width 0 with weight 1 gives the centre column all the width left over after the
        // fixed-size and wrap-content views.
        addView(center, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        right2Tv = text(context, 15);
        right2Tv.setPadding(pad, 0, pad, 0);
        right2Tv.setVisibility(GONE);
        addView(right2Tv);
        right1Tv = text(context, 15);
        right1Tv.setPadding(pad, 0, pad, 0);
        right1Tv.setVisibility(GONE);
        addView(right1Tv);
        right1Iv = new ImageView(context);
        right1Iv.setPadding(pad, pad, pad, pad);
        right1Iv.setVisibility(GONE);
        addView(right1Iv, new LayoutParams(dp(48), dp(48)));
        // 右侧没有按钮时占位，使标题居中
        setMinimumHeight(dp(48));
    }

    private TextView text(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(0xFFFFFFFF);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the cast; at density 1.5, dp(12) is 18.5
     * truncated to 18, and dp(48) is 72.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setLeftVisible(int visibility) {
        leftIv.setVisibility(visibility);
    }

    public void setLeftIcon(int resId) {
        leftIv.setImageResource(resId);
    }

    public void setLeftViewClickListener(OnClickListener listener) {
        leftIv.setOnClickListener(listener);
    }

    public void setCenterTxt(String txt) {
        centerTv.setText(txt);
    }

    /**
     * Null or empty text hides the subtitle, so the title sits alone in the column.
     */
    public void setCenterSubTxt(String txt) {
        centerSubTv.setText(txt);
        centerSubTv.setVisibility(TextUtils.isEmpty(txt) ? GONE : VISIBLE);
    }

    /**
     * Takes a colour resource id, not a colour value; it is resolved through the view's context.
     */
    public void setCenterTxtColor(int colorResId) {
        centerTv.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setCenterSubTxtColor(int colorResId) {
        centerSubTv.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setCenterTextMaxEms(int maxEms) {
        centerTv.setMaxEms(maxEms);
    }

    /**
     * Once shown, the icon stays visible; no method here hides it again.
     */
    public void setRight1Icon(int resId, OnClickListener listener) {
        right1Iv.setImageResource(resId);
        right1Iv.setOnClickListener(listener);
        right1Iv.setVisibility(VISIBLE);
    }

    public void setRight1Txt(String txt, OnClickListener listener) {
        setRightTxt(right1Tv, txt, listener);
    }

    public void setRight2Txt(String txt, OnClickListener listener) {
        setRightTxt(right2Tv, txt, listener);
    }

    /**
     * Shared by both text buttons. Null or empty text hides the button, so passing empty text also
     * removes it.
     */
    private void setRightTxt(TextView tv, String txt, OnClickListener listener) {
        tv.setText(txt);
        tv.setOnClickListener(listener);
        tv.setVisibility(TextUtils.isEmpty(txt) ? GONE : VISIBLE);
    }
}
