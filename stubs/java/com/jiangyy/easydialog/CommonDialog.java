/*
 * STAND-IN: easydialog's CommonDialog (com.jiangyy.easydialog), not served: a title, a message and
 * two buttons, on AndroidX AlertDialog. A button closes the dialog, then runs its listener with the
 * button's view.
 */
package com.jiangyy.easydialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Wraps one AndroidX AlertDialog.Builder. Each button's View listener is called with the pressed
 * Button, found by its which value, and a null listener is skipped.
 */
public class CommonDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            builder.setPositiveButton(text, (dialog, which) -> click(dialog, which, listener));
            return this;
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            builder.setNegativeButton(text, (dialog, which) -> click(dialog, which, listener));
            return this;
        }

        private static void click(DialogInterface dialog, int which, View.OnClickListener listener) {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
