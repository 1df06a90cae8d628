package com.welnevan.dialog.bottomDialog.dateDialog.data;

/**
 * What the time picker asks for.
 */
public enum Type {
    /** 年月日时分 */
    ALL
}
