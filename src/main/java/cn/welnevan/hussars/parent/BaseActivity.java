/*
 * Every activity built on it joins the XUtils page stack in onCreate and can show toasts through
 * tip and a single loading dialog. The dialog is recreated on each show and dropped on hide, so
 * the field is null whenever none is open.
 */
package cn.welnevan.hussars.parent;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welnevan.android.utils.XUtils;
import com.welnevan.dialog.loading.LoadingDialog;

/**
 * 所有页面的基类：登记到页面栈，加载对话框，提示。子类自己 setContentView。
 */
public class BaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XUtils.page().addActivity(this);
    }

    public void tip(String msg) {
        XUtils.toast().show(msg);
    }

    public void showLoadingDialog(String msg) {
        hideLoadingDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show(false, msg);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing would outlive the destroyed window, so it is closed first.
        hideLoadingDialog();
        super.onDestroy();
    }
}
