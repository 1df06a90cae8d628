/*
 * Records a decision to file a case and assigns its handling department, main handler and deputy
 * handler, each picked on a selector screen. onClick opens the department selector or, once a
 * department is set, the staff selector for that department; onActivityResult stores the returned
 * ids in three fields and shows the names. submit checks that all three ids are set, builds the
 * case data from those ids and the shown names, and sends it with the next flow node and a
 * comment. A reply tagged lian_yes on the event bus ends the flow, closing the screen with result
 * 200 on success.
 */
package com.calvodor.zy.zhzf.view.flow

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.welnevan.android.utils.XUtils
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.FlowVo
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity
import com.calvodor.zy.zhzf.model.LawCaseVo
import com.calvodor.zy.zhzf.model.LawDepartEntity
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity
import com.calvodor.zy.zhzf.view.operation.LawDepartListSelectorActivity
import com.calvodor.zy.zhzf.view.operation.LawEmpListSelectorActivity
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiAnYesActivity : AppEventBusTitleLightBaseActivity(), View.OnClickListener {
    private lateinit var viewModel: LawCaseViewModel
    private lateinit var flowNextNode: LawCaseFlowNextNodeEntity

    private var caseId = ""
    /**
     * Ids picked on the selector screens. They are null until a pick returns, and the main and
     * deputy ids are reset to null when the department changes.
     */
    private var lawcaseHandleDepartId: String? = null
    private var lawcaseHandleMainId: String? = null
    private var lawcaseHandleDeputyId: String? = null

    /**
     * Tag passed to doUpdateForLian and matched in eventBusCallback.
     */
    val eventType = "lian_yes"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_li_an_yes)
        setViewTitle("拟立案")

        // Both extras are required; a missing one makes the cast throw.
        caseId = intent.getStringExtra("caseId") as String
        flowNextNode = intent.getSerializableExtra("flowNextNode") as LawCaseFlowNextNodeEntity

        viewModel = LawCaseViewModel()
        setListener()

        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    private fun setListener() {
        // The three rows share this activity as their listener; onClick tells them apart by
        // comparing the clicked view.
        this.findViewById<RelativeLayout>(R.id.lawcaseHandleDepartNameItem).setOnClickListener(this)
        this.findViewById<RelativeLayout>(R.id.lawcaseHandleMainNameItem).setOnClickListener(this)
        this.findViewById<RelativeLayout>(R.id.lawcaseHandleDeputyNameItem).setOnClickListener(this)

    }

    private fun submit() {
        // The case data is built first and discarded if a check below fails.
        val dataVo = getLawCaseData()

        // Checks run in the order department, main, deputy, so only the first missing pick is
        // reported.
        if (XUtils.string().isEmpty(lawcaseHandleDepartId)) {
            XUtils.toast().show("请选择执法部门")
            return
        }
        if (XUtils.string().isEmpty(lawcaseHandleMainId)) {
            XUtils.toast().show("请选择主办人")
            return
        }
        if (XUtils.string().isEmpty(lawcaseHandleDeputyId)) {
            XUtils.toast().show("请选择协办人")
            return
        }


        val flowVo = FlowVo(flowNextNode)
        flowVo.lawCaseVo = dataVo
        val commentEt = findViewById<EditText>(R.id.commentEt)
        flowVo.comment = commentEt.text.toString()

        showLoadingDialog("正在提交")
        viewModel.doUpdateForLian(flowVo, eventType)
    }

    private fun getLawCaseData(): LawCaseVo {
        val dataVo = LawCaseVo()

        dataVo.id = caseId
        // Marks the case as filed, the counterpart of the value set on the not-filed screen.
        dataVo.lawcaseProcessIsLian = "是"

        dataVo.lawcaseHandleDepartId = lawcaseHandleDepartId
        // Names come from the text views, which onActivityResult fills from the picks, so they
        // stay in step with the ids.
        dataVo.lawcaseHandleDepartName = findViewById<TextView>(R.id.lawcaseHandleDepartNameTv).text.toString()

        dataVo.lawcaseHandleMainId = lawcaseHandleMainId
        dataVo.lawcaseHandleMainName = findViewById<TextView>(R.id.lawcaseHandleMainNameTv).text.toString()

        dataVo.lawcaseHandleDeputyId = lawcaseHandleDeputyId
        dataVo.lawcaseHandleDeputyName = findViewById<TextView>(R.id.lawcaseHandleDeputyNameTv).text.toString()

        return dataVo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<Boolean>) {
        if (result.eventType.equals(eventType)) {
            hideLoadingDialog()
            if (result.code == AppResultData.SUCCESS) {
                XUtils.toast().show("操作成功")
                setResult(200)
                // On failure the screen stays open with the picks kept, so the user can submit
                // again.
                finish()
            } else {
                XUtils.toast().show(result.msg)
            }
        }

    }

    /**
     * Request codes for the three selector launches; onActivityResult uses them to route each
     * returned pick.
     */
    companion object {
        const val REQUEST_LAW_DEPART_LIST = 301
        const val REQUEST_MAIN_LIST = 302
        const val REQUEST_DEPUTY_LIST = 303
    }

    override fun onClick(v: View) {
        if (v == findViewById<RelativeLayout>(R.id.lawcaseHandleDepartNameItem)) {
            XUtils.intent().openActivity(this, LawDepartListSelectorActivity::class.java)
                    .requestCode(REQUEST_LAW_DEPART_LIST)
                    .start()

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseHandleMainNameItem)) {
            // The staff selector is given the picked department id, so without one the pick is
            // refused with a toast.
            if (XUtils.string().isEmpty(lawcaseHandleDepartId)) {
                XUtils.toast().show("请先选择执法部门")
                return
            }
            // The same selector serves both main and deputy picks; only titleTxt and the request
            // code differ.
            XUtils.intent().openActivity(this, LawEmpListSelectorActivity::class.java)
                    .putStringExtra("departId", lawcaseHandleDepartId)
                    .putStringExtra("titleTxt", "选择主办人")
                    .requestCode(REQUEST_MAIN_LIST)
                    .start()


        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseHandleDeputyNameItem)) {
            if (XUtils.string().isEmpty(lawcaseHandleDepartId)) {
                XUtils.toast().show("请先选择执法部门")
                return
            }
            XUtils.intent().openActivity(this, LawEmpListSelectorActivity::class.java)
                    .putStringExtra("departId", lawcaseHandleDepartId)
                    .putStringExtra("titleTxt", "选择协办人")
                    .requestCode(REQUEST_DEPUTY_LIST)
                    .start()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The selector screens report a successful pick with result code 200
        if (200 == resultCode) {
            // Any other result code, such as from a cancelled selector, leaves the current picks
            // unchanged.
            when (requestCode) {
                REQUEST_LAW_DEPART_LIST -> {
                    // The selector must return a dataInfo extra of this type; a null intent or a
                    // missing extra makes this cast throw.
                    val value = data?.getSerializableExtra("dataInfo") as LawDepartEntity

                    // Picking another department clears the main and deputy picks, who were staff of
                    // the department picked before.
                    if (value.id != lawcaseHandleDepartId) {
                        lawcaseHandleMainId = null
                        lawcaseHandleDeputyId = null
                        findViewById<TextView>(R.id.lawcaseHandleMainNameTv).setText("")
                        findViewById<TextView>(R.id.lawcaseHandleDeputyNameTv).setText("")
                    }
                    // Re-picking the department already set leaves the main and deputy picks in
                    // place; picking any other department leaves them null until they are picked
                    // again.
                    lawcaseHandleDepartId = value.id
                    findViewById<TextView>(R.id.lawcaseHandleDepartNameTv).setText(XUtils.string().getNotNullValue(value.departName))

                }
                REQUEST_MAIN_LIST -> {
                    val value = data?.getSerializableExtra("dataInfo") as LawEnforcementPersonEntity

                    // A later pick overwrites the earlier id and name together.
                    lawcaseHandleMainId = value.id
                    findViewById<TextView>(R.id.lawcaseHandleMainNameTv).setText(XUtils.string().getNotNullValue(value.personName))
                }
                REQUEST_DEPUTY_LIST -> {
                    val value = data?.getSerializableExtra("dataInfo") as LawEnforcementPersonEntity

                    lawcaseHandleDeputyId = value.id
                    findViewById<TextView>(R.id.lawcaseHandleDeputyNameTv).setText(XUtils.string().getNotNullValue(value.personName))
                }
            }
        }

    }


}
