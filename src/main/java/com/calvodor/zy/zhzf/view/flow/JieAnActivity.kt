/*
 * Submits the case-closing approval step for a law case, sending only the case id, the next flow
 * node from the intent and a required comment. The submit button checks the comment, builds the
 * FlowVo, shows a loading dialog and calls flowCompleteTask with the "jiean" tag. eventBusCallback
 * picks up the AppResultData with that tag, hides the dialog, and either shows the message or sets
 * result 200 and finishes.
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

class JieAnActivity : AppEventBusTitleLightBaseActivity() {

    private var viewModel: LawCaseViewModel? = null

    private var caseId: String = ""
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    var eventType = "jiean"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_law_jie_an)

        setViewTitle("结案审批")

        // Both extras are required: a missing caseId throws on the non-null assertion, and a
        // missing or differently typed flowNextNode fails the cast.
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

        // An empty comment stops with a toast before the loading dialog appears, so no request is
        // sent.
        if (XUtils.string().isEmpty(findViewById<EditText>(R.id.commentEt).text.toString())) {
            XUtils.toast().show("请输入详细说明")
            return
        }

        val vo = FlowVo(flowNextNode)
        vo.lawCaseVo = lawCaseVo
        vo.comment = findViewById<EditText>(R.id.commentEt).text.toString()

        showLoadingDialog("正在提交")

        this.viewModel!!.flowCompleteTask(vo, eventType)

    }

    // 特定
    private fun getLawCaseVo(): LawCaseVo {

        // Only the id is filled in; no form field from this screen goes into the case object.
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

        // A null or non-SUCCESS code keeps the screen open and shows result.msg, so the user can
        // submit again.
        if (result.code == null || result.code.toInt() != AppResultData.SUCCESS) {
            XUtils.toast().show(result.msg)
        } else {
            XUtils.toast().show("操作成功")
            setResult(200)
            finish()
        }
    }
}
