/*
 * Collects a decision not to accept one law case and submits it as a flow step. onCreate reads the
 * case id and next flow node from the launching intent, and the submit button runs submit. submit
 * builds a LawCaseVo from the reason field, wraps it in a FlowVo with the optional comment, shows
 * a loading dialog and passes it to LawCaseViewModel.doUpdateForShouli tagged with eventType. The
 * outcome arrives later as an EventBus AppResultData. eventBusCallback matches it by that tag,
 * closes the dialog, and either finishes with result 200 or shows the error message.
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

class SouLiNoActivity : AppEventBusTitleLightBaseActivity() {

    private var caseId: String = ""
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null
    private var viewModel: LawCaseViewModel? = null

    val eventType = "shouli_no"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_shou_li_no)
        setViewTitle("不予受理")

        // Both extras must be present and of these types, because a missing or mismatched value
        // makes the cast throw and onCreate fails.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val lawCaseVo = getLawCaseVo()
        // The reason is mandatory. When it is empty the user is prompted and nothing is sent, so
        // no loading dialog is opened.
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessBushouliRs)) {
            XUtils.toast().show("请输入不予受理理由")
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

        // This flag is fixed, so every submission from this screen records the case as not
        // accepted, whatever the user types.
        lawCase.lawcaseProcessIsShouli = "否"

        val lawcaseProcessBushouliRsEt = findViewById<EditText>(R.id.lawcaseProcessBushouliRsEt)
        lawCase.lawcaseProcessBushouliRs = lawcaseProcessBushouliRsEt.text.toString()

        return lawCase
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        // Any AppResultData posted on the bus reaches this method, so only results tagged
        // "shouli_no" are handled.
        if (result.eventType != eventType) {
            return
        }
        hideLoadingDialog()
        when (result.code) {
            AppResultData.SUCCESS -> {
                XUtils.toast().show("操作成功")
                // The caller receives code 200 on success. Leaving by back navigation gives the
                // default cancelled result instead.
                setResult(200)
                finish()
            }
            else -> {
                XUtils.toast().show(result.msg)
            }
        }
    }
}
