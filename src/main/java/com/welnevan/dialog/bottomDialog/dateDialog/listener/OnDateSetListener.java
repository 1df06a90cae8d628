package com.welnevan.dialog.bottomDialog.dateDialog.listener;

import com.welnevan.dialog.bottomDialog.dateDialog.TimePickerDialog;

/**
 * The picked moment, in milliseconds since the epoch.
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
