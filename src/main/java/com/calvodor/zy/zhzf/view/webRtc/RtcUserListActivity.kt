/*
 * Shows the online users for WebRTC calls and opens RtcChatActivity, as an outgoing call when a
 * row is tapped or as an incoming call when an RtcMessage arrives. On creation it connects the
 * shared WebSocketManager if needed and asks RtcViewModel for the list. The reply comes back as an
 * EventBus post, and userListCallback uses it to switch the LoadingTipView to content, empty or
 * error.
 */
package com.calvodor.zy.zhzf.view.webRtc

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewTitleBaseLightActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcUser

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * WebRTC用户列表
 */
class RtcUserListActivity : AppEventBusRecycleViewTitleBaseLightActivity<String>(), OnSuperListener<RtcUser> {

    /**
     * Read once on first use; if the intent has no "userId" extra, toString turns the null into
     * the text "null" instead of failing.
     */
    private val currUserId: String by lazy { intent.getStringExtra("userId").toString() }

    private lateinit var viewModel: RtcViewModel
    private lateinit var adapter: RtcUserListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setViewTitle("在线用户")

        viewModel = RtcViewModel()

        initView()

        // Connects only when the shared manager reports no connection, identifying this device by
        // currUserId.
        if (!WebSocketManager.getInstance().isConnected) {
            WebSocketManager.getInstance().doConnect("rtc-server.example:8500", currUserId)
        }
    }

    private fun initView() {
        initRecycleLinearView(findViewById(R.id.loadingRecyclerView))
        adapter = RtcUserListAdapter(this)
        adapter.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setAdapter(adapter)

        // The whole list comes back in one request, so paging is turned off before the first
        // refresh.
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
        refreshData()

        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        findViewById<LoadingTipView>(R.id.loadingTipView).setRetryListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
                refreshData()
            }
        })
    }

    /**
     * Ignores the page value and always requests the full list for currUserId; the result arrives
     * later through userListCallback, not as a return value.
     */
    override fun loadData(pageVo: PageVo<String>) {
        viewModel.loadRtcUserList(currUserId)
    }

    /**
     * EventBus delivers every AppResultData post here whatever its generic type, so the eventType
     * check keeps out replies such as "userLogin"; the string must match the one RtcViewModel
     * sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userListCallback(result: AppResultData<ArrayList<RtcUser>>) {
        when (result.eventType) {
            "loadRtcUserList" -> {
                // Loading stops before the outcome is checked, so it ends on success and failure
                // alike.
                stopLoading(findViewById(R.id.loadingRecyclerView), loadType)
                if (result.code == AppResultData.SUCCESS) {
                    // A successful reply with null data shows as an error, while an empty list
                    // shows the empty state.
                    if (result.data != null) {
                        if (result.data.isEmpty()) {
                            findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty("暂无数据", R.drawable.icon_no_data_gray)
                            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
                        } else {
                            adapter.setData(result.data)
                            findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
                        }
                    } else {
                        findViewById<LoadingTipView>(R.id.loadingTipView).showError("数据异常")
                    }
                } else {
                    // Any code other than SUCCESS lands here, including the code 600 results that
                    // RtcViewModel builds from network errors.
                    findViewById<LoadingTipView>(R.id.loadingTipView).showError(result.msg, R.drawable.icon_no_data_gray)
                }
            }
        }
    }

    override fun onClick(position: Int, itemData: RtcUser, flag: String?) {
        // Checks run in order: calling oneself is refused first, then any user whose devType is
        // "pc"; only the rest open the chat screen marked "CALL_ONT".
        if (currUserId == itemData.userId) {

            XUtils.toast().show("不能自己呼叫自己")

        } else if ("pc" == itemData.devType) {

            XUtils.toast().show("禁止呼叫后台")

        } else {
            XUtils.intent()
                    .openActivity(this, RtcChatActivity::class.java)
                    .putStringExtra("currUserId", currUserId)
                    .putStringExtra("fromWhere", "CALL_ONT")
                    .putSerializableExtra("toUserId", itemData.userId)
                    .start()
        }
    }

    /**
     * Only "incall" messages are handled; they open the chat screen marked "CALL_IN", passing the
     * sender's device and the whole message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun rtcCallback(rtcMsg: RtcMessage) {

        when (rtcMsg.type) {
            "incall" -> {
                XUtils.intent()
                        .openActivity(this, RtcChatActivity::class.java)
                        .putStringExtra("currUserId", currUserId)
                        .putStringExtra("fromWhere", "CALL_IN")
                        .putStringExtra("device", rtcMsg.device)
                        .putSerializableExtra("rtcMsg", rtcMsg)
                        .start()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rtc_usrt_list
    }

}
