/*
 * Shows the execution-stage fields of one law case in read-only text views. A caller builds the
 * fragment through getInstance, which puts the case into the arguments bundle under "lawCase".
 * onAttach reads it back, onCreateView inflates the layout once, and onViewCreated fills five text
 * views from that case.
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

class LawCaseDetailForZhiXingFragment : AppEventBusBaseFragment() {
    /**
     * Holds the inflated layout, so a later onCreateView returns the same view instead of
     * inflating a new one.
     */
    private var currView: View? = null


    private var lawCase: LawCaseEntity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Needs arguments set by getInstance with a LawCaseEntity under "lawCase". A fragment
        // created without them throws here.
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    companion object {
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForZhiXingFragment {
            val detailFragment = LawCaseDetailForZhiXingFragment()
            val bundle = Bundle()
            bundle.putSerializable("lawCase", lawCase)
            detailFragment.arguments = bundle
            return detailFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (null == currView) {
            currView = inflater.inflate(R.layout.law_case_show_detail_for_zhi_xing, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // lawCase was set in onAttach, which runs before the view exists, so the non-null
        // assertion holds for fragments built through getInstance.
        showView(lawCase!!)
    }


    /**
     * Reads the fragment's current view, so this may only run after onCreateView has returned.
     * Each entity field goes through getNotNullValue before it is set as text.
     */
    private fun showView(data: LawCaseEntity) {
        view!!.findViewById<TextView>(R.id.lawcaseProcessZhixingWayTv).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessZhixingWay)

        view!!.findViewById<TextView>(R.id.lawcaseProcessZhixingResultEt).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessZhixingResult)

        view!!.findViewById<TextView>(R.id.lawcaseProcessIsCompulsoryEt).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessIsCompulsory)

        view!!.findViewById<TextView>(R.id.lawcaseProcessIsSueEt).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessIsSue)

        view!!.findViewById<TextView>(R.id.lawcaseProcessSueResultEt).text =
            XUtils.string().getNotNullValue(data.lawcaseProcessSueResult)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {
    }


}
