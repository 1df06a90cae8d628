/*
 * Builds its progress bar, icon, message and retry button in code and starts hidden. Each show
 * method sets which of these appear and then makes the view visible, while showContent hides it
 * again. A retry listener can be set at any time, because the button looks it up on each click.
 */
package com.welnevan.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.welnevan.hussars.R;

/**
 * 加载提示：加载中、内容（隐藏自己）、出错（可重试）、无数据。
 * 显示时以界面的背景色盖住下面的列表并接住点击，下面的视图既看不见也点不到。
 */
public class LoadingTipView extends LinearLayout {

    private final ProgressBar progressBar;
    private final ImageView tipIv;
    private final TextView tipTv;
    private final Button retryBtn;
    /**
     * Read at click time, so a null listener makes the retry button do nothing.
     */
    private OnClickListener retryListener;

    public LoadingTipView(Context context) {
        this(context, null);
    }

    public LoadingTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Uses the theme's window background so the cover matches the screen, with white when the
        // theme has none.
        TypedArray background = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        setBackgroundColor(background.getColor(0, Color.WHITE));
        background.recycle();
        // Being clickable makes this view consume touches, so they never reach the views beneath.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        tipIv = new ImageView(context);
        addView(tipIv);
        tipTv = new TextView(context);
        tipTv.setGravity(Gravity.CENTER);
        tipTv.setTextColor(0xFF666666);
        // The values are raw pixels, not dp.
        tipTv.setPadding(0, 16, 0, 16);
        addView(tipTv);
        retryBtn = new Button(context);
        retryBtn.setText("重试");
        retryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        addView(retryBtn);
        showContent();
    }

    public void showLoading(String msg) {
        show(true, 0, msg, false);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void showError(String msg) {
        showError(msg, R.drawable.icon_no_data_gray);
    }

    public void showError(String msg, int iconResId) {
        show(false, iconResId, msg, true);
    }

    public void showEmpty(String msg, int iconResId) {
        show(false, iconResId, msg, false);
    }

    private void show(boolean loading, int iconResId, String msg, boolean retry) {
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        // An icon id of 0 means no icon. The old image is kept but hidden.
        if (iconResId != 0) {
            tipIv.setImageResource(iconResId);
        }
        tipIv.setVisibility(iconResId != 0 ? VISIBLE : GONE);
        tipTv.setText(msg);
        retryBtn.setVisibility(retry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    public OnClickListener getRetryListener() {
        return retryListener;
    }

    public void setRetryListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }
}
