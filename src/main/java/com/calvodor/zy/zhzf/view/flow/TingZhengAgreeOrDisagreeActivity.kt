/*
 * Shows a case's recorded debate details and completes a hearing-related flow step chosen by the
 * caller. The action tag and screen title both come from intent extras, so one screen serves
 * several actions. onCreate asks LawCaseViewModel.getLawcaseById for the case, and
 * eventBus2Callback fills two views when that result arrives. submit sends only the case id and
 * the optional comment through flowCompleteTask under the caller's tag. eventBusCallback then
 * finishes with 200 on success or shows the error.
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

class TingZhengAgreeOrDisagreeActivity : AppEventBusTitleLightBaseActivity() {


    private var caseId: String = ""
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null
    private var viewModel: LawCaseViewModel? = null

    var eventType: String = ""

    var title: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_ting_zheng_agree_or_disagree)

        // The completion handler reacts only to results carrying this caller-supplied tag. A
        // missing actType extra makes the cast throw.
        eventType = intent.getStringExtra("actType") as String

        // This property holds the caller's title and is applied to the header straight away.
        title = intent.getStringExtra("title") as String
        setViewTitle(title)

        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        // 获取陈述申辩情况信息
        viewModel!!.getLawcaseById(caseId)

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    /**
     * There are no required fields. The step is completed with whatever comment was typed,
     * including an empty one.
     */
    private fun submit() {
        val lawCaseVo = getLawCaseVo()
        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = lawCaseVo

        val commentEt = findViewById<EditText>(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel!!.flowCompleteTask(flowVo, eventType)
    }

    /**
     * Only the id is set, so the other LawCaseVo fields keep their defaults in the request.
     */
    private fun getLawCaseVo(): LawCaseVo {
        val lawCase = LawCaseVo()
        lawCase.id = caseId

        return lawCase
    }

    /**
     * Generic arguments are erased at runtime, so EventBus passes every AppResultData to both
     * subscribers. The eventType check alone decides which one acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus2Callback(result: AppResultData<LawCaseEntity>) {
        if (result.eventType != "getLawcaseById") {
            return
        }

        hideLoadingDialog();
        when (result.code) {
            AppResultData.SUCCESS -> {
                // On success the case's lawcaseProcessDebate and lawcaseProcessDebateAdopt values
                // fill the two views so they can be seen before deciding.
                findViewById<TextView>(R.id.lawcaseProcessDebateEt).text = result.data.lawcaseProcessDebate
                findViewById<TextView>(R.id.lawcaseProcessDebateAdoptEt).text = result.data.lawcaseProcessDebateAdopt

            }
            else -> {
                XUtils.toast().show(result.msg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        // Results tagged "getLawcaseById" also arrive here and are skipped by this check, unless
        // the caller's actType happens to equal that tag.
        if (result.eventType != eventType) {
            return
        }
        hideLoadingDialog()
        when (result.code) {
            AppResultData.SUCCESS -> {
                XUtils.toast().show("操作成功")
                setResult(200)
                finish()
            }
            else -> {
                XUtils.toast().show(result.msg)
            }
        }
    }
}
