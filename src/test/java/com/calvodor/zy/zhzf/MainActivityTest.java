/*
 * Builds MainActivity under Robolectric with user u1 logged in and checks that the tab RadioGroup
 * and the ViewPager follow each other in both directions. It then posts two call messages on the
 * default EventBus and checks that only the second one starts the call screen, with the expected
 * extras. The main looper is idled after each action so that the posted work has run before the
 * assertions. The controller is destroyed in the finally block, so the activity is torn down even
 * when an assertion fails.
 */
package com.calvodor.zy.zhzf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.calvodor.zy.zhzf.view.HomeFragment;
import com.calvodor.zy.zhzf.view.MineFragment;
import com.calvodor.zy.zhzf.view.webRtc.RtcChatActivity;
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The tab bar and the pager follow each other; an "incall" message opens the call screen. */
    @Test
    public void tabsSwitchPagesAndIncomingCallOpensCallScreen() {
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setUserName("zhangsan");
        // The login user is stored before the activity is built; the call check below expects u1
        // as the current user id.
        LocalCache.setLoginUser(user);
        TestSupport.server();

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            ViewPager pager = activity.findViewById(R.id.vp_home);
            RadioGroup tabs = activity.findViewById(R.id.rg_tab_home);
            // One pager page per tab button; page 0 holds HomeFragment and page 1 holds
            // MineFragment.
            assertEquals(tabs.getChildCount(), pager.getAdapter().getCount());
            assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
            assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof HomeFragment);
            assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof MineFragment);

            ((RadioButton) tabs.getChildAt(1)).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, pager.getCurrentItem());

            // From pager to tab: moving the pager back to index 0 checks the first button again.
            pager.setCurrentItem(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());

            // An answer to an incoming call, from u2 to u1, must start no activity.
            EventBus.getDefault().post(RtcMessage.inCallResponseMsg("u2", "u1"));
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(activity).getNextStartedActivity());

            // An outgoing call from u2 to u1 arrives here as an incoming call: RtcChatActivity
            // starts with fromWhere CALL_IN, currUserId u1, device android, and the message
            // itself, whose sender is u2.
            EventBus.getDefault().post(RtcMessage.outCallMsg("u2", "u1"));
            shadowOf(Looper.getMainLooper()).idle();
            Intent call = shadowOf(activity).getNextStartedActivity();
            assertEquals(RtcChatActivity.class.getName(), call.getComponent().getClassName());
            assertEquals("CALL_IN", call.getStringExtra("fromWhere"));
            assertEquals("u1", call.getStringExtra("currUserId"));
            assertEquals("android", call.getStringExtra("device"));
            assertEquals("u2", ((RtcMessage) call.getSerializableExtra("rtcMsg")).getFromUser());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
