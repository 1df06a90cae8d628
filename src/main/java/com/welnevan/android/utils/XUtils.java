/*
 * Offers small helpers through static factory methods; most of them read one Application that init
 * stores. page() hands out one shared instance, while each other factory returns a fresh,
 * stateless helper. Screens are started with a builder that collects extras, a request code and a
 * finish flag before start(). The cache and version helpers read the stored Application directly,
 * so init must run before them.
 */
package com.welnevan.android.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The library's entry points: strings, toasts, screen starts, a small typed cache, the open screens and the app's version.
 * {@link #init(Application)} is called once by the application.
 */
public class XUtils {

    /**
     * Null until init. Toasts are silently skipped while it is null.
     */
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static StringUtil string() {
        return new StringUtil();
    }

    public static ToastUtil toast() {
        return new ToastUtil();
    }

    public static IntentUtil intent() {
        return new IntentUtil();
    }

    public static CacheUtil cache() {
        return new CacheUtil();
    }

    public static PageUtil page() {
        return PageUtil.INSTANCE;
    }

    public static AppUtil app() {
        return new AppUtil();
    }

    public static ViewUtil view() {
        return new ViewUtil();
    }

    public static class StringUtil {
        public String getNotNullValue(String value) {
            return value == null ? "" : value;
        }

        public String getNotNullValue(String value, String defValue) {
            // Whitespace counts as empty here, so "  " gives defValue. The one-argument form above
            // replaces only null and keeps "  ".
            return isEmpty(value) ? defValue : value;
        }

        public boolean isEmpty(String value) {
            return value == null || value.trim().isEmpty();
        }

        public boolean isNotEmpty(String value) {
            return !isEmpty(value);
        }
    }

    public static class ToastUtil {
        public void show(String msg) {
            if (app != null && msg != null) {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class IntentUtil {
        public IntentBuilder openActivity(Context context, Class<?> cls) {
            // A null context falls back to the Application. start() then takes its non-Activity
            // branch.
            return new IntentBuilder(context == null ? app : context, cls);
        }
    }

    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;
        /**
         * A negative value means no result is wanted. Only values of 0 or more start for a result.
         */
        private int requestCode = -1;
        private boolean finish;

        IntentBuilder(Context context, Class<?> cls) {
            this.context = context;
            this.intent = new Intent(context, cls);
        }

        public IntentBuilder putStringExtra(String key, String value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder putSerializableExtra(String key, Serializable value) {
            intent.putExtra(key, value);
            return this;
        }

        public IntentBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public IntentBuilder finish(boolean finish) {
            this.finish = finish;
            return this;
        }

        /**
         * From an Activity the screen starts, for a result if a request code was set, and the
         * caller finishes afterwards if asked. Any other context needs FLAG_ACTIVITY_NEW_TASK, and
         * there the request code and finish flag are ignored.
         */
        public void start() {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (requestCode >= 0) {
                    activity.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivity(intent);
                }
                if (finish) {
                    activity.finish();
                }
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        /**
         * The intent was built with the stored context, but the launch goes through the fragment,
         * so the result reaches the fragment. The finish flag is ignored here.
         */
        public void startInFragment(Fragment fragment) {
            if (requestCode >= 0) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivity(intent);
            }
        }
    }

    /** Keeps each value with its own type, so a read gives back what was stored. */
    public static class CacheUtil {
        private SharedPreferences sp() {
            return app.getSharedPreferences("xutils_cache", Context.MODE_PRIVATE);
        }

        /**
         * Null removes the key. Integer, Boolean, Long and Float keep their types, and everything
         * else is stored through toString, so a Double 1.5 reads back as the String "1.5". apply
         * writes in the background.
         */
        public void set(String key, Object value) {
            SharedPreferences.Editor editor = sp().edit();
            if (value == null) {
                editor.remove(key);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                editor.putString(key, value.toString());
            }
            editor.apply();
        }

        /**
         * Reading through getAll returns the stored value with whatever type it was saved as. The
         * caller does not pass a type, and defValue comes back only when the key is missing.
         */
        public Object get(String key, Object defValue) {
            Map<String, ?> all = sp().getAll();
            Object value = all.get(key);
            return value == null ? defValue : value;
        }

        public void remove(String key) {
            sp().edit().remove(key).apply();
        }
    }

    /** The screens that are open, so that all of them can be closed at once. */
    public static class PageUtil {
        static final PageUtil INSTANCE = new PageUtil();
        private final List<Activity> activities = new ArrayList<>();

        public void addActivity(Activity activity) {
            // Destroyed screens are pruned on each add so the list does not hold them. Adding the
            // same live screen twice keeps two entries.
            activities.removeIf(Activity::isDestroyed);
            activities.add(activity);
        }

        public void finishAll() {
            // Iterating over a copy keeps the loop safe if a screen's finish touches the list.
            // Screens already finishing are skipped, and the list is emptied afterwards.
            for (Activity activity : new ArrayList<>(activities)) {
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activities.clear();
        }
    }

    public static class AppUtil {
        private PackageInfo info() {
            try {
                // Any failure yields null, which the getters turn into version code 0 and name "".
                return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            } catch (Exception e) {
                return null;
            }
        }

        public int getAppVersionCode() {
            PackageInfo info = info();
            return info == null ? 0 : info.versionCode;
        }

        public String getAppVersionName() {
            PackageInfo info = info();
            return info == null ? "" : info.versionName;
        }
    }

    public static class ViewUtil {
        public void focusMoveToEnd(EditText editText) {
            // Moves the cursor after the last character, for example to position 5 for "hello".
            editText.setSelection(editText.getText().length());
        }
    }
}
