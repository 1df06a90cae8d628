/*
 * Drives cases through the case detail screen and each workflow step screen under Robolectric,
 * while the app talks over HTTP to the StandInServer from TestSupport, whose store holds the
 * cases. Each test seeds a case with newCase. open then builds the detail, presses the stage's
 * action button and starts the screen from the captured intent. submit presses that screen's
 * button, hands its 200 result back to the detail, and checks that the server's flow comment list
 * grew by one line ending at the expected stage. open sets the fields detail and screenIntent, and
 * submit reads them, so each submit must follow the open of its own step. Checks read both the
 * views and the stored JSON.
 */
package com.calvodor.zy.zhzf.view.flow;

import static com.calvodor.zy.zhzf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.LawCaseFlowNextNodeEntity;
import com.calvodor.zy.zhzf.model.LawDepartEntity;
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity;
import com.calvodor.zy.zhzf.view.home.LawCaseDetailActivity;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForBaseFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForJieAnFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForJueDingFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForLiAnFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForShenLiFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForShouAnFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForTingZhengFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseDetailForZhiXingFragment;
import com.calvodor.zy.zhzf.view.home.fragments.LawCaseFlowFragment;
import com.google.gson.JsonObject;
import com.welnevan.android.utils.XUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** A case's detail and its workflow, walked through the real screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CaseWorkflowTest {

    /**
     * Taken from TestSupport.server() for each test; its store.lawCases list is also read by the
     * server, so newCase and stored touch it only inside synchronized on that list.
     */
    private StandInServer server;
    /**
     * Every controller a test builds, in build order; the last is the screen being driven, which
     * screen() relies on, and tearDown winds each one down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    /**
     * The detail opened most recently by openDetail; submit restarts this controller and delivers
     * the result to it, so it must belong to the step being submitted.
     */
    private ActivityController<LawCaseDetailActivity> detail;
    /**
     * The intent of the step screen opened last; submit takes caseId from it and passes the same
     * intent to receiveResult so the detail can match the result to its request.
     */
    private Intent screenIntent;

    @Before
    public void setUp() {
        server = TestSupport.server();
        // The login user id the screens read from the XUtils cache; tearDown removes it again.
        XUtils.cache().set("loginUserId", "u1");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            // The state is read once, and each transition runs only if the controller is at or
            // past it; for example, a detail that submit left STARTED after restart is stopped and
            // destroyed without a pause.
            Lifecycle.State state = ((AppCompatActivity) controller.get()).getLifecycle().getCurrentState();
            if (state == Lifecycle.State.RESUMED) {
                controller.pause();
            }
            if (state.isAtLeast(Lifecycle.State.STARTED)) {
                controller.stop();
            }
            if (state != Lifecycle.State.DESTROYED) {
                controller.destroy();
            }
        }
        XUtils.cache().remove("loginUserId");
    }

    @Test
    public void detailShowsTabsAndTheStagesActions() {
        // A fresh case waits for acceptance, so only the shouli buttons should show; the detail
        // loads from the server asynchronously, so each check waits first.
        String caseId = newCase();
        LawCaseDetailActivity activity = openDetail(caseId);
        waitFor("actions", () -> visible(activity, R.id.shouli_yes));
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("tabs", () -> pager.getAdapter() != null && tab(activity, LawCaseDetailForBaseFragment.class) != null);
        // texts joins the tab labels with no separator, so the contains check tests both the
        // labels and their order; the string holds 11 two-character labels, matching the adapter
        // count.
        assertEquals(11, pager.getAdapter().getCount());
        assertTrue(texts(activity.findViewById(R.id.scrollTab)).contains("案情受案立案调查审理听证决定执行结案证据流程"));
        assertTrue(texts(tab(activity, LawCaseDetailForBaseFragment.class)).contains("占道经营案"));
        assertTrue(visible(activity, R.id.shouli_no));
        assertFalse(visible(activity, R.id.lian_yes) || visible(activity, R.id.jiean));

        // Robolectric records the intent instead of starting the screen; it must carry the case id
        // and a next-node entity whose actType is the button's id name.
        activity.findViewById(R.id.shouli_no).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SouLiNoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(caseId, started.getStringExtra("caseId"));
        assertEquals("shouli_no", ((LawCaseFlowNextNodeEntity) started.getSerializableExtra("flowNextNode")).getActType());
    }

    @Test
    public void aCaseWalksFromAcceptanceToClosing() {
        // Each submit names the stage the case should reach; the timeline check at the end counts
        // exactly these submits.
        String id = newCase();
        Activity screen = open(id, R.id.shouli_yes, SouLiYesActivity.class);
        type(screen, R.id.lawcaseProcessLianAdviceEt, "建议立案");
        submit(screen, R.id.submitBtn, "立案");
        // lianYes picks the department, main and deputy handler, then submits into 立案审批(1).
        lianYes(id);
        // disagree, pressed on the screen the agree button opened, sends the refusal
        submit(open(id, R.id.lian_agree_0, LiAnAgreeOrDisagreeActivity.class), R.id.disagreeBtn, "立案");
        // The refusal sent the case back to 立案, so the filing step is done again before the
        // approvals.
        lianYes(id);
        // Three approval levels: levels 1 and 2 move to the next level, for example level 2
        // expects 立案审批(3), and level 3 moves on to 调查.
        for (int level = 1; level <= 3; level++) {
            screen = open(id, R.id.lian_agree_0, LiAnAgreeOrDisagreeActivity.class);
            // The local screen is reassigned, so the lambda can't capture it and reads the newest
            // controller through screen(); the wait holds until the main handler chosen in
            // chooseDepartAndMain has been loaded onto the form.
            waitFor("handlers", () -> "孙一".equals(text(screen(), R.id.lawcaseHandleMainNameTv)));
            submit(screen, R.id.agreeBtn, level < 3 ? "立案审批(" + (level + 1) + ")" : "调查");
        }
        screen = open(id, R.id.diaocha, DiaoChaActivity.class);
        type(screen, R.id.lawcaseProcessFactsEt, "占道属实");
        // Chooses the first row of the bottom selector dialog.
        pick(screen, R.id.lawcaseProcessIsChufaItem, 0);
        submit(screen, R.id.submitBtn, "审理");
        screen = open(id, R.id.shenli_yes, ShenLiYesActivity.class);
        pick(screen, R.id.lawcaseProcessIsComplexItem, 1);
        type(screen, R.id.lawcaseProcessCmtOpinionEt, "拟罚款");
        submit(screen, R.id.submitBtn, "审理审批(1)");
        // agree, pressed on the screen the disagree button opened, sends the approval
        submit(open(id, R.id.shenli_disagree_0, ShenLiAgreeOrDisagreeActivity.class), R.id.agreeBtn, "审理审批(2)");
        submit(open(id, R.id.shenli_agree_0, ShenLiAgreeOrDisagreeActivity.class), R.id.agreeBtn, "审理审批(3)");
        submit(open(id, R.id.shenli_agree_0, ShenLiAgreeOrDisagreeActivity.class), R.id.agreeBtn, "听证");
        screen = open(id, R.id.tingzheng_yes, TinngZhengYesOrNoActivity.class);
        type(screen, R.id.commentEt, "当事人申请听证");
        submit(screen, R.id.submitBtn, "听证");
        screen = open(id, R.id.tingzheng_finish, TingZhengFinishActivity.class);
        type(screen, R.id.lawcaseProcessDebateEt, "当事人陈述");
        type(screen, R.id.lawcaseProcessDebateAdoptEt, "部分采纳");
        submit(screen, R.id.submitBtn, "听证审理审批(1)");
        submit(open(id, R.id.tingzheng_agree_0, TingZhengAgreeOrDisagreeActivity.class), R.id.submitBtn, "听证审理审批(2)");
        submit(open(id, R.id.tingzheng_agree_0, TingZhengAgreeOrDisagreeActivity.class), R.id.submitBtn, "决定");
        screen = open(id, R.id.jueding, JueDingActivity.class);
        pick(screen, R.id.lawcaseProcessChufaTypeItem, 0);
        type(screen, R.id.lawcaseProcessChufaYijuEt, "城市道路管理条例");
        type(screen, R.id.lawcaseProcessChufaDescEt, "罚款五百元");
        submit(screen, R.id.submitBtn, "决定审批(1)");
        // As with 立案, levels 1 to 3 go to 决定审批(2), 决定审批(3) and then 执行; each approval screen must
        // first show the decision text typed at the 决定 step.
        for (int level = 1; level <= 3; level++) {
            screen = open(id, R.id.jueding_agree_0, JueDingAgreeOrDisagreeActivity.class);
            waitFor("decision", () -> "罚款五百元".equals(text(screen(), R.id.lawcaseProcessChufaDescEt)));
            submit(screen, R.id.submitBtn, level < 3 ? "决定审批(" + (level + 1) + ")" : "执行");
        }
        screen = open(id, R.id.zhixing, YiZhiXingActivity.class);
        type(screen, R.id.lawcaseProcessZhixingResultEt, "已缴纳罚款");
        submit(screen, R.id.submitBtn, "结案");
        screen = open(id, R.id.jiean, JieAnActivity.class);
        type(screen, R.id.commentEt, "申请结案");
        submit(screen, R.id.submitBtn, "结案审批(1)");
        submit(open(id, R.id.jiean_agree_0, JieAnAgreeOrDisagreeActivity.class), R.id.submitBtn, "结案审批(2)");
        screen = open(id, R.id.jiean_agree_0, JieAnAgreeOrDisagreeActivity.class);
        // The title the detail put on the intent for this last approval screen.
        assertEquals("同意结案(2)", screenIntent.getStringExtra("title"));
        submit(screen, R.id.submitBtn, "结束");
        assertEquals("是", str(stored(id), "lawcaseStatisticsIsFinish"));

        // each step shows in its tab and on the timeline; a closed case offers no action
        LawCaseDetailActivity activity = openDetail(id);
        waitFor("tabs", () -> tab(activity, LawCaseDetailForJieAnFragment.class) != null);
        assertTrue(texts(tab(activity, LawCaseDetailForShouAnFragment.class)).contains("建议立案"));
        assertTrue(texts(tab(activity, LawCaseDetailForLiAnFragment.class)).contains("是"));
        assertTrue(texts(tab(activity, LawCaseDetailForShenLiFragment.class)).contains("拟罚款"));
        assertTrue(texts(tab(activity, LawCaseDetailForTingZhengFragment.class)).contains("部分采纳"));
        assertTrue(texts(tab(activity, LawCaseDetailForJueDingFragment.class)).contains("罚款五百元"));
        assertTrue(texts(tab(activity, LawCaseDetailForZhiXingFragment.class)).contains("已缴纳罚款"));
        // Removing every non-digit leaves something only if the closing tab shows at least one
        // digit.
        assertFalse(texts(tab(activity, LawCaseDetailForJieAnFragment.class)).replaceAll("[^0-9]", "").isEmpty());
        LawCaseFlowFragment flow = (LawCaseFlowFragment) tab(activity, LawCaseFlowFragment.class);
        waitFor("timeline", () -> flow.getAdapter().getItemCount() > 0);
        // One timeline line per submit above: 2 for 受理 and filing, 1 refusal, 1 refiling, 3 filing
        // approvals, 1 调查, 4 审理 steps, 4 听证 steps, 4 决定 steps, 1 执行 and 3 结案 steps, 24 in all.
        assertEquals(24, flow.getAdapter().getItemCount());
        // Switches the flow tab to its line view; the first transition must read "受理 → 立案".
        flow.getView().findViewById(R.id.lineRb).performClick();
        waitFor("timeline shown", () -> texts(flow.getView().findViewById(R.id.flowLineView)).contains("受理 → 立案"));
        assertEquals(View.GONE, activity.findViewById(R.id.bottomView).getVisibility());
    }

    @Test
    public void theRefusingBranchesEndTheCase() {
        // A case refused at acceptance ends at once and is stored as not accepted and finished.
        String refused = newCase();
        Activity screen = open(refused, R.id.shouli_no, SouLiNoActivity.class);
        type(screen, R.id.lawcaseProcessBushouliRsEt, "不属于本部门管辖");
        submit(screen, R.id.submitBtn, "结束");
        assertEquals("否", str(stored(refused), "lawcaseProcessIsShouli"));
        assertEquals("是", str(stored(refused), "lawcaseStatisticsIsFinish"));

        // A case accepted but not filed goes through the three filing approvals into 结束 and never
        // gets a filing time.
        String notFiled = newCase();
        screen = open(notFiled, R.id.shouli_yes, SouLiYesActivity.class);
        type(screen, R.id.lawcaseProcessLianAdviceEt, "建议不予立案");
        submit(screen, R.id.submitBtn, "立案");
        screen = open(notFiled, R.id.lian_no, LiAnNoActivity.class);
        type(screen, R.id.lawcaseProcessBulianReasonEt, "违法事实不成立");
        submit(screen, R.id.submitBtn, "立案审批(1)");
        for (int level = 1; level <= 3; level++) {
            submit(open(notFiled, R.id.lian_agree_0, LiAnAgreeOrDisagreeActivity.class), R.id.agreeBtn,
                    level < 3 ? "立案审批(" + (level + 1) + ")" : "结束");
        }
        assertEquals("是", str(stored(notFiled), "lawcaseStatisticsIsFinish"));
        assertEquals(null, str(stored(notFiled), "lawcaseProcessLianTime"));
    }

    /** A stage refuses an action it no longer offers: two screens opened for one step, the second is refused. */
    @Test
    public void aStageRefusesAnActionItDoesNotOffer() {
        String id = newCase();
        Activity first = open(id, R.id.shouli_yes, SouLiYesActivity.class);
        // The second open overwrites detail and screenIntent, so the first screen's pair is kept
        // and restored before it is submitted.
        ActivityController<LawCaseDetailActivity> firstDetail = detail;
        Intent firstIntent = screenIntent;
        Activity second = open(id, R.id.shouli_yes, SouLiYesActivity.class);
        // as on another handler's device: the second screen waits in the background
        ActivityController<?> secondScreen = controllers.get(controllers.size() - 1);
        // The second screen is taken to the background while the first one submits, and is brought
        // back afterwards.
        secondScreen.pause().stop();
        detail = firstDetail;
        screenIntent = firstIntent;
        type(first, R.id.lawcaseProcessLianAdviceEt, "建议立案");
        submit(first, R.id.submitBtn, "立案");
        secondScreen.restart().resume();

        type(second, R.id.lawcaseProcessLianAdviceEt, "再次受理");
        // Pressed directly rather than through submit, which expects success: the case has moved
        // to 立案, so the server refuses this step.
        second.findViewById(R.id.submitBtn).performClick();
        waitFor("refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("不能办理"));
        assertEquals("案件当前处于「立案」环节，不能办理此操作", ShadowToast.getTextOfLatestToast());
        // The refused screen stays open, and the stored advice is still the one from the first
        // screen.
        assertFalse(second.isFinishing());
        assertEquals("建议立案", str(stored(id), "lawcaseProcessLianAdvice"));
    }

    /** Each screen checks its required field before sending anything. */
    @Test
    public void aRequiredFieldLeftEmptyIsRefused() {
        String id = newCase();
        // Each row pairs a step screen with the toast expected when it is submitted empty.
        Object[][] screens = {
                {SouLiYesActivity.class, "请输入立案建议"}, {SouLiNoActivity.class, "请输入不予受理理由"},
                {LiAnYesActivity.class, "请选择执法部门"}, {LiAnNoActivity.class, "请输入不予立案的理由"},
                {ShenLiYesActivity.class, "请输入审理意见"}, {ShenLiNoActivity.class, "请输入审理意见"},
                {ShenLiYiSongActivity.class, "请输入审理意见"}, {TinngZhengYesOrNoActivity.class, "请输入详细说明"},
                {TingZhengFinishActivity.class, "请输入陈述申辩情况"}, {JueDingActivity.class, "请输入处罚依据"},
                {YiZhiXingActivity.class, "请输入执行结果"}, {JieAnActivity.class, "请输入详细说明"}};
        for (Object[] row : screens) {
            // Every screen gets the same shouli_yes node and an empty title, because the check
            // under test runs before anything reaches the server.
            LawCaseFlowNextNodeEntity node = new LawCaseFlowNextNodeEntity();
            node.setActType("shouli_yes");
            Intent intent = new Intent().putExtra("caseId", id).putExtra("flowNextNode", node)
                    .putExtra("title", "").putExtra("actType", "shouli_yes");
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) row[0], intent).setup();
            controllers.add(c);
            c.get().findViewById(R.id.submitBtn).performClick();
            // Gives pending work a chance to run before the toast is read.
            TestSupport.waitFor("idle", () -> true);
            assertEquals(row[1], ShadowToast.getTextOfLatestToast());
            assertFalse(c.get().isFinishing());
        }
        // 拟立案 needs its main and deputy handler too
        LiAnYesActivity lian = (LiAnYesActivity) open(id, 0, LiAnYesActivity.class);
        chooseDepartAndMain(lian);
        lian.findViewById(R.id.submitBtn).performClick();
        assertEquals("请选择协办人", ShadowToast.getTextOfLatestToast());
        // The stored case has no flowStage field, so no step was recorded.
        assertEquals(null, str(stored(id), "flowStage"));
    }

    // ------------------------------------------------------------------ helpers

    /** A new case waiting for acceptance, as registering leaves it. */
    private String newCase() {
        // Takes the first seeded flow case, gives it a fresh id from the store and adds it to the
        // case list; its stage and fields come from the seed.
        JsonObject lawCase = server.store.seedList("flowCases").get(0);
        String id = server.store.nextId();
        lawCase.addProperty("id", id);
        synchronized (server.store.lawCases) {
            server.store.lawCases.add(lawCase);
        }
        return id;
    }

    private JsonObject stored(String id) {
        synchronized (server.store.lawCases) {
            // get() throws if no stored case has this id.
            return server.store.lawCases.stream().filter(c -> id.equals(str(c, "id"))).findFirst().get();
        }
    }

    private static String str(JsonObject object, String field) {
        // Returns null for a missing field, which the tests use to check that a step never stored
        // it.
        return object.has(field) ? object.get(field).getAsString() : null;
    }

    private LawCaseDetailActivity openDetail(String caseId) {
        // setup() creates, starts and resumes the detail; the controller is recorded both in
        // detail and in controllers.
        detail = Robolectric.buildActivity(LawCaseDetailActivity.class, new Intent().putExtra("caseId", caseId)).setup();
        controllers.add(detail);
        return detail.get();
    }

    /** Opens the detail, presses the action's button (0: a screen of the current stage started directly) and starts its screen. */
    private Activity open(String caseId, int actionId, Class<? extends Activity> screen) {
        LawCaseDetailActivity activity = openDetail(caseId);
        // The intent is built with the detail as its context, so detail and screenIntent are still
        // set for a later submit.
        if (actionId == 0) {
            LawCaseFlowNextNodeEntity node = new LawCaseFlowNextNodeEntity();
            node.setActType("lian_yes");
            screenIntent = new Intent(activity, screen).putExtra("caseId", caseId).putExtra("flowNextNode", node);
        } else {
            // Waits until the button shows, with the bottom bar also shown, then checks that it
            // starts the expected screen.
            waitFor("action", () -> visible(activity, actionId));
            activity.findViewById(actionId).performClick();
            screenIntent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getName(), screenIntent.getComponent().getClassName());
        }
        // The detail is paused and stopped as if the step screen covered it; submit restarts it to
        // receive the result.
        detail.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, screenIntent).setup();
        controllers.add(c);
        return c.get();
    }

    private Activity screen() {
        return (Activity) controllers.get(controllers.size() - 1).get();
    }

    /** Presses the screen's button; the screen answers 200, the detail closes, and the case is at the stage named. */
    private void submit(Activity screen, int buttonId, String stageName) {
        // The timeline is counted before pressing, so the check afterwards can require exactly one
        // new line.
        int lines = timeline(screenIntent.getStringExtra("caseId"));
        screen.findViewById(buttonId).performClick();
        waitFor("submitted", screen::isFinishing);
        // A screen that finished with any other code fails here, before the detail is involved.
        assertEquals(200, shadowOf(screen).getResultCode());
        // The detail must be restarted before receiveResult; on a 200 result it finishes, and the
        // check after this requires that.
        detail.restart();
        shadowOf(detail.get()).receiveResult(screenIntent, 200, null);
        assertTrue(detail.get().isFinishing());
        assertEquals(lines + 1, timeline(screenIntent.getStringExtra("caseId")));
        JsonObject line = lastLine(screenIntent.getStringExtra("caseId"));
        // The path must end with the arrow and stage name; for example, "受理 → 立案" passes for
        // stageName 立案. The path is also the failure message.
        assertTrue(str(line, "path"), str(line, "path").endsWith("→ " + stageName));
        // Every step in these tests is expected to be recorded under 张三.
        assertEquals("张三", str(line, "personName"));
    }

    private JsonObject lastLine(String caseId) {
        // Reads the case's flow comment list from the server and returns its last entry; an empty
        // list would throw.
        Object data = call("getLawcaseFlowCommentList&caseId=" + caseId);
        com.google.gson.JsonArray list = ((JsonObject) data).getAsJsonArray("flowCommentList");
        return list.get(list.size() - 1).getAsJsonObject();
    }

    private int timeline(String caseId) {
        return ((JsonObject) call("getLawcaseFlowCommentList&caseId=" + caseId)).getAsJsonArray("flowCommentList").size();
    }

    private Object call(String query) {
        // Fetches by GET, reads the whole body as UTF-8 and returns the JSON "data" member; an
        // IOException becomes an AssertionError, so the test fails with the cause attached.
        try (java.io.InputStream in = new java.net.URL(server.url() + "/appLawCaseController.do?" + query).openStream()) {
            return new com.google.gson.JsonParser().parse(new String(in.readAllBytes(), "UTF-8"))
                    .getAsJsonObject().get("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void lianYes(String id) {
        // Answers the deputy picker after the department and main handler, then submits; the form
        // needs all three before it sends.
        LiAnYesActivity screen = (LiAnYesActivity) open(id, R.id.lian_yes, LiAnYesActivity.class);
        chooseDepartAndMain(screen);
        LawEnforcementPersonEntity deputy = new LawEnforcementPersonEntity();
        deputy.setId("p2");
        deputy.setPersonName("周二");
        shadowOf(screen).receiveResult(pickerIntent(screen, R.id.lawcaseHandleDeputyNameItem), 200,
                new Intent().putExtra("dataInfo", deputy));
        submit(screen, R.id.submitBtn, "立案审批(1)");
    }

    private void chooseDepartAndMain(LiAnYesActivity screen) {
        // Each picker answer is the entity under "dataInfo" with result code 200, delivered to the
        // picker intent that pressing the row recorded.
        LawDepartEntity depart = new LawDepartEntity();
        depart.setId("d11");
        depart.setDepartName("执法一中队");
        shadowOf(screen).receiveResult(pickerIntent(screen, R.id.lawcaseHandleDepartNameItem), 200,
                new Intent().putExtra("dataInfo", depart));
        LawEnforcementPersonEntity main = new LawEnforcementPersonEntity();
        main.setId("p1");
        main.setPersonName("孙一");
        shadowOf(screen).receiveResult(pickerIntent(screen, R.id.lawcaseHandleMainNameItem), 200,
                new Intent().putExtra("dataInfo", main));
    }

    /** Presses a picker row and returns the selector screen it started. */
    private static Intent pickerIntent(Activity screen, int itemId) {
        // The row click only records the selector intent; the caller answers it with
        // receiveResult.
        screen.findViewById(itemId).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void pick(Activity screen, int itemId, int index) {
        // The click shows a BottomSelectorDialog fragment; once it is found, the child at index of
        // its item list is pressed.
        screen.findViewById(itemId).performClick();
        TestSupport.waitFor("choices", () -> ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("BottomSelectorDialog") != null);
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("BottomSelectorDialog");
        ((ViewGroup) dialog.getDialog().findViewById(R.id.bottomSelectorItems)).getChildAt(index).performClick();
        TestSupport.waitFor("chosen", () -> true);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean visible(Activity activity, int id) {
        // An action counts as shown only while the bottom bar holding it is visible too, so a
        // closed case with the bar gone shows none.
        return activity.findViewById(R.id.bottomView).getVisibility() == View.VISIBLE
                && activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static Fragment tab(AppCompatActivity activity, Class<? extends Fragment> type) {
        // Returns the first fragment of the type whose view exists, or null while the pager hasn't
        // created it yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Accepts a Fragment or a View and joins all TextView text depth-first with no separators; a
     * fragment with no view, or a non-view, gives "".
     */
    private static String texts(Object root) {
        View view = root instanceof Fragment ? ((Fragment) root).getView() : (View) root;
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
