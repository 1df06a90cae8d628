/*
 * Lists the litigants returned by the view model and hands the one the user taps back to the
 * caller. loadData requests the whole list with getLitigantUsers. searchCallback then picks a
 * view: the list, an empty tip or an error tip. The "新增" title button opens LawLitigantAddActivity
 * with request code 300, and any return with that code triggers a reload. Tapping a row returns
 * the entity under the extra "dataInfo" with result code 200.
 */
package com.calvodor.zy.zhzf.view.operation

import android.content.Intent
import android.os.Bundle

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewTitleBaseLightActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.LawLitigantEntity
import com.calvodor.zy.zhzf.view.operation.adapter.LawLitigantListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 *   描述: 当事人选择
 */
class LawLitigantListSelectorActivity : AppEventBusRecycleViewTitleBaseLightActivity<LawCaseVo>(), OnSuperListener<LawLitigantEntity> {

    override fun getLineDrawable(): Int {
        return R.drawable.list_divider_2
    }

    private var adapter: LawLitigantListAdapter? = null

    private var viewModel: LawCaseViewModel? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        setViewTitle("选择当事人信息", "新增") {
            // Request code 300 is what onActivityResult matches to reload the list.
            XUtils.intent().openActivity(this@LawLitigantListSelectorActivity, LawLitigantAddActivity::class.java).requestCode(300).start()
        }

        viewModel = LawCaseViewModel()
        initView()
    }

    /**
     * Loading more is disabled because each load fetches the full list. The retry listener repeats
     * the initial loading state and fetch.
     */
    private fun initView() {
        // 线性
        initRecycleLinearView(findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView))

        adapter = LawLitigantListAdapter(this)
        adapter!!.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setAdapter(adapter)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        refreshData()

        findViewById<LoadingTipView>(R.id.loadingTipView).setRetryListener {
            findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
            refreshData()
        }
    }


    override fun getLayoutResId(): Int {
        return R.layout.activity_load_recycle_view_load_tip_app_bg
    }

    /**
     * pageVo is ignored; every refresh asks for all litigants at once.
     */
    override fun loadData(pageVo: PageVo<LawCaseVo>) {
        viewModel!!.getLitigantUsers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchCallback(result: AppResultData<ArrayList<LawLitigantEntity>>) {
        when (result.eventType) {
            "getLitigantUsers" -> {
                // Stops the spinner before branching, so it ends on success, empty and error
                // alike.
                stopLoading(findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView), loadType)

                when (result.code) {
                    AppResultData.SUCCESS -> {
                        // An empty list shows the empty tip. A non-empty list replaces the adapter
                        // data and reveals the content.
                        if (result.data.size == 0) {
                            findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty("暂无数据", R.drawable.icon_no_data_gray)
                            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
                        } else {
                            adapter!!.setData(result.data)
                            findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
                        }
                    }
                    else -> {
                        // An expired token gets a fixed message without an icon. Any other failure
                        // shows the server's msg with the no-data icon.
                        if (AppResultData.TOKEN_OVERDUE == result.code) {
                            findViewById<LoadingTipView>(R.id.loadingTipView).showError("Token过期，请重新登录")
                        } else {
                            findViewById<LoadingTipView>(R.id.loadingTipView).showError(result.msg, R.drawable.icon_no_data_gray)
                        }
                    }
                }
            }
        }
    }

    /**
     * 选中返回数据
     */
    override fun onClick(position: Int, itemData: LawLitigantEntity, flag: String) {
        // Reuses the activity's own launching intent as the result. putSerializable requires
        // LawLitigantEntity to be Serializable.
        val bundle = Bundle()
        bundle.putSerializable("dataInfo", itemData)
        intent.putExtras(bundle)
        setResult(200, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 新增
        if (requestCode == 300) {
            // Reloads whatever the result code was, so returning from the add screen without
            // saving also refetches.
            refreshData()
        }
    }

}
