/*
 * Runs the app from its welcome screen to the login screen and, if the login succeeds, to the
 * screen after it, printing the visible texts of each screen. main runs the class's only test,
 * start, through JUnitCore, prints the trace of each failure and exits with 0 on success or 1
 * otherwise. start moves from screen to screen with next, which builds the activity that the
 * previous screen started. show and print dump each screen's view tree to standard output.
 */
package com.calvodor.zy.zhzf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvodor.zy.zhzf.view.login.WelcomeActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app from its launcher activity against the stand-in server and prints each screen
 * (README: "Start the app"). Not part of the test suite; log in with -Dlogin.user and -Dlogin.password.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** mvn -B -q test-compile exec:java */
    public static void main(String[] args) {
        // Set before JUnitCore runs the test, so Robolectric reads it when the test environment is
        // set up.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        // Starting the server also sets the server.url property, so the app's requests go to it.
        System.out.println("stand-in server at " + TestSupport.server().url());
        Application app = RuntimeEnvironment.getApplication();
        // Grants the app's permission list up front, so the screens find them already granted.
        shadowOf(app).grantPermissions(MainApplication.permissions);

        Activity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(splash);
        // Advances the main looper's clock by 3 s so that the welcome screen's tasks due within
        // that time run; next(splash) expects another activity to have been started by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity login = next(splash);
        show(login);
        // A dialog showing on the second screen has its tree printed and its dialogNegativeBtn
        // clicked before the login fields are filled in.
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            System.out.println("-- dialog --");
            print(consent.getWindow().getDecorView(), "  ");
            consent.findViewById(R.id.dialogNegativeBtn).performClick();
            System.out.println("(clicked 同意并使用)");
        }
        // When the welcome screen went straight to MainActivity, there is no login to do and the
        // run ends on that screen.
        if (!(login instanceof MainActivity)) {
            ((EditText) login.findViewById(R.id.usernameEt)).setText(System.getProperty("login.user", "zhangsan"));
            ((EditText) login.findViewById(R.id.passwordEt)).setText(System.getProperty("login.password", "123456"));
            login.findViewById(R.id.btn_login).performClick();
            System.out.println("(clicked 登录)");
            // Ends when the login screen finishes, meaning it moved on, or when a toast appears,
            // meaning the login was refused; after 10 s the test fails.
            TestSupport.waitFor("the login answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
            // A refused login prints the toast and ends the run without failing it.
            if (!login.isFinishing()) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            show(next(login));
        }
    }

    /**
     * Takes the next intent the screen started and builds a fully set-up activity of the intent's
     * class from it, then idles the looper so the new screen's posted work runs.
     */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /** Prints the shown texts (and an empty field's hint) of the view tree. */
    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Shows the text when there is any, otherwise the hint in brackets, otherwise nothing;
            // an empty EditText with hint X prints as "EditText: [X]".
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children keep the parent's indent, so the output is one flat list of texts in
                // tree order.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
