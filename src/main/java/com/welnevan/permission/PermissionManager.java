/*
 * Checks runtime permissions with ContextCompat and requests them through the activity's
 * ActivityResultRegistry, with a fresh registration for each request. The result callback sorts
 * the requested permissions into granted and denied. If none were denied it calls
 * permissionSuccess. Otherwise it either shows a tip dialog that ends in permissionFail, or calls
 * permissionFail directly.
 */
package com.welnevan.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.welnevan.permission.lib.PermissionsUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 运行时权限：检查，申请，结果交给 PermissionResultListener。
 */
public class PermissionManager {

    /**
     * Makes each registration key distinct, so requests made at the same time do not share one
     * registry entry.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /**
     * Stops at the first permission not granted; an empty array returns true.
     */
    public static boolean haveAllPermission(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请 permissions；全部授予回调 permissionSuccess，否则（showTip 时先弹提示框）回调 permissionFail。
     * context 须是 Activity（ComponentActivity）。
     */
    public static void requestAllPermission(final Context context, final PermissionResultListener listener,
                                            final String[] permissions, final boolean showTip,
                                            final PermissionsUtil.TipInfo tipInfo) {
        // Registering through the registry instead of registerForActivityResult allows a request
        // after onCreate. The launcher is then not tied to a lifecycle, so it must be unregistered
        // by hand.
        final ComponentActivity activity = (ComponentActivity) context;
        // A one-slot array lets the result lambda reach the launcher it is being passed to, so it
        // can call unregister.
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = activity.getActivityResultRegistry().register("welnevan_permission_" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    holder[0].unregister();
                    List<String> granted = new ArrayList<>();
                    List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        Boolean ok = result.get(permission);
                        // A permission missing from the result map is checked again against the
                        // current grant state, so one already held counts as granted.
                        if ((ok != null && ok) || ContextCompat.checkSelfPermission(activity, permission)
                                == PackageManager.PERMISSION_GRANTED) {
                            granted.add(permission);
                        } else {
                            denied.add(permission);
                        }
                    }
                    if (denied.isEmpty()) {
                        listener.permissionSuccess(granted.toArray(new String[0]));
                    } else if (showTip && tipInfo != null) {
                        // Reached only when showTip is true and tipInfo is non-null; the dialog
                        // then ends in permissionFail, from either button.
                        showTip(activity, listener, denied.toArray(new String[0]), tipInfo);
                    } else {
                        listener.permissionFail(denied.toArray(new String[0]));
                    }
                });
        holder[0].launch(permissions);
    }

    private static void showTip(final ComponentActivity activity, final PermissionResultListener listener,
                                final String[] denied, PermissionsUtil.TipInfo tipInfo) {
        new AlertDialog.Builder(activity)
                .setTitle(tipInfo.title)
                .setMessage(tipInfo.content)
                .setCancelable(false)
                .setNegativeButton(tipInfo.cancel, (dialog, which) -> listener.permissionFail(denied))
                .setPositiveButton(tipInfo.ensure, (dialog, which) -> {
                    // 去系统设置里手动授权
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                    // permissionFail is called right after the settings screen opens, without
                    // waiting for the user to return.
                    listener.permissionFail(denied);
                })
                .show();
    }
}
