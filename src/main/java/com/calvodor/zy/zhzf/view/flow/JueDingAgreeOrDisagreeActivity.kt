/*
 * Shows the existing penalty decision of a case and sends the user's agree-or-disagree step with a
 * comment. The action tag and title come from the intent, so one screen serves whichever action
 * the caller names. onCreate requests the case record at once, and eventBus2Callback fills the
 * fields from it. submit sends only the case id and the comment to flowCompleteTask, and
 * eventBusCallback handles that reply.
 */
package com.calvodor.zy.zhzf.view.flow

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.FlowVo
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JueDingAgreeOrDisagreeActivity : AppEventBusTitleLightBaseActivity() {

    /**
     * Set from the actType extra; used both as the request tag for flowCompleteTask and as the
     * filter in eventBusCallback.
     */
    var eventType: String = ""
    var title: String = ""
    private var caseId: String = ""
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null

    private var viewModel: LawCaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_jue_ding_agree_or_disagree)

        eventType = intent.getStringExtra("actType") as String
        title = intent.getStringExtra("title") as String
        setViewTitle(title)

        // As with actType and title, a missing extra makes the non-null cast throw.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()
        // Loads the case without showing a loading dialog; the fields stay empty until
        // eventBus2Callback receives the result.
        viewModel!!.getLawcaseById(caseId)

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val lawCaseVo: LawCaseVo = getLawCaseVo()

        var flowVo: FlowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = lawCaseVo
        flowVo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        showLoadingDialog("正在提交")
        viewModel!!.flowCompleteTask(flowVo, eventType)
    }

    /**
     * Only the id is set; the penalty fields shown on screen are not copied into the submitted vo.
     */
    private fun getLawCaseVo(): LawCaseVo {
        var vo = LawCaseVo()
        vo.setId(caseId)
        return vo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        if (result.eventType != eventType) return

        hideLoadingDialog()

        if (AppResultData.SUCCESS != result.code) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")

            setResult(200)
            finish()
        }
    }

    /**
     * Both subscribers take AppResultData, and since type arguments are erased, EventBus hands
     * every such event to both; this string check and the eventType check above decide which one
     * acts, so actType must differ from "getLawcaseById".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus2Callback(result: AppResultData<LawCaseEntity>) {
        if (result.eventType != "getLawcaseById") return

        hideLoadingDialog()

        if (AppResultData.SUCCESS != result.code) {
            XUtils.toast().show(result.msg)
        } else {
            // result.data is read only on success; each field is copied as is into the view with
            // the matching id.
            findViewById<TextView>(R.id.lawcaseProcessChufaTypeTv).text = result.data.lawcaseProcessChufaType
            findViewById<TextView>(R.id.lawcaseProcessChufaYijuEt).text = result.data.lawcaseProcessChufaYiju
            findViewById<TextView>(R.id.lawcaseProcessChufaDescEt).text = result.data.lawcaseProcessChufaDesc

            findViewById<TextView>(R.id.lawcaseProcessCarryoutWayTv).text = result.data.lawcaseProcessCarryoutWay
            findViewById<TextView>(R.id.lawcaseProcessCarryoutTimeEt).text = result.data.lawcaseProcessCarryoutTime
            findViewById<TextView>(R.id.lawcaseProcessAppealWayEt).text = result.data.lawcaseProcessAppealWay
            findViewById<TextView>(R.id.lawcaseProcessAppealDueEt).text = result.data.lawcaseProcessAppealDue
            findViewById<TextView>(R.id.lawcaseProcessIsReachTv).text = result.data.lawcaseProcessIsReach
        }
    }
}
