/*
 * Builds a dialog from the custom_dialog layout that cannot be cancelled. The Builder only
 * collects texts and listeners. create() sets the layout, fills title and message, wires both link
 * views, and sets up each button through bindButton. A button with no text is hidden, and one with
 * text but no listener just dismisses the dialog. A given listener is called with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE, and must dismiss the dialog itself if it should close.
 */
package com.pelvolin.comm.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calvodor.zy.zhzf.R;

/**
 * 提示对话框：标题、内容、两个链接（item1、item2）和两个按钮。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The setters only store values and touch no views, so every setter call must come before
     * create().
     */
    public static class Builder {

        private final Context context;
        private String title;
        private String message;
        private View.OnClickListener item1Listener;
        private View.OnClickListener item2Listener;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private String negativeText;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setItem1Listener(View.OnClickListener listener) {
            this.item1Listener = listener;
            return this;
        }

        public Builder setItem2Listener(View.OnClickListener listener) {
            this.item2Listener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // The content view must be set before the findViewById calls below, or they return
            // null.
            dialog.setContentView(R.layout.custom_dialog);
            // 必须点按钮作答
            dialog.setCancelable(false);
            ((TextView) dialog.findViewById(R.id.dialogTitleTv)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialogMessageTv)).setText(message);
            // Each link gets its listener as given. A link that was never set receives null, so
            // tapping it runs no handler.
            dialog.findViewById(R.id.dialogItem1Tv).setOnClickListener(item1Listener);
            dialog.findViewById(R.id.dialogItem2Tv).setOnClickListener(item2Listener);
            bindButton(dialog, R.id.dialogPositiveBtn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.dialogNegativeBtn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, int id, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            Button button = dialog.findViewById(id);
            // Null means no text was ever given for this button. An empty string still shows it.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // With a listener the dialog stays open unless the listener dismisses it.
                        listener.onClick(dialog, which);
                    } else {
                        // Without a listener this is the only way the button closes the dialog,
                        // since back presses and outside taps cannot cancel it.
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
