/*
 * Collects a username and password, checks them locally and starts a login request through
 * SystemViewModel. The answer comes back later as an EventBus event, which loginCallback handles
 * on the main thread after filtering by the "userLogin" event type. On success it stores the user
 * and enables auto-login in LocalCache, then opens MainActivity; otherwise it shows the server
 * message. On creation it prefills the last saved account. While LocalCache reports a first login,
 * it shows a privacy dialog whose two buttons write that flag back.
 */
package com.calvodor.zy.zhzf.view.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleBaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.MainActivity
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.UserEntity
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.viewModel.SystemViewModel
import com.pelvolin.comm.ui.view.CustomDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录
 */
class LoginActivity : AppEventBusTitleBaseActivity(), View.OnClickListener {
    
    /**
     * Assigned in onCreate; onClick dereferences it with !!, so it must not be used before
     * onCreate runs.
     */
    var viewModel: SystemViewModel? = null
    
    // 隐私保护对话框
    private fun showDialog() {
        CustomDialog.Builder(this).run {
            setTitle("隐私保护")
            setMessage("欢迎您使用百姓拍！我们将依据《服务协议》和《隐私政策》使用您的个人相关信息。如您已知晓并同意，请点击“同意并使用”按钮！")
            
            setItem1Listener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Opens the service agreement page without dismissing the dialog, so the user
                    // comes back to the same choice.
                    XUtils.intent().openActivity(this@LoginActivity, ServiceProtocolMainActivity::class.java).start()
                }
            })
            
            setItem2Listener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    XUtils.intent().openActivity(this@LoginActivity, PrivacyMainActivity::class.java).start()
                }
            })
            
            // The decline button keeps the first-login flag true, so the dialog appears again on
            // the next launch, and finishAll closes every open page.
            setPositiveButton("暂时不用", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                    LocalCache.setFirstLogin(true)
                    XUtils.page().finishAll()
                }
            })
            
            // Agreeing clears the flag, so the check in onCreate skips the dialog from then on.
            setNegativeButton("同意并使用", object : DialogInterface.OnClickListener {
                override fun onClick(di: DialogInterface, which: Int) {
                    di.dismiss()
                    LocalCache.setFirstLogin(false)
                }
            })
            // Runs inside run on the builder, so create() builds the dialog from the settings made
            // above.
            create().show()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init()
        
        viewModel = SystemViewModel()
        
        findViewById<TextView>(R.id.btn_login).setOnClickListener(this)
        
        val usernameEl = findViewById<EditText>(R.id.usernameEt)
        // Prefills the last saved login account and moves the cursor after it, so the user can
        // type straight on.
        usernameEl.setText(XUtils.string().getNotNullValue(LocalCache.getLoginAccount()))
        XUtils.view().focusMoveToEnd(usernameEl)
        
        //判断是否是第一次
        if (LocalCache.getFirstLogin()) {
            showDialog()
        }
    }
    
    override fun onClick(v: View?) {
        when (v) {
            // The clicked view is matched against the view found by id.
            findViewById<TextView>(R.id.btn_login) -> {
                val username = findViewById<EditText>(R.id.usernameEt).text.toString()
                val password = findViewById<EditText>(R.id.passwordEt).text.toString()
                if (XUtils.string().isEmpty(username)) {
                    XUtils.toast().show("请输入用户名")
                    return
                } else if (XUtils.string().isEmpty(password)) {
                    XUtils.toast().show("请输入密码")
                    return
                } else if (password.isNotEmpty() && (password.length < 6 || password.length > 18)) {
                    XUtils.toast().show("密码长度为6至18个字符")
                    return
                }
                // The loading dialog stays up until loginCallback receives the result event and
                // hides it.
                showLoadingDialog("正在登录")
                viewModel!!.userLogin(username, password)
            }
        }
    }
    
    /**
     * 登录回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginCallback(result: AppResultData<UserEntity>) {
        // The subscriber is matched by the parameter class AppResultData, whatever its type
        // argument is, so results of other requests also arrive here and must be dropped by
        // eventType.
        if ("userLogin" != result.eventType) {
            return
        }
        hideLoadingDialog()
        if (AppResultData.SUCCESS == result.code) {
            // The user and the auto-login flag are stored before navigating; WelcomeActivity reads
            // that flag to skip this screen on later launches.
            LocalCache.setLoginUser(result.data)
            LocalCache.setAutoLogin(true)
            XUtils.intent().openActivity(this, MainActivity::class.java).finish(true).start()
        } else {
            XUtils.toast().show(result.msg)
        }
    }
}
