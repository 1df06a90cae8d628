/*
 * Checks the law rules search: all rules are loaded, then narrowed by a keyword submitted in the
 * title bar's SearchView. A rule opens a detail screen whose two tabs each load their own
 * fragment. The detail screen is built from the intent the search list recorded, which carries the
 * keyword. Waits and view lookups come from LawCaseEvidenceTest.
 */
package com.calvodor.zy.zhzf.view.home;

import static com.calvodor.zy.zhzf.view.home.LawCaseEvidenceTest.await;
import static com.calvodor.zy.zhzf.view.home.LawCaseEvidenceTest.find;
import static com.calvodor.zy.zhzf.view.home.LawCaseEvidenceTest.fragment;
import static com.calvodor.zy.zhzf.view.home.LawCaseEvidenceTest.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.view.home.fragments.LawRulesAllFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawRulesSuperFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Search the law rules by keyword and read one. */
@RunWith(RobolectricTestRunner.class)
public class LawRulesSearchTest {

    /**
     * Held as fields so tearDown can destroy both; detail stays null when the test ends before a
     * rule is opened.
     */
    private ActivityController<LawRulesSearchActivity> search;
    private ActivityController<LawRulesDetailActivity> detail;

    @After
    public void tearDown() {
        search.pause().stop().destroy();
        if (detail != null) {
            detail.pause().stop().destroy();
        }
    }

    @Test
    public void searchByKeywordListsOnlyMatchingRulesAndOpensOneWithBothTabs() {
        // The server is set up before the screen is built, since the screen requests the rules
        // list as soon as it starts.
        TestSupport.server();
        search = Robolectric.buildActivity(LawRulesSearchActivity.class).setup();
        View screen = search.get().getWindow().getDecorView();
        RecyclerView list = search.get().findViewById(R.id.loadingRecyclerView);
        // Waits for a rule that the keyword will filter out, so its later absence shows the filter
        // ran.
        await("the rules", () -> find(screen, "中华人民共和国行政处罚法") != null);

        ((SearchView) search.get().findViewById(R.id.titleBarSearchField)).setQuery("道路", true);
        await("the matching rule", () -> find(screen, "中华人民共和国行政处罚法") == null && find(screen, "城市道路管理条例") != null);
        View row = rowOf(find(screen, "城市道路管理条例"));
        // Exactly one row may remain for the keyword.
        assertEquals(1, countRows(list));
        assertEquals("行政法规", ((TextView) row.findViewById(R.id.lawTypeTv)).getText().toString());

        row.performClick();
        Intent open = shadowOf(search.get()).getNextStartedActivity();
        // The keyword travels to the detail screen with the intent.
        assertEquals("道路", open.getStringExtra("keyword"));
        detail = Robolectric.buildActivity(LawRulesDetailActivity.class, open).setup();
        FragmentActivity rule = detail.get();
        View tabs = rule.findViewById(R.id.scrollTab);
        assertNotNull(find(tabs, "法规条目"));
        // The tab's fragment appears asynchronously, so it is checked for null before requireView
        // is called.
        await("the rule's items", () -> fragment(rule, LawRulesAllFragment.class) != null
                && find(fragment(rule, LawRulesAllFragment.class).requireView(), "第二十七条 城市道路范围内禁止擅自占用或者挖掘城市道路。") != null);

        // Clicking the second tab must bring up the other fragment with its discretionary entries.
        find(tabs, "裁量基准").performClick();
        await("its discretionary entries", () -> fragment(rule, LawRulesSuperFragment.class) != null
                && find(fragment(rule, LawRulesSuperFragment.class).requireView(), "依据1    擅自占用或者挖掘城市道路") != null);

        // a rule saved without a memo is listed too
        ((SearchView) search.get().findViewById(R.id.titleBarSearchField)).setQuery("绿化", true);
        await("the rule without a memo", () -> find(screen, "城市绿化条例") != null);
    }

    /**
     * Counts children that hold a title view. A RecyclerView's children are only the rows laid
     * out, so this counts shown rows, not the adapter's items.
     */
    private static int countRows(RecyclerView list) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.lawTitleTv) != null) {
                rows++;
            }
        }
        return rows;
    }
}
