/*
 * Records a hearing decision that proposes an administrative penalty. The user picks whether the
 * case is major and complex from a bottom selector, and the choice is kept only as the text of a
 * TextView. submit reads that text, the typed opinion and fixed flags into a LawCaseVo and wraps
 * it with the comment in a FlowVo built from the intent's workflow node. It sends this through
 * doUpdateForShenLi under shenli_yes. The handler reacts only to that type and closes with result
 * 200 on success.
 */
package com.calvodor.zy.zhzf.view.flow

import android.os.Bundle
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.welnevan.android.utils.XUtils
import com.welnevan.dialog.bottomDialog.normalDialog.BottomSelectorDialog
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.FlowVo
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 审理审批：拟行政处罚
 */
class ShenLiYesActivity : AppEventBusTitleLightBaseActivity() {

    private var caseId: String = "" // 案件id
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null // 工作流

    private var viewModel: LawCaseViewModel? = null

    /**
     * Tags both the request and its reply, so the handler can pick out its own result.
     */
    val eventType: String = "shenli_yes"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_shen_li_yes)
        setViewTitle("拟行政处罚")

        // Both extras are required: a missing caseId throws here, and a missing flowNextNode fails
        // the cast below.
        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }

        // The row opens the picker. The chosen value is written into lawcaseProcessIsComplexTv,
        // which getLawCaseVo reads back at submit time.
        findViewById<RelativeLayout>(R.id.lawcaseProcessIsComplexItem).setOnClickListener {
            val mValueTv: TextView = findViewById(R.id.lawcaseProcessIsComplexTv)
            showSelectDialog("是否重大复杂案件", mValueTv, lawcaseProcessIsComplexList())
        }

    }

    /**
     * The dialog's button index points into this list, so index 0 gives "是" and index 1 gives "否".
     */
    private fun lawcaseProcessIsComplexList(): ArrayList<String> {
        val items = arrayListOf<String>()
        items.add("是")
        items.add("否")
        return items
    }

    /**
     * Reused for any single-choice field: the selected entry of listData is copied into valueTv.
     * Cancel or a tap outside leaves valueTv unchanged.
     */
    private fun showSelectDialog(title: String, valueTv: TextView, listData: ArrayList<String>) {
        BottomSelectorDialog.createBuilder(this, supportFragmentManager)
            .setTitle(title)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles(listData)
            .setCancelableOnTouchOutside(true)
            .setListener(object : BottomSelectorDialog.SelectorDialogListener {
                // Dismissal needs no handling because the value is written only on a selection.
                override fun onDismiss(selectorDialog: BottomSelectorDialog, b: Boolean) {
                }

                override fun onOtherButtonClick(selectorDialog: BottomSelectorDialog, index: Int) {
                    valueTv.text = listData[index]

                }
            })
            .show();
    }

    // 提交
    private fun submit() {
        val lawCaseVo = getLawCaseVo()

        // The opinion is mandatory: if it is empty, nothing is sent and no loading dialog opens.
        // The complex-case choice is not checked.
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessCmtOpinion)) {
            XUtils.toast().show("请输入审理意见")
            return
        }

        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = lawCaseVo

        flowVo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        // Opened before the request so that hideLoadingDialog in the handler has a dialog to
        // close.
        showLoadingDialog("正在提交")
        viewModel!!.doUpdateForShenLi(flowVo, eventType)

    }

    private fun getLawCaseVo(): LawCaseVo {
        val vo = LawCaseVo()
        vo.id = caseId
        vo.lawcaseStatisticsIsSend = "否" // 是否报局
        // needChuFa is "是" here, unlike the no and transfer screens, which send "否".
        vo.needChuFa = "是" // 需要处罚吗
        // Sends whatever the TextView shows; if the picker was never used, that is the layout's
        // initial text.
        vo.lawcaseProcessIsComplex = findViewById<TextView>(R.id.lawcaseProcessIsComplexTv).text.toString()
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
