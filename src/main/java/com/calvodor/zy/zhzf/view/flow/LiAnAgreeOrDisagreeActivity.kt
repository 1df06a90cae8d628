/*
 * Lets an approver agree or disagree with a case's filing step and add a comment, while showing
 * the case's handling department and its main and deputy handlers. onCreate reads the case id and
 * next flow node from the intent, starts loading the case and wires both buttons to submitAgree,
 * each with an action type derived from the node. Two event-bus subscribers handle the replies,
 * each filtered by eventType: one fills in the names, the other closes the screen after a
 * successful submit.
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

class LiAnAgreeOrDisagreeActivity : AppEventBusTitleLightBaseActivity() {
    private lateinit var viewModel: LawCaseViewModel
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    private var caseId = ""
    /**
     * Holds the action type of the pending submit, so eventBusCallback reacts only to the reply
     * for that request; it stays empty until a button is pressed.
     */
    var eventType = ""

    /**
     * EventBus matches subscribers by raw class, so this method and eventBusCallback both receive
     * every AppResultData post; the eventType check keeps each to its own results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus2Callback(result: AppResultData<LawCaseEntity>) {
        when (result.eventType) {
            "getLawcaseById" -> {
                hideLoadingDialog()
                if (result.code == AppResultData.SUCCESS) {
                    findViewById<TextView>(R.id.lawcaseHandleDepartNameTv).setText(result.data.lawcaseHandleDepartName)
                    findViewById<TextView>(R.id.lawcaseHandleMainNameTv).setText(result.data.lawcaseHandleMainName)
                    findViewById<TextView>(R.id.lawcaseHandleDeputyNameTv).setText(result.data.lawcaseHandleDeputyName)
                } else {
                    XUtils.toast().show(result.msg)
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_li_an_agree_or_disagree)
        setViewTitle("立案审批")

        // Both extras are required: a missing caseId or flowNextNode makes the cast throw here.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()
        viewModel.getLawcaseById(caseId)

        findViewById<TextView>(R.id.agreeBtn).setOnClickListener {
            // For actType a_disagree_b, agree sends a_agree_b and disagree keeps a_disagree_b;
            // from a_agree_b, disagree sends a_disagree_b; a value with neither marker is sent
            // unchanged by both buttons.
            submitAgree(flowNextNode.actType.replace("_disagree_", "_agree_"))
        }
        findViewById<TextView>(R.id.disagreeBtn).setOnClickListener {
            submitAgree(flowNextNode.actType.replace("_agree_", "_disagree_"))
        }
    }

    private fun submitAgree(eType: String) {
        eventType = eType
        
        val flowVo = FlowVo(flowNextNode)
        flowVo.actType = eType
        val lawCaseVo = LawCaseVo()
        lawCaseVo.id = caseId
        flowVo.lawCaseVo = lawCaseVo

        val commentEt = findViewById<EditText>(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel.flowCompleteTask(flowVo,eventType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        if (result.eventType.equals(eventType)) {
            hideLoadingDialog()
            if (result.code == AppResultData.SUCCESS) {
                XUtils.toast().show("操作成功")
                // On success, returns result code 200 to the launching screen.
                setResult(200)
                finish()
            } else {
                XUtils.toast().show(result.msg)
            }
        }

    }
}
