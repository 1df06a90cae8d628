/*
 * Checks that the xlcg splash reaches LoginActivity both by a skip click and by its countdown, and
 * that the countdown stops once it has done so. Every controller goes into a list that tearDown
 * destroys, and time moves only on the main looper's clock.
 */
package com.pelvolin.xlcg;

import static com.pelvolin.xlcg.XlcgTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.view.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The module's splash leads to the app's login, at once by skip or after its countdown, and then stops counting. */
@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {

    /**
     * Each controller started by start, so tearDown can pause, stop and destroy every screen the
     * test opened.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private StartPageActivity start() {
        ActivityController<StartPageActivity> controller = Robolectric.buildActivity(StartPageActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void splashReachesTheLoginBySkipOrCountdown() {
        StartPageActivity skipped = start();
        // Skip starts the login screen at once and finishes the splash, with no idling needed.
        skipped.findViewById(R.id.btn_skip).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(skipped).getNextStartedActivity().getComponent().getClassName());
        assertTrue(skipped.isFinishing());

        StartPageActivity waited = start();
        // At 4.5 s the label reads "(1)" and nothing has started. One more second starts the login
        // screen, so the countdown ends between 4.5 s and 5.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        assertEquals("跳过 (1)", text(waited, R.id.btn_skip));
        assertNull(shadowOf(waited).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(waited).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waited.isFinishing());
        // Three more seconds start nothing further and the label stays at "(0)", so the countdown
        // has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(waited).getNextStartedActivity());
        assertEquals("跳过 (0)", text(waited, R.id.btn_skip));
    }
}
