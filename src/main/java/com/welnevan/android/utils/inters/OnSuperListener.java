package com.welnevan.android.utils.inters;

/**
 * A list row's click: its position, its item and which part of the row was pressed.
 */
public interface OnSuperListener<T> {
    void onClick(int position, T item, String flag);
}
