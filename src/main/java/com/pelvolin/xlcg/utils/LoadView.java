/*
 * Shows and hides one spinner progress dialog. The dialog is created on the first
 * buildProgressDialog call and reused with a new message after that, and cancelProgressDialog
 * dismisses it without discarding it.
 */
package com.pelvolin.xlcg.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

/***
 * 加载框
 */
public class LoadView {

    private ProgressDialog progressDialog;

    public void buildProgressDialog(String str, Context context) {

        // The dialog keeps the context from the first call, and later contexts are ignored.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            WindowManager.LayoutParams attributes = progressDialog.getWindow().getAttributes();
            attributes.alpha = 0.80f;
            attributes.gravity = Gravity.CENTER;
            // With zero dim the screen behind stays undimmed, while the dialog window itself is
            // drawn at 80% opacity.
            attributes.dimAmount = 0;
            progressDialog.getWindow().setAttributes(attributes);
        }
        progressDialog.setMessage(str);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }


    public void cancelProgressDialog() {
        // Does nothing if no dialog has been built yet or it is already hidden.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }
}
