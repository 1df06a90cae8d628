/*
 * Shows a list of law causes that can be narrowed by keyword, and hands the tapped one back to the
 * caller. onCreate creates the view model, wires the list and loads the first page with an empty
 * keyword. Submitting a search stores the keyword and refreshes. loadData sends a paged request
 * carrying that keyword, and the reply arrives over EventBus in searchCallback. searchCallback
 * ignores replies for other event types, ends the list's loading state, then fills or appends to
 * the adapter or shows an empty or error tip. Tapping a row puts the entity into the result intent
 * and closes the screen.
 */
package com.calvodor.zy.zhzf.view.operation

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.SearchView

import cn.welnevan.hussars.model.AppPageData
import cn.welnevan.hussars.model.AppPageReq
import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewTitleBaseLightActivity
import cn.welnevan.hussars.parent.LoadRecycleViewBaseActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.android.views.TitleBarSearchView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.CommVo
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.LawCauseEntity
import com.calvodor.zy.zhzf.view.operation.adapter.LawCauseListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *      按关键字搜索案由，选中后返回
 * */
class LawCauseSearchListActivity : AppEventBusRecycleViewTitleBaseLightActivity<LawCaseVo>(),
    OnSuperListener<LawCauseEntity> {

    private lateinit var adapter: LawCauseListAdapter
    private lateinit var viewModel: LawCaseViewModel

    override fun getLayoutResId(): Int {
        return R.layout.law_cause_list
    }

    /**
     * loadData reads this on every request. It starts empty so the first load is unfiltered, and
     * each submitted search replaces it.
     */
    private var keyword: String = ""

    private fun initSearchView() {
        val titleBarSearchView = findViewById<TitleBarSearchView>(R.id.titleBarSearchView)
        titleBarSearchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override
            fun onQueryTextSubmit(query: String?): Boolean {
                findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("查询中")
                // A null query is turned into a non-null value here, so the request never carries
                // null as its keyword.
                keyword = XUtils.string().getNotNullValue(query)
                refreshData()
                // Returning false leaves the SearchView's default submit handling in place after
                // the refresh has started.
                return false
            }

            // Typing alone starts no request; only a submitted query reloads the list.
            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        }).show(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {
        initRecycleLinearView(findViewById(R.id.loadingRecyclerView))
        adapter = LawCauseListAdapter(this)

        adapter.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).adapter = adapter

        // Load-more starts off; setPageData turns it on only when the reply reports more pages.
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).isLoadingMoreEnabled = false

        // 搜索
        keyword = ""
        // The first request uses the empty keyword, so the list is unfiltered until a search is
        // submitted.
        refreshData()

        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        // Retry repeats the request with whatever keyword is currently stored, so a failed search
        // is retried with the same filter.
        findViewById<LoadingTipView>(R.id.loadingTipView).retryListener = object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
                refreshData()
            }
        }

        initSearchView()

    }

    // region 数据
    override
    /**
     * The request's page number is one less than PageVo's, so PageVo page 1 is sent as 0. The page
     * size is fixed at 20.
     */
    fun loadData(pageVo: PageVo<LawCaseVo>) {
        val param = AppPageReq<CommVo>()
        param.pageNum = pageVo.pageNum - 1
        param.pageSize = 20

        val commVo = CommVo()
        commVo.keyword = keyword

        param.data = commVo

        viewModel.lawCauseSearchList(param)
    }

    /**
     * Every AppResultData post reaches this subscriber, so the eventType check drops replies that
     * belong to other requests.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchCallback(result: AppResultData<AppPageData<LawCauseEntity>?>) {
        if ("lawCauseSearchList" != result.eventType) {
            return
        }

        // The loading state is stopped for every reply code before the result is applied, so
        // errors also end the spinner.
        stopLoading(
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView),
            loadType
        )

        when (result.code) {
            AppResultData.SUCCESS -> {
                if (result.data != null) {
                    // A SUCCESS code with null data is shown as an error rather than as an empty
                    // list.
                    setPageData(result.data!!)
                } else {
                    findViewById<LoadingTipView>(R.id.loadingTipView).showError("数据异常")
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


    private fun setPageData(pageData: AppPageData<LawCauseEntity>) {
        // A refresh replaces the adapter's rows; any other load type appends the page to them.
        if (loadType == LoadRecycleViewBaseActivity.LoadType.REFRESH) {
            // An empty refresh shows the empty tip. The load-more check below still runs
            // afterwards and decides the final load-more state.
            if (pageData.data.size == 0) {
                findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty(
                    "暂无数据",
                    R.drawable.icon_no_data_gray
                )
                findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).isLoadingMoreEnabled = false
            } else {
                adapter.setData(pageData.data!!)
                findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        } else {
            if (pageData.data.size == 0) {
                // An empty appended page only shows a tip; the rows already loaded stay on screen.
                tip("没有更多数据了")
            } else {
                adapter.updateData(pageData.data!!)
                findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        }

        // 是否可以上拉加载更多
        if (pageData.pageNum < pageData.pageTotal) {
            // Example: with pageNum 2 and pageTotal 3, load-more stays on. With pageNum 3 and
            // pageTotal 3, it is turned off and the list is marked as having no more.
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).isLoadingMoreEnabled = true
        } else {
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).isLoadingMoreEnabled = false
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setNoMore(true)
        }
    }

    override
    /**
     * The launching intent is reused as the result, so the caller receives its own extras plus the
     * entity under "dataInfo", with result code 200.
     */
    fun onClick(position: Int, itemData: LawCauseEntity, flag: String) {
        val bundle = Bundle()
        bundle.putSerializable("dataInfo", itemData)
        intent.putExtras(bundle)
        this.setResult(200, intent)
        finish()
    }
}
