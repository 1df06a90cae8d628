/*
 * Serves a fixed list of fragments to a pager by position and treats a null list as zero pages;
 * the behavior flag goes straight to FragmentPagerAdapter.
 */
package com.pelvolin.xlcg.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TabTriggerFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> list;

    public TabTriggerFragmentPagerAdapter(FragmentManager fm, int behavior, List<Fragment> list) {
        super(fm, behavior);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
