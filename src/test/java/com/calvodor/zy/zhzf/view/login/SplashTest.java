/*
 * Drives the app's two splash screens and moves time only by idling the main looper's clock, never
 * by sleeping. Both tests grant every permission in MainApplication.permissions before building a
 * splash. Each check then reads which screen the splash started next and whether it is finishing.
 * Every controller is paused, stopped and destroyed before the clock moves on, so a later idle can
 * only show whether a countdown still fires after its screen is gone.
 */
package com.calvodor.zy.zhzf.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.Button;

import com.calvodor.zy.zhzf.MainActivity;
import com.calvodor.zy.zhzf.MainApplication;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.data.LocalCache;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** With every permission granted the countdown leads to login; skip leads to main once auto-login is set. */
    @Test
    public void countdownLeadsToLoginAndSkipToMainWithAutoLogin() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(MainApplication.permissions);

        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Button skip = welcome.get().findViewById(R.id.btn_skip);
        // 1100 ms is just past the first second, so the label has counted down at least once while
        // the screen must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(skip.getText().toString().startsWith("跳过 ("));
        assertFalse(welcome.get().isFinishing());
        // Another 3 s brings the clock to 4.1 s, past the whole countdown, so the label reads
        // "(0)" and the next screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("跳过 (0)", skip.getText().toString());
        assertNext(welcome.get(), LoginActivity.class);
        welcome.pause().stop().destroy();

        // Auto-login is stored before StartPageActivity is built, so skipping leads to
        // MainActivity rather than the login screen.
        LocalCache.setAutoLogin(true);
        ActivityController<StartPageActivity> start = Robolectric.buildActivity(StartPageActivity.class).setup();
        start.get().findViewById(R.id.btn_skip).performClick();
        assertNext(start.get(), MainActivity.class);
        // assertNext already took the intent that the skip queued, so a null after 4 more seconds
        // means the countdown started nothing a second time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(null, shadowOf(start.get()).getNextStartedActivity()); // the countdown was cancelled
        start.pause().stop().destroy();
    }

    /** Leaving either splash before its countdown ends opens no screen afterwards. */
    @Test
    public void leavingBeforeTheCountdownEndsOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(MainApplication.permissions);
        // Both splash classes go through the same leave-early sequence, each with a fresh
        // controller.
        for (Class<? extends Activity> splash : List.of(WelcomeActivity.class, StartPageActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(splash).setup();
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            // 4 s is longer than either countdown, so any timer that outlived the destroyed screen
            // would have fired by now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The simple name is the failure message, so a failure shows which splash still
            // started a screen.
            assertNull(splash.getSimpleName(), shadowOf(controller.get()).getNextStartedActivity());
        }
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call checks the
     * next start and a later check begins after it; the activity must also be finishing.
     */
    private static void assertNext(Activity activity, Class<?> next) {
        assertEquals(next.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
