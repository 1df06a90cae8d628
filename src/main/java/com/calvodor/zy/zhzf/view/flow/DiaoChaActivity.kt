/*
 * Collects the investigation-end form for one law case and submits it as a flow step, then closes
 * once the result arrives over EventBus. onCreate reads the case id and the serialized next flow
 * node from the intent, and both must be present. The submit button builds a LawCaseVo from the
 * form fields and wraps it, with the node and the comment, in a FlowVo. It then shows a loading
 * dialog and hands the FlowVo to the view model, tagged with eventType. eventBusCallback later
 * receives the AppResultData that carries the same tag, hides the dialog, and either toasts the
 * message or reports result 200 and finishes.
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

class DiaoChaActivity : AppEventBusTitleLightBaseActivity() {

    private var viewModel: LawCaseViewModel? = null

    /**
     * Filled from the required "caseId" intent extra; the non-null assertion makes a missing extra
     * throw inside onCreate.
     */
    private var caseId: String = ""
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    /**
     * Tag sent with each request and compared in eventBusCallback, so AppResultData posted for
     * other screens is ignored here.
     */
    var eventType = "diaocha"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_law_flow_diao_cha)

        setViewTitle("调查结束")

        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }

        // The yes/no choice is picked from a bottom dialog rather than typed; the chosen text
        // lands in lawcaseProcessIsChufaTv, which getLawCaseVo reads back.
        findViewById<RelativeLayout>(R.id.lawcaseProcessIsChufaItem).setOnClickListener {
            val view: TextView = findViewById(R.id.lawcaseProcessIsChufaTv)
            showSelectDialog("是否拟行政处罚", view, lawcaseProcessIsChufaList())
        }
    }

    private fun lawcaseProcessIsChufaList(): ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        list.add("是")
        list.add("否")
        return list
    }

    private fun showSelectDialog(title: String, valueTv: TextView, listData: ArrayList<String>) {

        BottomSelectorDialog.createBuilder(
            this,
            supportFragmentManager
        ).setTitle(title)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles(listData)
            .setCancelableOnTouchOutside(true)
            .setListener(object : BottomSelectorDialog.SelectorDialogListener {
                override fun onOtherButtonClick(selectorDialog: BottomSelectorDialog, index: Int) {
                    // index is a position in listData, so tapping the second option button writes
                    // "否" into the field.
                    valueTv.text = listData[index]
                }

                override fun onDismiss(selectorDialog: BottomSelectorDialog, b: Boolean) {

                }
            }).show()
    }

    //============================================================================================== 提交

    private fun submit() {

        val lawCaseVo = getLawCaseVo()

        val vo = FlowVo(flowNextNode)
        vo.lawCaseVo = lawCaseVo
        vo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        showLoadingDialog("正在提交")

        // The reply is not returned here; it arrives later through eventBusCallback, which is the
        // only place the loading dialog is hidden.
        this.viewModel!!.doUpdateForDiaoCha(vo, eventType)

    }

    // 特定
    private fun getLawCaseVo(): LawCaseVo {

        val entity = LawCaseVo()
        entity.id = caseId

        entity.lawcaseProcessLitigantDesc = findViewById<EditText>(R.id.lawcaseProcessLitigantDescEt).text.toString()
        entity.lawcaseProcessInvestigation = findViewById<EditText>(R.id.lawcaseProcessInvestigationEt).text.toString()

        entity.lawcaseProcessFacts = findViewById<EditText>(R.id.lawcaseProcessFactsEt).text.toString()
        entity.lawcaseProcessProofs = findViewById<EditText>(R.id.lawcaseProcessProofsEt).text.toString()
        entity.lawcaseProcessCharacter = findViewById<EditText>(R.id.lawcaseProcessCharacterEt).text.toString()
        entity.lawcaseProcessChuliAdvice = findViewById<EditText>(R.id.lawcaseProcessChuliAdviceEt).text.toString()

        // Holds whatever the dialog last wrote, or the layout's initial text if the user never
        // made a choice.
        entity.lawcaseProcessIsChufa = findViewById<TextView>(R.id.lawcaseProcessIsChufaTv).text.toString()

        entity.lawcaseProcessEvidence = findViewById<EditText>(R.id.lawcaseProcessEvidenceEt).text.toString()
        entity.lawcaseProcessDiscretionary = findViewById<EditText>(R.id.lawcaseProcessDiscretionaryEt).text.toString()
        entity.lawcaseProcessCancelReson = findViewById<EditText>(R.id.lawcaseProcessCancelResonEt).text.toString()


        return entity
    }


    //============================================================================================== 提交之后，获取eventBus消息

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {

        // Filtering on the tag keeps the loading dialog up while unrelated results go by.
        if (result.eventType != eventType) {
            return
        }

        hideLoadingDialog()

        // A null code counts as failure, so only a code equal to AppResultData.SUCCESS closes the
        // screen.
        if (result.code == null || result.code.toInt() != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            // 200 is the result code the launching screen receives, and it is set before finish so
            // that it is delivered.
            setResult(200)
            finish()
        }
    }
}
