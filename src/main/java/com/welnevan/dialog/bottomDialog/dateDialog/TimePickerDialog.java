/*
 * A bottom dialog whose layout holds a DatePicker and a 24-hour TimePicker. The Builder writes the
 * title, bounds, colour and callback straight into one instance. onCreateView fills the views from
 * those fields and starts both pickers at the current time, pulled into the bounds. On confirm it
 * passes the picked minute, clamped again, to the callback and then closes.
 */
package com.welnevan.dialog.bottomDialog.dateDialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;

import com.welnevan.dialog.bottomDialog.BottomDialogFragment;

import com.welnevan.dialog.bottomDialog.dateDialog.data.Type;
import com.welnevan.dialog.bottomDialog.dateDialog.listener.OnDateSetListener;

import java.util.Calendar;

import cn.welnevan.hussars.R;

/**
 * A dialog at the bottom of the screen picking a date and a time (Type.ALL) between the minimum
 * and the maximum; 确定 answers the callback with the picked moment, 取消 closes.
 */
public class TimePickerDialog extends BottomDialogFragment {
    private String title;
    private Type type = Type.ALL;
    /**
     * Long.MIN_VALUE and Long.MAX_VALUE mean no bound: onCreateView leaves the DatePicker limit
     * unset for them, and clamp lets any value through.
     */
    private long minMillseconds = Long.MIN_VALUE;
    private long maxMillseconds = Long.MAX_VALUE;
    /**
     * 0 means no theme colour, so the layout's own button colours are kept.
     */
    private int themeColor;
    private OnDateSetListener callBack;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.time_picker_dialog, container, false);
        ((TextView) root.findViewById(R.id.timePickerTitle)).setText(title);
        TextView sure = root.findViewById(R.id.timePickerSure);
        TextView cancel = root.findViewById(R.id.timePickerCancel);
        if (themeColor != 0) {
            sure.setTextColor(themeColor);
            cancel.setTextColor(themeColor);
        }
        DatePicker datePicker = root.findViewById(R.id.timePickerDate);
        TimePicker timePicker = root.findViewById(R.id.timePickerTime);
        timePicker.setIs24HourView(true);
        if (minMillseconds != Long.MIN_VALUE) {
            datePicker.setMinDate(minMillseconds);
        }
        if (maxMillseconds != Long.MAX_VALUE) {
            datePicker.setMaxDate(maxMillseconds);
        }
        Calendar now = Calendar.getInstance();
        // Starting from the clamped current time keeps the first shown date inside the bounds;
        // with a maximum set to last week, the pickers open on that maximum.
        now.setTimeInMillis(clamp(System.currentTimeMillis()));
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));

        cancel.setOnClickListener(v -> dismiss());
        sure.setOnClickListener(v -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes every field first, so the result's milliseconds are 0 rather than
            // carried over from the current time.
            picked.clear();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    timePicker.getHour(), timePicker.getMinute(), 0);
            if (callBack != null) {
                // The DatePicker limits only the day, so an hour and minute past the bound on the
                // last allowed day are pulled back here.
                callBack.onDateSet(this, clamp(picked.getTimeInMillis()));
            }
            dismiss();
        });
        return root;
    }

    /**
     * Keeps millis within [min, max]: with min 1000 and max 5000, 7000 gives 5000, 200 gives 1000,
     * and 3000 stays as it is.
     */
    private long clamp(long millis) {
        return Math.max(minMillseconds, Math.min(maxMillseconds, millis));
    }

    public static class Builder {
        /**
         * Each Builder wraps a single dialog, so build() returns the same instance on every call.
         */
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        /** Type.ALL: year, month, day, hour and minute. */
        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
