/*
 * Shows one law case's finish-time and archive fields as read-only text. getInstance puts the
 * entity into the arguments, and onAttach reads it back. onCreateView inflates
 * law_case_show_detail_for_jie_an only once per instance, and onViewCreated writes the fields
 * through showView.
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
 * @description: 案件结案信息详情
 */

class LawCaseDetailForJieAnFragment : AppEventBusBaseFragment() {

    private var lawCase: LawCaseEntity? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at arguments!! or at the cast unless the fragment was built by getInstance.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    // 布局只加载一次，之后复用
    private var currView: View? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A cached view from an earlier call is reused, so a recreated view shows the same widgets
        // that showView fills again.
        if (currView == null) {
            currView = inflater.inflate(R.layout.law_case_show_detail_for_jie_an, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showView(this.lawCase!!)
    }

    /**
     * Writes five TextViews from lawcaseProcessFinishTime and the four lawcaseArchive properties,
     * each through getNotNullValue. Every id must be present in this layout, or the !! throws.
     */
    private fun showView(data: LawCaseEntity) {
        view!!.findViewById<TextView>(R.id.lawcaseProcessFinishTimeTv).text =
                XUtils.string().getNotNullValue(data.lawcaseProcessFinishTime)
        view!!.findViewById<TextView>(R.id.lawcaseArchiveNumEt).text =
                XUtils.string().getNotNullValue(data.lawcaseArchiveNum)
        view!!.findViewById<TextView>(R.id.lawcaseArchivePersonNameEt).text =
                XUtils.string().getNotNullValue(data.lawcaseArchivePersonName)
        view!!.findViewById<TextView>(R.id.lawcaseArchiveTimeEt).text =
                XUtils.string().getNotNullValue(data.lawcaseArchiveTime)
        view!!.findViewById<TextView>(R.id.lawcaseArchiveRemarksEt).text =
                XUtils.string().getNotNullValue(data.lawcaseArchiveRemarks)
    }

/*********************************AppEventBus******************************************/

    // EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
/************************************************************************************************/

    companion object {
        /**
         * Stores the entity under "lawCase", the key onAttach expects.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForJieAnFragment{
            val fragment = LawCaseDetailForJieAnFragment()
            val args = Bundle()
            args.putSerializable("lawCase", lawCase)
            fragment.arguments = args
            return fragment
        }
    }

}
