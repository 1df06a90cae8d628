/*
 * A bottom dialog that inflates one row per option title into a list between a title and a cancel
 * row. The Builder writes the options, texts and listener into the instance and also shows it.
 * Tapping an option sets chosen before closing. onDismiss runs on every way of closing and reports
 * isCancel as the inverse of chosen.
 */
package com.welnevan.dialog.bottomDialog.normalDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import com.welnevan.dialog.bottomDialog.BottomDialogFragment;

import java.util.ArrayList;

import cn.welnevan.hussars.R;

/**
 * A dialog at the bottom of the screen: a title, one row per option and a cancel row. Choosing an
 * option gives its index to onOtherButtonClick; every close then ends in onDismiss, with
 * isCancel true unless an option was chosen.
 */
public class BottomSelectorDialog extends BottomDialogFragment {

    public interface SelectorDialogListener {
        void onOtherButtonClick(BottomSelectorDialog selectorDialog, int index);

        void onDismiss(BottomSelectorDialog selectorDialog, boolean isCancel);
    }

    private String title;
    private String cancelTitle;
    /**
     * Replaced by the caller's own list in setOtherButtonTitles; the row order, and so the index
     * given to the listener, follows that list.
     */
    private ArrayList<String> otherTitles = new ArrayList<>();
    private boolean cancelableOnTouchOutside = true;
    private SelectorDialogListener listener;
    /**
     * Set only by an option tap and never reset, so onDismiss can tell whether the close came from
     * a choice.
     */
    private boolean chosen;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bottom_selector_dialog, container, false);
        TextView titleView = root.findViewById(R.id.bottomSelectorTitle);
        titleView.setText(title);
        // A null or empty title hides the title row instead of leaving a blank line.
        titleView.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        LinearLayout items = root.findViewById(R.id.bottomSelectorItems);
        for (int i = 0; i < otherTitles.size(); i++) {
            // Copied into a final local so each row's click lambda keeps its own index; the third
            // row reports 2.
            final int index = i;
            TextView item = (TextView) inflater.inflate(R.layout.bottom_selector_dialog_item, items, false);
            item.setText(otherTitles.get(i));
            item.setOnClickListener(v -> {
                // Must be set before dismiss(), because dismissing leads to onDismiss, which reads
                // it.
                chosen = true;
                if (listener != null) {
                    listener.onOtherButtonClick(this, index);
                }
                dismiss();
            });
            items.addView(item);
        }
        TextView cancel = root.findViewById(R.id.bottomSelectorCancel);
        // With no cancel title, the text from the layout stays.
        if (cancelTitle != null) {
            cancel.setText(cancelTitle);
        }
        // Closing here leaves chosen false, so the listener gets isCancel true, as it does after a
        // back press or an outside tap.
        cancel.setOnClickListener(v -> dismiss());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied in onStart, when getDialog() returns this fragment's dialog; false stops outside
        // taps from closing it.
        getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss(this, !chosen);
        }
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private final BottomSelectorDialog dialog = new BottomSelectorDialog();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setCancelButtonTitle(String cancelTitle) {
            dialog.cancelTitle = cancelTitle;
            return this;
        }

        public Builder setOtherButtonTitles(ArrayList<String> titles) {
            dialog.otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            dialog.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(SelectorDialogListener listener) {
            dialog.listener = listener;
            return this;
        }

        /**
         * Shows the dialog under the fixed tag "BottomSelectorDialog" and returns the instance so
         * the caller can dismiss it later.
         */
        public BottomSelectorDialog show() {
            dialog.show(fragmentManager, "BottomSelectorDialog");
            return dialog;
        }
    }
}
