/*
 * Fills a layout with six lawcaseProcess values of one LawCaseEntity, such as the Shouli and
 * Response fields. getInstance places the entity in the arguments under "lawCase", and onAttach
 * restores it into lawCase. onCreateView inflates once and keeps the view in currView.
 * onViewCreated then calls showView, which copies each field into its view by matching names. This
 * path only works when the fragment is built through getInstance.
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
import kotlinx.android.synthetic.main.law_case_show_detail_for_shou_an.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseDetailForShouAnFragment : AppEventBusBaseFragment() {

    /**
     * Reused by onCreateView, so the layout is inflated only once for the life of this instance.
     */
    private var currView: View? = null

    /**
     * Holds the case restored from the arguments; it is non-null from onAttach onward.
     */
    private var lawCase: LawCaseEntity? = null

    companion object {
        /**
         * The Bundle key used here is the contract with onAttach; renaming it in only one place
         * would make onAttach throw.
         */
        fun getInstance(lawCase: LawCaseEntity): LawCaseDetailForShouAnFragment {
            val fragment = LawCaseDetailForShouAnFragment()
            val bundle = Bundle()
            bundle.putSerializable("lawCase", lawCase)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws unless the fragment was created by getInstance with an entity under "lawCase".
        lawCase = arguments!!.getSerializable("lawCase") as LawCaseEntity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (currView == null) {
            // Inflated without attaching to the container, because the framework does that itself.
            currView = inflater.inflate(R.layout.law_case_show_detail_for_shou_an, container, false)
        }
        return currView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Called after onCreateView returns, so the synthetic view accessors in showView can find
        // their views.
        showView(lawCase!!)
    }

    /**
     * Every assignment wraps the entity value in getNotNullValue, and the assignments do not
     * depend on one another.
     */
    private fun showView(data: LawCaseEntity) {


        // 是否受理
        lawcaseProcessIsShouliTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessIsShouli)

        // 给出不受理理由
        lawcaseProcessBushouliRsEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessBushouliRs)

        // 给出联系事宜
        lawcaseProcessLianAdviceEt.text = XUtils.string().getNotNullValue(data.lawcaseProcessLianAdvice)

        // 受理人姓名
        lawcaseProcessShouliNameTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessShouliName)

        // 受理时间
        lawcaseProcessShouliTimeTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessShouliTime)

        //  制定答复意见
        lawcaseProcessResponseTv.text = XUtils.string().getNotNullValue(data.lawcaseProcessResponse)

    }

    // todo ------------------------------------------ event bus 开始 ------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {

    }
// todo ------------------------------------------ event bus 结束 ------------------------------------------
}
