/*
 * Shows the detail of one law rule in two swipeable tabs. onCreate reads the title, law id and
 * search keyword from the launching intent and asks the view model for the detail. The answer
 * arrives on the main thread over EventBus in eventBusCallback. On success, initTabView builds one
 * fragment for the full item list and one for the discretionary entries, and initTab wires them
 * into the ViewPager and the scroll tab.
 */
package com.calvodor.zy.zhzf.view.home

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentPagerAdapter

import cn.welnevan.hussars.model.AppResultData
import cn.welnevan.hussars.parent.AppEventBusTitleLightBaseActivity

import com.welnevan.android.views.LoadingTipView
import com.welnevan.switchTabView.style1.ScrollTab
import com.calvodor.zy.zhzf.R
import com.calvodor.zy.zhzf.model.LawCaseDiscretionaryDTO
import com.calvodor.zy.zhzf.model.LawRulesDetailDTO
import com.calvodor.zy.zhzf.model.TLawItemEntity
import com.calvodor.zy.zhzf.view.home.fragments.LawRulesAllFragment
import com.calvodor.zy.zhzf.view.home.fragments.LawRulesSuperFragment
import com.calvodor.zy.zhzf.viewModel.LawCaseViewModel

import java.util.ArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LawRulesDetailActivity : AppEventBusTitleLightBaseActivity() {
    private lateinit var viewModel: LawCaseViewModel

    private var keyword: String? = null
    private var lawId: String? = null
    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_law_rules_detail)

        // lawId and keyword are required: the !! in the request below throws if either extra is
        // missing, while title is passed on as is, even when null.
        lawId = intent.getStringExtra("lawId")
        keyword = intent.getStringExtra("keyword")
        title = intent.getStringExtra("title")

        setViewTitle(title)
        titleBarView.setCenterTextMaxEms(13)

        viewModel = LawCaseViewModel()
        viewModel.getLawRulesDetailList(keyword!!, lawId!!)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusCallback(result: AppResultData<LawRulesDetailDTO>) {
        // Other AppResultData events posted on the bus also reach this subscriber, so only the
        // getLawRulesDetailList result is handled.
        if ("getLawRulesDetailList" != result.eventType) {
            return
        }
        when (result.code) {
            AppResultData.SUCCESS -> {
                if (result.data != null) {
                    initTabView(result.data!!)
                } else {
                    findViewById<LoadingTipView>(R.id.loadingTipView).showError("数据异常")
                }
            }

            AppResultData.TOKEN_OVERDUE -> {
                findViewById<LoadingTipView>(R.id.loadingTipView).showError("Token过期，请重新登录")
            }

            else -> {
                findViewById<LoadingTipView>(R.id.loadingTipView).showError(
                    result.msg,
                    R.drawable.icon_no_data_gray
                )
            }
        }
    }

    private fun initTabView(data: LawRulesDetailDTO?) {
        // Fragment order fixes tab order: index 0 holds all items and index 1 the discretionary
        // entries.
        val fragments: MutableList<Fragment> = ArrayList()
        // This method is only called from the success branch with non-null data, so the !! holds
        // there.
        val listAll: ArrayList<TLawItemEntity> = data!!.listTLawItemEntity
        fragments.add(LawRulesAllFragment.getInstance(listAll))
        val listSuper: ArrayList<LawCaseDiscretionaryDTO> = data.lawCaseDiscretionaryList
        fragments.add(LawRulesSuperFragment.getInstance(listSuper))
        initTab(fragments)
    }

    private fun initTab(fragments: List<Fragment>) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // fragment goes no further than started.
        val fragmentPagerAdapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount(): Int {
                    return fragments.size
                }

                override fun getItem(arg0: Int): Fragment {
                    return fragments[arg0]
                }
            }

        findViewById<ViewPager>(R.id.viewPager).adapter = fragmentPagerAdapter
        findViewById<ScrollTab>(R.id.scrollTab).setViewPager(findViewById(R.id.viewPager))
        // Tapping a tab scrolls the pager to the same position with animation, while setViewPager
        // above ties the tab strip to pager swipes.
        findViewById<ScrollTab>(R.id.scrollTab).setOnTabListener { position, _ ->
            findViewById<ViewPager>(R.id.viewPager).setCurrentItem(position, true)
        }
    }
}
