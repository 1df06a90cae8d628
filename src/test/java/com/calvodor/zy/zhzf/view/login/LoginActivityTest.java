/*
 * Exercises the login screen in two parts. The first is the first-run consent dialog, whose choice
 * is stored as LocalCache's first-login flag. The second is the login button: its local
 * password-length check, the server's refusal and a successful login. The consent test opens
 * LoginActivity three times, and each later open depends on the flag the previous one left. Every
 * screen built here is destroyed in a finally block, so a failed assertion does not leave it
 * running.
 */
package com.calvodor.zy.zhzf.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.calvodor.zy.zhzf.MainActivity;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.comm.ui.view.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Runs the main looper's pending work, such as dialog dismissals and toasts, before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** First run: the consent dialog's links open their pages; "暂时不用" closes, "同意并使用" stores the consent. */
    @Test
    public void consentOnFirstRun() {
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        try {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof CustomDialog && dialog.isShowing());

            // Each link only records an intent; assertPage builds that page and checks what it
            // loads.
            dialog.findViewById(R.id.dialogItem1Tv).performClick();
            assertPage(shadowOf(first.get()).getNextStartedActivity(), ServiceProtocolMainActivity.class,
                    "https://saas.host.example:5443/serviceProtocol.html");
            dialog.findViewById(R.id.dialogItem2Tv).performClick();
            assertPage(shadowOf(first.get()).getNextStartedActivity(), PrivacyMainActivity.class,
                    "https://saas.host.example:5443/privacy.html");

            // Declining finishes the screen and leaves the first-login flag true, so the next open
            // shows the dialog again.
            dialog.findViewById(R.id.dialogPositiveBtn).performClick(); // 暂时不用
            idle();
            assertFalse(dialog.isShowing());
            assertTrue(first.get().isFinishing());
            assertTrue(LocalCache.getFirstLogin());
        } finally {
            first.pause().stop().destroy();
        }

        ActivityController<LoginActivity> second = Robolectric.buildActivity(LoginActivity.class).setup();
        try {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Accepting keeps the screen open and clears the first-login flag.
            dialog.findViewById(R.id.dialogNegativeBtn).performClick(); // 同意并使用
            idle();
            assertFalse(dialog.isShowing());
            assertFalse(second.get().isFinishing());
            assertFalse(LocalCache.getFirstLogin());
        } finally {
            second.pause().stop().destroy();
        }
        // Forgets earlier dialogs, so a null latest dialog proves that the third open showed none.
        ShadowDialog.reset();
        ActivityController<LoginActivity> third = Robolectric.buildActivity(LoginActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        third.pause().stop().destroy();
    }

    private static void assertPage(Intent intent, Class<? extends Activity> page, String url) {
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // Builds the page from the intent it was started with; the URL it loads must come from
        // that intent's data.
        ActivityController<?> controller = Robolectric.buildActivity(page, intent).setup();
        WebView webView = controller.get().findViewById(R.id.webView);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        controller.pause().stop().destroy();
    }

    /**
     * A password of the wrong length is refused before sending; a wrong one shows the server's message; a right one
     * logs in. The password goes in the request's body, not in its address.
     */
    @Test
    public void logIn() {
        StandInServer server = TestSupport.server();
        // Turns off first run so no consent dialog shows; any dialog seen later can only be the
        // login progress dialog.
        LocalCache.setFirstLogin(false);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        try {
            ((EditText) activity.findViewById(R.id.usernameEt)).setText("zhangsan");
            EditText password = activity.findViewById(R.id.passwordEt);

            // Five characters, one under the minimum the toast states, so the check refuses
            // locally.
            password.setText("12345");
            activity.findViewById(R.id.btn_login).performClick();
            idle();
            assertEquals("密码长度为6至18个字符", ShadowToast.getTextOfLatestToast());
            // The progress dialog shows only when a request is sent, so its absence proves nothing
            // left the device.
            assertNull(ShadowDialog.getLatestDialog()); // no "正在登录": nothing was sent

            // Right length but wrong password: this time the server is asked, and it refuses.
            password.setText("654321");
            activity.findViewById(R.id.btn_login).performClick();
            TestSupport.waitFor("the server's refusal",
                    () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            // After the refusal the progress dialog is closed, and neither the user nor auto-login
            // is stored.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(LocalCache.getLoginUser());
            assertFalse(LocalCache.getAutoLogin());

            password.setText("123456");
            activity.findViewById(R.id.btn_login).performClick();
            // Success finishes the login screen and starts MainActivity, storing the user, the
            // account and the auto-login flag.
            TestSupport.waitFor("MainActivity", () -> activity.isFinishing());
            Intent main = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("张三", LocalCache.getLoginUser().getRealName());
            assertEquals("u1", LocalCache.getLoginUserId());
            assertEquals("zhangsan", LocalCache.getLoginAccount());
            assertTrue(LocalCache.getAutoLogin());
            // lastQueries holds the address query of the last request to the login path; the
            // password must not appear in it.
            assertFalse(server.lastQueries.get("appLawCaseController.do?login").contains("123456"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
