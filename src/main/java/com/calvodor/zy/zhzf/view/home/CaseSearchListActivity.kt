/*
 * Searches law cases by keyword, lists the matches, and opens a case's detail screen on tap. A
 * search starts once with an empty keyword when the screen is created. After that, each submit in
 * the title bar search view stores the query in keyword and refreshes. loadData ignores paging and
 * calls LawCaseViewModel.lawCaseSearch with the current keyword. The results return through
 * searchCallback, which is filtered on the "lawCaseSearch" event type. The callback stops the
 * list's loading state, then either fills the adapter or switches the LoadingTipView to an error
 * or empty state.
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
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.view.home.adapter.HomeLawCaseListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 案件搜索，点击搜索结果进入案件详情
 */
class CaseSearchListActivity : AppEventBusRecycleViewTitleBaseLightActivity<LawCaseVo>(),
    OnSuperListener<LawCaseEntity> {
    /**
     * Created in onCreate before initView, because initView already triggers a load that uses it.
     */
    private lateinit var viewModel: LawCaseViewModel
    /**
     * Shared between the search view and loadData. It holds the last submitted query.
     */
    private var keyword: String = "";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets light status bar text for this screen.
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {
        // The recycler is set up through the base class before the adapter is attached.
        initRecycleLinearView(findViewById(R.id.loadingRecyclerView))
        adapter = HomeLawCaseListAdapter(this)
        adapter.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setAdapter(adapter)
        // Load-more is turned off because each search returns its whole list in one call.
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView)
            .setLoadingMoreEnabled(false)

        // The first refresh runs with an empty keyword, before the user has typed anything.
        keyword = ""
        refreshData()

        // 刷新
        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        findViewById<LoadingTipView>(R.id.loadingTipView)
            .setRetryListener { v ->
                findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
                // Retry repeats the search with the current keyword.
                refreshData()
            }

        initSearchView()
    }

    /**
     * The page argument is unused. Every load sends only the keyword.
     */
    override fun loadData(pageVo: PageVo<LawCaseVo>) {
        viewModel.lawCaseSearch(keyword)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchCallback(result: AppResultData<ArrayList<LawCaseEntity>>) {
        // Only results tagged "lawCaseSearch" are handled here.
        if ("lawCaseSearch" != result.eventType) {
            return
        }
        // The recycler's refresh or load state is stopped before the result is checked, so it ends
        // on failure too.
        stopLoading(findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView), loadType)
        if (result.code == null || result.code != AppResultData.SUCCESS) {
            // An expired token gets its own message. Any other failure, including a null code,
            // shows the server message with the no-data icon.
            if (result.code == null || result.code != AppResultData.TOKEN_OVERDUE) {
                findViewById<LoadingTipView>(R.id.loadingTipView)
                    .showError(result.msg, R.drawable.icon_no_data_gray)
            } else {
                findViewById<LoadingTipView>(R.id.loadingTipView).showError("Token过期，请重新登录")
            }
        } else {
            // An empty result changes only the tip view and does not call setData, so the
            // adapter's previous rows are not cleared.
            if (result.data.size == 0) {
                findViewById<LoadingTipView>(R.id.loadingTipView)
                    .showEmpty("暂无数据", R.drawable.icon_no_data_gray)
                findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView)
                    .setLoadingMoreEnabled(false)
            } else {
                // The new list is passed to the adapter and the tip view switches to content.
                adapter.setData(result.data)
                findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        }
    }


    override fun getLineDrawable(): Int {
        return R.drawable.list_divider_10
    }

    override fun getLayoutResId(): Int {
        return R.layout.law_case_search_main
    }

    /**
     * Only the item's id goes to the detail screen. The flag and position are not used.
     */
    override fun onClick(position: Int, itemData: LawCaseEntity, flag: String) {
        XUtils.intent()
            .openActivity(this, LawCaseDetailActivity::class.java)
            .putSerializableExtra("caseId", itemData.id)
            .start()

    }

    private fun initSearchView() {
        findViewById<TitleBarSearchView>(R.id.titleBarSearchView)
            .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    findViewById<LoadingTipView>(R.id.loadingTipView)
                        .showLoading("查询中")
                    // A null query becomes a non-null value before it is stored, and then the list
                    // reloads.
                    keyword = XUtils.string().getNotNullValue(query)
                    refreshData()
                    // Returning false leaves SearchView's default submit handling in place.
                    return false
                }

                // Typing alone does not search. Only submitting a query does.
                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }

            })
            .show(this)
    }

    /**
     * Assigned in initView before any search result can arrive.
     */
    private lateinit var adapter: HomeLawCaseListAdapter

}
