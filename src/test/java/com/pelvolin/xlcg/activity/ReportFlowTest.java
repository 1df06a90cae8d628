/*
 * Runs the xlcg report flows from screen to screen: filling and submitting the upload form, my
 * reports and a report's detail, editing, quick close, and opening a report photo. Each screen is
 * built by start, which records its controller for tearDown and idles the main looper once.
 * Results between screens are passed by hand with receiveResult, because each screen is built by
 * the test from the intent its caller queued. A shadow geocoder answers the map search and the
 * Album provider answers the album pick. seedReport makes reports through the module's own
 * ApiService, and the tests check the server's store, reading the case just made at index 0.
 */
package com.pelvolin.xlcg.activity;

import static com.calvodor.zy.zhzf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.google.gson.JsonObject;
import com.pelvolin.xlcg.http.ApiService;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.welnevan.amap.choose.SearchMainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.server.StandInServer;
import standin.server.Store;

/** Report a problem, my reports, report detail and edit, quick close, browse a photo. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchMainActivityTest.PlacesGeocoder.class)
public class ReportFlowTest {

    /**
     * The full type path, joined with '-', that the list row and the detail show for a report of
     * type 占道经营.
     */
    private static final String TYPE = "市容环境-街面秩序-占道经营";

    private StandInServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** The album: any picked item is the test's picture file; with no file, it answers no cursor. */
    public static class Album extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; the test sets the path
         * directly between picks.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null path makes the query answer no cursor, the case the first pick uses.
            if (path == null) {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.server();
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setUserName("zhangsan");
        user.setRealName("张三");
        user.setDepartId("d1");
        user.setOrgCode("330100");
        LocalCache.setLoginUser(user);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        LocalCache.logout();
    }

    @Test
    public void reportWithPhotoAndPlaceIsInMyReportsWithItsValues() throws Exception {
        UploadActivity upload = start(UploadActivity.class, null);
        assertEquals("问题上报", text(upload, R.id.tv_app_bar_title));
        // the form's checks, in their order
        submit(upload);
        // An empty form fails first on the place, before any type or description check.
        assertEquals("请填写案件地点", ShadowToast.getTextOfLatestToast());

        // place: search on the map screen, pick the place, confirm
        upload.findViewById(R.id.upload_address_layout).performClick();
        // The click queues the map screen's intent. It is taken here and reused both to build
        // LocationActivity and to match the result back to the form.
        Intent toMap = shadowOf(upload).getNextStartedActivity();
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("东街广场");
        place.setThoroughfare("东街");
        place.setSubThoroughfare("12号");
        place.setAdminArea("浙江省");
        place.setLocality("杭州市");
        place.setSubLocality("上城区");
        place.setLatitude(30.2741);
        place.setLongitude(120.1551);
        // With this single place set, the search below lists exactly one entry. The address the
        // form shows joins admin area, locality, sub-locality, thoroughfare, sub-thoroughfare and
        // feature name: 浙江省 + 杭州市 + 上城区 + 东街 + 12号 + 东街广场.
        SearchMainActivityTest.PlacesGeocoder.places = Collections.singletonList(place);
        LocationActivity map = start(LocationActivity.class, toMap);
        ((SearchView) map.findViewById(R.id.search_addr)).setQuery("东街", true);
        ListView places = map.findViewById(R.id.ll_addr);
        waitFor("places", () -> places.getAdapter().getCount() == 1);
        clickItem(places, 0);
        map.findViewById(R.id.tv_addr_back).performClick();
        // The map screen returns 302, not RESULT_OK, and the form is handed that same code.
        assertEquals(302, shadowOf(map).getResultCode());
        shadowOf(upload).receiveResult(toMap, 302, shadowOf(map).getResultIntent());
        assertEquals("浙江省杭州市上城区东街12号东街广场", text(upload, R.id.upload_address));

        // Each submit now fails on the next empty field in turn: question type, big type, small
        // type, then description. Each pick takes the first entry.
        submit(upload);
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        pick(upload, R.id.upload_quesType_layout, 0);
        submit(upload);
        assertEquals("请选择问题大类", ShadowToast.getTextOfLatestToast());
        pick(upload, R.id.upload_bigType_layout, 0);
        submit(upload);
        assertEquals("请选择问题小类", ShadowToast.getTextOfLatestToast());
        pick(upload, R.id.upload_litterType_layout, 0);
        submit(upload);
        assertEquals("请填写案件描述", ShadowToast.getTextOfLatestToast());
        ((EditText) upload.findViewById(R.id.upload_desc)).setText("水果摊占道");

        // a photo from the album: the add tile, "图片", "从相册选择"; an album that answers no cursor adds nothing
        Robolectric.setupContentProvider(Album.class, "xlcgalbum");
        Album.path = null;
        pickFromAlbum(upload);
        // An album with no cursor adds nothing, so the grid keeps its single add tile.
        assertEquals(1, ((AdapterView<?>) upload.findViewById(R.id.report_cell_photo_grid)).getAdapter().getCount());
        Album.path = photoFile().getPath();
        pickFromAlbum(upload);
        // After a real pick the grid holds two tiles, the photo and the add tile, and the tile may
        // appear only after loading.
        waitFor("the photo's tile", () -> ((AdapterView<?>) upload.findViewById(R.id.report_cell_photo_grid)).getAdapter().getCount() == 2);

        submit(upload);
        // A valid submit saves the report and the form finishes with RESULT_OK.
        waitFor("the report saved", upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());

        // The new case is first in the store. The place's coordinates were saved as strings, and
        // "image" repeats the single entry of "images".
        JsonObject saved = server.store.cityCases.get(0);
        assertEquals("u1", Store.str(saved, "reportPersonId"));
        assertEquals("30.2741", Store.str(saved, "latitude"));
        assertEquals("120.1551", Store.str(saved, "longitude"));
        assertEquals(1, saved.getAsJsonArray("images").size());
        assertEquals(saved.getAsJsonArray("images").get(0).getAsString(), Store.str(saved, "image"));

        // my reports lists it; its detail shows its values
        MyReportActivity mine = start(MyReportActivity.class, null);
        RecyclerView rows = mine.findViewById(R.id.rv_my_report_list);
        // Rows load from the server, so the test waits until the first row shows "问题编号: " followed
        // by the new case's number.
        waitFor("my reports", () -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.item_case_list_num) != null
                && ("问题编号: " + Store.str(saved, "caseNum")).equals(text(rows.getChildAt(0), R.id.item_case_list_num)));
        assertEquals(TYPE, text(rows.getChildAt(0), R.id.item_case_list_type));
        assertEquals("上报", text(rows.getChildAt(0), R.id.item_case_list_state));
        rows.getChildAt(0).performClick();
        // The click queues the detail's intent, and that intent builds the detail screen.
        ReportDetailActivity detail = start(ReportDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        waitFor("the detail", () -> TYPE.equals(text(detail, R.id.case_detail_type)));
        assertEquals("浙江省杭州市上城区东街12号东街广场", text(detail, R.id.case_detail_address));
        assertEquals("水果摊占道", text(detail, R.id.case_detail_desc));
        assertEquals("问题附件", text(detail, R.id.reportDetail_cell_title));
    }

    @Test
    public void reportIsEditedWhileFreeAndRefusedWhileLocked() throws Exception {
        // A report with four photos, the case that leaves no add tile in the edit form.
        String caseId = seedReport(4);
        ReportDetailActivity detail = start(ReportDetailActivity.class, toDetail(caseId, "2"));
        waitFor("the detail", () -> "水果摊占道".equals(text(detail, R.id.case_detail_desc)));
        assertEquals("编辑", text(detail, R.id.report_submit));
        // Clicks while polling, since the first clicks may start nothing; peek leaves the queued
        // intent for the next line.
        waitFor("the lock state", () -> {
            detail.findViewById(R.id.report_submit).performClick();
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        Intent toEdit = shadowOf(detail).getNextStartedActivity();
        UploadActivity edit = start(UploadActivity.class, toEdit);
        assertEquals("编辑案件", text(edit, R.id.tv_app_bar_title));
        // The edit form is filled from the seeded report: big type 街面秩序 and address 东街12号.
        assertEquals("街面秩序", text(edit, R.id.upload_bigType));
        assertEquals("东街12号", text(edit, R.id.upload_address));
        // its four photos leave no add tile; deleting one brings it back
        assertEquals(4, photoTiles(edit).getCount());
        photoTiles(edit).getView(0, null, null).findViewById(R.id.report_grid_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> "删除操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting goes straight to the server: the store drops to 3 images, while the grid still
        // has 4 tiles, now 3 photos plus the add tile.
        assertEquals(4, photoTiles(edit).getCount());
        assertEquals(3, server.store.cityCases.get(0).getAsJsonArray("images").size());
        // The second small type turns the detail's type into 市容环境-街面秩序-店外经营.
        pick(edit, R.id.upload_litterType_layout, 1);
        ((EditText) edit.findViewById(R.id.upload_desc)).setText("店外摆摊");
        submit(edit);
        waitFor("the edit saved", edit::isFinishing);
        // Handing RESULT_OK back to the detail makes it reload and show the edited values; the
        // latitude stays as seeded.
        shadowOf(detail).receiveResult(toEdit, Activity.RESULT_OK, null);
        waitFor("the edited detail", () -> "店外摆摊".equals(text(detail, R.id.case_detail_desc)));
        assertEquals("市容环境-街面秩序-店外经营", text(detail, R.id.case_detail_type));
        assertEquals("30.2741", Store.str(server.store.cityCases.get(0), "latitude"));

        // the platform sends it to a grid for checking and it comes back: it is held in the workflow now
        ApiService api = InterfaceRequest.getApiService();
        // These calls go through the API directly, with no screen involved.
        api.toGetSubmitNextTaskExtendPara(caseId, "网格核实", "verify", "", "qjpttj", "请网格员现场核实", "", "[钱七]", "u1").execute();
        api.toGetSubmitNextTaskExtendPara(caseId, "核实", "verified", "", "znbmtj", "已现场核实", "", "", "x41").execute();
        ReportDetailActivity locked = start(ReportDetailActivity.class, toDetail(caseId, "2"));
        waitFor("the detail", () -> "店外摆摊".equals(text(locked, R.id.case_detail_desc)));
        // Idles for at least 300 ms of real time, so the detail's answers, including the lock
        // state, are handled before the click.
        idle(300);
        // A locked report starts no edit screen and shows a dialog whose message contains 锁定
        // instead.
        locked.findViewById(R.id.report_submit).performClick();
        assertNull(shadowOf(locked).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
                .getText().toString().contains("锁定"));
        // and the server refuses an edit of it too
        assertEquals("0", api.toSaveEditCase(caseId, "1", "2", "x", "y", "市容环境", "街面秩序", "占道经营", "")
                .execute().body().getCode());
    }

    @Test
    public void quickCloseRemovesTheReportFromQuickProcess() throws Exception {
        // A report with no photos, the one that shows in quick process.
        String caseId = seedReport(0);
        QuickProcessActivity quick = start(QuickProcessActivity.class, null);
        RecyclerView rows = quick.findViewById(R.id.rv_quick_process_list);
        String caseNum = Store.str(server.store.cityCases.get(0), "caseNum");
        waitFor("the report in quick process", () -> shows(rows, caseNum));
        View row = rows.getChildAt(0);
        // The quick-process list shows the state 快速处理 rather than 上报.
        assertEquals("快速处理", text(row, R.id.item_case_list_state));
        row.performClick();
        Intent toDetail = shadowOf(quick).getNextStartedActivity();
        assertEquals(caseId, toDetail.getStringExtra("caseId"));
        ReportDetailActivity detail = start(ReportDetailActivity.class, toDetail);
        waitFor("the detail", () -> "水果摊占道".equals(text(detail, R.id.case_detail_desc)));
        assertEquals("结案", text(detail, R.id.report_submit));
        // Closing finishes the detail with RESULT_OK and sets the case's state in the store to
        // 已结案.
        detail.findViewById(R.id.report_submit).performClick();
        waitFor("the case closed", detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("已结案", Store.str(server.store.cityCases.get(0), "state"));

        shadowOf(quick).receiveResult(toDetail, Activity.RESULT_OK, null);
        // The returned result makes the list reload, and the wait ends once no row's number ends
        // with the closed case's number.
        waitFor("the list reloaded without it", () -> !shows(rows, caseNum));

        // a screen of it still open cannot close it again: it says so and stays
        ReportDetailActivity again = start(ReportDetailActivity.class, toDetail);
        waitFor("the detail", () -> "水果摊占道".equals(text(again, R.id.case_detail_desc)));
        again.findViewById(R.id.report_submit).performClick();
        waitFor("the refusal", () -> "结案失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void photoOfAReportOpensInTheBrowser() throws Exception {
        String caseId = seedReport(1);
        ReportDetailActivity detail = start(ReportDetailActivity.class, toDetail(caseId, "2"));
        // The photo grid is polled for until the detail has loaded and shown it.
        waitFor("the photos", () -> detail.findViewById(R.id.reportDetail_cell_GridView) != null);
        clickItem(detail.findViewById(R.id.reportDetail_cell_GridView), 0);
        Intent toBrowser = shadowOf(detail).getNextStartedActivity();
        String url = server.store.cityCases.get(0).getAsJsonArray("images").get(0).getAsString();
        // The browser gets the first image URL of the case as its "path" extra.
        assertEquals(url, toBrowser.getStringExtra("path"));
        BrowserPicActivity browser = start(BrowserPicActivity.class, toBrowser);
        ImageView picture = browser.findViewById(R.id.browser_icon);
        // The picture counts as loaded once the ImageView holds a BitmapDrawable.
        waitFor("the picture", () -> picture.getDrawable() instanceof BitmapDrawable);
    }

    // --- helpers

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        // One idle runs the work the new screen posted while being set up.
        idle(0);
        return controller.get();
    }

    /**
     * The do-while runs at least one idle even for 0 ms. With a positive value it keeps idling
     * until that much real time has passed, so replies that arrive meanwhile are handled too.
     */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end);
    }

    private static String text(Object root, int id) {
        // root may be an Activity or a View, so one helper reads both whole screens and list rows.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Whether a row of the list shows this case number. */
    private static boolean shows(RecyclerView rows, String caseNum) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View num = rows.getChildAt(i).findViewById(R.id.item_case_list_num);
            // endsWith because a row shows the number after the prefix "问题编号: ", as the check in
            // the first test shows.
            if (num != null && ((TextView) num).getText().toString().endsWith(caseNum)) {
                return true;
            }
        }
        return false;
    }

    private static Adapter photoTiles(UploadActivity upload) {
        return ((AdapterView<?>) upload.findViewById(R.id.report_cell_photo_grid)).getAdapter();
    }

    private static void pickFromAlbum(UploadActivity upload) {
        // Position 0 is clicked, the add tile in the first test's empty grid.
        clickItem(upload.findViewById(R.id.report_cell_photo_grid), 0);
        // Each click goes to whichever dialog is latest, so the second click lands on the dialog
        // the first one opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_box_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_box_select).performClick();
        Intent toAlbum = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, toAlbum.getAction());
        shadowOf(upload).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://xlcgalbum/1")));
    }

    private static void submit(UploadActivity upload) {
        upload.findViewById(R.id.report_submit).performClick();
        // Idling lets the submit's checks and toast, or its save, start before the caller asserts.
        idle(0);
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // Measuring and laying out at 480 x 800 makes the AdapterView create its child views;
        // without it getChildAt would find no child to click. The position is passed as the item
        // id too.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.performItemClick(list.getChildAt(position), position, position);
        idle(0);
    }

    /** Picks one entry of a type row through the picker screen. */
    private void pick(UploadActivity upload, int row, int position) {
        // The types load from the server, so the row is clicked until a click queues the picker's
        // intent; peek leaves it queued.
        waitFor("the case types", () -> {
            upload.findViewById(row).performClick();
            return shadowOf(upload).peekNextStartedActivity() != null;
        });
        Intent toPicker = shadowOf(upload).getNextStartedActivity();
        SelectTypeActivity picker = start(SelectTypeActivity.class, toPicker);
        clickItem(picker.findViewById(R.id.selectType_listView), position);
        // The picker's own result code and intent are handed back to the form, as the system would
        // after the picker finishes.
        shadowOf(upload).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static Intent toDetail(String caseId, String fromType) {
        // Opens a report's detail with fromType "2" and state 上报, the extras every direct detail
        // start here uses.
        return new Intent().putExtra("fromType", fromType).putExtra("caseId", caseId).putExtra("state", "上报");
    }

    private static File photoFile() throws Exception {
        // The temp file is removed when the JVM exits.
        File file = File.createTempFile("photo", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), jpeg());
        return file;
    }

    private static byte[] jpeg() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8 x 8 RGB image encoded as JPEG in memory is enough to count as a picture for upload
        // and display.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** A report of user u1 (place 东街12号, type 占道经营) with this many photos, made through the module's own service. */
    private static String seedReport(int photos) throws Exception {
        ApiService api = InterfaceRequest.getApiService();
        // Asks the server for a new case id first; the photos and the saved case all use that id.
        String caseId = api.toGetCaseId().execute().body().getSerdata().getCaseId();
        for (int i = 0; i < photos; i++) {
            RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), jpeg());
            api.toPostUploadFileData(MultipartBody.Part.createFormData("file", "a.jpg", body), caseId, "1", "report", "330100").execute();
        }
        // Longitude comes before latitude in this call; the tests later expect latitude 30.2741 in
        // the store. Code "1" means the save succeeded.
        assertEquals("1", api.toSaveUploadCase(caseId, "120.1551", "30.2741", "2026-12-17 10:00:00", "东街12号",
                "市容环境", "街面秩序", "占道经营", "水果摊占道", "u1", "张三", "330100", "").execute().body().getCode());
        return caseId;
    }
}
