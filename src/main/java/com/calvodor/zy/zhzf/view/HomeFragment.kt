/*
 * Shows the logged-in user's paged list of merged cases under a header of shortcut buttons, with a
 * title bar that fades in as the list scrolls. onViewCreated sets up the title, creates the view
 * model and calls initView, which fits the adapter and starts the first load. The base class calls
 * loadData for each page; the view model's answer comes back over EventBus to eventBusCallback,
 * which hands good pages to setPageData to replace or append rows depending on loadType. Row taps
 * and header taps open other activities, and a case registration that returns result code 200
 * reloads the list.
 */
package com.calvodor.zy.zhzf.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import cn.welnevan.hussars.model.AppPageData
import cn.welnevan.hussars.model.AppPageReq
import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewBaseFragment
import cn.welnevan.hussars.parent.LoadRecycleViewBaseFragment

import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.android.views.TitleBarView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.welnevan.widget.loadingRecyclerView.extend.LoadingRecycleViewHeader
import com.calvodor.zy.zhzf.MainActivity
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.MergedCaseEntity
import com.calvodor.zy.zhzf.model.UserEntity
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.view.home.LawCaseDetailActivity
import com.calvodor.zy.zhzf.view.home.LawCaseQuZhengActivity
import com.calvodor.zy.zhzf.view.home.LawCaseRegisterActivity
import com.calvodor.zy.zhzf.view.home.LawRulesSearchActivity
import com.calvodor.zy.zhzf.view.home.adapter.HomeAllCaseListAdapter
import com.calvodor.zy.zhzf.view.webRtc.RtcUserListActivity
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel
import com.pelvolin.xlcg.activity.CaseQueryActivity
import com.pelvolin.xlcg.activity.DelayPageActivity
import com.pelvolin.xlcg.activity.QuickProcessActivity
import com.pelvolin.xlcg.activity.TaskMoreDetailActivity
import com.pelvolin.xlcg.activity.UploadActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页
 */
class HomeFragment : AppEventBusRecycleViewBaseFragment<LawCaseVo>(), OnSuperListener<MergedCaseEntity>,
    View.OnClickListener {

    private var viewModel: LawCaseViewModel? = null
    private var adapter: HomeAllCaseListAdapter? = null
    /**
     * Set in onAttach by a cast, so hosting this fragment outside MainActivity throws
     * ClassCastException there.
     */
    private var parentActivity: MainActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentActivity = context as MainActivity
    }

    /**
     * Holds the first inflated layout so later onCreateView calls reuse it; that reuse is why
     * initView must not add the divider and header twice.
     */
    private var currView: View? = null
    private fun initTitleView(view: View){
        val titleBarView = view.findViewById<TitleBarView>(R.id.titleBarView)
        titleBarView.setLeftVisible(View.GONE)
        titleBarView.setCenterTxt("首页")
        // Ties the title bar to scrolling: the alpha the list reports becomes the bar background's
        // alpha, and the bar shows only above 200, so 150 hides it and 230 shows it with a
        // background alpha of 230.
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setScrollAlphaChangeListener(object:
            LoadingRecyclerView.ScrollAlphaChangeListener {
            override fun onAlphaChange(alpha: Int) {
                val mDrawable: Drawable = titleBarView.getBackground()
                mDrawable.alpha = alpha
                if (alpha > 200) {
                    titleBarView.visibility = View.VISIBLE
                } else {
                    titleBarView.visibility = View.INVISIBLE
                }
            }

            override fun setLimitHeight(): Int {
                return 800
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            currView = inflater.inflate(R.layout.home_fragment, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 标题
        initTitleView(view)
        // A fresh view model is made on every onViewCreated, even when the cached view is reused.
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {
        // The cached view keeps the divider and header added on its first pass, so they are added once.
        if (adapter == null) {
            initRecycleLinearView(requireView().findViewById(R.id.loadingRecyclerView))

            requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).addHeaderView(createHeaderView())
        }

        requireView().findViewById<LoadingTipView>(R.id.loadingTipView).setBackgroundResource(R.color.transparent)

        // A new adapter replaces any earlier one on each pass, so rows stay empty until the
        // refresh below answers; registering this fragment routes row taps to onClick(position,
        // itemData, flag).
        adapter = HomeAllCaseListAdapter(activity)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).adapter = adapter
        adapter!!.setOnSuperListener(this)

        requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("努力加载中")
        // Retry puts the spinner back before reloading, so the error text does not linger while
        // the request runs.
        requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
            .setRetryListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("努力加载中")
                    refreshData()
                }
            })
        // The tip view doubles as the list's empty view, which is how loading, empty and error
        // states cover the list.
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView)
            .setEmptyView(requireView().findViewById(R.id.loadingTipView))

        refreshData()
    }

    /**
     * 加载数据
     */
    override fun loadData(pageVo: PageVo<LawCaseVo>) {

        // Turns the base class's page into a request; for example pageVo.pageNum 3 gives
        // req.pageNum 2, always 10 rows per page.
        val req = AppPageReq<LawCaseVo>()
            // 从零开始的页码
        req.pageNum = pageVo.pageNum - 1
        req.pageSize = 10

        val vo=LawCaseVo()
        vo.userId = XUtils.string().getNotNullValue(LocalCache.getLoginUserId())
        req.data = vo
        // Nothing is returned here; the answer arrives later in eventBusCallback, which only
        // accepts the event type named after this call.
        viewModel!!.mergedCaseListForUndoPage(req)
    }

    /**
     * EventBus 事件注册
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<AppPageData<MergedCaseEntity>>) {
        // EventBus delivers by event class and generic arguments are erased, so every
        // AppResultData posted reaches this method; other event types must be dropped here.
        if ("mergedCaseListForUndoPage" != result.eventType) {
            return
        }
        // Stopping the refresh or load-more indicator comes before any branch so it ends on errors
        // as well as success.
        stopLoading(requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView), loadType)
        val code = result.code
        // A null code counts as failure and falls to the error branches below.
        if (code != null && code == AppResultData.SUCCESS) {
            if (null != result.data) {
                setPageData(result.data!!)
            } else {
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showError("数据异常")
            }
        } else {
            if (code != null && code == AppResultData.TOKEN_OVERDUE) {
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showError("Token过期，请重新登录")
            } else {
                // Any other failure shows the server's own message with the no-data icon.
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                    .showError(result.msg, R.drawable.icon_no_data_gray)
            }
        }
    }

    /**
     * On REFRESH the page replaces the rows; on load-more it is appended. An empty refresh clears
     * the rows and shows the empty tip, while an empty load-more only shows a toast and keeps the
     * rows already shown.
     */
    private fun setPageData(appPageData: AppPageData<MergedCaseEntity>) {
        if (loadType == LoadRecycleViewBaseFragment.LoadType.REFRESH) {
            if (appPageData.data.size == 0) {
                adapter!!.setData(appPageData.data)
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                    .showEmpty("暂无数据", R.drawable.icon_no_data_gray)
                requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
            } else {
                adapter!!.setData(appPageData.data)
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        } else {
            if (appPageData.data.size == 0) {
                tip("没有更多数据了")
            } else {
                adapter!!.updateData(appPageData.data)
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
            }
        }
        // Load-more is turned on by any non-empty page, even a short one; for example a refresh of
        // 10 rows enables it, and the next page returning 0 rows turns it off and marks the list
        // as finished.
        if (appPageData.data.size != 0) {
            requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(true)
        } else {
            requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
            requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setNoMore(true)
        }
    }

    /**
     * Rows whose basicType is "standardcase" open by standardCaseId, all others by lawcaseBasicId;
     * neither passes a request code, so returning from them does not reload the list.
     */
    override fun onClick(position: Int, itemData: MergedCaseEntity, flag: String) {
        if("standardcase" == itemData.basicType){
            // 标准案件
            val intent = Intent(activity, TaskMoreDetailActivity::class.java)
            intent.putExtra("caseId", itemData.standardCaseId)
            startActivity(intent)
        }else{
            XUtils.intent().openActivity(activity, LawCaseDetailActivity::class.java)
                .putSerializableExtra("caseId", itemData.lawcaseBasicId)
                .startInFragment(this)
        }
    }

    /**
     * 创建HeaderView
     */
    private fun createHeaderView(): View {
        // Builds the header from its layout and routes all eight shortcut buttons to
        // onClick(View), which tells them apart by id.
        val headerView = LoadingRecycleViewHeader.getViewByLayoutId(activity, R.layout.home_law_case_list_header_view)

        val ta01Btn = headerView.findViewById<LinearLayout>(R.id.ta01Btn)
        val ta02Btn = headerView.findViewById<LinearLayout>(R.id.ta02Btn)
        val ta03Btn = headerView.findViewById<LinearLayout>(R.id.ta03Btn)
        val ta05Btn = headerView.findViewById<LinearLayout>(R.id.ta05Btn)

        ta01Btn.setOnClickListener(this)
        ta02Btn.setOnClickListener(this)
        ta03Btn.setOnClickListener(this)
        ta05Btn.setOnClickListener(this)

        val ta21Btn = headerView.findViewById<LinearLayout>(R.id.ta21Btn)
        val ta22Btn = headerView.findViewById<LinearLayout>(R.id.ta22Btn)
        val ta23Btn = headerView.findViewById<LinearLayout>(R.id.ta23Btn)
        val ta25Btn = headerView.findViewById<LinearLayout>(R.id.ta25Btn)

        ta21Btn.setOnClickListener(this)
        ta22Btn.setOnClickListener(this)
        ta23Btn.setOnClickListener(this)
        ta25Btn.setOnClickListener(this)

        return headerView
    }

    /**
     * onclick 点击事件
     */
    override fun onClick(v: View) {
        // Only ta01Btn and ta21Btn start with request codes, and only the case registration code
        // is acted on in onActivityResult, so returning from an upload does not reload.
        when (v.id) {
            R.id.ta01Btn -> {
                XUtils.intent().openActivity(activity, LawCaseRegisterActivity::class.java)
                    .requestCode(REQUEST_ADD_CASE)
                    .startInFragment(this)
            }
            R.id.ta02Btn -> {
                // 取证
                XUtils.intent().openActivity(activity, LawCaseQuZhengActivity::class.java)
                    .start()
            }
            R.id.ta03Btn -> {
                XUtils.intent().openActivity(activity, LawRulesSearchActivity::class.java)
                    .start()
            }
            R.id.ta05Btn -> {
                // The current user's id goes to the user list screen as "userId".
                val loginUser: UserEntity = LocalCache.getLoginUser()
                XUtils.intent().openActivity(activity, RtcUserListActivity::class.java)
                    .putStringExtra("userId", loginUser.id)
                    .startInFragment(this)
            }
            R.id.ta21Btn -> {
                XUtils.intent().openActivity(activity, UploadActivity::class.java)
                    .requestCode(REQUEST_UPLOAD_FILE)
                    .startInFragment(this)
            }
            R.id.ta22Btn -> {
                XUtils.intent().openActivity(activity, QuickProcessActivity::class.java)
                    .startInFragment(this)
            }
            R.id.ta23Btn -> {
                XUtils.intent().openActivity(activity, CaseQueryActivity::class.java)
                    .startInFragment(this)
            }
            R.id.ta25Btn -> {
                XUtils.intent().openActivity(activity, DelayPageActivity::class.java)
                    .startInFragment(this)
            }
            else -> {
            }
        }
    }

    companion object {
        /**
         * Request codes that tell apart results returning to onActivityResult.
         */
        const val REQUEST_ADD_CASE: Int = 300
        const val REQUEST_UPLOAD_FILE: Int = 1
    }

    /**
     * startActivityForResult 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 成功返回的结果码为 200
        if (resultCode != 200) {
            return
        }
        when (requestCode) {
            // A registered case is new data, so the list is reloaded to show it.
            REQUEST_ADD_CASE -> {
                refreshData()
            }
        }
    }

    /**
     * Supplies the divider drawable the base class uses for list separators.
     */
    override fun getLineDrawable(): Int {
        return R.drawable.list_divider
    }
}
