/*
 * Completes a case-closing flow task whose tag and title are supplied by the caller through the
 * "actType" and "title" extras. The title decides whether the comment block is shown. submit
 * always sends the case id, the next flow node and the comment field's text through
 * flowCompleteTask under the caller's tag. eventBusCallback accepts only AppResultData with that
 * tag, hides the loading dialog, and either toasts the message or returns result 200 and finishes.
 */
package com.calvodor.zy.zhzf.view.flow

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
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

class JieAnAgreeOrDisagreeActivity : AppEventBusTitleLightBaseActivity() {

    private var viewModel: LawCaseViewModel? = null

    // The getter is renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    var title = ""
    private var caseId: String = ""
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    /**
     * Empty until onCreate copies the "actType" extra into it. The same value labels the request
     * and filters the EventBus result, so two open screens with equal tags would both react to one
     * result.
     */
    var eventType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_law_jie_an_agree_or_disagree)

        eventType = intent.getStringExtra("actType")!!
        title = intent.getStringExtra("title")!!

        setViewTitle(title)

        // Exact string match on the title: only "不同意结案" hides the comment block, and any other
        // title shows it.
        if(title == "不同意结案"){
            findViewById<LinearLayout>(R.id.commentView).visibility = View.GONE
        }else{
            findViewById<LinearLayout>(R.id.commentView).visibility = View.VISIBLE
        }


        caseId = intent.getStringExtra("caseId")!!
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }

    }

    //============================================================================================== 提交

    private fun submit() {

        val lawCaseVo = getLawCaseVo()

        val vo = FlowVo(flowNextNode)
        vo.lawCaseVo = lawCaseVo
        // Read even when the block is hidden, so the comment sent is whatever text the field
        // holds.
        vo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        showLoadingDialog("正在提交")

        // Unlike JieAnActivity, no empty-comment check runs first; the request is sent as soon as
        // the button is pressed.
        this.viewModel!!.flowCompleteTask(vo, eventType)

    }

    // 特定
    private fun getLawCaseVo(): LawCaseVo {

        val entity = LawCaseVo()
        entity.id = caseId

        return entity
    }


    //============================================================================================== 提交之后，获取eventBus消息

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {

        if (result.eventType != eventType) {
            return
        }

        hideLoadingDialog()

        // A null code is treated as failure; only AppResultData.SUCCESS leads to result 200 and
        // finish.
        if (result.code == null || result.code.toInt() != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            setResult(200)
            finish()
        }
    }
}
