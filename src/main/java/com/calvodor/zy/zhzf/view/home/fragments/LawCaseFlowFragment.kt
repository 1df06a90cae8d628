/*
 * Shows the processing flow of one law case in two switchable panes: a flow image and a list of
 * flow comments. getInstance stores the case id in the arguments, and onAttach reads it.
 * onViewCreated sets up a list with paging turned off, shows a loading tip and asks the view model
 * for the comment list. The answer arrives as an EventBus event on the main thread.
 * eventBusCallback keeps only events tagged getLawcaseFlowCommentList and passes successful data
 * to showData. Both the radio group and showData switch panes through showDataView.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewBaseFragment
import cn.welnevan.hussars.three.glide.ImageViewGlide

import com.welnevan.android.views.LoadingTipView
import com.welnevan.image.selector.PhotoPreviewActivity
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseFlowCommentDTO
import com.calvodor.zy.zhzf.view.home.adapter.LawCaseFlowLineListAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseFlowFragment : AppEventBusRecycleViewBaseFragment<String?>() {
    /**
     * Stays empty until onAttach runs, and it is the only key sent with the request.
     */
    private var caseId = ""
    private var currView: View? = null
    private var viewModel: LawCaseViewModel? = null

    var adapter: LawCaseFlowLineListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // getString returns a nullable value, so a missing id becomes the text "null" here instead
        // of failing.
        caseId = arguments!!.getString("caseId").toString()
    }


    companion object {
        fun getInstance(caseId: String): LawCaseFlowFragment {
            val fragment = LawCaseFlowFragment()
            val bundle = Bundle()
            bundle.putString("caseId", caseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (null == currView) {
            currView = inflater.inflate(R.layout.law_case_flow_info, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A new view model is created on each onViewCreated. The fragment never reads results from
        // it directly and waits for the matching event in eventBusCallback instead.
        viewModel = LawCaseViewModel()
        initView()
    }

    private fun initView() {

        initRecycleLinearView(requireView().findViewById(R.id.loadingRecyclerView))

        adapter = LawCaseFlowLineListAdapter(activity)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).adapter = adapter

        // Pull-to-refresh and load-more are both switched off, so the whole list comes from a
        // single request.
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView)
            .setPullRefreshEnabled(false)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView)
            .setLoadingMoreEnabled(false)

        requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
            .showLoading("加载中...")

        refreshData()

        val radioGroup = requireView().findViewById<RadioGroup>(R.id.flowRadioGroup)
        radioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, checkedId: Int) {
                // Any checked id other than imageRb shows the list pane. This includes -1, which
                // the group reports when it is cleared.
                if (checkedId == R.id.imageRb) {
                    showDataView(0)
                } else {
                    showDataView(1)
                }
            }

        })
    }

    override fun getLineDrawable(): Int {
        return R.drawable.list_divider_none
    }

    /**
     * pageVo is ignored. The full comment list for caseId is requested each time, which matches
     * the disabled paging.
     */
    override fun loadData(pageVo: PageVo<String?>?) {
        viewModel!!.getLawcaseFlowCommentList(caseId)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseFlowCommentDTO>) {
        // EventBus delivers every event of this payload type to this subscriber, so anything not
        // from getLawcaseFlowCommentList is dropped before the view is touched.
        if ("getLawcaseFlowCommentList" != result.eventType) {
            return
        }
        // The list's loading state is stopped for every outcome, using the base class's current
        // loadType.
        stopLoading(requireView().findViewById(R.id.loadingRecyclerView), loadType)
        when (result.code) {
            AppResultData.SUCCESS -> {
                // A success that carries no data is shown as an error, not as an empty list.
                if (result.data != null) {
                    showData(result.data!!)
                } else {
                    requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                        .showError("数据异常")
                }
            }
            AppResultData.TOKEN_OVERDUE -> {
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                    .showError("Token过期，请重新登录")
            }
            else -> {
                requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                    .showError(result.msg)
            }
        }
    }

    private fun showData(data: LawCaseFlowCommentDTO) {
        // Starts on the image pane, whatever the radio group currently shows.
        showDataView(0)

        // Without a flow image, the image view keeps its layout default and gets no click
        // listener.
        if (data.flowAutoImage != null) {
            ImageViewGlide.show(
                activity!!, data.flowAutoImage!!.flowImageUrl,
                requireView().findViewById<ImageView>(R.id.flowImageIv),
                R.drawable.icon_default_image
            )
            requireView().findViewById<ImageView>(R.id.flowImageIv).setOnClickListener {
                // The preview receives a one-item list holding the same URL and opens at index 0.
                val imageList = ArrayList<String>()
                imageList.add(data.flowAutoImage!!.flowImageUrl)
                PhotoPreviewActivity.start(
                    activity,
                    0,
                    imageList,
                    false, 300, false
                )
            }
        }

        // Only a null list shows the empty tip. An empty but non-null list is handed to the
        // adapter and shown as content.
        if (data.flowCommentList != null) {
            adapter!!.setData(data.flowCommentList!!)
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
        } else {
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView)
                .showEmpty("暂无数据", R.drawable.icon_no_data_gray)
        }
    }

    /**
     * Index 0 shows the image pane and hides the flow line list, and 1 does the reverse. Any other
     * value changes nothing.
     */
    private fun showDataView(index: Int) {

        when (index) {
            0 -> {
                requireView().findViewById<FrameLayout>(R.id.flowLineView).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.flowImageView).visibility =
                    View.VISIBLE
            }
            1 -> {
                requireView().findViewById<FrameLayout>(R.id.flowLineView).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.flowImageView).visibility = View.GONE
            }
        }

    }
}
