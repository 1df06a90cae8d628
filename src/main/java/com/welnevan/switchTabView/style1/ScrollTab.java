/*
 * A HorizontalScrollView holding one LinearLayout row of TextView tabs, rebuilt on each setTitles
 * call. select is the single path for marking a tab: it marks only the chosen child as selected
 * and scrolls so that tab sits mid-view. Taps, setTitles and the bound ViewPager all go through
 * select, but only taps reach the listener.
 */
package com.welnevan.switchTabView.style1;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.List;

import cn.welnevan.hussars.R;

/**
 * A row of tab titles that scrolls when they do not fit. Titles come from setTitles or from the
 * layout's {@code app:stab_titles} (titles separated by ';'). A tap selects the tab and tells the
 * OnTabListener; a bound ViewPager's page changes select the tab too.
 */
public class ScrollTab extends HorizontalScrollView {

    public interface OnTabListener {
        void onChange(int position, View tabView);
    }

    private final LinearLayout tabs;
    private OnTabListener onTabListener;
    /**
     * The remembered index, reused by setTitles(titles) so that new titles keep the current
     * selection.
     */
    private int selected = 0;

    public ScrollTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the row to the full width when the tabs fit, and weight 1 on
        // each tab then shares out the extra space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTab);
        String titles = a.getString(R.styleable.ScrollTab_stab_titles);
        a.recycle();
        if (titles != null) {
            // split drops trailing empty strings, so "A;B;" gives two tabs, but "A;;B" keeps an
            // empty middle one.
            setTitles(Arrays.asList(titles.split(";")));
        }
    }

    public void setTitles(List<String> titles) {
        setTitles(titles, selected);
    }

    public void setTitles(List<String> titles, int position) {
        tabs.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (14 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, 0, pad, 0);
            tab.setTextColor(getResources().getColorStateList(R.color.scroll_tab_text, null));
            tab.setBackgroundResource(R.drawable.scroll_tab_item_bg);
            tab.setOnClickListener(v -> {
                select(index);
                if (onTabListener != null) {
                    onTabListener.onChange(index, v);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // A position beyond the new tab count selects nothing and does not scroll.
        select(position);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Matches the tabs to the pager's current page at once, since the listener only hears
        // later changes.
        select(viewPager.getCurrentItem());
    }

    public void setOnTabListener(OnTabListener onTabListener) {
        this.onTabListener = onTabListener;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == position);
        }
        if (position >= 0 && position < tabs.getChildCount()) {
            final View tab = tabs.getChildAt(position);
            // Posted so the tab's left edge and width are read after layout. The offset centres
            // the tab: a tab at left 600 with width 200, in a 1000-wide view, gives scroll 200 and
            // shows the tab from 400 to 600.
            post(() -> smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0));
        }
    }
}
