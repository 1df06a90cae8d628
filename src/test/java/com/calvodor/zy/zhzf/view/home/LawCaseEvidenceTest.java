/*
 * Checks evidence from end to end: the case task list, the evidence screen split by phase, the
 * photo upload form, and the case detail's evidence tab, all against the server from TestSupport.
 * Each test seeds cases straight into the server's store as reported by u2, who is logged in
 * through LocalCache, and tearDown removes them again. A photo gets in either through the form,
 * where the system picker is answered with a content URI registered on the shadow resolver, or
 * through upload, which posts a multipart request to addEvidenceData. Views are found by their
 * text with find and rowOf, and await lets the main looper run between checks.
 */
package com.calvodor.zy.zhzf.view.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.LawCaseEntity;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForChuChaFragment;
import com.calvodor.zy.zhzf.view.home.fragments.EvidenceForKanYanFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseZhengJuFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnevan.image.selector.PhotoPreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.server.StandInServer;
import standin.server.Store;

/** My case tasks → a case's evidence by phase → upload a photo. */
@RunWith(RobolectricTestRunner.class)
public class LawCaseEvidenceTest {

    /** A 1×1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Taken from TestSupport.server() for each test.
     */
    private StandInServer server;
    /**
     * Every controller start built, in order; tearDown pauses, stops and destroys each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.server();
        // 李四 reports the cases of these tests only, so his task list holds nothing else.
        UserEntity user = new UserEntity();
        // u2 is the reporter id that seedCase writes and tearDown removes by.
        user.setId("u2");
        user.setRealName("李四");
        LocalCache.setLoginUser(user);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        LocalCache.logout();
        // each test's task list holds its own cases only
        synchronized (server.store.lawCases) {
            // Only cases whose reporter id is u2 are removed, which covers every case seedCase
            // added.
            server.store.lawCases.removeIf(c -> "u2".equals(Store.str(c, "lawcaseBasicReportPersonId")));
        }
    }

    @Test
    public void uploadedPhotoAppearsUnderItsPhaseWithItsNameAndLoadsFromItsUrl() throws Exception {
        // The case name ends with the case id, so the task list row is unique to this test.
        String caseName = "店外堆物案" + seedCase();

        Activity tasks = start(LawCaseQuZhengActivity.class, null);
        await("my case tasks", () -> find(tasks.getWindow().getDecorView(), caseName) != null);
        // Pressing the row records the evidence screen's intent; that screen is then built from
        // the same intent.
        rowOf(find(tasks.getWindow().getDecorView(), caseName)).performClick();
        Intent detailIntent = shadowOf(tasks).getNextStartedActivity();
        assertEquals(LawCaseDetailForEvidenceActivity.class.getName(), detailIntent.getComponent().getClassName());

        FragmentActivity detail = start(LawCaseDetailForEvidenceActivity.class, detailIntent);
        await("the five phase tabs", () -> fragment(detail, EvidenceForKanYanFragment.class) != null);
        find(detail.getWindow().getDecorView(), "上传").performClick();
        // Kept so the form's result can be handed back to this same request.
        Intent addIntent = shadowOf(detail).getNextStartedActivityForResult().intent;

        Activity add = start(LawCaseEvidenceAddActivityBySelector.class, addIntent);
        View form = add.getWindow().getDecorView();
        pickPhoto(add);
        // Picked, previewed, removed, picked again.
        View photo = rowOf(find(form, "移除"));
        photo.performClick();
        Intent preview = shadowOf(add).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringArrayListExtra("paths").get(0).endsWith(".jpg"));
        find(form, "移除").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await("the photo removed", () -> find(form, "+ 添加图片") != null && find(form, "移除") == null);
        pickPhoto(add);

        ((EditText) add.findViewById(R.id.evidenceNameEt)).setText("现场照片");
        ((EditText) add.findViewById(R.id.evidenceDescEt)).setText("店门外货物堆放");
        choosePhase(add, "现场勘验");
        find(form, "提交").performClick();
        await("the upload", add::isFinishing);
        // The form finishes with 200 only after the server accepted the upload.
        assertEquals(200, shadowOf(add).getResultCode());

        // Handing back the result makes the evidence screen reload; the photo must appear under
        // 现场勘验 and not under 初查.
        shadowOf(detail).receiveResult(addIntent, 200, null);
        await("the photo under 现场勘验",
                () -> find(fragment(detail, EvidenceForKanYanFragment.class).requireView(), "名称：现场照片") != null);
        View row = rowOf(find(fragment(detail, EvidenceForKanYanFragment.class).requireView(), "名称：现场照片"));
        assertTrue(((TextView) row.findViewById(R.id.evidenceUploadPersonNameTv)).getText().toString().contains("李四"));
        assertNull(find(fragment(detail, EvidenceForChuChaFragment.class).requireView(), "名称：现场照片"));

        // The image comes from the address the server gave, and that address serves the uploaded bytes.
        ImageView image = row.findViewById(R.id.evidenceUrlIv);
        // The image view holds a bitmap only after the photo was fetched and decoded.
        await("the photo loaded", () -> image.getDrawable() instanceof BitmapDrawable);
        row.performClick();
        // The preview gets the server's address, which must lie under /files/ and return exactly
        // the uploaded bytes.
        String url = shadowOf(detail).getNextStartedActivity().getStringArrayListExtra("paths").get(0);
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        assertArrayEquals(PNG, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes());
    }

    @Test
    public void uploadWithoutNameOrPhotoIsRefused() {
        String caseId = seedCase();
        Activity add = start(LawCaseEvidenceAddActivityBySelector.class,
                new Intent().putExtra("lawCaseId", caseId));
        View form = add.getWindow().getDecorView();

        // The form checks the name, then the phase, then the file, and shows a toast for the first
        // one missing; these toasts are read at once, without waiting.
        find(form, "提交").performClick();
        assertEquals("证据名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.evidenceNameEt)).setText("现场照片");
        find(form, "提交").performClick();
        assertEquals("证据阶段不能为空", ShadowToast.getTextOfLatestToast());
        choosePhase(add, "初查");
        find(form, "提交").performClick();
        assertEquals("请先选择证据文件", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // The server refuses a photo for a case it does not hold; the form stays open with its message.
        server.store.lawCases.removeIf(c -> caseId.equals(c.get("id").getAsString()));
        pickPhoto(add);
        find(form, "提交").performClick();
        await("the refusal", () -> "案件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
    }

    /** With two cases' evidence opened one over the other, a photo of the first previews that case's photos. */
    @Test
    public void eachOpenCasePreviewsItsOwnEvidence() throws Exception {
        String first = seedCase();
        String second = seedCase();
        // Both photos are stored directly under 初查, so each evidence screen shows one photo.
        String firstUrl = upload(first, "甲照片");
        upload(second, "乙照片");
        FragmentActivity firstScreen = openEvidence(first, "名称：甲照片");
        ActivityController<?> firstController = started.get(started.size() - 1);
        // The first screen goes to the background while the second is open over it, then comes
        // back; its photo's preview must list that case's address only.
        firstController.pause().stop();
        openEvidence(second, "名称：乙照片");
        started.get(started.size() - 1).pause().stop();
        firstController.restart().resume();

        rowOf(find(fragment(firstScreen, EvidenceForChuChaFragment.class).requireView(), "名称：甲照片")).performClick();
        assertEquals(List.of(firstUrl), shadowOf(firstScreen).getNextStartedActivity().getStringArrayListExtra("paths"));
    }

    /** The case detail's evidence tab shows each photo once after its view is made again. */
    @Test
    public void caseDetailEvidenceTabShowsEachPhotoOnceWhenItsViewComesBack() throws Exception {
        String caseId = seedCase();
        upload(caseId, "甲照片");
        FragmentActivity detail = start(LawCaseDetailActivity.class, new Intent().putExtra("caseId", caseId));
        await("the evidence tab", () -> fragment(detail, LawCaseZhengJuFragment.class) != null
                && find(fragment(detail, LawCaseZhengJuFragment.class).requireView(), "名称：甲照片") != null);
        LawCaseZhengJuFragment tab = fragment(detail, LawCaseZhengJuFragment.class);
        // Detaching and attaching the tab creates its view again; the adapter must still hold one
        // item.
        detail.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        detail.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        await("the evidence again", () -> find(tab.requireView(), "名称：甲照片") != null);
        assertEquals(1, tab.getAdapter().getItemCount());
    }

    private FragmentActivity openEvidence(String caseId, String shown) {
        LawCaseEntity lawCase = new LawCaseEntity();
        lawCase.setId(caseId);
        // Passes the case as a LawCaseEntity under "lawCase", with only its id set, and waits
        // until the 初查 tab shows the given text.
        FragmentActivity screen = start(LawCaseDetailForEvidenceActivity.class, new Intent().putExtra("lawCase", lawCase));
        await("the case's photo", () -> fragment(screen, EvidenceForChuChaFragment.class) != null
                && find(fragment(screen, EvidenceForChuChaFragment.class).requireView(), shown) != null);
        return screen;
    }

    /** Stores a photo under 初查 for the case, as the upload screen sends it; returns its address. */
    private String upload(String caseId, String name) throws Exception {
        // The case id, evidence name and phase go in the query and the file goes as a multipart
        // part; the returned address is data.evidenceUrl.
        Request request = new Request.Builder()
                .url(server.url() + "/appLawCaseController.do?addEvidenceData&lawCaseId=" + caseId
                        + "&evidenceName=" + name + "&phase=初查")
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart("file", name + ".png", RequestBody.create(MediaType.parse("image/png"), PNG)).build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("evidenceUrl").getAsString();
        }
    }

    /** A case reported by the logged-in user, as the register screen stores it; returns its id. */
    private String seedCase() {
        // Sets only the number, name and reporter fields; both the number and the name end with
        // the id.
        String id = server.store.nextId();
        JsonObject lawCase = new JsonObject();
        lawCase.addProperty("id", id);
        lawCase.addProperty("lawcaseBasicNum", "ZF-" + id);
        lawCase.addProperty("lawcaseBaiscName", "店外堆物案" + id);
        lawCase.addProperty("lawcaseBasicReportPersonId", "u2");
        lawCase.addProperty("lawcaseBasicReportPerson", "李四");
        synchronized (server.store.lawCases) {
            server.store.lawCases.add(lawCase);
        }
        return id;
    }

    /** Taps the "+" cell and answers the system picker with a PNG. */
    private void pickPhoto(Activity add) {
        // Pressing the "+" cell starts the picker for a result; each call registers the PNG bytes
        // under a new URI, made unique by nanoTime, and answers with RESULT_OK.
        rowOf(find(add.getWindow().getDecorView(), "+ 添加图片")).performClick();
        Intent chooser = shadowOf(add).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://photos/" + System.nanoTime());
        shadowOf(add.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        await("the picked photo", () -> find(add.getWindow().getDecorView(), "移除") != null);
    }

    private void choosePhase(Activity add, String phase) {
        // The phase list opens as a dialog; the wait holds until the chosen phase shows on the
        // form.
        add.findViewById(R.id.evidencePhaseItem).performClick();
        await("the phase list", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), phase) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), phase).performClick();
        await("the phase", () -> phase.equals(((TextView) add.findViewById(R.id.evidencePhaseTv)).getText().toString()));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the activity, and the await lets its first loads
        // run.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        await("started", () -> true);
        return controller.get();
    }

    /** Waits as TestSupport.waitFor does, letting the main looper's clock run so that views lay out. */
    static void await(String what, BooleanSupplier condition) {
        // Before each check, 20 ms of main-looper time is run, so posted work and layout take
        // place between checks.
        TestSupport.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the type that has a view, cast to that type, or null.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The shown view whose text is the given text, or null. */
    static View find(View view, String text) {
        // A view that isn't VISIBLE is skipped along with its whole subtree; the search is
        // depth-first and returns the first match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list row (the direct child of its RecyclerView) holding this view. */
    static View rowOf(View view) {
        // Climbs parents until the next one is a RecyclerView; a view outside any RecyclerView
        // ends in a failed cast once the parent is no longer a View.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
