/*
 * Records a decision not to file a case. The user enters a reason and a comment, and submit sends
 * them with the next flow node through doUpdateForLian. Replies arrive on the event bus, and only
 * those tagged lian_no are handled; success closes the screen with result code 200.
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

class LiAnNoActivity : AppEventBusTitleLightBaseActivity() {

    private lateinit var viewModel: LawCaseViewModel
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    /**
     * Fixed tag sent with the request and matched in eventBusCallback.
     */
    val eventType = "lian_no"

    private var caseId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_li_an_no)
        setViewTitle("拟不予立案")

        // Both extras are required; a missing one makes the cast throw.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        val dataVo = getLawCaseVo()

        // Submission stops here when the reason field is empty, before any loading dialog is
        // shown.
        if (XUtils.string().isEmpty(dataVo.lawcaseProcessBulianReason)) {
            XUtils.toast().show("请输入不予立案的理由")
            return
        }

        // The node's actType is sent as it came in, unlike the agree/disagree screen, which
        // rewrites it.
        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = dataVo
        val commentEt = findViewById<EditText>(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel.doUpdateForLian(flowVo, eventType)
    }

    private fun getLawCaseVo(): LawCaseVo {
        val dataVo = LawCaseVo()
        dataVo.id = caseId
        // Marks the case as not filed; this screen sends only the id, this flag and the reason.
        dataVo.lawcaseProcessIsLian = "否"
        dataVo.lawcaseProcessBulianReason = findViewById<EditText>(R.id.lawcaseProcessBulianReasonEt).text.toString()
        return dataVo
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        if (result.eventType.equals(eventType)) {
            hideLoadingDialog()
            if (result.code == AppResultData.SUCCESS) {
                XUtils.toast().show("操作成功")
                setResult(200)
                finish()
            } else {
                XUtils.toast().show(result.msg)
            }
        }

    }
}
