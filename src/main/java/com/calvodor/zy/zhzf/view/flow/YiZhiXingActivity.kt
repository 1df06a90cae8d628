/*
 * Records the execution of a case decision: a chosen execution way, a required result text, and an
 * optional comment. The way is picked from a bottom selector dialog, which writes the chosen
 * option into a TextView. At submit time the lawCaseVo getter reads that TextView and the result
 * EditText into a fresh LawCaseVo with the case id. The request goes to
 * LawCaseViewModel.doUpdateForZhiXing under the fixed event type "zhixing". The EventBus callback
 * accepts only results tagged with that type, then shows the outcome and finishes with result code
 * 200 on success.
 */
package com.calvodor.zy.zhzf.view.flow

import android.os.Bundle
import android.view.View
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

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 已执行
 */
class YiZhiXingActivity : AppEventBusTitleLightBaseActivity() {

    /**
     * The fixed tag passed with the request and checked again in eventBusCallback.
     */
    val eventType = "zhixing"
    private var caseId: String = ""

    private lateinit var viewModel: LawCaseViewModel
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_yi_zhi_xing)
        setViewTitle("已执行")
        // The !! and the cast fail at start if the "caseId" or "flowNextNode" extra is missing.
        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity
        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener { v: View? -> submit() }

        // 执行方式
        findViewById<RelativeLayout>(R.id.lawcaseProcessZhixingWayItem)
            .setOnClickListener {
                // The chosen option is stored only as the text of lawcaseProcessZhixingWayTv;
                // submit reads it back from there.
                showSelectDialog(
                    "执行方式",
                    findViewById(R.id.lawcaseProcessZhixingWayTv),
                    lawcaseProcessZhixingWayList()
                )
            }
    }

    /**
     * A fixed two-item list. Its order is what the dialog's index refers to.
     */
    private fun lawcaseProcessZhixingWayList(): ArrayList<String> {
        val result = ArrayList<String>()
        result.add("方式1")
        result.add("方式2")
        return result
    }

    /**
     * The same listData supplies both the button titles and the lookup in onOtherButtonClick. For
     * example, tapping the first option sets valueTv to "方式1".
     */
    private fun showSelectDialog(title: String, valueTv: TextView, listData: ArrayList<String>) {
        BottomSelectorDialog.createBuilder(this, supportFragmentManager)
            .setTitle(title)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles(listData)
            .setCancelableOnTouchOutside(true)
            .setListener(object : BottomSelectorDialog.SelectorDialogListener {
                override fun onOtherButtonClick(selectorDialog: BottomSelectorDialog, index: Int) {
                    valueTv.text = listData[index]
                }

                // Dismissing or cancelling leaves the TextView unchanged, so any earlier choice is
                // kept.
                override fun onDismiss(selectorDialog: BottomSelectorDialog, b: Boolean) {}
            }).show()
    }

    /**
     * 提交
     */
    private fun submit() {
        val lawCaseVo = lawCaseVo
        // 执行结果
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessZhixingResult)) {
            XUtils.toast().show("请输入执行结果")
            return
        }
        val vo = FlowVo(flowNextNode)
        vo.setLawCaseVo(lawCaseVo)

        // 不必填
        vo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        showLoadingDialog("正在提交")
        // This uses a different view model call from the plain flow-completion screens, but the
        // same event-type-matched callback pattern.
        viewModel.doUpdateForZhiXing(vo, eventType)
    }

    /**
     * The views are read afresh on every access, so the value taken at the start of submit
     * reflects the fields at that moment.
     */
    private val lawCaseVo: LawCaseVo
        private get() {
            val vo = LawCaseVo()
            vo.id = caseId

            vo.lawcaseProcessZhixingWay =
                findViewById<TextView>(R.id.lawcaseProcessZhixingWayTv).text.toString()

            vo.lawcaseProcessZhixingResult =
                findViewById<EditText>(R.id.lawcaseProcessZhixingResultEt).text.toString()

            return vo
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean?>) {
        // Results for any other event type are skipped, and the loading dialog stays up.
        if (result.eventType != eventType) {
            return
        }
        hideLoadingDialog()
        // A null code is treated as failure.
        if (result.code == null || result.code != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            // Result code 200 tells the caller that execution was recorded.
            setResult(200)
            finish()
        }
    }
}
