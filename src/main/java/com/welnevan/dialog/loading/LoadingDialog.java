/*
 * A plain Dialog whose content, built in code, is a spinner followed by a message.
 * show(cancelable, msg) sets the text and whether a back press or an outside tap closes the
 * dialog, then shows it.
 */
package com.welnevan.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载对话框：转圈和一行文字。
 */
public class LoadingDialog extends Dialog {

    private final TextView msgTv;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        // 20dp is truncated, not rounded: at density 2.625 this is 52.5, giving 52 px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(new ProgressBar(context));
        msgTv = new TextView(context);
        msgTv.setPadding(pad, 0, 0, 0);
        root.addView(msgTv);
        setContentView(root);
    }

    public void show(boolean cancelable, String msg) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        msgTv.setText(msg);
        show();
    }
}
