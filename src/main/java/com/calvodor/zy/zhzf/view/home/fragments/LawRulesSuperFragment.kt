/*
 * Shows a list of LawCaseDiscretionaryDTO items passed in through the fragment arguments; nothing
 * is fetched. getInstance serializes the list into the Bundle, onAttach reads it back, and
 * initView hands it to the adapter once through showData. Pull refresh and load-more are turned
 * off, and loadData and eventBusCallback are empty, so the shown list does not change after the
 * first display.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusRecycleViewBaseFragment

import com.welnevan.android.views.LoadingTipView
import com.welnevan.rxretrofit.bean.PageVo
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseDiscretionaryDTO
import com.calvodor.zy.zhzf.model.TLawItemEntity
import com.calvodor.zy.zhzf.view.home.adapter.LawRulesDiscretionaryBaseListAdapter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 裁量基准列表
 */
class LawRulesSuperFragment : AppEventBusRecycleViewBaseFragment<String>() {

    /**
     * Inflated once and reused on later onCreateView calls; initView still runs on each
     * onViewCreated.
     */
    private var currView: View? = null

    private var listData: ArrayList<LawCaseDiscretionaryDTO>? = null

    var adapter: LawRulesDiscretionaryBaseListAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unchecked cast of the serialized list; it is null if the key is absent, and the !!
        // throws when the fragment was created without arguments.
        listData = arguments!!.getSerializable("listData") as ArrayList<LawCaseDiscretionaryDTO>?
    }

    companion object {
        fun getInstance(listData: ArrayList<LawCaseDiscretionaryDTO>): Fragment {
            val fragment = LawRulesSuperFragment()
            val bundle = Bundle()
            bundle.putSerializable("listData", listData)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null == currView) {
            currView = inflater.inflate(R.layout.comm_fragment_rv_loading, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        initRecycleLinearView(requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView))
        adapter = LawRulesDiscretionaryBaseListAdapter(activity)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).adapter = adapter

        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setPullRefreshEnabled(false)
        requireView().findViewById<LoadingRecyclerView>(R.id.loadingRecyclerView).setLoadingMoreEnabled(false)
        requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中...");

        showData()
    }

    /**
     * Divider drawable handed to the base fragment for the rows of the linear list.
     */
    override fun getLineDrawable(): Int {
        return R.drawable.list_divider_2
    }

    override fun loadData(pageVo: PageVo<String>) {

    }

    private fun showData() {
        // listData must be non-null here; with zero items the adapter gets nothing and the empty
        // tip is shown.
        if (listData!!.size > 0) {
            adapter!!.setData(listData!!)
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showContent()
        } else {
            requireView().findViewById<LoadingTipView>(R.id.loadingTipView).showEmpty("暂无数据", R.drawable.icon_no_data_gray)
        }
    }


    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<ArrayList<TLawItemEntity>>) {

    }


}
