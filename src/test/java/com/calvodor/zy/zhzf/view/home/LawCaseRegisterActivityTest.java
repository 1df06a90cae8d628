/*
 * Drives the case registration form end to end under Robolectric, with each picker the form opens.
 * Every screen is built through start, which records its controller so tearDown can close it, and
 * then clears the draft and the login. A picker is opened by clicking a form item, and follow
 * builds it from the intent the form recorded. pick then hands the picker's result intent back to
 * the form through receiveResult, which imitates the real return path. Server replies arrive
 * asynchronously, so checks on lists wait through TestSupport.waitFor, and view lookups walk the
 * decor view tree depth first.
 */
package com.calvodor.zy.zhzf.view.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.calvodor.zy.zhzf.view.operation.LawCauseSearchListActivity;
import com.calvodor.zy.zhzf.view.operation.LawDepartListSelectorActivity;
import com.calvodor.zy.zhzf.view.operation.LawEmpListSelectorActivity;
import com.calvodor.zy.zhzf.view.operation.LawLitigantAddActivity;
import com.calvodor.zy.zhzf.view.operation.LawLitigantListSelectorActivity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonObject;
import com.welnevan.amap.choose.ChoosePoiItemBean;
import com.welnevan.amap.choose.SearchMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import standin.server.StandInServer;
import standin.server.Store;

/** Registering a case through the form and its pickers, against the stand-in server; then finding it. */
@RunWith(RobolectricTestRunner.class)
public class LawCaseRegisterActivityTest {

    /**
     * Each controller built by start, pickers included, in the order they were built; tearDown
     * closes every one so no screen outlives its test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set before every test and read afterwards to inspect the store that the form's requests
     * write into.
     */
    private StandInServer server;

    @Before
    public void logIn() {
        // Each test begins logged in, so the form's requests carry a user.
        server = TestSupport.logIn();
    }

    @After
    public void tearDown() {
        // Controllers are closed before the cache is cleared, so no closing screen writes back
        // into a cache that has already been emptied.
        for (ActivityController<?> controller : started) {
            controller.close();
        }
        // Clears any draft left by draftIsRestoredOnTheNextOpen, so the next test's form does not
        // open prefilled.
        LocalCache.removeLawCaseAddCache();
        LocalCache.logout();
    }

    @Test
    public void caseRegisteredWithPickersIsStoredAndFoundBySearch() {
        LawCaseRegisterActivity register = start(LawCaseRegisterActivity.class, null);
        type(register, R.id.lawcaseBasicNumEt, "AJ-7-001");
        type(register, R.id.lawcaseBaiscNameEt, "解放路夜市占道");
        choose(register, R.id.lawcaseBasicProcItem, "简易程序");
        choose(register, R.id.lawcaseBasicSourceItem, "群众来访");
        choose(register, R.id.lawcaseBasicFieldItem, "市场");
        // Accepting the time dialog keeps its preset value. That value depends on the clock, so
        // the next check tests only the yyyy-MM-dd HH:mm:00 shape, with seconds always 00.
        choose(register, R.id.lawcaseBasicReportTimeItem, "确定");
        // Kept so the stored case can later be compared with exactly what the form showed.
        String reportTime = text(register, R.id.lawcaseBasicReportTimeTv);
        assertTrue(reportTime, reportTime.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));

        // the place: the map picker answers with a point
        register.findViewById(R.id.lawcaseBasicLocationItem).performClick();
        // The click only records the intent; no map screen runs, so the test checks the target and
        // answers for it.
        Intent mapIntent = shadowOf(register).getNextStartedActivity();
        assertEquals(SearchMainActivity.class.getName(), mapIntent.getComponent().getClassName());
        ChoosePoiItemBean poi = new ChoosePoiItemBean(
                new PoiItem(new LatLonPoint(30.25, 120.17), "解放路", "夜市口", "浙江省", "杭州市", "上城区"));
        // Answers with code 200 and the point under "choosePoiItem". Traced, the title and snippet
        // show as "title(snippet)", and the address field joins province, city, district and
        // snippet with no separators.
        shadowOf(register).receiveResult(mapIntent, 200, new Intent().putExtra("choosePoiItem", poi));
        assertEquals("解放路(夜市口)", text(register, R.id.gpsAddressTv));
        assertEquals("浙江省杭州市上城区夜市口", text(register, R.id.lawcaseBasicAddressEt));

        // the cause: searched by keyword, only matching causes listed
        register.findViewById(R.id.lawCauseNumItem).performClick();
        LawCauseSearchListActivity causes = follow(register, LawCauseSearchListActivity.class);
        // Waits for a non-matching cause first, so the later disappearance proves the filter ran
        // rather than that nothing had loaded yet.
        waitForText(causes, "违法建设");
        search(causes, "道路");
        waitForGone(causes, "违法建设");
        waitForText(causes, "擅自占用城市道路");
        // The chosen cause's number and illegal act are copied into the form, as the next two
        // checks show.
        pick(causes, "占道经营", register);
        assertEquals("AY005", text(register, R.id.lawCauseNumTv));
        assertEquals("在城市道路两侧擅自摆摊设点", text(register, R.id.lawCauseIllegalActTv));

        // the litigant: added through the list's 新增, then picked from the reloaded list
        register.findViewById(R.id.lawcaseLitigantTypeItem).performClick();
        LawLitigantListSelectorActivity litigants = follow(register, LawLitigantListSelectorActivity.class);
        waitForText(litigants, "王五");
        click(litigants.getWindow().getDecorView(), "新增");
        LawLitigantAddActivity add = follow(litigants, LawLitigantAddActivity.class);
        choose(add, R.id.lawcaseLitigantTypeItem, "个人");
        choose(add, R.id.lawcaseLitigantPersonSexItem, "女");
        type(add, R.id.lawcaseLitigantNameEt, "陈小七");
        type(add, R.id.lawcaseLitigantPhoneEt, "13900000007");
        type(add, R.id.lawcaseLitigantPersonAgeEt, "35");
        click(add.getWindow().getDecorView(), "提交");
        // The add screen finishes only once its submission has been accepted, so this wait covers
        // the network round trip.
        TestSupport.waitFor("the litigant saved", add::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // Even a cancelled result makes the list reload, and the new litigant appears in the
        // reloaded list; pick waits for that row.
        shadowOf(litigants).receiveResult(add.getIntent(), Activity.RESULT_CANCELED, null);
        pick(litigants, "陈小七", register);
        assertEquals("13900000007", text(register, R.id.lawcaseLitigantPhoneEt));
        assertEquals("女", text(register, R.id.lawcaseLitigantPersonSexTv));

        // the department, then its main and deputy handlers
        register.findViewById(R.id.lawcaseHandleDepartNameItem).performClick();
        // The department must come first, because its id is handed to the handler picker in the
        // "departId" extra.
        pick(follow(register, LawDepartListSelectorActivity.class), "执法一中队", register);
        register.findViewById(R.id.lawcaseHandleMainNameItem).performClick();
        LawEmpListSelectorActivity mains = follow(register, LawEmpListSelectorActivity.class);
        assertEquals("d11", mains.getIntent().getStringExtra("departId"));
        waitForText(mains, "周二");
        // A person outside the chosen department is not listed, which shows that the handler list
        // is filtered by that id.
        assertNull(find(mains.getWindow().getDecorView(), "吴三"));
        pick(mains, "孙一", register);
        register.findViewById(R.id.lawcaseHandleDeputyNameItem).performClick();
        pick(follow(register, LawEmpListSelectorActivity.class), "周二", register);

        // Waiting for the form to finish covers the submit request. Result code 200 and an emptied
        // draft cache mark success.
        click(register.getWindow().getDecorView(), "提交");
        TestSupport.waitFor("the case submitted", register::isFinishing);
        assertEquals(200, shadowOf(register).getResultCode());
        assertNull(LocalCache.getLawCaseAddCache());

        // Read straight from the server's store rather than through the app, so the stored fields
        // are checked as sent.
        JsonObject stored = storedCase("解放路夜市占道");
        assertNotNull(stored);
        String[][] expected = {
                {"lawcaseBasicNum", "AJ-7-001"}, {"lawcaseBasicProc", "简易程序"}, {"lawcaseBasicSource", "群众来访"},
                {"lawcaseBasicField", "市场"}, {"lawcaseBasicReportTime", reportTime}, {"lawcaseBasicLocation", "解放路(夜市口)"},
                {"lawcaseBasicLongitude", "120.17"}, {"lawcaseBasicReportPersonId", "u1"}, {"lawcaseBasicReportPerson", "张三"},
                {"lawCauseDiscretionaryId", "c5"}, {"lawCauseName", "占道经营"}, {"lawCauseNum", "AY005"},
                {"lawcaseLitigantName", "陈小七"}, {"lawcaseLitigantType", "个人"}, {"lawcaseLitigantPersonAge", "35"},
                {"lawcaseHandleDepartId", "d11"}, {"lawcaseHandleDepartName", "执法一中队"},
                {"lawcaseHandleMainId", "p1"}, {"lawcaseHandleMainName", "孙一"},
                {"lawcaseHandleDeputyId", "p2"}, {"lawcaseHandleDeputyName", "周二"},
        };
        // Each pair is a store key and its expected string; the key is used as the failure
        // message, so a mismatch names its field.
        for (String[] field : expected) {
            assertEquals(field[0], field[1], Store.str(stored, field[0]));
        }
        // The case's own id must be repeated in lawcaseBasicId.
        assertEquals(Store.str(stored, "id"), Store.str(stored, "lawcaseBasicId"));
        // The id must be non-empty and match no seeded litigant, which proves the case points at
        // the litigant added in this test.
        String litigantId = Store.str(stored, "lawcaseLitigantId");
        assertTrue(litigantId, server.store.seedList("litigants").stream().noneMatch(l -> Store.str(l, "id").equals(litigantId))
                && !litigantId.isEmpty());

        // the case search finds it by a word of its name and opens its detail
        CaseSearchListActivity search = start(CaseSearchListActivity.class, null);
        waitForText(search, "占道经营案");
        search(search, "夜市占道");
        waitForGone(search, "占道经营案");
        // No form to answer here, so the click starts the detail screen instead of returning a
        // result.
        pick(search, "解放路夜市占道", null);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(LawCaseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Store.str(stored, "id"), detail.getSerializableExtra("caseId"));
    }

    @Test
    public void draftIsRestoredOnTheNextOpen() {
        LawCaseRegisterActivity register = start(LawCaseRegisterActivity.class, null);
        type(register, R.id.lawcaseBaiscNameEt, "草稿中的案件");
        type(register, R.id.lawCluesEt, "巡查发现");
        choose(register, R.id.lawcaseBasicFieldItem, "河道");
        register.findViewById(R.id.lawcaseHandleDepartNameItem).performClick();
        pick(follow(register, LawDepartListSelectorActivity.class), "执法二中队", register);
        // Saves the form locally as a draft, confirmed by the toast, with no server call.
        click(register.getWindow().getDecorView(), "暂存");
        assertEquals("已暂存", ShadowToast.getTextOfLatestToast());
        // Closed without submitting; the draft stays in LocalCache until tearDown removes it.
        register.finish();

        // A fresh open of the form reads the saved draft back into its fields.
        LawCaseRegisterActivity again = start(LawCaseRegisterActivity.class, null);
        assertEquals("草稿中的案件", text(again, R.id.lawcaseBaiscNameEt));
        assertEquals("巡查发现", text(again, R.id.lawCluesEt));
        assertEquals("河道", text(again, R.id.lawcaseBasicFieldTv));
        assertEquals("执法二中队", text(again, R.id.lawcaseHandleDepartNameTv));
        // the restored department id lets the handler picker open on that department
        again.findViewById(R.id.lawcaseHandleMainNameItem).performClick();
        assertEquals("d12", follow(again, LawEmpListSelectorActivity.class).getIntent().getStringExtra("departId"));
    }

    @Test
    public void formRefusesMissingRequiredFields() {
        LawCaseRegisterActivity register = start(LawCaseRegisterActivity.class, null);
        // With no department chosen, the handler item refuses locally with a toast and starts
        // nothing.
        register.findViewById(R.id.lawcaseHandleMainNameItem).performClick();
        assertEquals("请先选择执法部门", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // the server refuses a case without a name; the form stays with its input
        int cases = server.store.lawCases.size();
        type(register, R.id.lawcaseBasicNumEt, "AJ-7-002");
        click(register.getWindow().getDecorView(), "提交");
        // This refusal comes back from the server, hence the wait; unlike a local refusal, it is
        // not shown at once.
        TestSupport.waitFor("the refusal", () -> "案件名称不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        assertEquals("AJ-7-002", text(register, R.id.lawcaseBasicNumEt));
        assertEquals(cases, server.store.lawCases.size());

        // a litigant without a name is not sent
        register.findViewById(R.id.lawcaseLitigantTypeItem).performClick();
        LawLitigantListSelectorActivity litigants = follow(register, LawLitigantListSelectorActivity.class);
        click(litigants.getWindow().getDecorView(), "新增");
        LawLitigantAddActivity add = follow(litigants, LawLitigantAddActivity.class);
        type(add, R.id.lawcaseLitigantPhoneEt, "13900000008");
        // The litigant name is checked locally: the toast is there without waiting, and the add
        // screen stays open.
        click(add.getWindow().getDecorView(), "提交");
        assertEquals("当事人姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    // region helpers

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the screen through create, start and resume; idling the main looper then runs
        // posted work so views and first loads are in place.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Starts the screen that {@code from} opened last, which must be a {@code type}. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the recorded intent, so each started screen can be
        // followed only once; a missing intent fails with a message.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Taps the list row showing {@code text}; a picker's answer goes back to {@code to}. */
    static void pick(Activity picker, String text, Activity to) {
        // Rows may still be arriving from the server, so the text is awaited before clicking.
        waitForText(picker, text);
        click(picker.getWindow().getDecorView(), text);
        // With a form to answer, the picker must have finished with code 200, and its result
        // intent is delivered to that form.
        if (to != null) {
            assertTrue(picker.isFinishing());
            assertEquals(200, shadowOf(picker).getResultCode());
            shadowOf(to).receiveResult(picker.getIntent(), 200, shadowOf(picker).getResultIntent());
        }
    }

    /** Taps an item of the form, then the option {@code option} of the dialog it opens. */
    private static void choose(Activity activity, int item, String option) {
        // Idling after the item click lets the dialog show before it is fetched; idling after the
        // option lets the choice reach the form.
        activity.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void search(Activity activity, String keyword) {
        // Takes the first SearchView found depth first. Submitting the query with true fires the
        // submit listener that starts the search.
        SearchView searchView = first(activity.getWindow().getDecorView(), SearchView.class, view -> true);
        searchView.setQuery(keyword, true);
    }

    static void waitForText(Activity activity, String text) {
        TestSupport.waitFor("\"" + text + "\" shown", () -> find(activity.getWindow().getDecorView(), text) != null);
    }

    /** Waits until no row shows the text: the search's answer has replaced the rows. */
    static void waitForGone(Activity activity, String text) {
        TestSupport.waitFor("\"" + text + "\" gone", () -> find(activity.getWindow().getDecorView(), text) == null);
    }

    /**
     * Sets the text directly, with no key events, so any text-change listeners see one change.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the nearest clickable view holding the text. */
    static void click(View root, String text) {
        // find returns the label, which is often not clickable itself; the loop climbs to the
        // nearest ancestor with a click listener, such as the row holding it.
        View view = find(root, text);
        assertNotNull("\"" + text + "\" not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted, such as finishing a picker, before the caller checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView find(View root, String text) {
        // Matches only shown views whose whole text equals the given text; a partial match is not
        // found.
        return first(root, TextView.class, view -> view.isShown() && text.equals(view.getText().toString()));
    }

    /**
     * Depth-first, pre-order search in which the first match wins; returns null when nothing in
     * the tree matches.
     */
    private static <T> T first(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private JsonObject storedCase(String name) {
        // Streams the server's case list while holding the list's lock; returns null when no case
        // carries the name.
        synchronized (server.store.lawCases) {
            return server.store.lawCases.stream().filter(c -> name.equals(Store.str(c, "lawcaseBaiscName"))).findFirst().orElse(null);
        }
    }

    // endregion
}
