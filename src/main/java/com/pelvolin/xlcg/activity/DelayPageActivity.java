/*
 * Hosts DelayApplyFragment first and DelayListFragment second in a ViewPager, with a RadioGroup
 * acting as their tab bar. The two widgets stay in step both ways: a swipe checks the button at
 * the new page index, and checking a button moves the pager to that button's position among the
 * group's children. This only works while the buttons are in the same order as fragmentList and
 * every child up to the last page index is a RadioButton. The title bar's back text closes the
 * screen.
 */
package com.pelvolin.xlcg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.adapter.TabTriggerFragmentPagerAdapter;
import com.pelvolin.xlcg.fragment.DelayApplyFragment;
import com.pelvolin.xlcg.fragment.DelayListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题缓办
 */
public class DelayPageActivity extends AppCompatActivity {


    private TextView tv_app_bar_title;
    private TextView tv_app_title_back;

    private List<Fragment> fragmentList;
    private FragmentPagerAdapter adapter;
    private ViewPager vp_delay;
    private RadioGroup rg_tab_delay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_page);
        initViews();
    }

    private void initViews() {

        tv_app_bar_title = (TextView) findViewById(R.id.tv_app_bar_title);
        tv_app_bar_title.setText("问题缓办");

        tv_app_title_back = (TextView) findViewById(R.id.tv_app_title_back);
        tv_app_title_back.setOnClickListener(backClickListener);

        rg_tab_delay = (RadioGroup) findViewById(R.id.rg_tab_delay);
        vp_delay = (ViewPager) findViewById(R.id.vp_delay);

        fragmentList = new ArrayList<>();
        DelayApplyFragment delayApplyFragment = new DelayApplyFragment();
        DelayListFragment delayListFragment = new DelayListFragment();

        fragmentList.add(delayApplyFragment);
        fragmentList.add(delayListFragment);

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed and the
        // other is held at started, so each fragment's onResume runs when its tab comes into view.
        adapter = new TabTriggerFragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                fragmentList);
        vp_delay.setAdapter(adapter);

        vp_delay.addOnPageChangeListener(pageChangeListener);
        rg_tab_delay.setOnCheckedChangeListener(rgCheckedChangeListener);

    }

    /**
     * 页面切换更改RadioButton选中状态
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // 根据arg0的值设置对应index的按钮选中
            ((RadioButton) rg_tab_delay.getChildAt(arg0)).setChecked(true);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

    /**
     * 点击RadioButton时切换Fragment
     */
    private RadioGroup.OnCheckedChangeListener rgCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Finds the checked button's position among the children; checking the second child
            // moves the pager to index 1, DelayListFragment. If no child matches, the page stays
            // as it is.
            for (int index = 0; index < group.getChildCount(); index++) {
                if (group.getChildAt(index).getId() == checkedId) {
                    vp_delay.setCurrentItem(index);
                    break;
                }
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

}
