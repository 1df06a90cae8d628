/*
 * Collects one new piece of evidence for a case: a name, an optional description, a phase picked
 * from a bottom dialog, and images held in the base class's imgSelectList. submit checks these
 * fields, shows a loading dialog and passes them to LawCaseViewModel.addEvidenceData. The outcome
 * arrives as an "addEvidenceData" EventBus event; on success the screen returns result code 200
 * and finishes, which tells the caller to reload. The image grid's adapter is refilled from
 * imgSelectList whenever that list changes. Removal goes through a confirmation dialog, which
 * stores the position in delPosition before delFileSuccess uses it.
 */
package com.calvodor.zy.zhzf.view.home

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.PhotosSelectBySelectorBaseActivity
import com.jiangyy.easydialog.CommonDialog
import com.welnevan.android.utils.XUtils
import com.welnevan.dialog.bottomDialog.normalDialog.BottomSelectorDialog
import com.welnevan.image.selector.PhotoPreviewActivity
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity
import com.calvodor.zy.zhzf.view.home.adapter.ImageSelectedShowAdapter
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseEvidenceAddActivityBySelector : PhotosSelectBySelectorBaseActivity(),
    View.OnClickListener {
    private var mAlbumSelectedShowAdapter: ImageSelectedShowAdapter? = null
    private var viewModel: LawCaseViewModel? = null
    /**
     * Filled from the "lawCaseId" extra in onCreate, and the !! there throws if the extra is
     * missing. The case detail screen always puts this extra.
     */
    private var lawCaseId = ""

    /**
     * These names are saved as the evidence phase. They must match the case detail screen's names
     * character for character, or the new item shows in no tab there.
     */
    private fun evidencePhaseList(): ArrayList<String> {
        val listData = java.util.ArrayList<String>()
        listData.add("初查")
        listData.add("现场勘验")
        listData.add("听证申辩")
        listData.add("查封扣押")
        listData.add("诉讼复议")

        return listData
    }

    /**
     * Writes the chosen entry into valueTv, and submit later reads that text as the phase.
     * Cancelling or touching outside leaves the earlier text as it was.
     */
    private fun showSelectDialog(
        title: String,
        valueTv: TextView,
        listData: ArrayList<String>
    ) {

        BottomSelectorDialog.createBuilder(this, supportFragmentManager)
            .setTitle(title)
            .setCancelButtonTitle("取消")
            .setOtherButtonTitles(listData)
            .setCancelableOnTouchOutside(true)
            .setListener(object : BottomSelectorDialog.SelectorDialogListener {
                override fun onOtherButtonClick(selectorDialog: BottomSelectorDialog, index: Int) {
                    valueTv.text = listData[index]
                }

                override fun onDismiss(selectorDialog: BottomSelectorDialog, isCancel: Boolean) {

                }
            })
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_case_evidance_add)
        setViewTitle("证据管理", "提交", object : View.OnClickListener {
            override fun onClick(v: View?) {
                submit()
            }
        })

        viewModel = LawCaseViewModel()

        lawCaseId = intent.getStringExtra("lawCaseId")!!

        setImg()

        setListener()
    }

    private fun setListener() {
        findViewById<RelativeLayout>(R.id.evidencePhaseItem).setOnClickListener(this)
    }

    /**
     * Views are compared by identity with the looked-up row, so any other view sent here does
     * nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            findViewById<RelativeLayout>(R.id.evidencePhaseItem) ->
                showSelectDialog(
                    "选择证据阶段",
                    findViewById<TextView>(R.id.evidencePhaseTv),
                    evidencePhaseList()
                )
        }
    }

    private fun submit() {
        val evidenceName = findViewById<EditText>(R.id.evidenceNameEt).text.toString()
        val evidenceDesc = findViewById<EditText>(R.id.evidenceDescEt).text.toString()
        // The phase is whatever text the TextView shows, which the selector dialog sets.
        val evidencePhase = findViewById<TextView>(R.id.evidencePhaseTv).text.toString()

        // The checks run in the order name, phase, images, and the first failure shows a toast and
        // stops. The description may be empty.
        if (XUtils.string().isEmpty(evidenceName)) {
            XUtils.toast().show("证据名称不能为空")
            return
        }

        if (XUtils.string().isEmpty(evidencePhase)) {
            XUtils.toast().show("证据阶段不能为空")
            return
        }

        if(imgSelectList.size==0){
            XUtils.toast().show("请先选择证据文件")
            return
        }

        showLoadingDialog("正在提交")
        // Only the first selected image's path is sent. With three images picked,
        // imgSelectList[0].filePath goes to the view model and the other two do not.
        viewModel!!.addEvidenceData(lawCaseId, evidenceName, evidencePhase,evidenceDesc,imgSelectList.get(0).filePath)
    }


    /**
     * The loading dialog is hidden first, so it closes whatever the outcome. A failed code shows
     * the server's message and null data shows a no-result toast. In both cases the screen stays
     * open so the user can submit again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawcaseEvidenceEntity>) {
        when (result.eventType) {
            "addEvidenceData" -> {
                hideLoadingDialog()
                if (result.code == null || result.code != AppResultData.SUCCESS) {
                    XUtils.toast().show(result.msg)
                    return
                }

                if (result.data == null) {
                    XUtils.toast().show("查无结果")
                    return
                }

                XUtils.toast().show("提交成功")

                // 200 is the value the detail screen's onActivityResult needs before it reloads
                // the evidence list.
                setResult(200)
                finish()
            }
        }
    }


    //*****************************************************    *****************************************************    *****************************************************    *****************************************************
    //                                                      添加图片显示
    //*****************************************************    *****************************************************    *****************************************************    *****************************************************
    private fun setImg() {
        mAlbumSelectedShowAdapter = ImageSelectedShowAdapter(this, 1)
        findViewById<RecyclerView>(R.id.mRvAlbumSelected).layoutManager =
            GridLayoutManager(this, 1)
        findViewById<RecyclerView>(R.id.mRvAlbumSelected).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.mRvAlbumSelected).adapter = mAlbumSelectedShowAdapter
        mAlbumSelectedShowAdapter!!.setOnItemClickListener(object : ImageSelectedShowAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position equal to the list size, one past the last image, opens the photo
                // picker. Any other position opens a preview of all selected paths, starting at
                // the tapped one.
                if (imgSelectList.size == position) {
                    openPhotoPicker("bizType")
                } else {
                    val list = java.util.ArrayList<String>()
                    for (item in imgSelectList) {
                        list.add(item.filePath)
                    }
                    PhotoPreviewActivity.start(
                        this@LawCaseEvidenceAddActivityBySelector,
                        position,
                        list,
                        false,
                        300,
                        true
                    )
                }
            }
        })

        mAlbumSelectedShowAdapter!!.setItemDelClick(object :
            ImageSelectedShowAdapter.OnItemDelClickListener {
            override fun onItemDelClick(position: Int) {
                dialog(position)
            }

        })
    }

    /**
     * Shared between the confirm dialog and delFileSuccess: the dialog stores the tapped position
     * here because delFileSuccess takes no argument.
     */
    private var delPosition: Int = 0

    private fun dialog(position: Int) {
        val builder: CommonDialog.Builder = CommonDialog.Builder(this)
            .setTitle("提示")
            .setMessage("确认移除已添加的图片吗？")
            .setPositiveButton("确认", object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The removal runs only while the adapter reports at least one item.
                    if (mAlbumSelectedShowAdapter!!.getItemCount() > 0) {
                        delPosition = position
                        delFileSuccess()
                    }
                }
            })
            .setNegativeButton("取消", object : View.OnClickListener {
                override fun onClick(v: View?) {

                }
            })
        builder.show()
    }

    /**
     * The adapter is null-checked because it exists only after setImg has run in onCreate.
     */
    override fun refreshImgView() {
        mAlbumSelectedShowAdapter?.let {
            mAlbumSelectedShowAdapter!!.setData(imgSelectList)
        }
    }

    override fun delFileSuccess() {
        // delPosition must be a valid index in imgSelectList, or removeAt throws
        // IndexOutOfBoundsException.
        imgSelectList.removeAt(delPosition)
        mAlbumSelectedShowAdapter?.let {
            mAlbumSelectedShowAdapter!!.setData(imgSelectList)
        }
        mAlbumSelectedShowAdapter?.let {
            mAlbumSelectedShowAdapter!!.notifyDataSetChanged()
        }
    }


}
