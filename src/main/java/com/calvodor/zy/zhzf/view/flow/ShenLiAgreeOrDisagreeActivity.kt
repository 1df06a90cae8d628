/*
 * Lets the reviewer agree or disagree with the case's hearing result and submits that choice to
 * the workflow. onCreate reads the case id and the next workflow node from the intent, then asks
 * the view model for the case so that eventBus2Callback can show its hearing opinion. Each button
 * derives an action type from the node, stores it in eventType and submits it. eventBusCallback
 * handles only the reply that matches that type and closes the screen with result 200 on success.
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

/**
 * 审理审批：同意或不同意
 */
class ShenLiAgreeOrDisagreeActivity : AppEventBusTitleLightBaseActivity() {

    private var caseId: String = "" // 案件id
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null // 工作流

    private var viewModel: LawCaseViewModel? = null

    /**
     * Set by submitAgree before each request, so eventBusCallback reacts only to the reply for the
     * latest submission.
     */
    var eventType: String = "" // 事件类型

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_shen_li_agree_or_disagree)
        setViewTitle("审理审批")

        // Both extras are required: a missing caseId throws here, and a missing flowNextNode fails
        // the cast on the next line.
        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()
        viewModel!!.getLawcaseById(caseId)

        findViewById<TextView>(R.id.agreeBtn).setOnClickListener {
            // Forces the agree form whatever the node carried: shenli_disagree_1 becomes
            // shenli_agree_1, and shenli_agree_1 stays unchanged.
            submitAgree(flowNextNode!!.actType.replace("_disagree_", "_agree_"))
        }

        findViewById<TextView>(R.id.disagreeBtn).setOnClickListener {
            // "_disagree_" does not contain "_agree_", so shenli_disagree_2 is left as it is,
            // while shenli_agree_2 becomes shenli_disagree_2.
            submitAgree(flowNextNode!!.actType.replace("_agree_", "_disagree_"))
        }
    }

    /**
     * 提交流程，eType 同时作为本次提交的事件类型：
     * shenli_agree_k 同意，shenli_disagree_k 不同意（k 为审批级别）
     */
    private fun submitAgree(eType: String) {
        eventType = eType
        val vo = LawCaseVo()
        vo.id = caseId
        val flowVo = FlowVo(flowNextNode)
        // Replaces the action type FlowVo took from the node, so the request carries the button's
        // choice.
        flowVo.actType = eType
        flowVo.lawCaseVo = vo
        val commentEt: EditText = findViewById(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel!!.flowCompleteTask(flowVo, eventType)
    }

    /**
     * 执行提交流程，接口的返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        // EventBus delivers by the erased class AppResultData, so both handlers receive every
        // result; this check keeps only the reply to this submission.
        if (result.eventType != eventType) return
        hideLoadingDialog()

        if (result.code == null || result.code != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            setResult(200)
            finish()
        }
    }

    /**
     * getLawcaseById: 返回案件详情，显示审理意见
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus2Callback(result: AppResultData<LawCaseEntity>) {
        // Same filtering as in eventBusCallback, here for the case-detail request started in
        // onCreate.
        if (result.eventType != "getLawcaseById") return

        hideLoadingDialog()

        if (result.code == null || result.code != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            val vo: LawCaseEntity = result.data!!
            val mValueTv: TextView = findViewById(R.id.lawcaseProcessCmtOpinionTv)
            mValueTv.text = vo.lawcaseProcessCmtOpinion
        }
    }

}
