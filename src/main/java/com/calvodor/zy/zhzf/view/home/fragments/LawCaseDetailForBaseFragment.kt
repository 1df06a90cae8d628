/*
 * Shows one law case's basic fields as read-only text in a fragment. A caller builds the fragment
 * through getInstance, which stores the entity in the arguments Bundle under the key "lawCase".
 * Then onAttach reads it back, onCreateView inflates the layout once and keeps it, and
 * onViewCreated hands the entity to showView, which writes each field into the TextView with the
 * matching id. The code relies on the lifecycle order attach, create view, view created, so
 * lawCase is set before showView dereferences it.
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
 * @description: 案件基本信息详情
 */

class LawCaseDetailForBaseFragment : AppEventBusBaseFragment() {

    /**
     * Set only in onAttach from the arguments and null before that; showView's !! depends on that
     * earlier assignment.
     */
    private var lawCase: LawCaseEntity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires arguments set by getInstance: a fragment created without them fails at
        // arguments!!, and a missing or differently typed "lawCase" entry fails the cast. Because
        // this runs on every attach, the entity is reloaded from the Bundle, which the system
        // keeps when it recreates the fragment.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    // 布局只加载一次，之后复用
    private var currView: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated only on the first call per fragment instance. For example, a first call with
        // currView null inflates the layout; a later call after the view was destroyed, such as on
        // return from the back stack, finds currView set and returns that same View.
        if (currView == null) {
            // attachToRoot is false because the fragment machinery adds the returned view to the
            // container itself.
            currView = inflater.inflate(R.layout.law_case_show_detail, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view property already holds the inflated layout here, so the view!! calls in
        // showView succeed. This runs on every view creation, so a reused currView is refilled
        // from the same entity.
        showView(this.lawCase!!)
    }

    /**
     * Each step looks up a TextView by id in the inflated layout and sets its text from the entity
     * property of the matching name, passed through XUtils.string().getNotNullValue. Every id must
     * exist in the layout, because a failed lookup returns null and the !! then throws.
     */
    private fun showView(data: LawCaseEntity) {
        view!!.findViewById<TextView>(R.id.lawcaseBasicProcTv).text =
                XUtils.string().getNotNullValue(data.lawcaseBasicProc)
        view!!.findViewById<TextView>(R.id.lawcaseBasicNumEt).text =
                XUtils.string().getNotNullValue(data.lawcaseBasicNum)
        view!!.findViewById<TextView>(R.id.lawcaseBaiscNameEt).text =
                XUtils.string().getNotNullValue(data.lawcaseBaiscName)

        view!!.findViewById<TextView>(R.id.lawcaseBasicSourceTv).text =
                XUtils.string().getNotNullValue(data.lawcaseBasicSource)

        view!!.findViewById<TextView>(R.id.lawcaseBasicFieldTv).text =
                XUtils.string().getNotNullValue(data.lawcaseBasicField)

        view!!.findViewById<TextView>(R.id.lawCluesTv)
            .text = XUtils.string().getNotNullValue(data.lawClues)
        view!!.findViewById<TextView>(R.id.lawcaseBasicReportTimeTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseBasicReportTime)
        view!!.findViewById<TextView>(R.id.lawcaseBasicReportPersonEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseBasicReportPerson)
        view!!.findViewById<TextView>(R.id.lawcaseBasicAddressEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseBasicAddress)
        view!!.findViewById<TextView>(R.id.lawcaseBasicDescEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseBasicDesc)

        view!!.findViewById<TextView>(R.id.lawCauseNumTv)
            .text = XUtils.string().getNotNullValue(data.lawCauseNum)
        view!!.findViewById<TextView>(R.id.lawCauseClassEt)
            .text = XUtils.string().getNotNullValue(data.lawCauseClass)
        view!!.findViewById<TextView>(R.id.lawCauseNameEt)
            .text = XUtils.string().getNotNullValue(data.lawCauseName)
        view!!.findViewById<TextView>(R.id.lawCauseIllegalActEt)
            .text = XUtils.string().getNotNullValue(data.lawCauseIllegalAct)
        view!!.findViewById<TextView>(R.id.lawCauseLawbasisEt)
            .text = XUtils.string().getNotNullValue(data.lawCauseLawbasis)
        view!!.findViewById<TextView>(R.id.lawCauseLawtypeTv)
            .text = XUtils.string().getNotNullValue(data.lawCauseLawtype)
        view!!.findViewById<TextView>(R.id.lawCauseConfirmItemsTv)
            .text = XUtils.string().getNotNullValue(data.lawCauseConfirmItems)
        view!!.findViewById<TextView>(R.id.lawCausePunishItemsTv)
            .text = XUtils.string().getNotNullValue(data.lawCausePunishItems)

        // Both the person fields and the organization fields below are set for every case; nothing
        // here checks lawcaseLitigantType to choose between them.
        view!!.findViewById<TextView>(R.id.lawcaseLitigantTypeTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantType)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantNameEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantName)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantPhoneEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantPhone)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantAddressEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantAddress)

        view!!.findViewById<TextView>(R.id.lawcaseLitigantPersonSexTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantPersonSex)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantPersonAgeEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantPersonAge)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantPersonIdcardEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantPersonIdcard)

        view!!.findViewById<TextView>(R.id.lawcaseLitigantOrgCodeEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantOrgCode)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantOrgFarenEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantOrgFaren)
        view!!.findViewById<TextView>(R.id.lawcaseLitigantOrgContactEt)
            .text = XUtils.string().getNotNullValue(data.lawcaseLitigantOrgContact)

        view!!.findViewById<TextView>(R.id.lawcaseHandleDepartNameTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseHandleDepartName)
        view!!.findViewById<TextView>(R.id.lawcaseHandleMainNameTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseHandleMainName)
        view!!.findViewById<TextView>(R.id.lawcaseHandleDeputyNameTv)
            .text = XUtils.string().getNotNullValue(data.lawcaseHandleDeputyName)
    }

/*********************************AppEventBus******************************************/

    // EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
/************************************************************************************************/

    companion object {
        /**
         * The entity is stored as a Serializable under the same "lawCase" key that onAttach reads,
         * so instances must be created here rather than through the constructor.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForBaseFragment{
            val fragment = LawCaseDetailForBaseFragment()
            val args = Bundle()
            args.putSerializable("lawCase", lawCase)
            fragment.arguments = args
            return fragment
        }
    }

}
