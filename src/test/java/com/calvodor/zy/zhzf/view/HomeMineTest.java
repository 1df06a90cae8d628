package com.calvodor.zy.zhzf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calvodor.zy.zhzf.MainActivity;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.calvodor.zy.zhzf.view.home.LawCaseDetailActivity;
import com.calvodor.zy.zhzf.view.login.LoginActivity;
import com.king.app.updater.UpdateConfig;
import com.pelvolin.xlcg.activity.TaskMoreDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** The home tab lists the user's open law and city cases; the mine tab checks for updates and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class HomeMineTest {

    private StandInServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Auto-login is turned on here so that the logout test can see it turned off.
     */
    @Before
    public void logInAndOpenMain() {
        server = TestSupport.server();
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setUserName("zhangsan");
        user.setRealName("张三");
        user.setDepartName("城管执法大队");
        LocalCache.setLoginUser(user);
        LocalCache.setAutoLogin(true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        // Undoes the versionCode of 2 that the update test writes into the shared seed.
        server.store.seed.getAsJsonObject("version").addProperty("versionCode", 1);
    }

    /**
     * Finds, among the laid-out children only, the row whose lawcaseBaiscNameTv shows the name;
     * children without that view are skipped, and null means no such row is on screen.
     */
    private View homeRow(String name) {
        RecyclerView list = activity.findViewById(R.id.loadingRecyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.lawcaseBaiscNameTv);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void homeListsOpenLawAndCityCasesAndEachOpensItsOwnDetail() {
        // the rows are laid out on the next frames: let the main looper's clock run while waiting
        TestSupport.waitFor("the merged list", () -> {
            // waitFor's idle() runs only the tasks already due; advancing 50 ms on each poll lets
            // time-based work run, within waitFor's 10 s limit.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return homeRow("占道经营案") != null && homeRow("市容环境-街面秩序-占道经营") != null;
        });

        // Each kind of row opens its own screen: the law case opens LawCaseDetailActivity with
        // caseId lc1, and the city case opens TaskMoreDetailActivity with caseId xc1.
        homeRow("占道经营案").performClick();
        Intent law = shadowOf(activity).getNextStartedActivity();
        assertEquals(LawCaseDetailActivity.class.getName(), law.getComponent().getClassName());
        assertEquals("lc1", law.getStringExtra("caseId"));

        homeRow("市容环境-街面秩序-占道经营").performClick();
        Intent city = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskMoreDetailActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("xc1", city.getStringExtra("caseId"));
    }

    /** The list's view coming back keeps one header; a refresh that finds no open case empties the list. */
    @Test
    public void homeKeepsOneHeaderWhenItsViewComesBackAndARefreshWithNoCaseEmptiesIt() {
        Fragment home = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // Detaching and then attaching the fragment rebuilds its view, so any header added again
        // would show up as a second one.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        TestSupport.waitFor("the merged list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return homeRow("占道经营案") != null;
        });
        RecyclerView list = activity.findViewById(R.id.loadingRecyclerView);
        int headers = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A laid-out child that contains ta01Btn counts as a header; exactly one is expected.
            headers += list.getChildAt(i).findViewById(R.id.ta01Btn) != null ? 1 : 0;
        }
        assertEquals(1, headers);

        UserEntity idle = new UserEntity();
        idle.setId("u3"); // a user with no open case
        LocalCache.setLoginUser(idle);
        // Calls the fragment's result handler directly, with REQUEST_ADD_CASE and result code 200,
        // to make the list reload for the new user.
        home.onActivityResult(HomeFragment.REQUEST_ADD_CASE, 200, null);
        TestSupport.waitFor("the empty list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return homeRow("占道经营案") == null;
        });
    }

    private void openMine() {
        ((RadioButton) activity.findViewById(R.id.rb_tab_mine)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateIsOfferedOnlyForANewerVersionAndDownloadsItsFile() {
        // Storage permissions are granted up front so that the update flow can go on to the
        // download without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openMine();
        assertEquals("张三", ((TextView) activity.findViewById(R.id.userNameTv)).getText().toString());

        // With the seed's versionCode at 1, a check gives the up-to-date toast and no dialog.
        activity.findViewById(R.id.appUpdateItem).performClick();
        TestSupport.waitFor("the answer", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // With a versionCode of 2 the server offers an update; the dialog is recognised by its
        // btnDialogConfirm button.
        server.store.seed.getAsJsonObject("version").addProperty("versionCode", 2);
        activity.findViewById(R.id.appUpdateItem).performClick();
        TestSupport.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btnDialogConfirm) != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btnDialogConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming starts a service whose intent carries an UpdateConfig under
        // app_update_config; its URL is the server's file for version 2.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        UpdateConfig config = download.getParcelableExtra("app_update_config");
        assertEquals(server.url() + "/files/zhzf-2.apk", config.getUrl());
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() {
        openMine();
        activity.findViewById(R.id.exitItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logging out leaves no user, turns auto-login off, leaves an empty string as the user id
        // and starts LoginActivity.
        assertNull(LocalCache.getLoginUser());
        assertFalse(LocalCache.getAutoLogin());
        assertEquals("", LocalCache.getLoginUserId());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
