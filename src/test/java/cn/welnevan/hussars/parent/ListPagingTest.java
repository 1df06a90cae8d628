package cn.welnevan.hussars.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.view.operation.LawCauseSearchListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Iterator;

import standin.server.StandInServer;

/**
 * The paging rules of the list bases, through the law-cause search list (20 rows a page): the first
 * load is page 1, scrolling to the end loads the next page and appends it, the last page stops
 * loading more, a new search refreshes from page 1 and replaces the rows, and no rows show the empty tip
 * over the earlier rows, hiding them and taking their taps.
 */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    private JsonArray causes;
    private ActivityController<LawCauseSearchListActivity> controller;

    @Before
    public void setUp() {
        StandInServer server = TestSupport.server();
        causes = server.store.seed.getAsJsonArray("lawCauses");
        // 5 seeded causes + 20 here = 25: a full first page and 5 on the second
        for (int i = 0; i < 20; i++) {
            JsonObject cause = new JsonObject();
            cause.addProperty("id", "paging-" + i);
            cause.addProperty("lawCauseNum", "P" + i);
            cause.addProperty("lawCauseClass", "分页");
            cause.addProperty("lawCauseName", "分页案由" + i);
            causes.add(cause);
        }
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        for (Iterator<JsonElement> it = causes.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsString().startsWith("paging-")) {
                it.remove();
            }
        }
    }

    private static int rows(LoadingRecyclerView list) {
        return list.getAdapter().getItemCount() - 1; // less the load-more footer
    }

    private static void scrollToEnd(LoadingRecyclerView list) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static SearchView findSearchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SearchView found = findSearchView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadMoreAppendsNextPageStopsAtLastAndSearchRefreshesFromPageOne() {
        controller = Robolectric.buildActivity(LawCauseSearchListActivity.class).setup();
        LawCauseSearchListActivity activity = controller.get();
        LoadingRecyclerView list = activity.findViewById(R.id.loadingRecyclerView);
        View tip = activity.findViewById(R.id.loadingTipView);

        TestSupport.waitFor("first page", () -> rows(list) == 20);
        assertEquals(View.GONE, tip.getVisibility());
        assertTrue(list.isLoadingMoreEnabled());

        scrollToEnd(list);
        TestSupport.waitFor("second page appended", () -> rows(list) == 25);
        assertFalse("the last page turns load-more off", list.isLoadingMoreEnabled());

        // At the last page scrolling to the end asks for nothing more (an empty page would toast).
        ShadowToast.reset();
        scrollToEnd(list);
        TestSupport.waitFor("no request", () -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(25, rows(list));

        // A search starts again at page 1 and replaces the rows: 分页案由1 and 分页案由10..19.
        findSearchView(activity.getWindow().getDecorView()).setQuery("分页案由1", true);
        TestSupport.waitFor("search result", () -> rows(list) == 11);
        assertEquals(View.GONE, tip.getVisibility());
        assertFalse(list.isLoadingMoreEnabled());

        // No match: the tip shows the empty state, without the retry button.
        findSearchView(activity.getWindow().getDecorView()).setQuery("无此案由", true);
        TestSupport.waitFor("empty tip", () -> tip.getVisibility() == View.VISIBLE && shows(tip, "暂无数据"));
        assertFalse(shows(tip, "重试"));
        // The tip covers the earlier rows: they can be neither seen nor tapped.
        assertEquals(PixelFormat.OPAQUE, tip.getBackground().getOpacity());
        tap(activity, list.getChildAt(0));
        assertFalse("a row under the tip was picked", activity.isFinishing());

        // The next search with a match shows its rows again.
        findSearchView(activity.getWindow().getDecorView()).setQuery("分页案由2", true);
        TestSupport.waitFor("rows again", () -> tip.getVisibility() == View.GONE && rows(list) == 1);
    }

    /** A finger's tap at the middle of the view, through the window as the screen gets it. */
    private static void tap(LawCauseSearchListActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
