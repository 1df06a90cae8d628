package com.welnevan.android.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;

import cn.welnevan.hussars.R;

/**
 * A title bar holding a back button and a search field. Set the query listener, then show it on
 * the activity: back finishes that activity and the field opens for typing.
 */
public class TitleBarSearchView extends LinearLayout {
    private final SearchView searchView;

    public TitleBarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        LayoutInflater.from(context).inflate(R.layout.title_bar_search_view, this, true);
        searchView = findViewById(R.id.titleBarSearchField);
    }

    public TitleBarSearchView setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        searchView.setOnQueryTextListener(listener);
        return this;
    }

    public void show(final Activity activity) {
        findViewById(R.id.titleBarSearchBack).setOnClickListener(v -> activity.finish());
        // Expanded without the search icon, so the field is there at once.
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(false);
    }
}
