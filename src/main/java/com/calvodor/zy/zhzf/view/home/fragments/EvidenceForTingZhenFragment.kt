/*
 * Lists a fixed set of case evidence items from getInstance in a grid that neither refreshes nor
 * pages, and opens a photo preview for tapped image items. The list goes into the fragment
 * arguments in getInstance. initView, called from onViewCreated, creates the adapter, disables
 * pull-refresh and load-more, and passes the list to showData. showData fills the adapter and
 * shows either the content or an empty tip. onClick rebuilds the preview URL list from the same
 * arguments, keeping it index-aligned with the adapter.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewBaseFragment

import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.android.views.LoadingTipView
import com.welnevan.image.selector.PhotoPreviewActivity
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawcaseEvidenceDTO
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity
import com.calvodor.zy.zhzf.view.home.adapter.LawCaseEvidenceListAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvidenceForTingZhenFragment : AppEventBusRecycleViewBaseFragment<String?>(),
    OnSuperListener<LawcaseEvidenceEntity> {
    /**
     * The list given to getInstance. It travels in the arguments, so each instance keeps its own
     * list, also when the system re-creates the fragment.
     */
    private val evidenceData: ArrayList<LawcaseEvidenceEntity>?
        get() = arguments?.getSerializable("evidenceData") as ArrayList<LawcaseEvidenceEntity>?

    companion object {
        fun getInstance(eData: ArrayList<LawcaseEvidenceEntity>): EvidenceForTingZhenFragment {
            val fragment = EvidenceForTingZhenFragment()
            val bundle = Bundle()
            // Uses the same key as the evidenceData getter; with any other key the getter yields
            // null and initView throws.
            bundle.putSerializable("evidenceData", eData)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keeps the layout from the first onCreateView so that repeat calls on this instance reuse it
     * instead of inflating anew.
     */
    private var currView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates; since onViewCreated runs initView each time, every later
        // call still gets a new adapter on the cached view.
        if (currView == null) {
            currView = inflater.inflate(R.layout.fragment_law_case_zheng_ju_list_main, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Does nothing: refresh and load-more are off and the data is fixed by the arguments.
     */
    override fun loadData(pageVo: PageVo<String?>?) {

    }

    var adapter: LawCaseEvidenceListAdapter? = null

    /**
     * The adapter must exist before showData runs, because showData uses it with !!.
     */
    private fun initView() {
        initRecycleGridView(requireView().findViewById(R.id.loadingRecyclerView), 10, 2, 0)

        adapter = LawCaseEvidenceListAdapter(activity)
        adapter!!.setOnSuperListener(this)

        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setAdapter(adapter)

        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setPullRefreshEnabled(false)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)

        // Shown only for a moment, because showData replaces it within this same call.
        requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中...")

        // Throws unless the fragment was made by getInstance.
        showData(evidenceData!!)
    }


    private fun showData(dataList: ArrayList<LawcaseEvidenceEntity>) {
        // Example: zero items set a new empty list and the empty tip; two items set that same list
        // and show the content.
        if (dataList.size == 0) {
            adapter!!.setData(ArrayList())
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                .showEmpty("暂无数据", R.drawable.icon_no_data_gray)
        } else {
            adapter!!.setData(dataList)
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
        }
    }

    override fun onClick(position: Int, itemData: LawcaseEvidenceEntity, flag: String) {
        when (itemData.evidenceType) {
            "image" -> {
                val imagePreview: ArrayList<String> = java.util.ArrayList()
                // Adds each item's URL in list order, images or not, so position from the adapter
                // indexes the same item here. Example: [video X, image Y], tapping Y gives URLs
                // [X, Y] and position 1.
                for (evidence: LawcaseEvidenceEntity in evidenceData!!) {
                    imagePreview.add(evidence.evidenceUrl)
                }
                PhotoPreviewActivity.start(activity, position, imagePreview,false, 300, true)

            }
            "video" -> {

            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawcaseEvidenceDTO?>) {}
}
