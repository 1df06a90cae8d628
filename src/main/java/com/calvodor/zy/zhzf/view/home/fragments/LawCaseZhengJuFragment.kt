/*
 * Shows a case's evidence images as a grid, split into five phase lists that a radio group
 * switches between. onViewCreated runs initView, which shows the loading tip and calls
 * refreshData; loadData asks the view model for the case's evidence list. The reply arrives in
 * eventBusCallback, which hands it to dealData, which fills the phase lists and calls showData.
 * The phase lists and currPosition are shared state: the radio listener and dealData set
 * currPosition, and onClick reads it to build the preview's URL list from the same phase list the
 * grid shows.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewBaseFragment

import com.welnevan.android.utils.XUtils
import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.image.selector.PhotoPreviewActivity
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawcaseEvidenceDTO
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity
import com.calvodor.zy.zhzf.view.home.adapter.LawCaseEvidenceListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 案件证据图片列表，按证据阶段分组展示
 */
class LawCaseZhengJuFragment : AppEventBusRecycleViewBaseFragment<String>(), OnSuperListener<LawcaseEvidenceEntity> {

    /**
     * Inflated once and returned again on later onCreateView calls, so a recreated view reuses the
     * same layout; onViewCreated still runs initView anew each time.
     */
    private var currView: View? = null

    private var viewModel: LawCaseViewModel? = null

    /**
     * Set in onAttach; the !! throws if the fragment has no arguments, and a missing caseId key
     * becomes the text "null" through toString.
     */
    private var caseId = ""

    var adapter: LawCaseEvidenceListAdapter? = null

    /**
     * Holds the last successful reply; dealData is fed from its imageEvidenceData.
     */
    var dataDto: LawcaseEvidenceDTO? = null

    /**
     * Code of the phase list on screen: 1, 2, 3, 5 or 6 after a load or tab change, and -1 before
     * either. onClick matches on these same values, so they must stay in step with the radio
     * listener.
     */
    private var currPosition = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        caseId = arguments!!.getString("caseId").toString()
    }

    companion object {
        /**
         * Puts caseId in the arguments Bundle so onAttach can read it back, also after the system
         * recreates the fragment.
         */
        fun getInstance(caseId: String): LawCaseZhengJuFragment {
            val fragment = LawCaseZhengJuFragment()
            val bundle = Bundle()
            bundle.putString("caseId", caseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == currView) {
            currView = inflater.inflate(R.layout.law_case_zheng_ju_main, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = LawCaseViewModel()

        // Each button shows a phase list that is already stored, without a new request; any
        // checked id other than the four named falls to the else branch, code 6.
        requireView().findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rB01 -> {
                    currPosition = 1
                    showData(evidenceDataForChuCha);
                }
                R.id.rB02 -> {
                    currPosition = 2
                    showData(evidenceDataForKanYan);
                }
                R.id.rB03 -> {
                    currPosition = 3
                    showData(evidenceDataForTingZheng);
                }
                R.id.rB05 -> {
                    currPosition = 5
                    showData(evidenceDataForKouYa);
                }
                else -> {
                    currPosition = 6
                    showData(evidenceDataForFuYi);
                }
            }
        }

        initView()
    }

    private fun initView() {
        initRecycleGridView(requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView), 10, 2, 0)
        adapter = LawCaseEvidenceListAdapter(activity)
        adapter!!.setOnSuperListener(this)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).adapter = adapter


        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setPullRefreshEnabled(false)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
        requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中...");

        refreshData()
    }

    /**
     * Ignores paging and asks the view model for the whole evidence list of caseId; the reply is
     * handled in eventBusCallback.
     */
    override fun loadData(pageVo: PageVo<String>) {
        viewModel!!.getLawcaseEvidenceList(caseId)
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawcaseEvidenceDTO>) {
        // Returns early for any other eventType, so AppResultData events of other kinds change
        // nothing here.
        if ("getLawcaseEvidenceList" != result.eventType) return
        // Loading is stopped before the result code is checked, so it ends on success and on
        // failure alike.
        stopLoading(requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView), this.loadType)

        when (result.code) {
            AppResultData.SUCCESS -> {
                if (result.data != null) {
                    dataDto = result.data
                    // Expects imageEvidenceData to be non-null; the !! throws otherwise.
                    dealData(dataDto!!.imageEvidenceData!!);
                } else {
                    requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showError("数据异常")
                }
            }

            AppResultData.TOKEN_OVERDUE -> {
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showError("Token过期，请重新登录")
            }

            else -> {
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showError(result.msg)
            }
        }
    }

    /**
     * Filled by dealData and read by the radio listener and onClick; the five lists are created
     * with the fragment and reused on every load.
     */
    private val evidenceDataForChuCha = ArrayList<LawcaseEvidenceEntity>()
    private val evidenceDataForKanYan = ArrayList<LawcaseEvidenceEntity>()
    private val evidenceDataForTingZheng = ArrayList<LawcaseEvidenceEntity>()
    private val evidenceDataForKouYa = ArrayList<LawcaseEvidenceEntity>()
    private val evidenceDataForFuYi = ArrayList<LawcaseEvidenceEntity>()
    /**
     * Sorts entities into the phase lists by the exact phase text, in place of what an earlier load
     * put there. An entity whose phase matches none of the five labels appears in no tab.
     */
    private fun dealData(evidenceData: ArrayList<LawcaseEvidenceEntity>) {
        evidenceDataForChuCha.clear()
        evidenceDataForKanYan.clear()
        evidenceDataForTingZheng.clear()
        evidenceDataForKouYa.clear()
        evidenceDataForFuYi.clear()
        for (data in evidenceData) {
            val evidencePhase = XUtils.string().getNotNullValue(data.evidencePhase)
            when (evidencePhase) {
                "初查" -> {
                    evidenceDataForChuCha.add(data)
                }
                "听证申辩" -> {
                    evidenceDataForTingZheng.add(data)
                }
                "查封扣押" -> {
                    evidenceDataForKouYa.add(data)
                }
                "现场勘验" -> {
                    evidenceDataForKanYan.add(data)
                }
                "诉讼复议" -> {
                    evidenceDataForFuYi.add(data)
                }
            }
        }
        // After each load the first list is shown and currPosition is set to match, so onClick
        // previews from that same list.
        currPosition = 1
        showData(evidenceDataForChuCha)
    }

    private fun showData(dataList: ArrayList<LawcaseEvidenceEntity>) {

        // An empty list also clears the adapter, so items from the previous tab do not stay on
        // screen under the empty tip.
        if (dataList.size != 0) {
            adapter!!.setData(dataList)
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
        } else {
            adapter!!.setData(arrayListOf())
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty("暂无数据", R.drawable.icon_no_data_gray)
        }
    }

    override fun onClick(position: Int, itemData: LawcaseEvidenceEntity, flag: String) {

        val photoPaths = ArrayList<String>()
        // For example, after rB02 currPosition is 2, so the URLs come from evidenceDataForKanYan
        // and position indexes into that list; with -1 no branch matches and the list stays empty.
        when (currPosition) {
            1 -> {
                for (data in evidenceDataForChuCha) {
                    photoPaths.add(data.evidenceUrl)
                }
            }
            2 -> {
                for (data in evidenceDataForKanYan) {
                    photoPaths.add(data.evidenceUrl)
                }
            }
            3 -> {
                for (data in evidenceDataForTingZheng) {
                    photoPaths.add(data.evidenceUrl)
                }
            }
            5 -> {
                for (data in evidenceDataForKouYa) {
                    photoPaths.add(data.evidenceUrl)
                }
            }
            6 -> {
                for (data in evidenceDataForFuYi) {
                    photoPaths.add(data.evidenceUrl)
                }
            }
        }
        // Opens the preview at the tapped position, over the images of the current phase only.
        PhotoPreviewActivity.start(this, position, photoPaths, false, 1300, true)
    }
}
