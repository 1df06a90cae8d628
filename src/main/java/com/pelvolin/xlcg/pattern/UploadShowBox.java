/*
 * Builds a title-less dialog with two choices, anchored to the bottom of the screen at full width.
 * The caller supplies both labels and subclasses it to say what each choice does. Tapping a choice
 * closes the dialog before the matching abstract method runs, and tapping outside just closes it.
 */
package com.pelvolin.xlcg.pattern;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calvodor.zy.zhzf.R;

/**
 * 底部弹框：两个选项（拍摄/选择），点哪个就关闭弹框再回调哪个。
 */
public abstract class UploadShowBox extends Dialog {

    /**
     * The layout must contain views upload_box_take and upload_box_select. Both are looked up and
     * used without null checks.
     */
    public UploadShowBox(Context context, String takeLabel, String selectLabel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_upload_show_box);
        setCanceledOnTouchOutside(true);
        TextView take = findViewById(R.id.upload_box_take);
        TextView select = findViewById(R.id.upload_box_select);
        take.setText(takeLabel);
        select.setText(selectLabel);
        take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, so it is already gone when the callback starts
                // another screen or opens another dialog.
                dismiss();
                btnPickByTake();
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                btnPickBySelect();
            }
        });
        // Gravity and size are set after setContentView. Without this the dialog keeps the default
        // centred, wrap-width window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    //从相册选择
    public abstract void btnPickBySelect();

    //拍摄
    public abstract void btnPickByTake();
}
