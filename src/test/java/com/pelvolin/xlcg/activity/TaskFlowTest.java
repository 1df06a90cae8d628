/*
 * Drives the task screens under Robolectric against the server that XlcgTests.loginPlatformUser
 * sets up. It walks a case from MyTaskActivity into TaskMoreDetailActivity, through
 * NextPathsActivity and SelectTypeActivity, and back again. Every activity is started through the
 * shared Screens helper and destroyed after each test, and results between screens are handed back
 * by hand with receiveResult. The last two tests run one check over each paged list through
 * eachPagedList, making the server refuse one request of that list.
 */
package com.pelvolin.xlcg.activity;

import static com.calvodor.zy.zhzf.TestSupport.waitFor;
import static com.pelvolin.xlcg.XlcgTests.row;
import static com.pelvolin.xlcg.XlcgTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodor.zy.zhzf.R;
import com.google.gson.JsonObject;
import com.pelvolin.xlcg.XlcgTests;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.ProcessPhotoModel;
import com.pelvolin.xlcg.entity.ReportDetailModel;
import com.pelvolin.xlcg.http.ApiService;
import com.pelvolin.xlcg.http.InterfaceRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** My tasks → task detail → processing a next path; the case query; a failed request on each paged list. */
@RunWith(RobolectricTestRunner.class)
public class TaskFlowTest {

    /**
     * Records every activity a test starts, so tearDown can destroy them all.
     */
    private final XlcgTests.Screens screens = new XlcgTests.Screens();
    /**
     * Intent that the latest openPath launched; submitted returns the form's result against it, so
     * submitted must follow openPath in the same test.
     */
    private Intent pathIntent;

    @After
    public void tearDown() {
        // Destroying every started screen stops activities and their pending requests from one
        // test leaking into the next.
        screens.destroyAll();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return screens.start(type, intent);
    }

    /** Until the screen's progress dialog is gone, i.e. its requests have answered. */
    private static void loaded() {
        // Passes when the latest dialog is not a ProgressDialog or is no longer showing;
        // getLatestDialog gives null when no dialog was shown, so a screen without one passes at
        // once.
        waitFor("loading", () -> {
            Dialog hud = ShadowDialog.getLatestDialog();
            return !(hud instanceof ProgressDialog) || !hud.isShowing();
        });
    }

    /**
     * Items of view type -1 are skipped, so only case rows are counted, and the label prefix is
     * stripped so the numbers compare with the server's caseNum. Callers use an index in this list
     * as an adapter position, which holds only while skipped items come after the case rows.
     */
    private static List<String> caseNums(RecyclerView list) {
        List<String> nums = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) != -1) {
                nums.add(text(row(list, i), R.id.item_case_list_num).replace("问题编号: ", ""));
            }
        }
        return nums;
    }

    /**
     * The section list carries header views, so its adapter is a HeaderViewListAdapter; positions
     * in the wrapped adapter leave the headers out.
     */
    private static ListAdapter wrapped(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Opens the detail's next path of this name and returns the NextPathsActivity it starts. */
    private NextPathsActivity openPath(TaskMoreDetailActivity detail, String pathName) {
        ListView sections = detail.findViewById(R.id.report_detail_listView);
        // Position 4 of the wrapped sections is the next-paths model, and position 3 is the
        // timeline.
        ReportDetailModel next = (ReportDetailModel) wrapped(sections).getItem(4);
        // getView with no convertView inflates the section row afresh; its inner list is the one
        // that takes the path click.
        ListView paths = wrapped(sections).getView(4, null, sections).findViewById(R.id.task_more_next_list);
        // If no path has this name, nothing is clicked, getNextStartedActivityForResult gives
        // null, and the test fails on requestCode.
        for (int i = 0; i < next.getNextPaths().size(); i++) {
            if (next.getNextPaths().get(i).getPathName().equals(pathName)) {
                paths.performItemClick(null, i, i);
            }
        }
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        // The detail starts the path form for result with request code 1, and submitted later
        // answers that same request.
        assertEquals(1, open.requestCode);
        pathIntent = open.intent;
        NextPathsActivity activity = start(NextPathsActivity.class, open.intent);
        // Waits out the form's loading dialog before the caller reads or clicks the form.
        loaded();
        return activity;
    }

    /** Picks the first entry the SelectTypeActivity started from this row offers. */
    private void pick(NextPathsActivity next, int rowId) {
        // The row click starts SelectTypeActivity for result; the test then starts that screen
        // itself from the recorded intent.
        next.findViewById(rowId).performClick();
        ShadowActivity.IntentForResult open = shadowOf(next).getNextStartedActivityForResult();
        SelectTypeActivity select = start(SelectTypeActivity.class, open.intent);
        ListView list = select.findViewById(R.id.selectType_listView);
        // The choices come from a request, so the list is polled until its adapter holds at least
        // one entry.
        waitFor("choices", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        // Hands the chooser's result code and intent back to the form, as the system would when
        // the chooser finishes.
        shadowOf(next).receiveResult(open.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private void submitted(NextPathsActivity next, TaskMoreDetailActivity detail, String state) {
        // A successful submit finishes the form; a refused one leaves it open, which is why the
        // wait is on isFinishing.
        waitFor("submitted", next::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(next).getResultCode());
        // Once the detail receives RESULT_OK it reloads, and the wait ends when the shown status
        // reads the expected state.
        shadowOf(detail).receiveResult(pathIntent, Activity.RESULT_OK, null);
        waitFor("the detail reloaded", () -> state.equals(text(detail, R.id.case_detail_status)));
    }

    private static List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> timeline(TaskMoreDetailActivity detail) {
        ListView sections = detail.findViewById(R.id.report_detail_listView);
        // One timeline entry per step the case has passed through.
        return ((ReportDetailModel) wrapped(sections).getItem(3)).getFvlist();
    }

    @Test
    public void processingATaskMovesItOnAndLeavesMyTasks() {
        StandInServer server = XlcgTests.loginPlatformUser();
        JsonObject c = XlcgTests.newCase(server, "路灯不亮");
        String caseNum = c.get("caseNum").getAsString();

        MyTaskActivity tasks = start(MyTaskActivity.class, null);
        RecyclerView list = tasks.findViewById(R.id.rv_my_task_list);
        waitFor("my tasks", () -> caseNums(list).contains(caseNum));
        // The index from caseNums doubles as the row position of that case.
        row(list, caseNums(list).indexOf(caseNum)).performClick();
        ShadowActivity.IntentForResult open = shadowOf(tasks).getNextStartedActivityForResult();
        assertEquals(1, open.requestCode);

        TaskMoreDetailActivity detail = start(TaskMoreDetailActivity.class, open.intent);
        waitFor("the detail", () -> caseNum.equals(text(detail, R.id.case_detail_num)));
        // A freshly reported case starts in the reported state with a single timeline step.
        assertEquals("上报", text(detail, R.id.case_detail_status));
        assertEquals(1, timeline(detail).size());

        NextPathsActivity next = openPath(detail, "立案派遣");
        assertEquals("立案派遣", text(next, R.id.tv_app_bar_title));
        View submit = next.findViewById(R.id.report_submit);
        // Submit checks the phrase, then the description, then the department, and stops at the
        // first gap with a toast, so each click here runs into the next missing field.
        submit.performClick();
        assertEquals("请先选择惯用语，再提交", ShadowToast.getTextOfLatestToast());
        pick(next, R.id.next_grid_layout);
        assertEquals("情况属实，予以立案", text(next, R.id.next_grid));
        submit.performClick();
        assertEquals("请先填写详情说明，再提交", ShadowToast.getTextOfLatestToast());
        ((EditText) next.findViewById(R.id.next_des)).setText("请市政处维修");
        submit.performClick();
        assertEquals("请先选择派遣部门，再提交", ShadowToast.getTextOfLatestToast());
        pick(next, R.id.next_depart_layout);
        assertEquals("市政管理处", text(next, R.id.next_depart));
        submit.performClick();

        submitted(next, detail, "待处置");
        CaseDetailModel.CaseDetailSerdataModel.FvlistModel step = timeline(detail).get(1);
        assertEquals("立案派遣", step.getPath());
        assertEquals("张三", step.getPersonName());
        // The stored comment is the chosen phrase and the description joined by a full-width
        // semicolon.
        assertEquals("情况属实，予以立案；请市政处维修", step.getComment());
        // After processing, the detail itself finishes with RESULT_OK for the list that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Passing that result to MyTaskActivity makes it reload, and a processed case no longer
        // counts among the user's tasks.
        shadowOf(tasks).receiveResult(open.intent, Activity.RESULT_OK, null);
        waitFor("the case left my tasks", () -> !caseNums(list).contains(caseNum));
    }

    /** Processes one next path: a grid and a department only where the path asks for them. */
    private void process(TaskMoreDetailActivity detail, String pathName, boolean grid, boolean depart, String state) {
        NextPathsActivity next = openPath(detail, pathName);
        if (grid) {
            ListView form = next.findViewById(R.id.next_listView);
            // Row 0 of the form holds the grid chooser; clicking tile 0 selects it, and a second
            // click unselects it, as the refusal test relies on.
            GridView grids = wrapped(form).getView(0, null, form).findViewById(R.id.next_path_grid_view);
            assertEquals("东街网格", text(grids.getAdapter().getView(0, null, grids), R.id.next_grid_text));
            grids.performItemClick(null, 0, 0);
        }
        // A phrase is always chosen; a department only for paths that dispatch.
        pick(next, R.id.next_grid_layout);
        if (depart) {
            pick(next, R.id.next_depart_layout);
        }
        ((EditText) next.findViewById(R.id.next_des)).setText("办理" + pathName);
        next.findViewById(R.id.report_submit).performClick();
        submitted(next, detail, state);
        List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> steps = timeline(detail);
        // The newest timeline step names the path just processed.
        assertEquals(pathName, steps.get(steps.size() - 1).getPath());
    }

    @Test
    public void everyKindOfPathMovesTheCaseOn() {
        StandInServer server = XlcgTests.loginPlatformUser();
        JsonObject c = XlcgTests.newCase(server, "井盖松动");
        // Opens the detail directly by caseId rather than through My tasks.
        TaskMoreDetailActivity detail = start(TaskMoreDetailActivity.class,
                new Intent().putExtra("caseId", c.get("caseId").getAsString()));
        waitFor("the detail", () -> "上报".equals(text(detail, R.id.case_detail_status)));

        process(detail, "区级平台提交", true, false, "待核实");
        // The object newCase returned is read again after the submit and now lists exactly one
        // handler.
        assertEquals("[\"x41\"]", c.get("handlers").toString());
        process(detail, "核实上报", false, false, "上报");
        process(detail, "立案派遣", false, true, "待处置");
        process(detail, "职能部门提交", false, false, "待核查");
        process(detail, "派单职能部门", false, true, "待处置");
        process(detail, "退回平台", false, false, "上报");
        process(detail, "作废", false, false, "已作废");
        // Eight steps: the original report plus the seven paths processed above.
        assertEquals(8, timeline(detail).size());
        ListView sections = detail.findViewById(R.id.report_detail_listView);
        // Once the case is voided, the detail offers no further paths.
        assertTrue(((ReportDetailModel) wrapped(sections).getItem(4)).getNextPaths().isEmpty());
    }

    /** The attachment tiles of the path's form. */
    private static ListAdapter tiles(NextPathsActivity next) {
        ListView form = next.findViewById(R.id.next_listView);
        // Row 1 of the form holds the attachment grid.
        return ((GridView) wrapped(form).getView(1, null, form).findViewById(R.id.report_cell_photo_grid)).getAdapter();
    }

    /**
     * Uploads three bytes as a JPEG through the app's own ApiService, runs the call synchronously
     * with execute, and returns the file id from the response.
     */
    private static String disposalFile(String caseId) throws Exception {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3});
        return InterfaceRequest.getApiService().toPostUploadFileData(MultipartBody.Part.createFormData("file", "a.jpg", body),
                caseId, "1", "disposal", "330100").execute().body().getSerdata().getFileId();
    }

    @Test
    public void aRefusedSubmitOrDeleteKeepsTheFormAndADeletedTileGoes() throws Exception {
        StandInServer server = XlcgTests.loginPlatformUser();
        String caseId = XlcgTests.newCase(server, "垃圾满溢").get("caseId").getAsString();
        disposalFile(caseId);
        String gone = disposalFile(caseId);
        TaskMoreDetailActivity detail = start(TaskMoreDetailActivity.class, new Intent().putExtra("caseId", caseId));
        waitFor("the detail", () -> "上报".equals(text(detail, R.id.case_detail_status)));
        NextPathsActivity next = openPath(detail, "区级平台提交");

        // a file already deleted elsewhere: the server refuses and the tile stays; a deleted one goes
        assertEquals(3, tiles(next).getCount());
        // Deleting this file on the server first means the form's later delete of the same file is
        // refused.
        InterfaceRequest.getApiService().toDeleteFile(gone).execute();
        // Tile 1 is the second upload; its refused delete leaves the tile in place.
        tiles(next).getView(1, null, null).findViewById(R.id.report_grid_delete).performClick();
        waitFor("the refusal", () -> "删除操作失败".equals(ShadowToast.getTextOfLatestToast()));
        // Tile 0, the first upload, deletes successfully, which moves the second upload's tile to
        // position 0 and brings the count down from 3 to 2.
        tiles(next).getView(0, null, null).findViewById(R.id.report_grid_delete).performClick();
        waitFor("the deletion", () -> "删除操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, tiles(next).getCount());
        assertEquals(gone, ((ProcessPhotoModel.ProcessPhotoLitterModel) tiles(next).getItem(0)).getFid());

        // a grid chosen and unchosen again is no grid: the server refuses and the form stays
        ListView form = next.findViewById(R.id.next_listView);
        GridView grids = wrapped(form).getView(0, null, form).findViewById(R.id.next_path_grid_view);
        // Two clicks on the same grid tile select it and unselect it, so the form is submitted
        // with no grid.
        grids.performItemClick(null, 0, 0);
        grids.performItemClick(null, 0, 0);
        pick(next, R.id.next_grid_layout);
        ((EditText) next.findViewById(R.id.next_des)).setText("请核实");
        next.findViewById(R.id.report_submit).performClick();
        waitFor("the refusal", () -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal keeps the form open with its phrase and description, so selecting the grid
        // again is all the retry needs.
        assertFalse(next.isFinishing());
        grids.performItemClick(null, 0, 0);
        next.findViewById(R.id.report_submit).performClick();
        submitted(next, detail, "待核实");
    }

    @Test
    public void caseQueryFindsACaseByAWordOfItsDescription() {
        StandInServer server = XlcgTests.loginPlatformUser();
        // Only the first description contains the query word.
        String found = XlcgTests.newCase(server, "桥下堆放窨井盖废料").get("caseNum").getAsString();
        String other = XlcgTests.newCase(server, "广告牌松动").get("caseNum").getAsString();

        CaseQueryActivity query = start(CaseQueryActivity.class, null);
        RecyclerView list = query.findViewById(R.id.rv_case_query_list);
        // Before the search, the unfiltered list shows the other case as well.
        waitFor("all cases", () -> caseNums(list).contains(other));
        ((SearchView) query.findViewById(R.id.search_litigant)).setQuery("窨井盖", true);
        // Passing true to setQuery submits the query; the wait ends when the match is shown and
        // the other case is gone.
        waitFor("the query", () -> caseNums(list).contains(found) && !caseNums(list).contains(other));
        for (int i = 0; i < caseNums(list).size(); i++) {
            // Every case row left after the query has the word in its description.
            assertTrue(text(row(list, i), R.id.item_case_list_desc).contains("窨井盖"));
        }

        row(list, caseNums(list).indexOf(found)).performClick();
        Intent open = shadowOf(query).getNextStartedActivity();
        // A row of the query list opens the case in TaskMoreDetailActivity.
        assertEquals(TaskMoreDetailActivity.class.getName(), open.getComponent().getClassName());
    }

    /**
     * Twenty cases reported by 张三 that nobody has taken up, each with a delay applied for: the first two pages
     * of every paged list, 翻页20 first.
     */
    private static StandInServer twoPagesEach() throws IOException {
        StandInServer server = XlcgTests.loginPlatformUser();
        ApiService api = InterfaceRequest.getApiService();
        // Twenty cases fill exactly two pages of ten on each list.
        for (int i = 1; i <= 20; i++) {
            JsonObject c = XlcgTests.newCase(server, "翻页" + i);
            // Changes the reporter on the object newCase returned, so these cases appear in the
            // user's report list.
            c.addProperty("reportPersonId", "u1");
            // A delay application on each case fills both delay lists to twenty entries.
            api.toGetApplyCaseDelay("u1", c.get("caseId").getAsString(), "1小时", "翻页" + i).execute();
        }
        return server;
    }

    /**
     * Called once for each paged list, with that list's ids and the request name the server is
     * told to refuse.
     */
    private interface PagedList {
        void check(Activity screen, int layoutId, int listId, String method, int textId);
    }

    /** Each paged list on its screen: its refresh layout, its list, its request and the text its rows end with. */
    private void eachPagedList(PagedList list) {
        list.check(start(MyTaskActivity.class, null), R.id.sl_my_task_list, R.id.rv_my_task_list,
                "toGetTaskListOwnList", R.id.item_case_list_desc);
        list.check(start(CaseQueryActivity.class, null), R.id.sl_case_query_list, R.id.rv_case_query_list,
                "toGetQueryCaseByKeyList", R.id.item_case_list_desc);
        list.check(start(com.pelvolin.xlcg.MainActivity.class, null), R.id.sl_home_notDeal, R.id.rv_home_notDeal,
                "toGetTaskListOwnList", R.id.item_case_list_desc);
        list.check(start(MyReportActivity.class, null), R.id.sl_my_report_list, R.id.rv_my_report_list,
                "toGetCaseListOwnList", R.id.item_case_list_desc);
        list.check(start(QuickProcessActivity.class, null), R.id.sl_quick_process_list, R.id.rv_quick_process_list,
                "toGetQuickProcessList", R.id.item_case_list_desc);
        list.check(start(DelayPageActivity.class, null), R.id.sl_delay_apply_list, R.id.rv_delay_apply_list,
                "toGetTaskListOwnList", R.id.delay_apply_case_desc);
        // A second DelayPageActivity is needed because its other tab shows a separate list loaded
        // by its own request.
        DelayPageActivity delays = start(DelayPageActivity.class, null);
        ((RadioGroup) delays.findViewById(R.id.rg_tab_delay)).check(R.id.rb_delay_list);
        list.check(delays, R.id.sl_delay_list, R.id.rv_delay_list, "toGetLoadCaseDelayList", R.id.delay_list_reason);
    }

    @Test
    public void aLoadMoreThatFailedIsAskedForAgain() throws IOException {
        StandInServer server = twoPagesEach();
        eachPagedList((screen, layoutId, listId, method, textId) -> {
            RecyclerView list = screen.findViewById(listId);
            // The first page holds ten rows.
            waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
            // Only the next request to this list is refused, so the first load-more fails and the
            // second has to ask again.
            server.refuseNext("appXLController?" + method);
            // Passing true pulls for the next page and false pulls to refresh.
            XlcgTests.pull(screen, layoutId, true);
            XlcgTests.pull(screen, layoutId, true);
            assertEquals(20, list.getAdapter().getItemCount());
            // Newest first, page one shows 翻页20 down to 翻页11, so position 10 must be 翻页10, which
            // proves the failed page was fetched again rather than skipped.
            assertTrue(text(row(list, 10), textId).endsWith("翻页10"));
        });
    }

    @Test
    public void aRefreshEmptiesTheShownListAtOnce() throws IOException {
        StandInServer server = twoPagesEach();
        eachPagedList((screen, layoutId, listId, method, textId) -> {
            RecyclerView list = screen.findViewById(listId);
            waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
            // The refused refresh gets no answer, so only the refresh itself can have cleared the
            // rows.
            server.refuseNext("appXLController?" + method); // no answer refills the list
            XlcgTests.pull(screen, layoutId, false);
            // The row view can still be attached, but clicking it must start no activity, since
            // its case is no longer in the list.
            list.getChildAt(0).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        });
    }
}
