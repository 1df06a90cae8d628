/*
 * Shows ten lawcaseProcess fields of one LawCaseEntity as text in a single layout. getInstance
 * stores the entity in the arguments Bundle, onAttach reads it back into lawCase, onCreateView
 * inflates the layout or reuses the cached one, and onViewCreated passes the entity to showView.
 * The steps depend on the Android lifecycle running them in that order: showView dereferences
 * lawCase with !! and reaches its views through synthetic accessors, which need the fragment's
 * view to exist.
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
import kotlinx.android.synthetic.main.law_case_show_detail_for_jue_ding.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseDetailForJueDingFragment : AppEventBusBaseFragment() {

    /**
     * Caches the inflated layout so a later onCreateView on this same instance hands back the
     * existing view tree instead of inflating a new one.
     */
    private var currView: View? = null

    /**
     * Null until onAttach fills it, so nothing may read it before the fragment is attached.
     */
    private var lawCase: LawCaseEntity? = null

    companion object {
        /**
         * Create the fragment through this factory rather than the constructor, because the case
         * only reaches onAttach through the "lawCase" argument set here.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForJueDingFragment {
            val fragment = LawCaseDetailForJueDingFragment()
            val bundle = Bundle()
            bundle.putSerializable("lawCase", lawCase)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the fragment was built without getInstance, because arguments is then null;
        // it also throws when the key is absent, because the cast is to a non-null type.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            currView = inflater.inflate(R.layout.law_case_show_detail_for_jue_ding, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after onAttach, so lawCase is already set; it runs on every view creation, so a
        // cached view is refilled from the same entity.
        showView(lawCase!!)
    }

    private fun showView(data: LawCaseEntity) {

        // Each assignment is independent of the others, so the order of these ten lines does not
        // matter.
        lawcaseProcessIsChufaTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsChufa)
        lawcaseProcessChufaTypeEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessChufaType)
        lawcaseProcessChufaYijuEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessChufaYiju)
        lawcaseProcessChufaDescEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessChufaDesc)
        lawcaseProcessCarryoutWayEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessCarryoutWay)
        lawcaseProcessCarryoutTimeEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessCarryoutTime)
        lawcaseProcessAppealWayEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessAppealWay)
        lawcaseProcessIsReachEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsReach)
        lawcaseProcessReachWayEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessReachWay)
        lawcaseProcessReachTimeEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessReachTime)

    }

    // todo ------------------------------------------ event bus 开始 ------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
// todo ------------------------------------------ event bus 结束 ------------------------------------------
}
