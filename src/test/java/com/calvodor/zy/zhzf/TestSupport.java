package com.calvodor.zy.zhzf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;

import standin.server.StandInServer;

/** Starts the stand-in server once and points the app at it; waits for the app's background calls. */
public final class TestSupport {

    private static StandInServer server;

    private TestSupport() {
    }

    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.startOnFreePort();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("server.url", server.url());
        return server;
    }

    /** Starts the server and keeps its seed user u1 (张三, department d1) as the logged-in user, as a login does. */
    public static StandInServer logIn() {
        StandInServer server = server();
        LocalCache.setLoginUser(StandInServer.GSON.fromJson(server.store.user("u1"), UserEntity.class));
        return server;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        fail("timed out waiting for " + what);
    }
}
