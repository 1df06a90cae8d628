package com.pelvolin.xlcg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.calvodor.zy.zhzf.TestSupport;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** What the xlcg tests share: the stand-in server, the login of 张三 (platform department d1), a fresh case. */
public final class XlcgTests {

    private XlcgTests() {
    }

    public static StandInServer loginPlatformUser() {
        StandInServer server = TestSupport.server();
        UserEntity user = new UserEntity();
        user.setId("u1");
        user.setUserName("zhangsan");
        user.setRealName("张三");
        user.setDepartId("d1");
        user.setDepartName("城管执法大队");
        user.setOrgCode("330100");
        LocalCache.setLoginUser(user);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        return server;
    }

    /** A newly reported case (state 上报, nobody has taken it up), first in the store. */
    public static JsonObject newCase(StandInServer server, String description) {
        String id = server.store.nextId();
        JsonObject c = new JsonObject();
        c.addProperty("caseId", "t" + id);
        c.addProperty("caseNum", "XLT" + id);
        c.addProperty("state", "上报");
        c.addProperty("reportPerson", "李四");
        c.addProperty("reportPersonId", "u2");
        c.addProperty("reportTime", "2026-12-10 08:00:00");
        c.addProperty("address", "南街" + id + "号");
        c.addProperty("caseType", "市容环境-街面秩序-占道经营");
        c.addProperty("citycaseDescription", description);
        c.addProperty("image", "");
        c.add("images", new com.google.gson.JsonArray());
        c.addProperty("video", "");
        server.store.cityCases.add(0, c);
        return c;
    }

    /** Row i of a RecyclerView, bound by its own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /**
     * Pulls the list's refresh layout down (a refresh) or up (a load-more) as a user does, and waits until the
     * screen's progress dialog is gone, i.e. the request has answered.
     */
    public static void pull(Activity screen, int layoutId, boolean more) {
        RefreshLayout layout = screen.findViewById(layoutId);
        assertTrue(more ? layout.autoLoadMore() : layout.autoRefresh());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the pull's animation, then its close
        Dialog hud = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the answer", () -> !hud.isShowing());
    }

    /** The screens a test starts, destroyed after it with the login it set. */
    public static final class Screens {
        private final List<ActivityController<?>> started = new ArrayList<>();

        public <T extends Activity> T start(Class<T> type, Intent intent) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        }

        public void destroyAll() {
            for (ActivityController<?> controller : started) {
                controller.pause().stop().destroy();
            }
            LocalCache.logout();
        }
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
