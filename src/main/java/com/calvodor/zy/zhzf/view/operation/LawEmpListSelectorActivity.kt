/*
 * Lists the law enforcement persons of a department chosen by the caller and returns the tapped
 * person. onCreate reads the title and departId from the launch intent, sets the title, creates
 * the view model and calls initView, which wires the list and starts the first load. loadData asks
 * the view model for persons of that departId, ignoring paging. The reply arrives over EventBus in
 * searchCallback, which handles only the "getLawPersons" event, stops loading and fills the list
 * or shows an empty or error tip. Selecting a row sets result 200 with the person under "dataInfo"
 * and finishes.
 */
package com.calvodor.zy.zhzf.view.operation

import android.os.Bundle
import android.view.View

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewTitleBaseLightActivity

import com.gyf.immersionbar.ImmersionBar
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity
import com.calvodor.zy.zhzf.view.operation.adapter.LawEmpListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawEmpListSelectorActivity : AppEventBusRecycleViewTitleBaseLightActivity<LawCaseVo>(),
    OnSuperListener<LawEnforcementPersonEntity> {

    private lateinit var adapter: LawEmpListAdapter
    private lateinit var viewModel: LawCaseViewModel

    override fun getLayoutResId(): Int {
        // layout文件夹中，以activity开头的文件
        return R.layout.activity_load_recycle_view_load_tip_app_bg
    }


    override fun getLineDrawable(): Int {
        return R.drawable.list_divider_2
    }

    /**
     * Both are filled from intent extras in onCreate before any request, and loadData sends
     * departId on every refresh.
     */
    private var departId = ""
    private var titleTxt = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarDarkFont(false).init()
        // The !! reads make the "titleTxt" and "departId" extras required. They come before
        // initView because its first refresh already uses departId.
        titleTxt = intent.getStringExtra("titleTxt")!!
        departId = intent.getStringExtra("departId")!!
        setViewTitle(titleTxt)
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {
        initRecycleLinearView(findViewById(R.id.loadingRecyclerView))
        adapter = LawEmpListAdapter(this)

        adapter.setOnSuperListener(this)
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).adapter = adapter

        // All persons come in one reply, so load-more stays off for this screen.
        findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).isLoadingMoreEnabled = false

        // 查询
        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        refreshData()

        findViewById<LoadingTipView>(R.id.loadingTipView).retryListener = object : View.OnClickListener {
            override
            fun onClick(v: View?) {
                // Retry reloads the same department, using the departId read at creation.
                findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
                refreshData()
            }
        }
    }


    // region 数据
    override
    /**
     * pageVo is unused; each refresh fetches the full person list for departId.
     */
    fun loadData(pageVo: PageVo<LawCaseVo>) {
        viewModel.getLawPersons(departId)
    }

    /**
     * Every AppResultData post reaches this method; the eventType check keeps only "getLawPersons"
     * replies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun searchCallback(result: AppResultData<ArrayList<LawEnforcementPersonEntity>?>) {
        if ("getLawPersons" != result.eventType) {
            return
        }

        stopLoading(
            findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView),
            loadType
        )

        when (result.code) {
            AppResultData.SUCCESS -> {
                // SUCCESS is expected to carry a non-null list; an empty one shows the empty tip.
                if (result.data!!.size == 0) {
                    findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty(
                        "暂无数据",
                        R.drawable.icon_no_data_gray
                    )
                    findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).isLoadingMoreEnabled =
                        false
                } else {
                    // setData replaces earlier rows, so each refresh shows only the latest list.
                    adapter.setData(result.data!!)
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

    // endregion 数据


    override
    /**
     * The chosen person goes back under "dataInfo" with result code 200 in the launching intent,
     * then the screen closes.
     */
    fun onClick(position: Int, itemData: LawEnforcementPersonEntity, flag: String) {
        val bundle = Bundle()
        bundle.putSerializable("dataInfo", itemData)
        intent.putExtras(bundle)
        this.setResult(200, intent)
        finish()
    }

}
