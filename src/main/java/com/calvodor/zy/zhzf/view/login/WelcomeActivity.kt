/*
 * Start page that first checks that every permission in MainApplication.permissions is granted. It
 * then runs a three-second countdown on the skip button before routing. Routing opens MainActivity
 * when LocalCache has auto-login set and LoginActivity otherwise. Skipping routes at once and
 * cancels the timer, and refusing permissions closes the page.
 */
package com.calvodor.zy.zhzf.view.login

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.permission.PermissionManager
import com.welnevan.permission.PermissionResultListener
import com.welnevan.permission.lib.PermissionsUtil
import com.calvodor.zy.zhzf.MainActivity
import com.calvodor.zy.zhzf.MainApplication
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.data.LocalCache

/**
 * 欢迎页
 */
class WelcomeActivity : AppCompatActivity() {
    
    /**
     * Counts down 3000 ms in 1000 ms steps. The label shows whole seconds left, so 2999 ms reads
     * 2. onFinish forces 0 and routes.
     */
    var timer: CountDownTimer = object : CountDownTimer(3 * 1000L, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            findViewById<Button>(R.id.btn_skip)!!.text = "跳过 (${millisUntilFinished / 1000})"
        }
        
        override fun onFinish() {
            findViewById<Button>(R.id.btn_skip)!!.text = "跳过 (0)"
            gotoNextView()
        }
    }
    
    private fun checkPermissions() {
        val tipInfo = PermissionsUtil.TipInfo("授权提示", "获取必须的手机权限不全！", "放弃使用", "授权")
        // Views and the timer are set up only once all permissions are present, so routing cannot
        // happen before they are granted.
        if (PermissionManager.haveAllPermission(this, MainApplication.permissions)) {
            initViews()
        } else {
            PermissionManager.requestAllPermission(this, object : PermissionResultListener {
                override fun permissionSuccess(grantedPermissions: Array<String>) {
                    // A grant re-runs the whole check instead of proceeding, so a partial grant
                    // asks again.
                    checkPermissions()
                }
                
                override fun permissionFail(deniedPermissions: Array<String>) {
                    XUtils.toast().show("放弃使用")
                    // A refusal ends this page without routing anywhere.
                    finish()
                }
            }, MainApplication.permissions, true, tipInfo)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_page)
        ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(false).init()
        checkPermissions()
    }
    
    private fun initViews() {
        val skipBtn: Button = findViewById(R.id.btn_skip)
        skipBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Routes first and then cancels, so the countdown's onFinish cannot route a second
                // time.
                gotoNextView()
                timer.cancel()
            }
        })
        timer.start()
    }
    
    override fun onDestroy() {
        super.onDestroy()
        // Leaving before the countdown ends stops it, so it opens no screen afterwards.
        timer.cancel()
    }
    
    private fun gotoNextView() {
        if (LocalCache.getAutoLogin()) {
            XUtils.intent().openActivity(this, MainActivity::class.java).finish(true).start()
        } else {
            XUtils.intent().openActivity(this, LoginActivity::class.java).finish(true).start()
        }
    }
}
