/*
 * Shows a law case's evidence in five tabs, one per evidence phase. onCreate reads the case from
 * the intent, shows the loading tip and asks LawCaseViewModel for the evidence list. The answer
 * comes back as an EventBus event. initTabView sorts its data into five lists, one per fragment,
 * and initTab then attaches those fragments to the ViewPager and ScrollTab. The title's upload
 * button opens the add screen with request code 300. A result code of 200 from that screen starts
 * the same load again and rebuilds every tab.
 */
package com.calvodor.zy.zhzf.view.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity
import com.welnevan.android.utils.XUtils
import com.welnevan.android.views.LoadingTipView
import com.welnevan.switchTabView.style1.ScrollTab
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseEntity
import com.calvodor.zy.zhzf.model.LawcaseEvidenceDTO
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForChuChaFragment
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForFuYiFragment
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForKanYanFragment
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForKouYaFragment
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForTingZhenFragment
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawCaseDetailForEvidenceActivity : AppEventBusTitleLightBaseActivity() {

    /**
     * Set from the "lawCase" extra in onCreate; the non-null cast there throws if the extra is
     * absent or of another type, and every later read relies on it with !!.
     */
    var lawCase: LawCaseEntity? = null
    private var viewModel: LawCaseViewModel? = null

    /**
     * Because of type erasure, any posted AppResultData reaches this method, so eventType is the
     * real filter. On a failed code or null data nothing changes and the loading tip stays on
     * screen. On success the tip switches to content and all tabs are rebuilt from
     * imageEvidenceData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawcaseEvidenceDTO>) {
        when (result.eventType) {
            "getLawcaseEvidenceList" -> {

                if (result.code != null && result.code == AppResultData.SUCCESS) {

                    if (result.data != null) {

                        findViewById<LoadingTipView>(R.id.loadingTipView).showContent()

                        initTabView(result.data!!.imageEvidenceData)

                    }

                }
            }
        }
    }

    /**
     * The order must match the fragment order in initTabView, because tab index i is sent straight
     * to pager page i. A new list is built on every read.
     */
    private val titleList: List<String>
        get() {
            val resultList = java.util.ArrayList<String>()
            resultList.add("初查")
            resultList.add("现场勘验")
            resultList.add("听证申辩")
            resultList.add("查封扣押")
            resultList.add("诉讼复议")
            return resultList
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_case_detail_for_evidence)
        // The handler reads lawCase only when tapped, so setting it further down in onCreate is
        // enough. Request code 300 is the one onActivityResult checks.
        setViewTitle("证据信息", "上传", View.OnClickListener() {
            XUtils.intent()
                .openActivity(
                    this,
                    LawCaseEvidenceAddActivityBySelector::class.java
                )
                .putStringExtra("lawCaseId", this.lawCase!!.id)
                .requestCode(300)
                .start()
        })

        lawCase = intent.getSerializableExtra("lawCase") as LawCaseEntity

        // Titles are shown before any data arrives; initTab sets them again once the pager has its
        // adapter.
        findViewById<ScrollTab>(R.id.scrollTab).setTitles(titleList)

        viewModel = LawCaseViewModel()



        findViewById<LoadingTipView>(R.id.loadingTipView).showLoading("加载中")
        viewModel!!.getLawcaseEvidenceList(lawCase!!.id)

    }

    private fun initTabView(evidenceData:ArrayList<LawcaseEvidenceEntity>) {
        val chuChaList: java.util.ArrayList<LawcaseEvidenceEntity>  = ArrayList<LawcaseEvidenceEntity>()
        val kanYanList: java.util.ArrayList<LawcaseEvidenceEntity>  = ArrayList<LawcaseEvidenceEntity>()
        val tingZhenList: java.util.ArrayList<LawcaseEvidenceEntity>  = ArrayList<LawcaseEvidenceEntity>()
        val kouYaList: java.util.ArrayList<LawcaseEvidenceEntity>  = ArrayList<LawcaseEvidenceEntity>()
        val fuYiList: java.util.ArrayList<LawcaseEvidenceEntity>  = ArrayList<LawcaseEvidenceEntity>()


        // Each item goes to the list whose phase name matches exactly. Items whose phase comes
        // back null are skipped by continue. A phase that matches none of the five names falls
        // through the when and appears in no tab.
        for (item in evidenceData) {

            when (XUtils.string().getNotNullValue(item.evidencePhase) ?: continue) {
                "初查" -> {
                    chuChaList.add(item)
                }
                "现场勘验" -> {
                    kanYanList.add(item)
                }
                "听证申辩" -> {
                    tingZhenList.add(item)
                }
                "查封扣押" -> {
                    kouYaList.add(item)
                }
                "诉讼复议" -> {
                    fuYiList.add(item)
                }
            }

        }

        // Added in the same order as titleList, so each tab title sits over its own phase's list.
        val fragments: MutableList<Fragment> = ArrayList()
        fragments.add(EvidenceForChuChaFragment.getInstance(chuChaList))
        fragments.add(EvidenceForKanYanFragment.getInstance(kanYanList))
        fragments.add(EvidenceForTingZhenFragment.getInstance(tingZhenList))
        fragments.add(EvidenceForKouYaFragment.getInstance(kouYaList))
        fragments.add(EvidenceForFuYiFragment.getInstance(fuYiList))

        initTab(fragments)
    }

    /**
     * Counts the lists shown. A reload builds new fragments, and their item ids (the tags the pager
     * finds fragments by) must differ from the old ones, or the pager reattaches the old fragments.
     */
    private var tabLoads = 0

    private fun initTab(fragments: List<Fragment>) {
        // Post-increment: the first load uses 0, the next 1, and so on, and the adapter below
        // captures this value.
        val load = tabLoads++

        // 第二部：为ViewPager提供一个适配器
        val adapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(arg0: Int): Fragment {
                    return fragments[arg0]
                }

                override fun getItemId(arg0: Int): Long {
                    // With five fragments, load 0 gives ids 0..4 and load 1 gives 5..9, so ids
                    // never repeat across reloads.
                    return load * fragments.size.toLong() + arg0
                }
            }

        // A limit of size - 1 (4 for five tabs) keeps every tab's fragment alive while swiping, so
        // none is recreated.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size - 1
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter

        findViewById<ScrollTab>(R.id.scrollTab).setTitles(titleList, 0)

        // 第三部:绑定关联
        findViewById<ScrollTab>(R.id.scrollTab).setViewPager(findViewById<ViewPager>(R.id.viewPager))

        // 第四部:设置监听,主要是点击之后,切换界面ViewPager
        findViewById<ScrollTab>(R.id.scrollTab).setOnTabListener(object : ScrollTab.OnTabListener {

            // A tab tap moves the pager to the page with the same index, with a smooth scroll.
            override fun onChange(index: Int, tabView: View?) {
                findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index, true)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 200, which the add screen sets after a successful submit, counts. Backing out of
        // that screen returns another code, so nothing reloads.
        if (resultCode != 200) {
            return
        }

        when (requestCode) {
            300 -> {
                // The new event reruns initTabView, which gives the pager fresh fragments under
                // new ids.
                viewModel!!.getLawcaseEvidenceList(lawCase!!.id)
            }
        }
    }
}
