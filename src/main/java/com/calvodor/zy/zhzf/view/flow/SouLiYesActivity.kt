/*
 * Collects a decision to accept one law case and submits it as a flow step. The path matches the
 * refusal screen: the case id and next node come from the intent, submit builds a LawCaseVo and
 * wraps it in a FlowVo with the optional comment, and LawCaseViewModel.doUpdateForShouli sends it.
 * Here the LawCaseVo carries the acceptance flag, the filing advice and the response text. The
 * call is tagged "shouli_yes", so eventBusCallback ignores results from other screens that use the
 * same view-model method with a different tag.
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
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SouLiYesActivity : AppEventBusTitleLightBaseActivity() {
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null
    private var viewModel: LawCaseViewModel? = null

    val eventType = "shouli_yes"

    private var caseId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_shou_li_yes)
        setViewTitle("受理")

        // The cast throws if either extra is absent, so callers must always pass both.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val lawCaseVo = getLawCaseVo()
        // Only the filing advice is required. The response field is not checked and is sent as an
        // empty string when left blank.
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessLianAdvice)) {
            XUtils.toast().show("请输入立案建议")
            return
        }

        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = lawCaseVo

        val commentEt = findViewById<EditText>(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel!!.doUpdateForShouli(flowVo, eventType)
    }

    private fun getLawCaseVo(): LawCaseVo {
        val lawCase = LawCaseVo()
        lawCase.id = caseId

        // The acceptance flag is set here rather than read from input, which is what separates
        // this screen's request from the refusal screen's.
        lawCase.lawcaseProcessIsShouli = "是"

        val lawcaseProcessLianAdviceEt = findViewById<EditText>(R.id.lawcaseProcessLianAdviceEt)
        lawCase.lawcaseProcessLianAdvice = lawcaseProcessLianAdviceEt.text.toString()

        val lawcaseProcessResponseEt = findViewById<EditText>(R.id.lawcaseProcessResponseEt)
        lawCase.lawcaseProcessResponse = lawcaseProcessResponseEt.text.toString()

        return lawCase
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        // EventBus delivers every AppResultData to this subscriber, and the tag check drops
        // results meant for other screens.
        if (result.eventType != eventType) {
            return
        }
        hideLoadingDialog()
        when (result.code) {
            AppResultData.SUCCESS -> {
                XUtils.toast().show("操作成功")
                // Result code 200 tells the caller the step was completed. A failure keeps the
                // screen open so the user can retry.
                setResult(200)
                finish()
            }
            else -> {
                XUtils.toast().show(result.msg)
            }
        }
    }
}
