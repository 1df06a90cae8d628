/*
 * Collects a law-enforcement case report on one form, lets the user keep it as a local draft, and
 * submits it through LawCaseViewModel. Values reach the form in three ways. Bottom-sheet lists and
 * a date picker write straight into TextViews. Picker activities started with request codes 300 to
 * 306 return entities that onActivityResult handles. initView refills every view from a cached
 * LawCaseEntity when one exists. Selected ids live in private fields beside the views, because the
 * views show only names. getLawCaseBean copies all views and id fields into the shared lawCase
 * object, which saveCache and submit both use, and eventBusCallback ends a submit by clearing the
 * draft and closing on success.
 */
package com.calvodor.zy.zhzf.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.welnevan.amap.choose.ChoosePoiItemBean
import com.welnevan.amap.choose.SearchMainActivity
import com.welnevan.android.utils.XUtils
import com.welnevan.android.views.TitleBarView
import com.welnevan.dialog.bottomDialog.dateDialog.TimePickerDialog
import com.welnevan.dialog.bottomDialog.dateDialog.data.Type
import com.welnevan.dialog.bottomDialog.dateDialog.listener.OnDateSetListener
import com.welnevan.dialog.bottomDialog.normalDialog.BottomSelectorDialog
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawCauseEntity
import com.calvodor.zy.zhzf.model.LawDepartEntity
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity
import com.calvodor.zy.zhzf.model.LawLitigantEntity
import com.calvodor.zy.zhzf.model.UserEntity
import com.calvodor.zy.zhzf.model.data.LocalCache
import com.calvodor.zy.zhzf.view.operation.LawCauseSearchListActivity
import com.calvodor.zy.zhzf.view.operation.LawDepartListSelectorActivity
import com.calvodor.zy.zhzf.view.operation.LawEmpListSelectorActivity
import com.calvodor.zy.zhzf.view.operation.LawLitigantListSelectorActivity
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 案件上报
 */
class LawCaseRegisterActivity : AppEventBusTitleLightBaseActivity(), OnClickListener {
    /**
     * Id of the litigant picked under request code 300. The screen shows only the litigant's
     * details, so the id is carried here, copied into lawCase by getLawCaseBean and restored from
     * the draft by initView.
     */
    private var lawcaseLitigantId: String? = null
    /**
     * Main and deputy handler ids come from request codes 302 and 303. Both are set back to null
     * when a different department is picked, so a new department does not keep handlers chosen
     * under the old one.
     */
    private var lawcaseHandleMainId: String? = null
    /**
     * This id also gates the main and deputy handler pickers in onClick: while it is empty they
     * show a toast instead of opening.
     */
    private var lawcaseHandleDepartId: String? = null
    private var lawcaseHandleDeputyId: String? = null
    /**
     * The entity that is saved as a draft and submitted. initView swaps it for the cached draft
     * when there is one, and the location branch of onActivityResult writes coordinates into it
     * directly. getLawCaseBean fills in the rest from the views and returns this same instance.
     * Longitude, latitude and location text have no view of their own, so they persist only
     * through this object.
     */
    var lawCase = LawCaseEntity()
    /**
     * Id of the chosen law cause, set by showLawCause and restored from the draft. The cause's
     * text fields are held only in their views.
     */
    private var lawCauseDiscretionaryId: String? = null;

    /**
     * Sets up the title bar. The back icon closes the screen without saving, and the two
     * right-side texts get the caller's listeners, which onCreate uses for draft and submit. The
     * bar is looked up by id, so this must run after setContentView.
     */
    private fun setViewTitle(
        centerTxt: String,
        r1Txt: String?,
        r1Listener: OnClickListener,
        r2Txt: String?,
        r2Listener: OnClickListener
    ) {
        titleBarView = findViewById<TitleBarView>(R.id.titleBarView)

        // 左右侧的点击处理
        titleBarView.setLeftIcon(R.drawable.icon_back_white)
        titleBarView.setLeftVisible(View.VISIBLE)
        titleBarView.setLeftViewClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                // Leaving by the back icon drops any input that was not first stored with the
                // draft action.
                finish()
            }
        })

        // 暂存
        titleBarView.setRight1Txt(r1Txt, r1Listener)
        titleBarView.setRight2Txt(r2Txt, r2Listener)

        // 标题
        titleBarView.setCenterTxt(centerTxt)
        titleBarView.setCenterTxtColor(R.color.white)
        titleBarView.setCenterSubTxtColor(R.color.white)
    }

    private lateinit var viewModel: LawCaseViewModel

    /**
     * Order matters here. The layout must be set before the title bar and views are looked up, and
     * initView fills the form from the draft before the click listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_case_register)
        setViewTitle("案件上报", "暂存", object : OnClickListener{
            override fun onClick(v: View?) {
                saveCache()
            }

        }, "提交", object : OnClickListener{
            override fun onClick(v: View?) {
                submit()
            }

        })

        // submit ignores any return value of addLawCase and waits for an AppResultData event
        // tagged addLawCase in eventBusCallback.
        viewModel = LawCaseViewModel()

        initView()
        setListener()
    }


    /**
     * Routes all ten row clicks to this activity's onClick, which tells them apart by comparing
     * the clicked view with each row looked up again by id.
     */
    private fun setListener() {
        findViewById<RelativeLayout>(R.id.lawcaseBasicProcItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseBasicSourceItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseBasicFieldItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseBasicReportTimeItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseBasicLocationItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawCauseNumItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseLitigantTypeItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseHandleDepartNameItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseHandleMainNameItem).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.lawcaseHandleDeputyNameItem).setOnClickListener(this)
    }

    /**
     * Each row does one of three things: it opens a choice sheet that writes into its TextView,
     * opens the date picker, or starts a picker activity with a request code. The codes used here,
     * 300, 301, 302, 303, 305 and 306, are the ones onActivityResult handles. Branches are tested
     * in order and the first match wins.
     */
    override fun onClick(v: View?) {

        if (v == findViewById<RelativeLayout>(R.id.lawcaseBasicProcItem)) {

            val tv: TextView = findViewById(R.id.lawcaseBasicProcTv)
            this.showSelectDialog("选择案件程序", tv, this.lawcaseBasicProcList())

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseBasicSourceItem)) {

            val tv: TextView = findViewById(R.id.lawcaseBasicSourceTv)
            this.showSelectDialog("选择案件来源", tv, this.lawcaseBasicSourceList())

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseBasicFieldItem)) {

            val tv: TextView = findViewById(R.id.lawcaseBasicFieldTv)
            this.showSelectDialog("选择案件领域", tv, this.lawcaseBasicFieldList())

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseBasicReportTimeItem)) {

            val tv: TextView = findViewById(R.id.lawcaseBasicReportTimeTv)
            //显示年月日
            this.showDateSelected("选择上报时间", tv)

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseBasicReportTimeItem)) {

            val tv: TextView = findViewById(R.id.lawcaseBasicReportTimeTv)
            //显示年月日
            this.showDateSelected("选择上报时间", tv)

        } else if (v == findViewById<RelativeLayout>(R.id.lawCauseNumItem)) {
            // Request code 305 returns a LawCauseEntity, which showLawCause spreads over the cause
            // fields.
            XUtils.intent()
                .openActivity(this, LawCauseSearchListActivity::class.java)
                .requestCode(305)
                .start()

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseLitigantTypeItem)) {
            // Request code 300 returns a LawLitigantEntity, and both its id and its details are
            // taken over.
            XUtils.intent()
                .openActivity(this, LawLitigantListSelectorActivity::class.java)
                .requestCode(300)
                .start()

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseHandleDepartNameItem)) {
            // Request code 301 returns a department. Picking a different one than before clears
            // both handlers.
            XUtils.intent()
                .openActivity(this, LawDepartListSelectorActivity::class.java)
                .requestCode(301)
                .start()

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseHandleMainNameItem)) {
            // Handlers are listed per department, so without a department id there is nothing to
            // pass as departId and the picker does not open.
            if (XUtils.string().isEmpty(lawcaseHandleDepartId)) {
                XUtils.toast().show("请先选择执法部门")
                return
            }
            // The same picker activity serves the main and the deputy handler. Only the title
            // extra and the request code differ, with 302 here.
            XUtils.intent()
                .openActivity(this, LawEmpListSelectorActivity::class.java)
                .putStringExtra("departId", lawcaseHandleDepartId)
                .putStringExtra("titleTxt", "选择主办人")
                .requestCode(302)
                .start()

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseHandleDeputyNameItem)) {
            if (XUtils.string().isEmpty(lawcaseHandleDepartId)) {
                XUtils.toast().show("请先选择执法部门")
                return
            }
            // Request code 303 marks the result as the deputy handler.
            XUtils.intent()
                .openActivity(this, LawEmpListSelectorActivity::class.java)
                .putStringExtra("departId", lawcaseHandleDepartId)
                .putStringExtra("titleTxt", "选择协办人")
                .requestCode(303)
                .start()

        } else if (v == findViewById<RelativeLayout>(R.id.lawcaseBasicLocationItem)) {
            // Request code 306 opens the map point search, whose result carries a
            // ChoosePoiItemBean under choosePoiItem.
            XUtils.intent().openActivity(
                this,
                SearchMainActivity::class.java
            ).requestCode(306).start()
        }
    }

    /**
     * Shows a bottom sheet whose buttons are the given labels, and tapping one writes that label
     * into valueTv. The index refers to the same listData, so the stored text always matches the
     * tapped button. Only the label text is kept, and getLawCaseBean reads it back later.
     * Cancelling or dismissing leaves the current text unchanged.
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
            }).show()
    }


    /**
     * Choices for the case procedure, shown in this order. The chosen label itself is what gets
     * saved, so renaming a label changes the saved data.
     */
    private fun lawcaseBasicProcList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("一般程序")
        list.add("简易程序")
        return list
    }

    /**
     * Choices for the case source, shown in this order and saved as the label text.
     */
    private fun lawcaseBasicSourceList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("12345热线")
        list.add("在巡查中发现")
        list.add("其他单位移交")
        list.add("领导交办")
        list.add("群众来访")
        return list
    }

    /**
     * Choices for the case field: twelve labels, saved as the text of the chosen one.
     */
    private fun lawcaseBasicFieldList(): ArrayList<String> {
        val list = ArrayList<String>()
        list.add("城市")
        list.add("交通")
        list.add("安监")
        list.add("卫健")
        list.add("市场")
        list.add("农业")
        list.add("文旅")
        list.add("河道")
        list.add("照明")
        list.add("燃气")
        list.add("电网")
        list.add("其他")
        return list
    }

    /**
     * Opens the date-time picker and writes the chosen moment into valueTv as text. The allowed
     * range is centred on the current time. 31536000000 ms is 365 days of 86400000 ms, so five of
     * them, 157680000000 ms, allow about five years either way, ignoring leap days.
     */
    private fun showDateSelected(title: String, valueTv: TextView) {
        val dialog =
            TimePickerDialog.Builder().setTitleStringId(title)
                .setType(Type.ALL) // 选择年月日
                .setMinMillseconds(System.currentTimeMillis() - 5 * 31536000000L)
                .setMaxMillseconds(System.currentTimeMillis() + 5 * 31536000000L)
                .setThemeColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorPrimary
                    )
                )
                .setCallBack(object : OnDateSetListener {
                    override fun onDateSet(timePickerView: TimePickerDialog, millis: Long) {
                        // The millis are formatted in the device's default time zone and locale
                        // with a 24-hour clock. The saved report time is this string, not the raw
                        // millis.
                        val date = Date(millis)
                        val time = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(date)
                        valueTv.setText(time)
                    }
                })
                .build()
        // This string is the tag under which the dialog fragment is added to the fragment manager.
        dialog.show(supportFragmentManager, "year_month")
    }

    /**
     * Every picker result arrives here. Only resultCode 200 is accepted, so the picker screens
     * must finish with 200 rather than RESULT_OK. Any other code, including backing out, leaves
     * the form untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != 200) {
            return
        }

        // Codes 300 to 305 read data with !! and cast the dataInfo extra, so they expect a
        // returned Intent carrying the matching entity type. Only 306 tolerates a null Intent.
        when (requestCode) {

            301 -> {
                val bean: LawDepartEntity =
                    data!!.getSerializableExtra("dataInfo") as LawDepartEntity
                // The department id is kept in a field, not in a view, because the handler pickers
                // need it as the "departId" extra and getLawCaseBean copies it into the case.
                // Handlers picked from another department are cleared.
                if (bean.id != lawcaseHandleDepartId) {
                    lawcaseHandleMainId = null
                    lawcaseHandleDeputyId = null
                    findViewById<TextView>(R.id.lawcaseHandleMainNameTv).text = ""
                    findViewById<TextView>(R.id.lawcaseHandleDeputyNameTv).text = ""
                }
                lawcaseHandleDepartId = bean.id
                val departName: TextView = findViewById(R.id.lawcaseHandleDepartNameTv)
                departName.text = XUtils.string().getNotNullValue(bean.departName)
            }

            302 -> {
                val bean: LawEnforcementPersonEntity =
                    data!!.getSerializableExtra("dataInfo") as LawEnforcementPersonEntity
                // The id goes to the field and the name to the view, and getLawCaseBean reads both
                // back.
                lawcaseHandleMainId = bean.id
                val handleMainTv: TextView = findViewById(R.id.lawcaseHandleMainNameTv)
                handleMainTv.text = XUtils.string().getNotNullValue(bean.personName)
            }

            303 -> {
                val bean: LawEnforcementPersonEntity =
                    data!!.getSerializableExtra("dataInfo") as LawEnforcementPersonEntity
                lawcaseHandleDeputyId = bean.id
                val handleDeputyTv: TextView = findViewById(R.id.lawcaseHandleDeputyNameTv)
                handleDeputyTv.text = XUtils.string().getNotNullValue(bean.personName)
            }

            300 -> {
                val bean: LawLitigantEntity =
                    data!!.getSerializableExtra("dataInfo") as LawLitigantEntity
                // The id is kept here because showLitigantInfo copies only the visible details.
                lawcaseLitigantId = bean.id
                showLitigantInfo(bean)
            }

            305 -> {
                val bean: LawCauseEntity =
                    data!!.getSerializableExtra("dataInfo") as LawCauseEntity
                showLawCause(bean)

            }

            306 -> {
                // 位置定位

                if (data == null) {
                    return
                }

                // The cast expects the search screen to have put a ChoosePoiItemBean under
                // choosePoiItem.
                val result = data.getSerializableExtra("choosePoiItem") as ChoosePoiItemBean

                // 1 街道
                var streetTxt = XUtils.string().getNotNullValue(result.title)
                // The snippet is appended in parentheses only when it is present. Title A with
                // snippet B gives A(B); with no snippet the result is just A.
                if (XUtils.string().isNotEmpty(result.snippet)) {
                    streetTxt = streetTxt + "(" + result.snippet + ")"
                }

                // 显示街道
                val streetView = findViewById<TextView>(R.id.gpsAddressTv)
                streetView.setText(streetTxt)

                val lat = result.lat
                val lng = result.lon

                // 2 详细地址
                val address =  XUtils.string().getNotNullValue(result.provinceName)+XUtils.string().getNotNullValue(result.cityName)+
                        XUtils.string().getNotNullValue(result.adName)+XUtils.string().getNotNullValue(result.snippet)
                // The address joins provinceName, cityName, adName and snippet with no separators,
                // so parts P, C, D and S give PCDS. It goes into an editable field, so the user
                // can change it before saving.
                findViewById<EditText>(R.id.lawcaseBasicAddressEt).setText(address)

                // Coordinates and the location text go straight into lawCase because no view holds
                // them. The address written here is overwritten in getLawCaseBean by whatever the
                // address field holds at that time.
                lawCase.lawcaseBasicLongitude = lng.toString()
                lawCase.lawcaseBasicLatitude = lat.toString()
                lawCase.lawcaseBasicLocation = streetTxt
                lawCase.lawcaseBasicAddress = address
            }
        }
    }

    /**
     * Shows the picked law cause in its views and records its id. getLawCaseBean later takes the
     * cause fields from these views, not from bean, so each view written here must be the one read
     * back there. illegalAct, lawBasis and lawType land in views named lawCauseIllegalAct,
     * lawCauseLawbasis and lawCauseLawtype.
     */
    private fun showLawCause(bean: LawCauseEntity) {
        lawCauseDiscretionaryId = bean.id

        val lawCauseNum : TextView = findViewById(R.id.lawCauseNumTv)
        lawCauseNum.text = XUtils.string().getNotNullValue(bean.lawCauseNum)

        val lawCauseClass : TextView = findViewById(R.id.lawCauseClassTv)
        lawCauseClass.text = XUtils.string().getNotNullValue(bean.lawCauseClass)

        val lawCauseName : TextView = findViewById(R.id.lawCauseNameTv)
        lawCauseName.text = XUtils.string().getNotNullValue(bean.lawCauseName)

        val lawCauseIllegalAct : TextView = findViewById(R.id.lawCauseIllegalActTv)
        lawCauseIllegalAct.text = XUtils.string().getNotNullValue(bean.illegalAct)

        val lawCauseLawbasis : TextView = findViewById(R.id.lawCauseLawbasisTv)
        lawCauseLawbasis.text = XUtils.string().getNotNullValue(bean.lawBasis)

        val lawCauseLawtype : TextView = findViewById(R.id.lawCauseLawtypeTv)
        lawCauseLawtype.text = XUtils.string().getNotNullValue(bean.lawType)

        val lawCauseConfirmItems : TextView = findViewById(R.id.lawCauseConfirmItemsTv)
        lawCauseConfirmItems.text = XUtils.string().getNotNullValue(bean.lawConfirmItems)

        val lawCausePunishItems : TextView = findViewById(R.id.lawCausePunishItemsTv)
        lawCausePunishItems.text = XUtils.string().getNotNullValue(bean.lawPunishItems)
    }

    /**
     * Fills the litigant section from the picked entity. It does not set lawcaseLitigantId; the
     * caller does that. registerCode lands in the id-card view and chargePer in the contact view,
     * and getLawCaseBean copies both from there into the case.
     */
    private fun showLitigantInfo(bean: LawLitigantEntity) {

        val lawcaseLitigantType: TextView = findViewById(R.id.lawcaseLitigantTypeTv)
        lawcaseLitigantType.text = XUtils.string().getNotNullValue(bean.litigantType)

        val litigantName: TextView = findViewById(R.id.lawcaseLitigantNameEt)
        litigantName.text = XUtils.string().getNotNullValue(bean.litigantName)

        val litigantPhone: TextView = findViewById(R.id.lawcaseLitigantPhoneEt)
        litigantPhone.text = XUtils.string().getNotNullValue(bean.telephone)

        val litigantAddress: TextView = findViewById(R.id.lawcaseLitigantAddressEt)
        litigantAddress.text = XUtils.string().getNotNullValue(bean.litigantAddress)

        val litigantPersonSex: TextView = findViewById(R.id.lawcaseLitigantPersonSexTv)
        litigantPersonSex.text = XUtils.string().getNotNullValue(bean.litigantSex)

        val litigantPersonAge: TextView = findViewById(R.id.lawcaseLitigantPersonAgeEt)
        litigantPersonAge.text = XUtils.string().getNotNullValue(bean.litigantAge)

        val litigantPersonIdcard: TextView = findViewById(R.id.lawcaseLitigantPersonIdcardEt)
        litigantPersonIdcard.text = XUtils.string().getNotNullValue(bean.registerCode)

        val litigantOrgCode: TextView = findViewById(R.id.lawcaseLitigantOrgCodeEt)
        litigantOrgCode.text = XUtils.string().getNotNullValue(bean.organizationCode)

        val litigantOrgFaren: TextView = findViewById(R.id.lawcaseLitigantOrgFarenEt)
        litigantOrgFaren.text = XUtils.string().getNotNullValue(bean.representative)

        val litigantOrgContact: TextView = findViewById(R.id.lawcaseLitigantOrgContactEt)
        litigantOrgContact.text = XUtils.string().getNotNullValue(bean.chargePer)

    }

    /**
     * Stores the whole form as the draft that initView reloads on the next start, including ids
     * and the coordinates held only in lawCase.
     */
    private fun saveCache() {
        val bean: LawCaseEntity = getLawCaseBean()
        LocalCache.saveLawCaseAddCache(bean)
        XUtils.toast().show("已暂存")
    }

    /**
     * No field is checked before sending. The loading dialog stays up until eventBusCallback
     * receives the addLawCase result.
     */
    private fun submit() {
        val bean: LawCaseEntity = getLawCaseBean()

        showLoadingDialog("正在提交")
        viewModel.addLawCase(bean)
    }

    /**
     * Runs on the main thread so it can touch views and dialogs. Events with other eventTypes are
     * ignored, and the loading dialog is hidden for every addLawCase result. On success with data,
     * the draft is removed, result 200 is set for the caller and the screen closes. Success
     * without data, or any failure, keeps the screen open with the form intact; a failure shows
     * the server message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawCaseEntity>) {
        // 数据提交的返回
        if (result.eventType != "addLawCase") return
        hideLoadingDialog()
        if (result.code == AppResultData.SUCCESS) {
            if (result.data != null) {
                XUtils.toast().show("提交成功")
                LocalCache.removeLawCaseAddCache()
                setResult(200)
                finish()
            } else {
                XUtils.toast().show("查无结果")
            }
            return
        }
        XUtils.toast().show(result.msg)
    }

    // 获取提交数据
    private fun getLawCaseBean(): LawCaseEntity {
        // Builds the entity to save or submit by copying every form value into the shared lawCase,
        // so it returns that same object, not a copy. The reporter is taken from the logged-in
        // user on every call, replacing any value from an older draft.
        val loginUser: UserEntity = LocalCache.getLoginUser()
        lawCase.lawcaseBasicReportPersonId = loginUser.id
        lawCase.lawcaseBasicReportPerson = loginUser.realName

        val lawcaseBasicProcTv: TextView = findViewById(R.id.lawcaseBasicProcTv)
        // View texts are read with toString, which never returns null, so a blank view yields an
        // empty string.
        lawCase.lawcaseBasicProc = lawcaseBasicProcTv.text.toString()

        val lawcaseBasicNumEt: EditText = findViewById(R.id.lawcaseBasicNumEt)
        lawCase.lawcaseBasicNum = lawcaseBasicNumEt.text.toString()

        val lawcaseBaiscNameEt: EditText = findViewById(R.id.lawcaseBaiscNameEt)
        lawCase.lawcaseBaiscName = lawcaseBaiscNameEt.text.toString()

        val lawcaseBasicSourceTv: TextView = findViewById(R.id.lawcaseBasicSourceTv)
        lawCase.lawcaseBasicSource = lawcaseBasicSourceTv.text.toString()

        val lawcaseBasicFieldTv: TextView = findViewById(R.id.lawcaseBasicFieldTv)
        lawCase.lawcaseBasicField = lawcaseBasicFieldTv.text.toString()

        val lawCluesEt: EditText = findViewById(R.id.lawCluesEt)
        lawCase.lawClues = lawCluesEt.text.toString()

        val lawcaseBasicReportTimeTv: TextView = findViewById(R.id.lawcaseBasicReportTimeTv)
        lawCase.lawcaseBasicReportTime = lawcaseBasicReportTimeTv.text.toString()

        val lawcaseBasicAddressEt: EditText = findViewById(R.id.lawcaseBasicAddressEt)
        lawCase.lawcaseBasicAddress = lawcaseBasicAddressEt.text.toString()

        val lawcaseBasicDescEt: EditText = findViewById(R.id.lawcaseBasicDescEt)
        lawCase.lawcaseBasicDesc = lawcaseBasicDescEt.text.toString()

        // The cause id is copied as it stands and is null when no cause was picked. The other ids
        // below go through getNotNullValue instead.
        lawCase.lawCauseDiscretionaryId = lawCauseDiscretionaryId

        val lawCauseNumTv: TextView = findViewById(R.id.lawCauseNumTv)
        lawCase.lawCauseNum = lawCauseNumTv.text.toString()

        val lawCauseClassTv: TextView = findViewById(R.id.lawCauseClassTv)
        lawCase.lawCauseClass = lawCauseClassTv.text.toString()

        val lawCauseNameTv: TextView = findViewById(R.id.lawCauseNameTv)
        lawCase.lawCauseName = lawCauseNameTv.text.toString()

        val lawCauseIllegalActTv: TextView = findViewById(R.id.lawCauseIllegalActTv)
        lawCase.lawCauseIllegalAct = lawCauseIllegalActTv.text.toString()

        val lawCauseLawbasisTv: TextView = findViewById(R.id.lawCauseLawbasisTv)
        lawCase.lawCauseLawbasis = lawCauseLawbasisTv.text.toString()

        val lawCauseLawtypeTv: TextView = findViewById(R.id.lawCauseLawtypeTv)
        lawCase.lawCauseLawtype = lawCauseLawtypeTv.text.toString()

        val lawCauseConfirmItemsTv: TextView = findViewById(R.id.lawCauseConfirmItemsTv)
        lawCase.lawCauseConfirmItems = lawCauseConfirmItemsTv.text.toString()

        val lawCausePunishItemsTv: TextView
                = findViewById(R.id.lawCausePunishItemsTv)
        lawCase.lawCausePunishItems = lawCausePunishItemsTv.text.toString()

        lawCase.lawcaseLitigantId = XUtils.string().getNotNullValue(lawcaseLitigantId)

        val lawcaseLitigantTypeTv: TextView = findViewById(R.id.lawcaseLitigantTypeTv)
        lawCase.lawcaseLitigantType = lawcaseLitigantTypeTv.text.toString()

        val lawcaseLitigantNameEt: TextView = findViewById(R.id.lawcaseLitigantNameEt)
        lawCase.lawcaseLitigantName = lawcaseLitigantNameEt.text.toString()

        val lawcaseLitigantPhoneEt: TextView = findViewById(R.id.lawcaseLitigantPhoneEt)
        lawCase.lawcaseLitigantPhone = lawcaseLitigantPhoneEt.text.toString()

        val lawcaseLitigantAddressEt: TextView = findViewById(R.id.lawcaseLitigantAddressEt)
        lawCase.lawcaseLitigantAddress = lawcaseLitigantAddressEt.text.toString()

        val lawcaseLitigantPersonSexTv: TextView = findViewById(R.id.lawcaseLitigantPersonSexTv)
        lawCase.lawcaseLitigantPersonSex = lawcaseLitigantPersonSexTv.text.toString()

        val lawcaseLitigantPersonAgeEt: TextView = findViewById(R.id.lawcaseLitigantPersonAgeEt)
        lawCase.lawcaseLitigantPersonAge = lawcaseLitigantPersonAgeEt.text.toString()

        val lawcaseLitigantPersonIdcardEt: TextView = findViewById(R.id.lawcaseLitigantPersonIdcardEt)
        lawCase.lawcaseLitigantPersonIdcard = lawcaseLitigantPersonIdcardEt.text.toString()

        val lawcaseLitigantOrgCodeEt: TextView = findViewById(R.id.lawcaseLitigantOrgCodeEt)
        lawCase.lawcaseLitigantOrgCode = lawcaseLitigantOrgCodeEt.text.toString()

        val lawcaseLitigantFarenEt: TextView = findViewById(R.id.lawcaseLitigantOrgFarenEt)
        lawCase.lawcaseLitigantOrgFaren = lawcaseLitigantFarenEt.text.toString()

        val lawcaseLitigantOrgContactEt: TextView = findViewById(R.id.lawcaseLitigantOrgContactEt)
        lawCase.lawcaseLitigantOrgContact = lawcaseLitigantOrgContactEt.text.toString()

        val lawcaseHandleDepartNameTv: TextView = findViewById(R.id.lawcaseHandleDepartNameTv)
        lawCase.lawcaseHandleDepartName = lawcaseHandleDepartNameTv.text.toString()

        val lawcaseHandleMainNameTv: TextView = findViewById(R.id.lawcaseHandleMainNameTv)
        lawCase.lawcaseHandleMainName = lawcaseHandleMainNameTv.text.toString()

        val lawcaseHandleDeputyNameTv: TextView = findViewById(R.id.lawcaseHandleDeputyNameTv)
        lawCase.lawcaseHandleDeputyName = lawcaseHandleDeputyNameTv.text.toString()

        // These ids come from the fields, not the views. The department branch of onActivityResult
        // keeps department, main and deputy handler consistent with each other.
        lawCase.lawcaseHandleDepartId = XUtils.string().getNotNullValue(lawcaseHandleDepartId)
        lawCase.lawcaseHandleMainId = XUtils.string().getNotNullValue(lawcaseHandleMainId)
        lawCase.lawcaseHandleDeputyId = XUtils.string().getNotNullValue(lawcaseHandleDeputyId)

        return lawCase
    }

    /**
     * Fills the form once at start-up. A cached draft, if there is one, replaces lawCase; then
     * every view is set from lawCase and the id fields are restored from it. Without a draft, the
     * views take the values of a fresh LawCaseEntity. Keeping the draft object as lawCase also
     * carries over the coordinates and location text, which have no view.
     */
    private fun initView() {
        val cacheBean: LawCaseEntity? =  LocalCache.getLawCaseAddCache()

        if (cacheBean != null) {
            this.lawCase = cacheBean
        }

        // 基础信息
        val lawcaseBasicProcTv: TextView = findViewById(R.id.lawcaseBasicProcTv)
        lawcaseBasicProcTv.text = XUtils.string().getNotNullValue(lawCase.lawcaseBasicProc)

        val lawcaseBasicNumEt: EditText = findViewById(R.id.lawcaseBasicNumEt)
        lawcaseBasicNumEt.setText(XUtils.string().getNotNullValue(lawCase.lawcaseBasicNum))
        // Places the cursor after any restored case number.
        XUtils.view().focusMoveToEnd(findViewById(R.id.lawcaseBasicNumEt))

        val lawcaseBaiscNameEt: EditText = findViewById(R.id.lawcaseBaiscNameEt)
        lawcaseBaiscNameEt.setText(XUtils.string().getNotNullValue(lawCase.lawcaseBaiscName))

        val lawCluesEt: EditText = findViewById(R.id.lawCluesEt)
        lawCluesEt.setText(XUtils.string().getNotNullValue(lawCase.lawClues))

        val lawcaseBasicSourceTv: TextView = findViewById(R.id.lawcaseBasicSourceTv)
        lawcaseBasicSourceTv.text = XUtils.string().getNotNullValue(lawCase.lawcaseBasicSource)

        val lawcaseBasicFieldTv: TextView = findViewById(R.id.lawcaseBasicFieldTv)
        lawcaseBasicFieldTv.text = XUtils.string().getNotNullValue(lawCase.lawcaseBasicField)

        val lawcaseBasicReportTimeTv: TextView = findViewById(R.id.lawcaseBasicReportTimeTv)
        lawcaseBasicReportTimeTv.text = XUtils.string().getNotNullValue(lawCase.lawcaseBasicReportTime)

        val lawcaseBasicAddressEt: EditText = findViewById(R.id.lawcaseBasicAddressEt)
        lawcaseBasicAddressEt.setText(XUtils.string().getNotNullValue(lawCase.lawcaseBasicAddress))

        val lawcaseBasicDescEt: EditText = findViewById(R.id.lawcaseBasicDescEt)
        lawcaseBasicDescEt.setText(XUtils.string().getNotNullValue(lawCase.lawcaseBasicDesc))

        // 案由信息
        val lawCauseNumTv: TextView = findViewById(R.id.lawCauseNumTv)
        lawCauseNumTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseNum)

        val lawCauseClassTv: TextView = findViewById(R.id.lawCauseClassTv)
        lawCauseClassTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseClass)

        val lawCauseNameTv: TextView = findViewById(R.id.lawCauseNameTv)
        lawCauseNameTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseName)

        val lawCauseIllegalActTv: TextView = findViewById(R.id.lawCauseIllegalActTv)
        lawCauseIllegalActTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseIllegalAct)

        val lawCauseLawbasisTv: TextView = findViewById(R.id.lawCauseLawbasisTv)
        lawCauseLawbasisTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseLawbasis)

        val lawCauseLawtypeTv: TextView = findViewById(R.id.lawCauseLawtypeTv)
        lawCauseLawtypeTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseLawtype)

        val lawCauseConfirmItemsTv: TextView = findViewById(R.id.lawCauseConfirmItemsTv)
        lawCauseConfirmItemsTv.text = XUtils.string().getNotNullValue(lawCase.lawCauseConfirmItems)

        val lawCausePunishItemsTv: TextView
                = findViewById(R.id.lawCausePunishItemsTv)
        lawCausePunishItemsTv.text = XUtils.string().getNotNullValue(lawCase.lawCausePunishItems)

        // 当事人
        val lawcaseLitigantTypeTv: TextView = findViewById(R.id.lawcaseLitigantTypeTv)
        lawcaseLitigantTypeTv.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantType)

        val lawcaseLitigantNameEt: TextView = findViewById(R.id.lawcaseLitigantNameEt)
        lawcaseLitigantNameEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantName)

        val lawcaseLitigantPhoneEt: TextView = findViewById(R.id.lawcaseLitigantPhoneEt)
        lawcaseLitigantPhoneEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantPhone)

        val lawcaseLitigantAddressEt: TextView = findViewById(R.id.lawcaseLitigantAddressEt)
        lawcaseLitigantAddressEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantAddress)

        val lawcaseLitigantPersonSexTv: TextView = findViewById(R.id.lawcaseLitigantPersonSexTv)
        lawcaseLitigantPersonSexTv.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantPersonSex)

        val lawcaseLitigantPersonAgeEt: TextView = findViewById(R.id.lawcaseLitigantPersonAgeEt)
        lawcaseLitigantPersonAgeEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantPersonAge)

        val lawcaseLitigantPersonIdcardEt: TextView = findViewById(R.id.lawcaseLitigantPersonIdcardEt)
        lawcaseLitigantPersonIdcardEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantPersonIdcard)

        val lawcaseLitigantOrgCodeEt: TextView = findViewById(R.id.lawcaseLitigantOrgCodeEt)
        lawcaseLitigantOrgCodeEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantOrgCode)

        val lawcaseLitigantFarenEt: TextView = findViewById(R.id.lawcaseLitigantOrgFarenEt)
        lawcaseLitigantFarenEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantOrgFaren)

        val lawcaseLitigantOrgContactEt: TextView = findViewById(R.id.lawcaseLitigantOrgContactEt)
        lawcaseLitigantOrgContactEt.text = XUtils.string().getNotNullValue(lawCase.lawcaseLitigantOrgContact)

        // 指定办案人
        val lawcaseHandleDepartNameTv: TextView = findViewById(R.id.lawcaseHandleDepartNameTv)
        lawcaseHandleDepartNameTv.setText(XUtils.string().getNotNullValue(lawCase.lawcaseHandleDepartName))

        val lawcaseHandleMainNameTv: TextView = findViewById(R.id.lawcaseHandleMainNameTv)
        lawcaseHandleMainNameTv.setText(XUtils.string().getNotNullValue(lawCase.lawcaseHandleMainName))

        val lawcaseHandleDeputyNameTv: TextView = findViewById(R.id.lawcaseHandleDeputyNameTv)
        lawcaseHandleDeputyNameTv.setText(XUtils.string().getNotNullValue(lawCase.lawcaseHandleDeputyName))

        // The ids are restored last so that the handler pickers and getLawCaseBean see the draft's
        // department and people. Without this, a draft submitted later would lose its ids.
        lawcaseLitigantId = lawCase.lawcaseLitigantId
        lawcaseHandleDepartId = lawCase.lawcaseHandleDepartId
        lawcaseHandleMainId = lawCase.lawcaseHandleMainId
        lawcaseHandleDeputyId = lawCase.lawcaseHandleDeputyId

        lawCauseDiscretionaryId = lawCase.lawCauseDiscretionaryId
    }
}
