/*
 * Records a hearing decision to transfer the case to another unit. submit builds a LawCaseVo from
 * fixed flags and the typed opinion, then wraps it with the comment in a FlowVo built from the
 * intent's workflow node. It sends this through doUpdateForShenLi under the constant event type
 * shenli_yisong. The handler reacts only to that type and closes with result 200 on success.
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

/**
 * 审理审批：拟移送其他单位
 */
class ShenLiYiSongActivity : AppEventBusTitleLightBaseActivity() {

    private var caseId: String = "" // 案件id
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null // 工作流

    private var viewModel: LawCaseViewModel? = null

    val eventType: String = "shenli_yisong"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_shen_li_yi_song)
        setViewTitle("拟移送其他单位")

        // Both extras are required: a missing caseId throws here, and a missing flowNextNode fails
        // the cast below.
        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }

    }

    // 提交
    private fun submit() {
        val vo = getLawCaseVo()
        // The opinion is mandatory: if it is empty, nothing is sent and no loading dialog opens.
        // The comment field is sent even when it is empty.
        if (XUtils.string().isEmpty(vo.lawcaseProcessCmtOpinion)) {
            XUtils.toast().show("请输入审理意见")
            return
        }

        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = vo

        flowVo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        showLoadingDialog("正在提交")
        viewModel!!.doUpdateForShenLi(flowVo, eventType)

    }

    private fun getLawCaseVo(): LawCaseVo {
        val vo = LawCaseVo()
        vo.id = caseId
        // "是" for lawcaseStatisticsIsSend with "否" for needChuFa marks a transfer, against "否"/"否"
        // on the no screen and "否"/"是" on the yes screen.
        vo.lawcaseStatisticsIsSend = "是" // 是否报局
        vo.needChuFa = "否" // 需要处罚吗
        vo.lawcaseProcessCmtOpinion = findViewById<EditText>(R.id.lawcaseProcessCmtOpinionEt).text.toString()
        return vo
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        // Results for other requests arrive as the same AppResultData class and are ignored here.
        if (result.eventType != eventType) return

        hideLoadingDialog()

        if (result.code == null || result.code != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            // Tells the launching screen that the step was completed.
            setResult(200)
            finish()
        }
    }

}
