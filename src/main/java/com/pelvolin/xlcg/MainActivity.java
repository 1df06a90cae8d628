/*
 * Builds the main screen: a ViewPager holding HomePageFragment and HomeMineFragment, and a
 * RadioGroup whose buttons act as tabs for them. Two listeners keep the widgets in step both ways:
 * a swipe checks the button at the new page index, and checking a button moves the pager to that
 * button's position. Both directions depend on the RadioGroup's children being in the same order
 * as fragmentList. onCreate sets the window flags, inflates the layout, then wires the pager and
 * tabs in initViews.
 */
package com.pelvolin.xlcg;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.adapter.TabTriggerFragmentPagerAdapter;
import com.pelvolin.xlcg.fragment.HomeMineFragment;
import com.pelvolin.xlcg.fragment.HomePageFragment;
import com.pelvolin.xlcg.utils.CheckPermission;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    private List<Fragment> fragmentList;
    private FragmentPagerAdapter adapter;

    private ViewPager vp_home;
    private RadioGroup rg_tab_home;

    private CheckPermission checkPermission = null;

    /**
     * 页面切换更改RadioButton选中状态
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        // Casts the child at the page index, so every child of rg_tab_home up to the last page
        // index must be a RadioButton; a page with no child at its index would throw.
        @Override
        public void onPageSelected(int arg0) {
            ((RadioButton) rg_tab_home.getChildAt(arg0)).setChecked(true);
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
            // Turns the checked id back into a position by scanning the children; a check on the
            // second button gives index 1 and shows HomeMineFragment.
            for (int index = 0; index < group.getChildCount(); index++) {
                if (group.getChildAt(index).getId() == checkedId) {
                    vp_home.setCurrentItem(index);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 保持屏幕常亮、点亮屏幕并在锁屏上显示，需要在 setContentView 之前设置
        this.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        );

        setContentView(R.layout.activity_main);

        initViews();
    }

    private void initViews() {
        vp_home = findViewById(R.id.vp_home);
        rg_tab_home = findViewById(R.id.rg_tab_home);

        // Page order is the tab order: home first, mine second.
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomePageFragment());
        fragmentList.add(new HomeMineFragment());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state and the other stays at most started, so a fragment's onResume runs when its tab is
        // shown.
        adapter = new TabTriggerFragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragmentList);
        vp_home.setAdapter(adapter);

        vp_home.addOnPageChangeListener(pageChangeListener);
        rg_tab_home.setOnCheckedChangeListener(rgCheckedChangeListener);
    }
}
