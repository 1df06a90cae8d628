/*
 * Shows the law cases whose report person is the logged-in user, as a paged list that refreshes
 * and loads more through the base list activity. The base class calls loadData with its page
 * number, and loadData turns it into a request for the view model. The answer returns on the main
 * thread over EventBus to searchCallback, which stops the spinner and passes success data to
 * setPageData. setPageData replaces or appends rows depending on the base class's loadType, and
 * decides whether further pages may be loaded. Tapping a row opens the evidence detail screen for
 * that case.
 */
package com.calvodor.zy.zhzf.view.home

import android.os.Bundle

import cn.welnevan.hussars.model.AppPageData
import cn.welnevan.hussars.model.AppPageReq
import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewTitleBaseLightActivity
import cn.welnevan.hussars.parent.LoadRecycleViewBaseActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.view.home.adapter.HomeLawCaseListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseQuZhengActivity : AppEventBusRecycleViewTitleBaseLightActivity<LawCaseVo>(),
    OnSuperListener<LawCaseEntity> {

    private lateinit var viewModel: LawCaseViewModel
    private var adapter: HomeLawCaseListAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.activity_law_case_register_by_me
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        setViewTitle("调查取证")
        // Assigned before initView, because initView starts the first load and loadData reads this
        // lateinit field; reading it earlier would throw.
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {
        initRecycleLinearView(findViewById(R.id.loadingRecyclerView))
        adapter = HomeLawCaseListAdapter(this)
        adapter!!.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setAdapter(adapter)

        // Load more stays off until setPageData sees a first page that reports more pages exist.
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)

        refreshData()

        // The tip view covers the list with a loading state until the callback shows content,
        // empty or error; retry repeats the same refresh.
        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        findViewById<LoadingTipView>(R.id.loadingTipView).setRetryListener {
            findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
            refreshData()
        }
    }

    override fun loadData(pageVo: PageVo<LawCaseVo>) {
        val req = AppPageReq<LawCaseVo>()
        // Page numbers are shifted down by one before sending: pageVo.pageNum 1 is sent as 0, and
        // page 2 as 1.
        req.pageNum = (pageVo.pageNum - 1)
        req.pageSize = pageVo.pageSize
        val data = LawCaseVo()
        // Filters the task list to cases reported by the current login user.
        data.reportPersonId = LocalCache.getLoginUserId()
        req.data = data
        viewModel.lawcaseTaskForMe(req)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchCallback(result: AppResultData<AppPageData<LawCaseEntity>>) {
        // EventBus matches subscribers by the erased AppResultData class, so results of other
        // requests reach this method too; only the lawcaseTaskForMe event is handled.
        if ("lawcaseTaskForMe" != result.eventType) {
            return
        }
        // Stopped before branching so the refresh or load-more indicator ends on every outcome,
        // errors included.
        stopLoading(
            findViewById(R.id.loadingRecyclerView),
            loadType
        )

        when (result.code) {
            AppResultData.SUCCESS -> {
                if (result.data != null) {
                    setPageData(result.data)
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

    private fun setPageData(appPageData: AppPageData<LawCaseEntity>) {
        // REFRESH covers the first load and pull-down, and the new page replaces the adapter
        // contents; any other load type appends.
        if (loadType == LoadRecycleViewBaseActivity.LoadType.REFRESH) {// 首次进入或下拉刷新
            if (appPageData.data.size == 0) {// 无数据
                findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty(
                    "暂无数据",
                    R.drawable.icon_no_data_gray
                )
                // 关闭加载更多
                findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
            } else {
                // 有数据
                adapter!!.setData(appPageData.data)
                // showContent lifts the loading cover once rows exist.
                findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        } else {// 上拉加载
            if (appPageData.data.size == 0) {
                // An empty appended page only shows a brief tip, and the rows already shown stay
                // in place.
                tip("没有更多数据了")
            } else {
                adapter!!.updateData(appPageData.data)
                findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        }

        // Runs after both branches, so it can re-enable loading more even after the empty case
        // above disabled it. Example: pageNum 2 of pageTotal 3 keeps load more on; pageNum 3 of 3
        // turns it off and marks the list as having no more.
        if (appPageData.pageNum < appPageData.pageTotal) {
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(true)
        } else {
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setNoMore(true)
        }
    }

    /**
     * The flag is ignored; the whole tapped entity is passed as a serializable extra under
     * "lawCase".
     */
    override fun onClick(position: Int, itemData: LawCaseEntity, flag: String?) {
        XUtils.intent().openActivity(this, LawCaseDetailForEvidenceActivity::class.java)
            .putSerializableExtra("lawCase", itemData)
            .start()
    }
}
