/*
 * Inflates a layout into a header view that spans the list's full width and is only as tall as its
 * content.
 */
package com.welnevan.widget.loadingRecyclerView.extend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表头部视图。
 */
public class LoadingRecycleViewHeader {

    /**
     * 由布局创建一个占满列表宽度的头部视图，交给 LoadingRecyclerView.addHeaderView。
     */
    public static View getViewByLayoutId(Context context, int layoutId) {
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        // Inflating with no parent leaves the view without usable layout params, so a
        // RecyclerView.LayoutParams of full width and content height is set before the view goes
        // to the list.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
