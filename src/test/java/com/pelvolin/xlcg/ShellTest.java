/*
 * Exercises the xlcg module's main tabs, its version-info screen and its update check. Screens are
 * started through XlcgTests.Screens, which records every controller so tearDown can destroy them
 * and log the user out. Tests that need a signed-in user call XlcgTests.loginPlatformUser, which
 * stores user u1 in LocalCache, grants the runtime permissions and returns the server from
 * TestSupport. The update test edits that server's seeded version record and puts it back in
 * finally.
 */
package com.pelvolin.xlcg;

import static com.calvodor.zy.zhzf.TestSupport.waitFor;
import static com.pelvolin.xlcg.XlcgTests.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.calvodor.zy.zhzf.view.login.LoginActivity;
import com.king.app.updater.UpdateConfig;
import com.pelvolin.xlcg.activity.ReleaseActivity;
import com.pelvolin.xlcg.fragment.HomeMineFragment;
import com.pelvolin.xlcg.fragment.HomePageFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The module's own shell: the main tabs (home, mine with log out), version info with clear cache and the update check. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    private final XlcgTests.Screens screens = new XlcgTests.Screens();

    @After
    public void tearDown() {
        screens.destroyAll();
    }

    /**
     * Every screen here starts with a null intent, so it opens as if launched with no extras.
     */
    private <T extends Activity> T start(Class<T> type) {
        return screens.start(type, null);
    }

    @Test
    public void mainTabsHostHomeAndMine() {
        XlcgTests.loginPlatformUser();
        MainActivity main = start(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.vp_home);
        RadioGroup tabs = main.findViewById(R.id.rg_tab_home);
        assertEquals(2, pager.getAdapter().getCount());
        // Idling lets the pager create its pages. FragmentPagerAdapter tags its fragments
        // "android:switcher:…", so the filter keeps only pager pages, in the order the fragment
        // manager lists them.
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> pages = new ArrayList<>();
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getTag().startsWith("android:switcher"))
                .forEach(f -> pages.add(f.getClass()));
        assertEquals(List.of(HomePageFragment.class, HomeMineFragment.class), pages);

        tabs.check(tabs.getChildAt(1).getId());
        assertEquals(1, pager.getCurrentItem());
        // The mine page shows the real name that loginPlatformUser stored.
        assertEquals("张三", text(main, R.id.home_mine_name));
        main.findViewById(R.id.home_mine_release).performClick();
        assertEquals(ReleaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Log out asks for confirmation; after the positive button and an idle, the login screen
        // is started and LocalCache no longer holds a user.
        main.findViewById(R.id.home_mine_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(LocalCache.getLoginUser());

        pager.setCurrentItem(0);
        assertTrue(((RadioButton) tabs.getChildAt(0)).isChecked());
    }

    @Test
    public void versionInfoShowsTheCacheSizeAndClearsIt() throws IOException {
        // 2048 bytes written to the cache directory show as 2048 / 1024 = 2.00 KB on the
        // version-info screen.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x6.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        ReleaseActivity release = start(ReleaseActivity.class);
        assertEquals("2.00KB", text(release, R.id.me_cacheText));

        release.findViewById(R.id.me_clean).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the clear empties the cache: the label falls to "0B" and the file is gone.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0B", text(release, R.id.me_cacheText));
        assertFalse(cached.exists());
    }

    @Test
    public void versionUpdateOffersANewerVersionAndDownloadsItsFile() {
        StandInServer server = XlcgTests.loginPlatformUser();
        // Raising the seeded versionCode to 2 makes the check find an update, and finally puts
        // back 1 so later tests see the original record.
        server.store.seed.getAsJsonObject("version").addProperty("versionCode", 2);
        try {
            ReleaseActivity release = start(ReleaseActivity.class);
            release.findViewById(R.id.me_update).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // The download starts as a service whose intent carries an UpdateConfig under
            // "app_update_config". Its URL is the server URL plus "/files/zhzf-2.apk", with the
            // raised version 2 in the file name.
            UpdateConfig config = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()
                    .getParcelableExtra("app_update_config");
            assertEquals(server.url() + "/files/zhzf-2.apk", config.getUrl());
        } finally {
            server.store.seed.getAsJsonObject("version").addProperty("versionCode", 1);
        }
    }
}
