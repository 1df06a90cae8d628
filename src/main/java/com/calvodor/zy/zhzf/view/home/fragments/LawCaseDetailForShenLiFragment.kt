/*
 * Renders three lawcaseProcess fields of a LawCaseEntity: Cmt, IsComplex and CmtOpinion. The
 * entity travels in the fragment arguments from getInstance to onAttach. onViewCreated then writes
 * it into the cached layout through showView. The fragment depends on that lifecycle order, since
 * lawCase is dereferenced with !!.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusBaseFragment

import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseEntity
import kotlinx.android.synthetic.main.law_case_show_detail_for_shen_li.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseDetailForShenLiFragment : AppEventBusBaseFragment() {

    /**
     * Keeps the single inflated layout, so repeated onCreateView calls reuse these views.
     */
    private var currView: View? = null

    /**
     * Assigned in onAttach and read in onViewCreated, which the lifecycle always calls later.
     */
    private var lawCase: LawCaseEntity? = null

    companion object {
        /**
         * The arguments Bundle set here is what the framework keeps when it recreates the
         * fragment, so a recreated instance can still load the case in onAttach.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForShenLiFragment {
            val fragment = LawCaseDetailForShenLiFragment()
            val bundle = Bundle()
            bundle.putSerializable("lawCase", lawCase)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both the !! and the non-null cast throw if the "lawCase" argument is missing.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            // Only the first call inflates; later calls return the cached view.
            currView = inflater.inflate(R.layout.law_case_show_detail_for_shen_li, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to dereference here because onAttach has already run.
        showView(lawCase!!)
    }

    private fun showView(data: LawCaseEntity) {

        // Views are matched to entity fields by name; getNotNullValue wraps each value before it
        // is displayed.
        lawcaseProcessCmtTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessCmt)

        lawcaseProcessIsComplexEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsComplex)

        lawcaseProcessCmtOpinionEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessCmtOpinion)
    }

    // todo ------------------------------------------ event bus 开始 ------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
// todo ------------------------------------------ event bus 结束 ------------------------------------------
}
