/*
 * Keeps one pageVo and one loadType per page and sets both before every loadData call, so the
 * subclass reads the page number from pageVo and hands the current loadType back to stopLoading
 * when the answer arrives. The layout is set in onCreate, so subclass views exist right after
 * super.onCreate.
 */
package cn.welnevan.hussars.parent;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.welnevan.rxretrofit.bean.PageVo;
import com.welnevan.widget.loadingRecyclerView.LoadingRecyclerView;

import cn.welnevan.hussars.R;

/**
 * 分页列表页面：refreshData() 从第 1 页加载（REFRESH），滑到底部加载下一页（LOAD_MORE）；
 * 子类在 loadData 里按 pageVo 发请求，回来后 stopLoading(列表, loadType) 结束刷新或加载状态。
 * 在前台期间接收 EventBus 事件（继承自父类）。
 */
public abstract class LoadRecycleViewBaseActivity<T> extends AppEventBusTitleLightBaseActivity {

    public enum LoadType {
        REFRESH, LOAD_MORE
    }

    protected LoadType loadType = LoadType.REFRESH;
    protected PageVo<T> pageVo = new PageVo<>();

    protected abstract int getLayoutResId();

    public abstract void loadData(PageVo<T> pageVo);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    public int getLineDrawable() {
        return R.drawable.list_divider;
    }

    public void initRecycleLinearView(LoadingRecyclerView recyclerView) {
        RecycleViewDecorations.linear(recyclerView, getLineDrawable(), new LoadingRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }

            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
    }

    public void refreshData() {
        loadType = LoadType.REFRESH;
        // Refresh always restarts at page 1, whatever page was loaded last.
        pageVo.setPageNum(1);
        loadData(pageVo);
    }

    protected void loadMoreData() {
        loadType = LoadType.LOAD_MORE;
        // Advances from the current page: after a refresh at page 1, the first load-more asks for
        // page 2 and the next for page 3.
        pageVo.setPageNum(pageVo.getPageNum() + 1);
        loadData(pageVo);
    }

    public void stopLoading(LoadingRecyclerView recyclerView, LoadType loadType) {
        // Uses the argument, not the field, so the caller picks which indicator to stop.
        if (loadType == LoadType.REFRESH) {
            recyclerView.refreshComplete();
        } else {
            recyclerView.loadMoreComplete();
        }
    }
}
