/*
 * Runs the delay flow under Robolectric against a StandInServer. A logged-in user's new case is
 * found in the apply list, and its row's dialog is filled in and submitted. The result is then
 * read back from the delay-list tab and from the detail screen. The second test checks that the
 * dialog's count restarts after a cancel, and that a refused submission ends in a failure toast.
 * List rows arrive asynchronously, so each lookup goes through waitFor and rowWith. Every activity
 * is started through screens, so tearDown can destroy it.
 */
package com.pelvolin.xlcg.fragment;

import static com.calvodor.zy.zhzf.TestSupport.waitFor;
import static com.pelvolin.xlcg.XlcgTests.row;
import static com.pelvolin.xlcg.XlcgTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.XlcgTests;
import com.pelvolin.xlcg.activity.DelayInfoActivity;
import com.pelvolin.xlcg.activity.DelayPageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import standin.server.StandInServer;

/** Applying for a delay on one of my cases, then the delay list and the delay's detail. */
@RunWith(RobolectricTestRunner.class)
public class DelayApplyFragmentTest {

    /**
     * Holds every activity started by start(), so tearDown can destroy them and none outlives its
     * test.
     */
    private final XlcgTests.Screens screens = new XlcgTests.Screens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return screens.start(type, intent);
    }

    /** A tap on the view's left or right picture. */
    private static void tapDrawable(TextView view, boolean right) {
        // An unlaid-out view has width 0, which would put a "right" tap at x = -1. Laying it out
        // at 400×60 puts a right tap at x = 399 and a left tap at x = 1.
        if (view.getWidth() == 0) {
            view.layout(0, 0, 400, 60);
        }
        float x = right ? view.getWidth() - 1 : 1;
        // Only a lone ACTION_UP is sent, at y 10, with no matching ACTION_DOWN.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
    }

    /**
     * Gives the first adapter position whose view holds the text, or -1 while the list has not
     * loaded it yet. Positions of view type -1 are skipped without being read.
     */
    private static int rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // contains, not equals, so a row that frames the value (such as a prefixed case
            // number) still matches.
            if (list.getAdapter().getItemViewType(i) != -1 && text(row(list, i), id).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aDelayAppliedForShowsInTheListAndItsDetailWithNumberAndUnit() {
        StandInServer server = XlcgTests.loginPlatformUser();
        String caseNum = XlcgTests.newCase(server, "夜市占道").get("caseNum").getAsString();
        // The case number makes the reason unique, so rowWith finds this application in the delay
        // list even when older records are present.
        String reason = "等待配合部门" + caseNum;

        DelayPageActivity page = start(DelayPageActivity.class, null);
        RecyclerView cases = page.findViewById(R.id.rv_delay_apply_list);
        // The position is looked up again right after the wait, since only the condition is kept,
        // not the index it found.
        waitFor("my cases", () -> rowWith(cases, R.id.delay_apply_case_num, caseNum) >= 0);
        row(cases, rowWith(cases, R.id.delay_apply_case_num, caseNum)).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The "other" choice is picked before the count and unit are set by hand.
        dialog.findViewById(R.id.apply_delay_dialog_other).performClick();
        TextView count = dialog.findViewById(R.id.apply_delay_dialog_time);
        // A new dialog starts at 1; three right taps and one left tap give 1 + 3 − 1 = 3.
        tapDrawable(count, true);
        tapDrawable(count, true);
        tapDrawable(count, true);
        tapDrawable(count, false);
        assertEquals("3", count.getText().toString());
        TextView unit = dialog.findViewById(R.id.apply_delay_dialog_timeUnit);
        tapDrawable(unit, true);
        // The unit choices open in a PopupWindow, which is reached through the application's
        // shadow rather than the dialog.
        PopupWindow units = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        units.getContentView().findViewById(R.id.unit_day).performClick();
        assertEquals("天", unit.getText().toString());

        View submit = dialog.findViewById(R.id.apply_delay_dialog_submit);
        // A submit with an empty reason must only raise the toast and leave the dialog open.
        submit.performClick();
        assertEquals("请填写缓办原因后，再提交", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.apply_delay_dialog_reason)).setText(reason);
        submit.performClick();
        assertFalse(dialog.isShowing());

        // A fresh activity is started so the delay list is loaded after the submission.
        DelayPageActivity again = start(DelayPageActivity.class, null);
        ((RadioGroup) again.findViewById(R.id.rg_tab_delay)).check(R.id.rb_delay_list);
        // Checking the list radio button must move the ViewPager to page 1.
        assertEquals(1, ((ViewPager) again.findViewById(R.id.vp_delay)).getCurrentItem());
        RecyclerView delays = again.findViewById(R.id.rv_delay_list);
        waitFor("the delay list", () -> rowWith(delays, R.id.delay_list_reason, reason) >= 0);
        View record = row(delays, rowWith(delays, R.id.delay_list_reason, reason));
        // The count and unit chosen in the dialog come back joined, as 3 and 天.
        assertEquals("延长时间: 3天", text(record, R.id.delay_list_extend_time));
        assertEquals("状态: 未通过", text(record, R.id.delay_list_status));
        record.performClick();

        // The detail screen is started from the intent that the record's click queued on the list
        // activity.
        DelayInfoActivity info = start(DelayInfoActivity.class, shadowOf(again).getNextStartedActivity());
        // The detail loads asynchronously, so its case number is awaited before the other fields
        // are read.
        waitFor("the detail", () -> caseNum.equals(text(info, R.id.delay_detail_case_num)));
        assertEquals("3天", text(info, R.id.delay_detail_form_delayTime));
        assertEquals(reason, text(info, R.id.delay_detail_form_reason));
        assertEquals("张三", text(info, R.id.delay_detail_daparment_name));
        assertEquals("未通过", text(info, R.id.delay_detail_isPass));
        assertEquals("审批人暂无", text(info, R.id.delay_detail_form_name));
    }

    @Test
    public void aNewDialogCountsFromOneAndAFailedApplicationIsTold() {
        StandInServer server = XlcgTests.loginPlatformUser();
        String caseNum = XlcgTests.newCase(server, "路边摊").get("caseNum").getAsString();
        DelayPageActivity page = start(DelayPageActivity.class, null);
        RecyclerView cases = page.findViewById(R.id.rv_delay_apply_list);
        waitFor("my cases", () -> rowWith(cases, R.id.delay_apply_case_num, caseNum) >= 0);
        row(cases, rowWith(cases, R.id.delay_apply_case_num, caseNum)).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.apply_delay_dialog_other).performClick();
        tapDrawable(first.findViewById(R.id.apply_delay_dialog_time), true);
        tapDrawable(first.findViewById(R.id.apply_delay_dialog_time), true);
        // Two right taps would leave this dialog at 3. It is cancelled, to check that the next
        // dialog does not carry that count over.
        first.findViewById(R.id.apply_delay_dialog_cancel).performClick();

        row(cases, rowWith(cases, R.id.delay_apply_case_num, caseNum)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.apply_delay_dialog_other).performClick();
        TextView count = dialog.findViewById(R.id.apply_delay_dialog_time);
        tapDrawable(count, true);
        // One right tap from a fresh start of 1 gives 2. A carried-over 3 would have given 4.
        assertEquals("2", count.getText().toString());

        ((EditText) dialog.findViewById(R.id.apply_delay_dialog_reason)).setText("等待配合部门");
        // Armed before the click, so the submission itself is the request that is refused.
        server.refuseNext("appXLController?toGetApplyCaseDelay");
        dialog.findViewById(R.id.apply_delay_dialog_submit).performClick();
        // The refusal arrives asynchronously, so the toast is awaited rather than read at once.
        waitFor("the refusal", () -> "缓办申请提交失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
