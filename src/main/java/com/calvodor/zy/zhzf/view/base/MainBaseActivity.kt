/*
 * Base for the main screen activities. It sets the shared layout and a light status bar font,
 * registers the activity with XUtils, loads the cached login user and then lets subclasses build
 * their tabs through initTab. While in the foreground it listens on the event bus for RtcMessage
 * events and opens the call screen on an incoming call.
 */
package com.calvodor.zy.zhzf.view.base

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.UserEntity
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.view.webRtc.RtcChatActivity
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class MainBaseActivity : AppCompatActivity() {

    var userInfo: UserEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        ImmersionBar.with(this).statusBarDarkFont(false).init()

        XUtils.page().addActivity(this)

        // Loaded before initTab runs, so subclasses can read userInfo while building their tabs.
        // It is null when no user is logged in.
        userInfo = LocalCache.getLoginUser()

        initTab()
        initNetData()
    }

    override fun onResume() {
        super.onResume()
        // The activity is registered only between onResume and onPause, so RtcMessage events
        // posted while it is paused are not delivered to it.
        EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    abstract fun initTab()

    private fun initNetData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rtcCallback(rtcMsg: RtcMessage) {
        if (null == rtcMsg.type) return

        // Only the "incall" type is acted on. The call screen receives the current user id,
        // CALL_IN as origin, the caller's device and the whole message. userInfo must be non-null
        // here, or the !! throws.
        when (rtcMsg.type) {
            "incall" -> {
                XUtils.intent().openActivity(this, RtcChatActivity::class.java)
                    .putStringExtra("currUserId", userInfo!!.id)
                    .putStringExtra("fromWhere", "CALL_IN")
                    .putStringExtra("device", rtcMsg.device).putSerializableExtra(
                        "rtcMsg",
                        rtcMsg
                    )
                    .start()
            }
        }

    }
}
