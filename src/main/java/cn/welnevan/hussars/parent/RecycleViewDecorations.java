/*
 * Sets up a LoadingRecyclerView either as a vertical list with an optional divider or as an evenly
 * spaced grid. In both cases it passes refresh and load-more on to the listener it is given.
 */
package cn.welnevan.hussars.parent;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView;

/**
 * 列表基类共用：竖排列表加分隔线，网格加间距，下拉刷新和加载更多交给 listener。
 */
class RecycleViewDecorations {

    static void linear(LoadingRecyclerView recyclerView, int lineDrawable, LoadingRecyclerView.LoadingListener listener) {
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A resource id of 0 means no divider, and a drawable with no intrinsic height would draw
        // nothing, so both cases skip the decoration.
        Drawable line = lineDrawable == 0 ? null : ContextCompat.getDrawable(context, lineDrawable);
        if (line != null && line.getIntrinsicHeight() > 0) {
            DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
            divider.setDrawable(line);
            recyclerView.addItemDecoration(divider);
        }
        recyclerView.setLoadingListener(listener);
    }

    /**
     * space：格子之间的间距（dp），edge：列表四周的间距（dp）。
     */
    static void grid(LoadingRecyclerView recyclerView, int space, int span, int edge,
                     LoadingRecyclerView.LoadingListener listener) {
        Context context = recyclerView.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Each item takes half the gap on every side, so two neighbours add up to the full gap:
        // space 8 at density 2 gives half = 8 px and 16 px between items.
        final int half = (int) (space * density / 2);
        int edgePx = (int) (edge * density);
        recyclerView.setLayoutManager(new GridLayoutManager(context, span));
        // The outer items also carry their half gap, so the visible border is edgePx plus half:
        // edge 12 at density 2 gives 24 px of padding, plus 8 px from the example above, which
        // makes 32 px.
        recyclerView.setPadding(edgePx, edgePx, edgePx, edgePx);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                outRect.set(half, half, half, half);
            }
        });
        recyclerView.setLoadingListener(listener);
    }
}
