/*
 * Builds the two-tab home screen in initTab and keeps the ViewPager and the bottom RadioGroup in
 * step. A swipe checks the button at the same index, and checking a button moves the pager to that
 * button's child index.
 */
package com.calvodor.zy.zhzf

import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.calvodor.zy.zhzf.view.base.MainBaseActivity
import com.calvodor.zy.zhzf.view.HomeFragment
import com.calvodor.zy.zhzf.view.MineFragment
import com.pelvolin.xlcg.adapter.TabTriggerFragmentPagerAdapter

/**
 * 主页：ViewPager + 底部 RadioGroup 标签栏
 */
class MainActivity : MainBaseActivity() {

    /**
     * 标签页，顺序与 activity_main 中 rg_tab_home 的 RadioButton 一致（首页、我的）
     */
    private fun tabFragments(): List<Fragment> = listOf(HomeFragment(), MineFragment())

    override fun initTab() {
        val vpHome: ViewPager = findViewById(R.id.vp_home)
        val rgTabHome: RadioGroup = findViewById(R.id.rg_tab_home)

        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible tab reach onResume; the
        // other tabs stay started.
        vpHome.adapter = TabTriggerFragmentPagerAdapter(
            supportFragmentManager,
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabFragments()
        )

        // 页面切换更改RadioButton选中状态
        vpHome.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The cast expects every child of the group to be a RadioButton in page order.
            // Checking the button fires the group's listener, which sets currentItem to the page
            // already shown.
            override fun onPageSelected(position: Int) {
                (rgTabHome.getChildAt(position) as RadioButton).isChecked = true
            }
        })

        // 点击RadioButton时切换Fragment
        rgTabHome.setOnCheckedChangeListener { group, checkedId ->
            for (index in 0 until group.childCount) {
                // The child's index, not its id, is the page number.
                if (group.getChildAt(index).id == checkedId) {
                    vpHome.currentItem = index
                    break
                }
            }
        }
    }
}
