/*
 * Collects a required free-text explanation for agreeing or not agreeing to a hearing, and submits
 * it as a flow-completion step for one case. onCreate reads the case id, the action type, the
 * title and the next flow node from the launching intent. The submit button sends a FlowVo built
 * from that node, a LawCaseVo carrying only the id, and the comment to
 * LawCaseViewModel.flowCompleteTask. The result comes back through the EventBus subscriber, which
 * matches it by eventType, hides the loading dialog, and closes the screen on success.
 */
package com.calvodor.zy.zhzf.view.flow

import android.os.Bundle
import android.view.View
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

/**
 * 同意听证/不同意听证
 */
class TinngZhengYesOrNoActivity : AppEventBusTitleLightBaseActivity() {

    private lateinit var viewModel: LawCaseViewModel
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    /**
     * Filled from the "actType" extra. It is used both as the request's event type and as the
     * filter in eventBusCallback.
     */
    var eventType: String = ""

    var title: String = ""
    private var caseId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_ting_zheng_yes_or_no)
        // The !! on each extra, and the cast on the serializable node, make the activity fail at
        // start if the caller leaves any of them out.
        eventType = intent.getStringExtra("actType")!!
        title = intent.getStringExtra("title")!!
        setViewTitle(title)
        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity
        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener { v: View? -> submit() }
    }

    /**
     * 提交
     */
    private fun submit() {
        val lawCaseVo = lawCaseVo
        // 备注
        if (XUtils.string().isEmpty(findViewById<EditText>(R.id.commentEt).text.toString())) {
            XUtils.toast().show("请输入详细说明")
            return
        }
        val vo = FlowVo(flowNextNode)
        vo.setLawCaseVo(lawCaseVo)

        vo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        // The dialog is hidden only by eventBusCallback, and only when a result with a matching
        // eventType arrives.
        showLoadingDialog("正在提交")
        viewModel.flowCompleteTask(vo, eventType)
    }

    /**
     * Each read builds a new LawCaseVo whose only field set is the case id.
     */
    private val lawCaseVo: LawCaseVo
        private get() {
            val vo = LawCaseVo()
            vo.id = caseId
            return vo
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean?>) {
        // Bus results posted for other event types are ignored.
        if (result.eventType != eventType) {
            return
        }
        hideLoadingDialog()
        // A null code counts as failure, and the server message is shown.
        if (result.code == null || result.code != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            // Result code 200 signals success to the calling screen before the screen closes.
            setResult(200)
            finish()
        }
    }
}
