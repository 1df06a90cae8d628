/*
 * Shared base for screens. On create it sets the layout chosen by the subclass, registers the
 * activity with the XUtils page tracker, and makes the window resize when the soft keyboard opens.
 * It keeps at most one loading dialog, replacing any shown one and dismissing it on destroy.
 * Between onResume and onPause it is subscribed to the default EventBus, so network-change and
 * RtcMessage events posted while it is in the foreground arrive on the main thread. Both handlers
 * return early unless LocalCache reports auto-login.
 */
package com.welnevan.hussars.base

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import cn.welnevan.hussars.netStatus.NetChangeInfo

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.dialog.loading.LoadingDialog
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : PermissionsActivity() {

    /**
     * Holds the dialog now showing, or null when none is; hideLoadingDialog and onDestroy rely on
     * that null.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Subclasses return the layout resource that onCreate passes to setContentView before any
     * other setup.
     */
    protected abstract fun layoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId())
        XUtils.page().addActivity(this)

        // 键盘弹出时调整布局
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            .init()
    }

    fun tip(msg: String?) {
        XUtils.toast().show(msg);
    }

    fun showLoadingDialog(msg: String?) {
        // Dismisses any earlier dialog first, so a second call never leaves an old dialog showing
        // without a reference.
        hideLoadingDialog()
        this.loadingDialog = LoadingDialog(this)
        this.loadingDialog!!.show(false, msg)
    }

    fun hideLoadingDialog() {
        if (this.loadingDialog != null) {
            this.loadingDialog!!.dismiss()
            this.loadingDialog = null
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still open when the activity goes away, so it is not left
        // attached to a destroyed window.
        if (this.loadingDialog != null) {
            this.loadingDialog!!.dismiss()
            this.loadingDialog = null
        }
    }

    /**
     * Makes the field focusable, also in touch mode, before requesting focus, because
     * showSoftInput acts on the focused view.
     */
    fun softInputFocusable(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()

        val imm: InputMethodManager = editText.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    override fun onResume() {
        super.onResume()
        // Registration here and unregistration in onPause must stay paired, because EventBus
        // throws if the same object is registered twice.
        eventBusRegister()
    }

    override fun onPause() {
        super.onPause()
        eventBusUnregister()
    }

    private fun eventBusRegister() {
        EventBus.getDefault().register(this)
    }

    private fun eventBusUnregister() {
        EventBus.getDefault().unregister(this)
    }

    // 网络变化
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun netChangeEventBus(resultInfo: NetChangeInfo) {
        if (!LocalCache.getAutoLogin()) {
            return
        }
        // Code 0 counts as connected and any other code as disconnected, so code 0 gives
        // onNetChange(true).
        onNetChange(resultInfo.code == 0)
    }

    private fun onNetChange(isConnected: Boolean) {
    }

    companion object {

        fun initNetChangeReceiver(mContext: Context) {
        }
    }

    // 来电通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rtcCallback(rtcMsg: RtcMessage) {
        if (!LocalCache.getAutoLogin()) {
            return
        }

        // A null type stops here, and types other than "incall" fall through the when with no
        // action.
        if (rtcMsg.type == null) {
            return
        }
        when (rtcMsg.type) {
            "incall" -> {
                rtcEventInCall(rtcMsg)
            }
        }
    }

    open fun rtcEventInCall(rtcMsg: RtcMessage) {
        LocalCache.getLoginUser()
    }
}
