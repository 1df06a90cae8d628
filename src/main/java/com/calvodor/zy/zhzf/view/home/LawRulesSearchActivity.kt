/*
 * Searches law rules by keyword and lists the matches; tapping one opens its detail screen. The
 * keyword field is the state shared by every path: initView clears it and runs a first refresh,
 * and a submitted query stores the new text and refreshes. loadData sends whatever keyword is
 * current to the view model. Results come back on the main thread over EventBus to searchCallback,
 * which replaces the whole list each time, and the click handler forwards the same keyword to the
 * detail screen's lookup.
 */
package com.calvodor.zy.zhzf.view.home

import android.os.Bundle

import androidx.appcompat.widget.SearchView

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewTitleBaseLightActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.android.views.TitleBarSearchView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.LawRulesEntity
import com.calvodor.zy.zhzf.view.home.adapter.LawRulesListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawRulesSearchActivity : AppEventBusRecycleViewTitleBaseLightActivity<LawCaseVo>(),
    OnSuperListener<LawRulesEntity> {

    private lateinit var viewModel: LawCaseViewModel
    private var adapter: LawRulesListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.law_case_search_for_rules
    }

    override fun getLineDrawable(): Int {
        return R.drawable.list_divider_2
    }

    /**
     * Starts empty and is reset to empty in initView, so the first load searches with an empty
     * keyword.
     */
    private var keyword = ""

    private fun initSearchView() {
        findViewById<TitleBarSearchView>(R.id.titleBarSearchView).setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String?): Boolean {
                findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("查询中")
                // getNotNullValue keeps keyword non-null even when the query text is null.
                keyword = XUtils.string().getNotNullValue(s)
                refreshData()
                // Returning false leaves the SearchView's own submit handling in place.
                return false
            }

            override fun onQueryTextChange(s: String?): Boolean {
                return false
            }
        }).show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        // Created before initView, which starts the first search through loadData.
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {
        initRecycleLinearView(findViewById(R.id.loadingRecyclerView))
        adapter = LawRulesListAdapter(this)
        adapter!!.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setAdapter(adapter)

        // Loading more is turned off here and this file never turns it back on, since loadData
        // ignores paging and each search returns one whole list.
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
        keyword = ""
        refreshData()

        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        findViewById<LoadingTipView>(R.id.loadingTipView).setRetryListener {
            findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
            refreshData()
        }

        // The search listener is attached after the first refresh has started.
        initSearchView()
    }

    /**
     * pageVo is ignored: every load requests the same unpaged result for the current keyword.
     */
    override fun loadData(pageVo: PageVo<LawCaseVo>) {
        viewModel.getLawRulesSearchList(keyword)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchCallback(result: AppResultData<ArrayList<LawRulesEntity>>) {
        // Other AppResultData events on the bus also arrive here, so anything but
        // getLawRulesSearchList is dropped.
        if ("getLawRulesSearchList" != result.eventType) {
            return
        }
        // The list indicator stops before the result is examined, so it ends on errors too.
        stopLoading(
            findViewById(R.id.loadingRecyclerView),
            loadType
        )
        when (result.code) {
            AppResultData.SUCCESS -> {
                // A success result must carry a list, because the !! throws on null data; an empty
                // list shows the empty state instead of rows.
                if (result.data!!.size == 0) {// 无数据
                    findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty(
                        "暂无数据",
                        R.drawable.icon_no_data_gray
                    )
                    // 关闭加载更多
                    findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(
                        false
                    )
                } else {
                    // 有数据
                    adapter!!.setData(result.data)
                    findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
                }
            }

            AppResultData.TOKEN_OVERDUE -> {
                findViewById<LoadingTipView>(R.id.loadingTipView).showError("Token过期，请重新登录")
            }

            else -> {
                findViewById<LoadingTipView>(R.id.loadingTipView).showError(
                    result.msg,
                    R.drawable.icon_no_data_gray
                )
            }
        }
    }

    /**
     * Passes the rule's title and id plus the current keyword; LawRulesDetailActivity needs both
     * the id and keyword extras.
     */
    override fun onClick(position: Int, itemData: LawRulesEntity, flag: String) {
        XUtils.intent().openActivity(this, LawRulesDetailActivity::class.java)
            .putStringExtra("title", itemData.lawTitle)
            .putStringExtra("lawId", itemData.id)
            .putStringExtra("keyword", keyword)
            .start()
    }
}
