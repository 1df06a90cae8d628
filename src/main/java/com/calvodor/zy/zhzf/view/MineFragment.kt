/*
 * Shows the logged-in user's name, department and app version on a profile screen, and sends taps
 * on its menu rows to reports, tasks, settings, logout or an update check. The update check is
 * asynchronous. onClick shows a loading dialog and asks SystemViewModel for the latest version.
 * The answer arrives later as an event bus message handled by receiveAppVersionEventBus, which
 * hides the dialog and then either offers an upgrade dialog or shows a toast. initView and
 * setListener run in onViewCreated because they use the synthetic view references, which need the
 * inflated layout.
 */
package com.calvodor.zy.zhzf.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusBaseFragment

import com.king.app.dialog.AppDialog
import com.king.app.dialog.AppDialogConfig
import com.king.app.updater.AppUpdater
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.ServerConfig
import com.calvodor.zy.zhzf.model.VersionEntity
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.view.login.LoginActivity
import com.calvodor.zy.zhzf.view.login.SettingActivity
import com.calvodor.zy.zhzf.viewModel.SystemViewModel
import com.pelvolin.xlcg.activity.MyReportActivity
import com.pelvolin.xlcg.activity.MyTaskActivity

import kotlinx.android.synthetic.main.mine_fragment.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : AppEventBusBaseFragment(), View.OnClickListener {

    /**
     * Holds the inflated layout so that later onCreateView calls return the same view instead of
     * inflating it again.
     */
    private var currView: View? = null

    var viewModel: SystemViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (currView == null) {
            currView = inflater.inflate(R.layout.mine_fragment, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new SystemViewModel is made on every onViewCreated, and the update branch of onClick
        // depends on it being non-null by then.
        viewModel = SystemViewModel()
        initView()
        setListener()
    }

    private fun initView() {
        val userInfo = LocalCache.getLoginUser()
        // With no logged-in user, none of the labels are filled and the refresh settings below are
        // not applied.
        if (null != userInfo) {
            userNameTv.text = XUtils.string().getNotNullValue(userInfo!!.realName)
            departName.text = XUtils.string().getNotNullValue(userInfo.departName)

            val appVersionName = XUtils.app().appVersionName
            // For example, a version name of 2.1.0 is shown as "V 2.1.0".
            val versionStr = "V $appVersionName"
            versionTv.text = versionStr

            xRefreshView.setEnableRefresh(false)
            xRefreshView.setEnableLoadMore(false)
            /**
             * 数据刷新加载监听
             */
            xRefreshView.setOnRefreshListener(object : OnRefreshListener {
                /**
                 * 刷新
                 */
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Ends the refresh spinner 1500 ms after a pull, posted on the looper of the
                    // thread running onRefresh.
                    Handler().postDelayed(Runnable { xRefreshView.finishRefresh() }, 1500)
                }
            })

        }
    }

    private fun setListener() {
        myReportItem.setOnClickListener(this)
        myTaskItem.setOnClickListener(this)
        appUpdateItem.setOnClickListener(this)
        settingItem.setOnClickListener(this)
        exitItem.setOnClickListener(this)
    }

    override fun onClick(v: View?) {

        // Views are compared by identity, so each branch matches exactly one of the rows
        // registered in setListener.
        if (v === appUpdateItem) {
            showLoadingDialog("正在检测")
            viewModel!!.getVersionForLast()

        } else if (v === exitItem) {

            // Clears the cached login and calls finishAll before the login screen opens.
            LocalCache.logout()

            XUtils.page().finishAll()
            XUtils.intent().openActivity(activity, LoginActivity::class.java)
                .startInFragment(this)

        } else if (v === myReportItem) {
            startActivity(Intent(context,MyReportActivity::class.java))

        } else if (v === myTaskItem) {
            startActivity(Intent(context,MyTaskActivity::class.java))

        } else if (v === settingItem) {
            XUtils.intent().openActivity(activity, SettingActivity::class.java)
                .startInFragment(this)
        }
    }

    /**
     * 接受新版本的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveAppVersionEventBus(resultInfo: AppResultData<VersionEntity>) {
        // Every AppResultData event reaches this subscriber, so only results tagged
        // getVersionForLast go further. Other results return before the loading dialog is touched.
        if ("getVersionForLast" != resultInfo.eventType) {
            return
        }
        hideLoadingDialog()
        if (resultInfo.code != null && resultInfo.code.toInt() == AppResultData.SUCCESS) {
            val appVersion = resultInfo.data
            // A success with null data ends here with no dialog and no toast.
            if (appVersion != null) {
                // An upgrade is offered only when the server versionCode is strictly greater. For
                // example, server 12 against installed 11 opens the dialog, while 11 against 11
                // shows the up-to-date toast.
                if (appVersion.versionCode > XUtils.app().appVersionCode) {
                    AppDialog.INSTANCE.showDialog(
                        activity!!,
                        AppDialogConfig(activity!!)
                            .setTitle(  "新版本升级")
                            .setOk(  "升级")
                            .setContent(XUtils.string().getNotNullValue(appVersion.versionUpdateInfo))
                            .setOnClickOk(object : View.OnClickListener {
                                override fun onClick(view: View) {
                                    // 创建下载指定服务器的App
                                    if (XUtils.string().isNotEmpty(appVersion.getVersionUrl())) {
                                        // The server's versionUrl is passed through
                                        // ServerConfig.getFileUrl before AppUpdater downloads and
                                        // starts it.
                                        AppUpdater.Builder()
                                            .setUrl(ServerConfig.getFileUrl(appVersion.getVersionUrl()))
                                            .build(activity!!)
                                            .start()
                                    } else {
                                        XUtils.toast().show("地址不可用")
                                    }
                                    // The dialog is dismissed whether or not a download was
                                    // started.
                                    AppDialog.INSTANCE.dismissDialog()
                                }
                            }) as AppDialogConfig
                    )
                } else {
                    XUtils.toast().show("当前已是最新版本")
                }
            }
        } else {
            // Token expiry is handled elsewhere; other failures are shown to the user
            if (resultInfo.code == null || resultInfo.code.toInt() != AppResultData.TOKEN_OVERDUE) {
                // A null code also lands here, so its msg is shown as well.
                XUtils.toast().show(resultInfo.msg)
            }
        }
    }

    /**
     * Left empty, so avatar updates have no effect on this screen.
     */
    override fun updateAvatarView(filePath: String) {}

}
