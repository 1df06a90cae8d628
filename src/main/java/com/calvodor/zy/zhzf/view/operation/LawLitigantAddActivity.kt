/*
 * Collects a new litigant's details from a form and sends them to the view model, then waits for
 * the outcome on EventBus. The type and sex rows open bottom selector dialogs, and the chosen
 * option is written straight into a TextView. On submit, every field is read into a fresh
 * LawLitigantEntity. Only the name is checked before a loading dialog is shown and addLawLitigant
 * is called. The loading dialog is hidden only when an AppResultData with eventType
 * "addLawLitigant" arrives; on success the screen finishes.
 */
package com.calvodor.zy.zhzf.view.operation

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
import com.calvodor.zy.zhzf.model.LawLitigantEntity
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawLitigantAddActivity : AppEventBusTitleLightBaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate; submit dereferences it with !!, so submit must not run before onCreate.
     */
    private var viewModel: LawCaseViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_litigant_add)
        setViewTitle("新增当事人", "提交") {
            submit()
        }

        viewModel = LawCaseViewModel()
        setListener()
    }

    private fun setListener() {
        this.findViewById<RelativeLayout>(R.id.lawcaseLitigantTypeItem).setOnClickListener(this)
        this.findViewById<RelativeLayout>(R.id.lawcaseLitigantPersonSexItem).setOnClickListener(this)
    }

    /**
     * Compares the clicked view by identity with the two row layouts. Each branch pairs a row with
     * its own TextView and option list.
     */
    override fun onClick(v: View) {
        if (v == this.findViewById<RelativeLayout>(R.id.lawcaseLitigantTypeItem)) {
            val view = this.findViewById<TextView>(R.id.lawcaseLitigantTypeTv)
            showSelectDialog("选择当事人类型", view, lawcaseLitigantTypeList())
        } else if (v == this.findViewById<RelativeLayout>(R.id.lawcaseLitigantPersonSexItem)) {
            val view = this.findViewById<TextView>(R.id.lawcaseLitigantPersonSexTv)
            showSelectDialog("选择当事人性别", view, lawcaseLitigantPersonSexList())
        }
    }

    /**
     * The index the dialog reports points into the same listData passed as button titles, so the
     * two lists must stay identical. Cancelling or dismissing leaves the TextView's current text
     * unchanged.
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

                    override fun onDismiss(selectorDialog: BottomSelectorDialog, b: Boolean) {

                    }
                })
                .show()
    }

    /**
     * These strings are copied verbatim into litigantType by getLawLitigantData, so changing them
     * changes the submitted values.
     */
    private fun lawcaseLitigantTypeList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("个人")
        list.add("法人")
        return list
    }

    private fun lawcaseLitigantPersonSexList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("男")
        list.add("女")
        return list
    }

    /**
     * Only the name is required. If it is empty, a toast is shown and nothing is sent. Other
     * fields go out as typed, including empty strings.
     */
    private fun submit() {
        val litigant = getLawLitigantData()
        if (XUtils.string().isEmpty(litigant.litigantName)) {
            XUtils.toast().show("当事人姓名不能为空")
            return
        }
        // The dialog shown here is hidden only by eventBusCallback, so the request must post an
        // "addLawLitigant" result on every outcome.
        showLoadingDialog("正在提交")
        viewModel!!.addLawLitigant(litigant)
    }

    /**
     * Reads each view at call time, so it reflects the current form. Every value is a string, age
     * included. An unselected type or sex row contributes whatever text its TextView currently
     * shows.
     */
    private fun getLawLitigantData(): LawLitigantEntity {
        val entity = LawLitigantEntity()

        val lawcaseLitigantTypeTv = findViewById<TextView>(R.id.lawcaseLitigantTypeTv)
        entity.litigantType = lawcaseLitigantTypeTv.text.toString()

        val lawcaseLitigantNameEt = findViewById<EditText>(R.id.lawcaseLitigantNameEt)
        entity.litigantName = lawcaseLitigantNameEt.text.toString()

        val lawcaseLitigantPhoneEt = findViewById<EditText>(R.id.lawcaseLitigantPhoneEt)
        entity.telephone = lawcaseLitigantPhoneEt.text.toString()

        val lawcaseLitigantAddressEt = findViewById<EditText>(R.id.lawcaseLitigantAddressEt)
        entity.litigantAddress = lawcaseLitigantAddressEt.text.toString()

        val lawcaseLitigantPersonSexTv = findViewById<TextView>(R.id.lawcaseLitigantPersonSexTv)
        entity.litigantSex = lawcaseLitigantPersonSexTv.text.toString()

        val lawcaseLitigantPersonAgeEt = findViewById<EditText>(R.id.lawcaseLitigantPersonAgeEt)
        entity.litigantAge = lawcaseLitigantPersonAgeEt.text.toString()

        val lawcaseLitigantPersonIdcardEt = findViewById<EditText>(R.id.lawcaseLitigantPersonIdcardEt)
        entity.registerCode = lawcaseLitigantPersonIdcardEt.text.toString()

        val lawcaseLitigantOrgCodeEt = findViewById<EditText>(R.id.lawcaseLitigantOrgCodeEt)
        entity.organizationCode = lawcaseLitigantOrgCodeEt.text.toString()

        val lawcaseLitigantOrgFarenEt = findViewById<EditText>(R.id.lawcaseLitigantOrgFarenEt)
        entity.representative = lawcaseLitigantOrgFarenEt.text.toString()

        val lawcaseLitigantOrgContactEt = findViewById<EditText>(R.id.lawcaseLitigantOrgContactEt)
        entity.chargePer = lawcaseLitigantOrgContactEt.text.toString()

        return entity
    }

    /**
     * Receives AppResultData posts on the main thread. Results with other eventType values are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawLitigantEntity>) {
        when (result.eventType) {
            "addLawLitigant" -> {
                hideLoadingDialog()
                // On success the activity finishes; the selector that opened it reloads its list
                // when its request code comes back.
                if (result.code == AppResultData.SUCCESS) {
                    XUtils.toast().show( "新增成功")

                    finish()
                } else {
                    XUtils.toast().show(result.msg)
                }
            }
        }
    }


}
