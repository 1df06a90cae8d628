/*
 * Shows the penalty-decision approval form for one case, lets the user pick three fields from
 * fixed bottom-sheet lists and type the rest, and submits it all as one flow step. onCreate reads
 * the case id and next flow node from the intent and wires the click handlers. submit checks two
 * text fields, packs the form into a FlowVo and hands it to the view model. The answer comes back
 * later on the event bus, where eventBusCallback matches it by eventType, closes the loading
 * dialog and, on success, finishes with result code 200.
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
 * 处罚决定审批
 */
class JueDingActivity : AppEventBusTitleLightBaseActivity() {

    /**
     * Tag sent to the view model with the request and compared in eventBusCallback; any result
     * carrying another tag is ignored by this screen.
     */
    val eventType = "jueding"

    private var caseId: String = ""
    private var flowNextNode: LawCaseFlowNextNodeEntity? = null

    private var viewModel: LawCaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_jue_ding)

        setViewTitle("处罚决定审批")

        // Both extras are required: the non-null casts here throw if either is absent, so callers
        // must put caseId and flowNextNode in the intent.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }

        findViewById<RelativeLayout>(R.id.lawcaseProcessChufaTypeItem).setOnClickListener {
            // Each picker writes the chosen entry as plain text into its TextView, and
            // getLawCaseVo later reads that text back, so the label shown is exactly what gets
            // submitted.
            showSelectDialog("处罚种类", findViewById(R.id.lawcaseProcessChufaTypeTv), lawcaseProcessChufaTypeList());
        }

        findViewById<RelativeLayout>(R.id.lawcaseProcessCarryoutWayItem).setOnClickListener {
            showSelectDialog("履行方式", findViewById(R.id.lawcaseProcessCarryoutWayTv), lawcaseProcessCarryoutWayList());
        }

        findViewById<RelativeLayout>(R.id.lawcaseProcessIsReachItem).setOnClickListener {
            showSelectDialog("是否送达", findViewById(R.id.lawcaseProcessIsReachTv), lawcaseProcessIsReachList());
        }
    }

    /**
     * Fixed options for the penalty type picker; the order here is the order of the dialog
     * buttons, so index 0 yields "种类1".
     */
    private fun lawcaseProcessChufaTypeList(): ArrayList<String> {
        var listData = ArrayList<String>()
        listData.add("种类1")
        listData.add("种类2")
        return listData
    }

    private fun lawcaseProcessCarryoutWayList(): ArrayList<String> {
        var listData = ArrayList<String>()
        listData.add("方式1")
        listData.add("方式2")
        return listData
    }

    private fun lawcaseProcessIsReachList(): ArrayList<String> {
        var listData = ArrayList<String>()
        listData.add("是")
        listData.add("否")
        return listData
    }


    /**
     * Opens a bottom selector listing listData; tapping entry index sets valueTv to
     * listData[index], while cancelling or tapping outside leaves the current text unchanged.
     */
    private fun showSelectDialog(title: String, valueTv: TextView, listData: ArrayList<String>) {
        BottomSelectorDialog.createBuilder(this, supportFragmentManager)
            .setTitle(title).setCancelButtonTitle("取消")
            .setOtherButtonTitles(listData)
            .setCancelableOnTouchOutside(true)
            .setListener(object : BottomSelectorDialog.SelectorDialogListener {
                override fun onOtherButtonClick(selectorDialog: BottomSelectorDialog, index: Int) {
                    valueTv.text = listData[index]
                }

                override fun onDismiss(selectorDialog: BottomSelectorDialog, isCancel: Boolean) {
                }
            }).show()
    }

    /**
     * Only the basis and description fields are checked; the picker fields and other text fields
     * are sent even when empty. When a check fails, a toast is shown and nothing is sent, so no
     * loading dialog is opened.
     */
    private fun submit() {
        val lawCaseVo: LawCaseVo = getLawCaseVo()

        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessChufaYiju)) {
            XUtils.toast().show("请输入处罚依据")
            return
        }
        if (XUtils.string().isEmpty(lawCaseVo.lawcaseProcessChufaDesc)) {
            XUtils.toast().show("请输入处罚描述")
            return
        }

        // The FlowVo starts from the next node received in onCreate, then carries the form values
        // and the approval comment.
        var flowVo: FlowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = lawCaseVo
        flowVo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        // The loading dialog stays up until eventBusCallback receives a result tagged with this
        // eventType.
        showLoadingDialog("正在提交")
        viewModel!!.doUpdateForJueDing(flowVo, eventType)
    }


    /**
     * Builds a fresh LawCaseVo from the case id and the current text of every form field, read at
     * the moment of the call.
     */
    private fun getLawCaseVo(): LawCaseVo {
        var vo = LawCaseVo()
        vo.setId(caseId)
        vo.lawcaseProcessChufaType = findViewById<TextView>(R.id.lawcaseProcessChufaTypeTv).text.toString()
        vo.lawcaseProcessChufaYiju = findViewById<EditText>(R.id.lawcaseProcessChufaYijuEt).text.toString()
        vo.lawcaseProcessChufaDesc = findViewById<EditText>(R.id.lawcaseProcessChufaDescEt).text.toString()

        vo.lawcaseProcessCarryoutWay = findViewById<TextView>(R.id.lawcaseProcessCarryoutWayTv).text.toString()
        vo.lawcaseProcessCarryoutTime = findViewById<EditText>(R.id.lawcaseProcessCarryoutTimeEt).text.toString()
        vo.lawcaseProcessAppealWay = findViewById<EditText>(R.id.lawcaseProcessAppealWayEt).text.toString()
        vo.lawcaseProcessAppealDue = findViewById<EditText>(R.id.lawcaseProcessAppealDueEt).text.toString()
        vo.lawcaseProcessIsReach = findViewById<TextView>(R.id.lawcaseProcessIsReachTv).text.toString()
        return vo
    }


    /**
     * Delivered on the main thread so it can touch views. EventBus delivers by event class, so
     * every AppResultData posted reaches this method; the eventType check stops other requests
     * from closing this screen's dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        if (result.eventType != eventType) return

        hideLoadingDialog()
        if (AppResultData.SUCCESS != result.code) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")

            setResult(200)
            finish()
        }
    }
}
