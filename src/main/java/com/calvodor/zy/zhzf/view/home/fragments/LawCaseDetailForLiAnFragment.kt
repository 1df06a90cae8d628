/*
 * Displays five lawcaseProcess fields of one LawCaseEntity, covering the Lian, Bulian and
 * Avoidance values. The case is put into the arguments by getInstance and read back in onAttach.
 * onCreateView inflates the layout once and caches it, and onViewCreated then copies the entity
 * into the views through showView. Both onViewCreated and showView rely on onAttach having run
 * first.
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
import kotlinx.android.synthetic.main.law_case_show_detail_for_li_an.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseDetailForLiAnFragment : AppEventBusBaseFragment() {

    /**
     * Kept across onCreateView calls, so the layout is inflated at most once per fragment
     * instance.
     */
    private var currView: View? = null

    /**
     * Set only in onAttach; the !! in onViewCreated relies on that.
     */
    private var lawCase: LawCaseEntity? = null


    companion object {
        /**
         * The "lawCase" key written here must match the one onAttach reads, and the entity has to
         * be Serializable to go into the Bundle.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForLiAnFragment {
            val fragment = LawCaseDetailForLiAnFragment()
            val bundle = Bundle()
            bundle.putSerializable("lawCase", lawCase)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast with an exception if the fragment has no arguments or no entity under
        // "lawCase".
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            // Passing false for attachToRoot leaves attaching the view to the container up to the
            // fragment framework.
            currView = inflater.inflate(R.layout.law_case_show_detail_for_li_an, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The synthetic view fields used in showView resolve against this fragment's view, which
        // exists from this point on.
        showView(lawCase!!)
    }

    private fun showView(data: LawCaseEntity) {

        // Each text comes from the entity field of the matching name after passing through
        // getNotNullValue.
        lawcaseProcessIsLianTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsLian)

        lawcaseProcessLianTimeEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessLianTime)

        lawcaseProcessBulianReasonEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessBulianReason)

        lawcaseProcessIsAvoidanceTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsAvoidance)

        lawcaseProcessAvoidanceRsTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessAvoidanceRs)




    }

    // todo ------------------------------------------ event bus 开始 ------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
// todo ------------------------------------------ event bus 结束 ------------------------------------------
}
