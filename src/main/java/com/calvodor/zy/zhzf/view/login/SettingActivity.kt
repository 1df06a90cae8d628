/*
 * Settings screen that shows the installed version and offers four rows: update check, logout,
 * privacy policy and service agreement. The update check goes out through SystemViewModel. Its
 * result returns as an EventBus event that receiveAppVersionEventBus handles on the main thread
 * after filtering by "getVersionForLast". It compares the server versionCode with the installed
 * one and, when the server is newer, offers an upgrade dialog that downloads through AppUpdater.
 * Logout asks for confirmation, then clears LocalCache, closes all pages and opens LoginActivity.
 */
package com.calvodor.zy.zhzf.view.login

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import cn.welnevan.hussars.model.AppResultData
import com.jiangyy.easydialog.CommonDialog
import com.king.app.dialog.AppDialog
import com.king.app.dialog.AppDialogConfig
import com.king.app.updater.AppUpdater
import com.welnevan.android.utils.XUtils
import com.welnevan.hussars.base.TitleBaseActivity
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.ServerConfig
import com.calvodor.zy.zhzf.model.UserEntity
import com.calvodor.zy.zhzf.model.VersionEntity
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.viewModel.SystemViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置
 */
class SettingActivity : TitleBaseActivity(), View.OnClickListener {
    
    private var userInfo: UserEntity? = null
    /**
     * Created in onCreate; onClick uses it with !!, so clicks depend on onCreate having run.
     */
    private var baseViewModel: SystemViewModel? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewTitle("设置")
        baseViewModel = SystemViewModel()
        
        initView()
        
        initListener()
    }
    
    private fun initView() {
        // Shows the version name and code together; for example, name 1.2.0 and code 12 display as
        // "V 1.2.0/12".
        findViewById<TextView>(R.id.versionTv).text = "V ${XUtils.app().appVersionName}/${XUtils.app().appVersionCode}"
    }
    
    /**
     * All four rows share this activity as their listener, and onClick tells them apart by
     * comparing the clicked view.
     */
    private fun initListener() {
        findViewById<RelativeLayout>(R.id.appUpdateItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.exitItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.privacyItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.serviceInfoItem).setOnClickListener(this)
    }
    
    override fun onClick(v: View?) {
        when (v) {
            findViewById<RelativeLayout>(R.id.appUpdateItem) -> {
                // The loading dialog is hidden by receiveAppVersionEventBus when the version
                // result arrives.
                showLoadingDialog("正在检测")
                baseViewModel!!.getVersionForLast()
            }
            
            findViewById<RelativeLayout>(R.id.exitItem) -> {
                CommonDialog.Builder(this)
                    .setTitle("退出登录")
                    .setMessage("确认退出登录吗？")
                    .setPositiveButton("确认", object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // Order: the cached login state is cleared, every open page is closed,
                            // and then the login screen is started from this activity's context.
                            LocalCache.logout()
                            XUtils.page().finishAll() // 关闭所有页面
                            XUtils.intent().openActivity(this@SettingActivity, LoginActivity::class.java).start()
                        }
                    })
                    .setNegativeButton("取消", object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                        }
                    }).show()
            }
            findViewById<RelativeLayout>(R.id.privacyItem) -> {
                XUtils.intent().openActivity(this@SettingActivity, PrivacyMainActivity::class.java).start()
            }
            findViewById<RelativeLayout>(R.id.serviceInfoItem) -> {
                XUtils.intent().openActivity(this@SettingActivity, ServiceProtocolMainActivity::class.java).start()
            }
            
        }
    }
    
    //    获取最新版本请求返回内容
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppVersionEventBus(resultInfo: AppResultData<VersionEntity>) {
        // Every AppResultData event reaches this subscriber regardless of its type argument, so
        // only the version-check result is handled.
        if ("getVersionForLast" != resultInfo.eventType) {
            return
        }
        hideLoadingDialog()
        if (AppResultData.SUCCESS == resultInfo.code) {
            val versionEntity = resultInfo.data
            if (versionEntity != null) {
                // Only a strictly higher server code offers an upgrade; for example, 13 against an
                // installed 12 shows the dialog, while 12 against 12 shows the up-to-date toast.
                if (versionEntity.versionCode > XUtils.app().appVersionCode) {
                    val config = AppDialogConfig(this)
                            .setTitle("新版本升级")
                            .setOk("升级")
                            .setContent(XUtils.string().getNotNullValue(versionEntity.versionUpdateInfo))
                            .setOnClickOk(object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    // An empty versionUrl only shows a toast. Otherwise the path
                                    // goes through ServerConfig.getFileUrl before the download
                                    // starts.
                                    if (XUtils.string().isNotEmpty(versionEntity.versionUrl)) {
                                        AppUpdater.Builder()
                                            .setUrl(ServerConfig.getFileUrl(versionEntity.versionUrl))
                                            .build(this@SettingActivity)
                                            .start()
                                    } else {
                                        XUtils.toast().show("地址不可用")
                                    }
                                    // The dialog is dismissed in both branches, whether or not a
                                    // download started.
                                    AppDialog.INSTANCE.dismissDialog()
                                }
                            })
                    AppDialog.INSTANCE.showDialog(this, config as AppDialogConfig)
                } else {
                    XUtils.toast().show("当前已是最新版本")
                }
            }
        } else if (AppResultData.TOKEN_OVERDUE != resultInfo.code) {
            XUtils.toast().show(resultInfo.msg)
        }
    }
    
    override fun layoutResId(): Int {
        return R.layout.activity_setting
    }
}
