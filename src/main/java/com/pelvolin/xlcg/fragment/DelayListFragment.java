/*
 * Shows a paged list of delay records fetched over Retrofit, with pull-to-refresh and load-more,
 * and opens a detail screen for a tapped row. onCreateView binds the views and calls initViews,
 * which wires the adapter and the refresh layout and then sends the first page request. Refresh,
 * load-more and the first load all go through initRequestData, which reads the shared page counter
 * mPadeIndex. Its callback passes successful content to toSetData, which replaces datas on page 1
 * and appends to it otherwise. The adapter and the click listener read the same datas list, so row
 * positions are indexes into it.
 */
package com.pelvolin.xlcg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.activity.DelayInfoActivity;
import com.pelvolin.xlcg.adapter.DelayListAdapter;
import com.pelvolin.xlcg.entity.DelayListModel;
import com.pelvolin.xlcg.http.InterfaceRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelayListFragment extends Fragment {
    private RecyclerView rv_delay_list;
    private SmartRefreshLayout sl_delay_list;
    private DelayListAdapter adapter;

    /**
     * Raw list shared with the adapter and read by the click listener; toSetData only adds
     * DelayListLitterContentModel items to it.
     */
    private List datas = new ArrayList();

    private SVProgressHUD mSVProgressHUD;
    /**
     * 1-based page number sent with each request. Load-more raises it before the request, and a
     * failed request lowers it again, so it never goes below 1.
     */
    private int mPadeIndex = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delay_list, container, false);

        rv_delay_list = view.findViewById(R.id.rv_delay_list);
        sl_delay_list = view.findViewById(R.id.sl_delay_list);
        // The HUD needs a context, so it is built here, before initViews sends the first request
        // that shows it.
        mSVProgressHUD = new SVProgressHUD(getContext());

        initViews();

        return view;
    }

    private void initViews() {
        adapter = new DelayListAdapter(datas, getContext());

        rv_delay_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_delay_list.setAdapter(adapter);

        adapter.setItemOnClickListener(itemOnClickListener);

        initRefreshLayout();
        // Called last, once the adapter exists, because toSetData notifies it when the response
        // arrives.
        initRequestData();
    }

    private void initRefreshLayout() {
        // requireNonNull throws if the fragment is not attached to a context; the footer on the
        // next line uses the same context.
        sl_delay_list.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        sl_delay_list.setRefreshFooter(new ClassicsFooter(getContext()));

        sl_delay_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing and going back to page 1 before the request means the next response
                // replaces the list instead of extending it. The adapter is told at once, so no
                // row stays on screen for a tap to index.
                datas.clear();
                adapter.notifyDataSetChanged(datas);
                mPadeIndex = 1;

                initRequestData();

                // finishRefresh(2000) ends the refresh animation after a fixed delay, not when the
                // response arrives.
                refreshLayout.finishRefresh(2000);
            }
        });

        sl_delay_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced first so the request asks for the next page; e.g. with 2 pages shown,
                // mPadeIndex goes from 2 to 3 and toSetData appends page 3.
                mPadeIndex++;
                initRequestData();

                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private void toSetData(List<DelayListModel.DelayListLitterModel.DelayListLitterContentModel> delayList) {
        // Page 1 replaces the list even when the result is empty, so an empty first page shows no
        // rows.
        if (mPadeIndex == 1) {
            datas.clear();
        }

        if (delayList != null && delayList.size() > 0) {
            datas.addAll(delayList);
        }
        // Called even when nothing was added, with the same list the adapter already holds.
        adapter.notifyDataSetChanged(datas);
    }

    private void initRequestData() {
        mSVProgressHUD.showWithStatus("加载中");
        Call<DelayListModel> call = InterfaceRequest.getApiService().toGetLoadCaseDelayList(mPadeIndex);
        call.enqueue(new Callback<DelayListModel>() {
            @Override
            public void onResponse(Call<DelayListModel> call, Response<DelayListModel> response) {
                mSVProgressHUD.dismiss();
                Log.d("Response--FormResponse", "" + response.body());
                // Only code "1" counts as success. A null body, a null code or any other code
                // leaves the list unchanged, and a failed load-more gives its page back so the
                // next one asks for it again.
                if (response.body() != null && response.body().getCode() != null
                        && response.body().getCode().equals("1")) {
                    // Content may be null or empty; toSetData handles both and still notifies the
                    // adapter.
                    List<DelayListModel.DelayListLitterModel.DelayListLitterContentModel> content = response.body().getSerdata().getContent();
                    toSetData(content);
                } else if (mPadeIndex > 1) {
                    mPadeIndex--;
                }
            }

            @Override
            public void onFailure(Call<DelayListModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                // Gives back the page a failed load-more took; e.g. a failed request for page 3
                // sets mPadeIndex back to 2, so the next load-more asks for 3 again.
                if (mPadeIndex > 1) {
                    mPadeIndex--;
                }
            }
        });
    }

    private DelayListAdapter.DelayListItemOnClickListener itemOnClickListener = new DelayListAdapter.DelayListItemOnClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(getContext(), DelayInfoActivity.class);
            // The whole row is serialized to JSON with Gson and passed under the "delayModel" key,
            // so DelayInfoActivity gets the full record rather than an id.
            intent.putExtra("delayModel", new Gson().toJson(datas.get(position)));

            startActivity(intent);
        }
    };
}
