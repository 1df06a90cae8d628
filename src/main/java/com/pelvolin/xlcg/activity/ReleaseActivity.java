/*
 * Shows the size of the app's cache and offers two actions, clearing the cache and checking for a
 * newer app version, each behind a confirm dialog. Both rows share one click listener that
 * branches on the view id. Clearing calls DataCleanManager and then reads the size again for the
 * label. The version check is asynchronous: SystemViewModel.getVersionForLast is started from the
 * dialog, and the result comes back as an EventBus event to receiveAppVersionEventBus on the main
 * thread. That handler either offers a download or shows a toast.
 */
package com.pelvolin.xlcg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.welnevan.hussars.model.AppResultData;
import cn.welnevan.hussars.parent.AppEventBusTitleBaseActivity;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.ServerConfig;
import com.calvodor.zy.zhzf.model.VersionEntity;
import com.calvodor.zy.zhzf.viewModel.SystemViewModel;
import com.king.app.dialog.AppDialog;
import com.king.app.dialog.AppDialogConfig;
import com.king.app.updater.AppUpdater;
import com.pelvolin.xlcg.utils.DataCleanManager;
import com.welnevan.android.utils.XUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能: 版本信息(清除缓存）
 */
public class ReleaseActivity extends AppEventBusTitleBaseActivity {
    private TextView tv_app_bar_title;
    private TextView tv_app_title_back;
    private TextView me_cacheText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        // initViews throws because toRefreshData may throw. Catching the exception here only logs
        // it, so views wired before the failure stay usable.
        try {
            initViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() throws Exception {
        tv_app_bar_title = findViewById(R.id.tv_app_bar_title);
        tv_app_bar_title.setText("版本信息");
        tv_app_title_back = findViewById(R.id.tv_app_title_back);
        tv_app_title_back.setOnClickListener(backClickListener);

        me_cacheText = findViewById(R.id.me_cacheText);

        LinearLayout clean_cacheLayout = findViewById(R.id.me_clean);
        LinearLayout update_layout = findViewById(R.id.me_update);
        clean_cacheLayout.setOnClickListener(toClick);
        update_layout.setOnClickListener(toClick);

        // Fills the cache size label as soon as the screen opens.
        toRefreshData();

    }


    private View.OnClickListener toClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves both rows, so the row's id decides which confirm dialog is
            // built.
            if (v.getId() == R.id.me_clean) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseActivity.this);
                builder.setMessage("确定清除缓存？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The size is read again right after clearing, so the label shows what is
                        // left.
                        DataCleanManager.clearAllCache(ReleaseActivity.this);
                        try {
                            toRefreshData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();
            }else if (v.getId() == R.id.me_update){
                AlertDialog.Builder builder = new AlertDialog.Builder(ReleaseActivity.this);
                builder.setMessage("确定版本更新？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The answer arrives in receiveAppVersionEventBus.
                        new SystemViewModel().getVersionForLast();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();
            }
        }
    };

    /**
     * 最新版本：版本号更高时提示升级并下载，否则提示已是最新版本。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveAppVersionEventBus(AppResultData<VersionEntity> resultInfo) {
        // The subscriber is called for every AppResultData event, so only results tagged
        // getVersionForLast are handled here.
        if (!"getVersionForLast".equals(resultInfo.getEventType())) {
            return;
        }
        // The null check comes first, so a missing code never reaches the comparison with SUCCESS.
        if (resultInfo.getCode() != null && resultInfo.getCode() == AppResultData.SUCCESS) {
            final VersionEntity version = resultInfo.getData();
            if (version == null) {
                return;
            }
            // An upgrade is offered only when the server's version code is strictly greater than
            // the installed one. An equal or lower code shows the already-latest toast.
            if (version.getVersionCode() > XUtils.app().getAppVersionCode()) {
                AppDialogConfig config = new AppDialogConfig(this);
                config.setTitle("新版本升级").setOk("升级")
                        .setContent(XUtils.string().getNotNullValue(version.getVersionUpdateInfo()))
                        .setOnClickOk(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (XUtils.string().isNotEmpty(version.getVersionUrl())) {
                                    // The stored version URL is turned into a full file URL by
                                    // ServerConfig before AppUpdater downloads it.
                                    new AppUpdater.Builder().setUrl(ServerConfig.getFileUrl(version.getVersionUrl()))
                                            .build(ReleaseActivity.this).start();
                                } else {
                                    XUtils.toast().show("地址不可用");
                                }
                                // The dialog is closed whether the download starts or the URL is
                                // empty.
                                AppDialog.INSTANCE.dismissDialog();
                            }
                        });
                AppDialog.INSTANCE.showDialog(this, config);
            } else {
                XUtils.toast().show("当前已是最新版本");
            }
        } else if (resultInfo.getCode() == null || resultInfo.getCode() != AppResultData.TOKEN_OVERDUE) {
            XUtils.toast().show(resultInfo.getMsg());
        }
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };



    /**
     * Reads the total cache size as display text from DataCleanManager and puts it in the label.
     * Any exception goes to the caller.
     */
    private void toRefreshData() throws Exception {
        String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
        me_cacheText.setText(totalCacheSize);
    }
}
