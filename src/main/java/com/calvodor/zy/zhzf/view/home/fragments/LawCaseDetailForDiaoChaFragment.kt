/*
 * Shows one law case's lawcaseProcess fields as read-only text, along the same path as the other
 * detail fragments. getInstance stores the entity in the arguments under "lawCase", and onAttach
 * reads it back. onCreateView inflates law_case_show_detail_for_diao_cha once and keeps it, and
 * onViewCreated fills it through showView. Only the layout and the set of fields differ from the
 * basic-information fragment.
 */
package com.calvodor.zy.zhzf.view.home.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusBaseFragment

import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseEntity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 案件调查信息详情
 */

class LawCaseDetailForDiaoChaFragment : AppEventBusBaseFragment() {

    private var lawCase: LawCaseEntity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at arguments!! or at the cast unless the fragment came from getInstance with a
        // LawCaseEntity.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    // 布局只加载一次，之后复用
    private var currView: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // On later calls the cached view is returned as it is, so each instance inflates this
        // layout at most once.
        if (currView == null) {
            currView = inflater.inflate(R.layout.law_case_show_detail_for_diao_cha, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Refills the fields each time a view is created, including when the cached view is handed
        // back.
        showView(this.lawCase!!)
    }

    /**
     * Sets twelve TextViews, one per lawcaseProcess property of the entity, each through
     * getNotNullValue. An id missing from this layout makes the lookup return null, and the !!
     * then throws.
     */
    private fun showView(data: LawCaseEntity) {
        view!!.findViewById<TextView>(R.id.lawcaseProcessLitigantDescTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessLitigantDesc)
        view!!.findViewById<TextView>(R.id.lawcaseProcessInvestigationEt).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessInvestigation)
        view!!.findViewById<TextView>(R.id.lawcaseProcessFactsEt).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessFacts)
        view!!.findViewById<TextView>(R.id.lawcaseProcessProofsTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessProofs)
        view!!.findViewById<TextView>(R.id.lawcaseProcessCharacterTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessCharacter)
        view!!.findViewById<TextView>(R.id.lawcaseProcessChuliAdviceTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessChuliAdvice)

        view!!.findViewById<TextView>(R.id.lawcaseProcessEvidenceTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessEvidence)
        view!!.findViewById<TextView>(R.id.lawcaseProcessDiscretionaryTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessDiscretionary)
        view!!.findViewById<TextView>(R.id.lawcaseProcessCancelResonTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessCancelReson)

        view!!.findViewById<TextView>(R.id.lawcaseProcessDetainTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessDetain)
        view!!.findViewById<TextView>(R.id.lawcaseProcessDetainTimeTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessDetainTime)
        view!!.findViewById<TextView>(R.id.lawcaseProcessDetainRelieveTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseProcessDetainRelieve)
    }

/*********************************AppEventBus******************************************/

    // EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }

/************************************************************************************************/

    companion object {
        /**
         * The Bundle key must match the one onAttach reads, and the entity is stored as a
         * Serializable.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForDiaoChaFragment{
            val fragment = LawCaseDetailForDiaoChaFragment()
            val args = Bundle()
            args.putSerializable("lawCase", lawCase)
            fragment.arguments = args
            return fragment
        }
    }

}
