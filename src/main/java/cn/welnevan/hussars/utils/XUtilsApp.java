/*
 * Helpers that launch another installed app and can attach a Bundle of extras. One method resolves
 * the app's default launch intent from its package name. The other targets a named activity
 * directly.
 */
package cn.welnevan.hussars.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welnevan.android.utils.XUtils;

public class XUtilsApp {

    /**
     * 跳转其它App，传Bundle（实用）
     */
    public static void launchOtherApp(Context context, String packageName, Bundle bundle) {
        // Null when the package is not installed or has no launchable activity; the user then gets
        // a toast and nothing starts.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            XUtils.toast().show("请先安装对应App");
            return;
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

    /**
     * 跳转其它App，传bundle，intent可添加动作参数（实用）
     */
    public static void openOtherApp(Activity activity, String pkgName, String activityName, Bundle bundle) {
        // Builds an explicit launcher-style intent for the given component. Nothing checks that it
        // exists, so a missing app surfaces as ActivityNotFoundException from startActivity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(new ComponentName(pkgName, activityName));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

}
