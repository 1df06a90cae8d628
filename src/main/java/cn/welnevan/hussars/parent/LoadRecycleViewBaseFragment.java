/*
 * Follows the same paging scheme as the activity version, but a single listener object serves both
 * the linear and the grid setup, and its load-more branch updates loadType and pageVo inline
 * instead of through a method. tip gives fragments the same toast helper that activities get from
 * BaseActivity.
 */
package cn.welnevan.hussars.parent;


import com.welnevan.android.utils.XUtils;
import com.welnevan.rxretrofit.bean.PageVo;
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView;

import cn.welnevan.hussars.R;

/**
 * 分页列表 Fragment：refreshData() 从第 1 页加载（REFRESH），滑到底部加载下一页（LOAD_MORE）；
 * 子类在 loadData 里按 pageVo 发请求，回来后 stopLoading(列表, loadType) 结束刷新或加载状态。
 * 子类自己 inflate 布局。
 * 在 onStart 到 onStop 期间接收 EventBus 事件（继承自父类）。
 */
public abstract class LoadRecycleViewBaseFragment<T> extends AppEventBusBaseFragment {

    public enum LoadType {
        REFRESH, LOAD_MORE
    }

    protected LoadType loadType = LoadType.REFRESH;
    protected PageVo<T> pageVo = new PageVo<>();

    public abstract void loadData(PageVo<T> pageVo);

    public int getLineDrawable() {
        return R.drawable.list_divider;
    }

    public void tip(String msg) {
        XUtils.toast().show(msg);
    }

    /**
     * Kept in a field so every list set up by this fragment reports to the same pageVo and
     * loadType.
     */
    private final LoadingRecyclerView.LoadingListener loadingListener = new LoadingRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            refreshData();
        }

        @Override
        public void onLoadMore() {
            loadType = LoadType.LOAD_MORE;
            // Page 1 after a refresh becomes 2 on the first load-more, then 3, and so on.
            pageVo.setPageNum(pageVo.getPageNum() + 1);
            loadData(pageVo);
        }
    };

    public void initRecycleLinearView(LoadingRecyclerView recyclerView) {
        RecycleViewDecorations.linear(recyclerView, getLineDrawable(), loadingListener);
    }

    /**
     * space and edge are in dp and are converted in RecycleViewDecorations.grid; span is the
     * column count.
     */
    public void initRecycleGridView(LoadingRecyclerView recyclerView, int space, int span, int edge) {
        RecycleViewDecorations.grid(recyclerView, space, span, edge, loadingListener);
    }

    public void refreshData() {
        loadType = LoadType.REFRESH;
        pageVo.setPageNum(1);
        loadData(pageVo);
    }

    public void stopLoading(LoadingRecyclerView recyclerView, LoadType loadType) {
        if (loadType == LoadType.REFRESH) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}
