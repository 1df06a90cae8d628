/*
 * Shows a list of case evidence entities in a grid with no refresh or paging, and opens a photo
 * preview when an image item is tapped. The list goes from getInstance into the fragment
 * arguments. initView reads it back when the view is created and passes it to showData, which
 * fills the adapter or shows the empty tip. The adapter reports taps to onClick through
 * OnSuperListener.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewBaseFragment

import com.welnevan.android.utils.inters.OnSuperListener
import com.welnevan.image.selector.PhotoPreviewActivity
import com.welnevan.rxretrofit.bean.PageVo
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawcaseEvidenceDTO
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity
import com.calvodor.zy.zhzf.view.home.adapter.LawCaseEvidenceListAdapter

import kotlinx.android.synthetic.main.fragment_law_case_zheng_ju_list_main.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvidenceForChuChaFragment : AppEventBusRecycleViewBaseFragment<String>(),
    OnSuperListener<LawcaseEvidenceEntity> {


    /**
     * Caches the inflated layout, so a repeated onCreateView on this instance returns the same
     * view instead of inflating again.
     */
    private var currView: View? = null
    var adapter: LawCaseEvidenceListAdapter? = null

    /**
     * The list given to getInstance. It travels in the arguments, so each instance keeps its own
     * list, also when the system re-creates the fragment.
     */
    private val evidenceData: ArrayList<LawcaseEvidenceEntity>?
        get() = arguments?.getSerializable("evidenceData") as ArrayList<LawcaseEvidenceEntity>?

    companion object {
        // The key written here must match the one the evidenceData getter reads.
        fun getInstance(eData: ArrayList<LawcaseEvidenceEntity>): EvidenceForChuChaFragment {
            val fragment = EvidenceForChuChaFragment()
            val bundle = Bundle()
            bundle.putSerializable("evidenceData", eData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        if (currView == null) {
            currView = inflater.inflate(R.layout.fragment_law_case_zheng_ju_list_main, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs on every view creation, so each call builds a new adapter and reloads the list from
        // the arguments.
        initView()

    }

    private fun initView() {

        initRecycleGridView(loadingRecyclerView, 10, 2, 0)

        adapter = LawCaseEvidenceListAdapter(this.activity)
        // Routes item taps from the adapter to onClick.
        adapter!!.setOnSuperListener(this)
        loadingRecyclerView.adapter = adapter

        // The whole list arrives up front in the arguments, so pull-to-refresh and load-more stay
        // off.
        loadingRecyclerView.setPullRefreshEnabled(false)
        loadingRecyclerView.setLoadingMoreEnabled(false)

        // showData replaces this loading tip at once, within the same call.
        loadingTipView.showLoading("加载中...")
        // Throws unless the fragment was made by getInstance.
        showData(evidenceData!!)
    }

    private fun showData(dataList: ArrayList<LawcaseEvidenceEntity>) {

        // With three items, the list goes to the adapter and the content shows. With zero items,
        // the adapter gets a new empty list and the empty tip with its icon shows.
        if (dataList.size != 0) {
            adapter!!.setData(dataList)
            loadingTipView.showContent()
        } else {
            adapter!!.setData(ArrayList())
            loadingTipView.showEmpty("暂无数据", R.drawable.icon_no_data_gray)
        }
    }

    override fun onClick(position: Int, itemData: LawcaseEvidenceEntity, flag: String) {

        // Only image items react; video and any other type do nothing.
        when (itemData.evidenceType) {
            "image" -> {
                // Takes the URL of every item, whatever its type, in list order. With image a,
                // image b and video c, a tap at position 1 opens the preview on b with all three
                // URLs.
                val photoList = arrayListOf<String>()
                for (i in evidenceData!!) {
                    photoList.add(i.evidenceUrl)
                }
                PhotoPreviewActivity.start(activity, position, photoList, false, 300, true)
            }
            "video" -> {
            }
        }
    }

    /**
     * Empty because no request is made; the data comes only from the arguments.
     */
    override fun loadData(pageVo: PageVo<String>) {

    }

    /**
     * Receives LawcaseEvidenceDTO results posted on EventBus on the main thread; the body takes no
     * action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawcaseEvidenceDTO>) {
    }
}
