/*
 * Presents four lawcaseProcess values of a LawCaseEntity: the Inform, IsDebate, Debate and
 * DebateAdopt fields. The entity goes into the arguments in getInstance and comes out again in
 * onAttach. onCreateView supplies a cached layout, and onViewCreated fills it through showView.
 * This flow assumes onAttach runs before onViewCreated, which the fragment lifecycle guarantees.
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
import kotlinx.android.synthetic.main.law_case_show_detail_for_ting_zheng.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseDetailForTingZhengFragment : AppEventBusBaseFragment() {

    /**
     * Caches the inflated root so the same views come back if onCreateView is called again.
     */
    private var currView: View? = null

    /**
     * Only written in onAttach; before that it is null.
     */
    private var lawCase: LawCaseEntity? = null

    companion object {
        /**
         * Builds the fragment with its case attached as a Serializable argument, so the framework
         * can recreate it and onAttach can read the case again.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForTingZhengFragment {
            val fragment = LawCaseDetailForTingZhengFragment()
            val bundle = Bundle()
            bundle.putSerializable("lawCase", lawCase)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing arguments Bundle or "lawCase" entry raises an exception here rather than
        // leaving lawCase null.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The null check means the layout is inflated just once per instance.
        if (currView == null) {
            currView = inflater.inflate(R.layout.law_case_show_detail_for_ting_zheng, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Repopulates the views each time the view is created, always from the same lawCase.
        showView(lawCase!!)
    }

    /**
     * Each view name pairs with the entity field of the same stem, and every value passes through
     * getNotNullValue.
     */
    private fun showView(data: LawCaseEntity) {

        // 听证通知书是否送达当事人
        lawcaseProcessIsInformTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsInform)

        // 制定听证是否公开听证
        lawcaseProcessIsDebateEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsDebate)

        //听证主持人
        lawcaseProcessDebateEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessDebate)

        //制定听证采纳情况
        lawcaseProcessDebateAdoptEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessDebateAdopt)

    }

    // todo ------------------------------------------ event bus 开始 ------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
// todo ------------------------------------------ event bus 结束 ------------------------------------------
}
