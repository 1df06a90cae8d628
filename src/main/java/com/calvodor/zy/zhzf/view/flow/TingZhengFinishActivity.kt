/*
 * Records hearing approval details for one case and submits them as a flow step. The user must
 * enter both the debate text and its adoption status. getLawCaseVo packs these with the case id
 * and a fixed debate flag into a LawCaseVo. submit wraps that in a FlowVo with the optional
 * comment and sends it through LawCaseViewModel.doUpdateForTingZheng tagged "tingzheng_finish".
 * eventBusCallback reacts only to that tag: it closes the loading dialog, then either finishes
 * with result 200 or shows the error message.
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

class TingZhengFinishActivity : AppEventBusTitleLightBaseActivity() {
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null
    private var viewModel: LawCaseViewModel? = null

    val eventType = "tingzheng_finish"

    private var caseId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_ting_zheng_finish)
        setViewTitle("听证审批")

        // Both extras are required, since a missing value makes the cast throw during onCreate.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val lawCaseVo = getLawCaseVo()
        // The checks run in order, so with both fields blank only the debate prompt appears.
        // Nothing is sent until both are filled.
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessDebate)) {
            XUtils.toast().show("请输入陈述申辩情况")
            return
        }
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessDebateAdopt)) {
            XUtils.toast().show("请输入采纳情况")
            return
        }

        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = lawCaseVo

        val commentEt = findViewById<EditText>(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel!!.doUpdateForTingZheng(flowVo, eventType)
    }

    private fun getLawCaseVo(): LawCaseVo {
        val lawCase = LawCaseVo()
        lawCase.id = caseId

        // The debate flag is always set to the same value here, independent of the entered text.
        lawCase.lawcaseProcessIsDebate = "是"

        val lawcaseProcessDebateEt = findViewById<EditText>(R.id.lawcaseProcessDebateEt)
        lawCase.lawcaseProcessDebate = lawcaseProcessDebateEt.text.toString()

        val lawcaseProcessDebateAdoptEt = findViewById<EditText>(R.id.lawcaseProcessDebateAdoptEt)
        lawCase.lawcaseProcessDebateAdopt = lawcaseProcessDebateAdoptEt.text.toString()

        return lawCase
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        // Other AppResultData events posted on the bus also reach this method and are ignored
        // unless tagged "tingzheng_finish".
        if (result.eventType != eventType) {
            return
        }
        hideLoadingDialog()
        when (result.code) {
            AppResultData.SUCCESS -> {
                XUtils.toast().show("操作成功")
                // On success the caller gets code 200 and this screen closes. On failure it stays
                // open with the entered text kept for another try.
                setResult(200)
                finish()
            }
            else -> {
                XUtils.toast().show(result.msg)
            }
        }
    }
}
