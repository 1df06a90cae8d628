/*
 * Home screen with four shortcut entries and a search field that open other activities, plus a
 * paged, refreshable list of the current user's cases. onCreateView binds the views and resets
 * datas and the page counter mPageDex. initViews then sets the click listeners, the refresh layout
 * and the adapter, and sends the first request. Refresh, load-more and the first load all go
 * through initRequestData. Its callback hands successful content to toSetData or gives back the
 * page a failed load-more took. The adapter shares datas, and a tapped row's case id is read from
 * the same index.
 */
package com.pelvolin.xlcg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.xlcg.activity.CaseQueryActivity;
import com.pelvolin.xlcg.activity.DelayPageActivity;
import com.pelvolin.xlcg.activity.QuickProcessActivity;
import com.pelvolin.xlcg.activity.TaskMoreDetailActivity;
import com.pelvolin.xlcg.activity.UploadActivity;
import com.pelvolin.xlcg.adapter.CaseListAdapter;
import com.pelvolin.xlcg.entity.CaseListModel;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.pelvolin.xlcg.utils.CheckPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageFragment extends Fragment {
    /**
     * Shared with CaseListAdapter and read by caseItemClickListener, so adapter positions are
     * indexes into this list.
     */
    private List<CaseListModel.serDataModel.CaseListContentModel> datas =
            new ArrayList<>();

    private CaseListAdapter adapter;
    private RecyclerView rv_home_notDeal;
    private RefreshLayout sl_home_notDeal;

    private LinearLayout ll_patrol_report;
    private LinearLayout ll_quick_deal;
    private LinearLayout ll_issue_query;
    private LinearLayout ll_delay_apply;
    private TextView home_search_case_tv;
    private TextView home_page_no_data;

    private SVProgressHUD mSVProgressHUD;
    private CheckPermission checkPermission = null;

    /**
     * 1-based page number for toGetTaskListOwnList. Load-more raises it before the request, and a
     * failed request lowers it again, never below 1.
     */
    private int mPageDex = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);

        ll_patrol_report = view.findViewById(R.id.ll_patrol_report);
        ll_quick_deal = view.findViewById(R.id.ll_quick_deal);
        ll_issue_query = view.findViewById(R.id.ll_issue_query);
        ll_delay_apply = view.findViewById(R.id.ll_delay_apply);
        home_search_case_tv = view.findViewById(R.id.home_search_case_tv);
        home_page_no_data = view.findViewById(R.id.home_page_no_data);

        rv_home_notDeal = view.findViewById(R.id.rv_home_notDeal);
        sl_home_notDeal = view.findViewById(R.id.sl_home_notDeal);

        // A fragment instance can outlive its view, so a recreated view starts again from page 1
        // with an empty list instead of keeping the earlier rows.
        datas.clear();
        mPageDex = 1;

        // Created before initViews, since initViews calls initRequestData, which shows this HUD.
        mSVProgressHUD = new SVProgressHUD(getContext());

        initViews();

        return view;
    }

    private void initViews() {
        checkPermission = new CheckPermission(getContext());

        ll_patrol_report.setOnClickListener(tabClickListener);
        ll_quick_deal.setOnClickListener(tabClickListener);
        ll_issue_query.setOnClickListener(tabClickListener);
        ll_delay_apply.setOnClickListener(tabClickListener);
        home_search_case_tv.setOnClickListener(tabClickListener);

        initRefreshLayout();
        // The adapter is created before initRequestData so the asynchronous callback always has
        // one to notify; it is attached to the RecyclerView just after.
        adapter = new CaseListAdapter(datas, getContext(), 1);

        initRequestData();

        rv_home_notDeal.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_home_notDeal.setAdapter(adapter);
        adapter.setCaseOnItemClickListener(caseItemClickListener);
    }

    private void initRefreshLayout() {
        sl_home_notDeal.setRefreshHeader(new ClassicsHeader(getContext()));
        sl_home_notDeal.setRefreshFooter(new ClassicsFooter(getContext()));

        sl_home_notDeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before requesting so the page 1 response replaces the list instead of
                // extending it. The adapter is told at once, so no old row is left to tap.
                datas.clear();
                adapter.notifyDataSetChanged(datas);
                mPageDex = 1;
                initRequestData();

                // Ends the refresh animation after a fixed 2000 ms delay, whenever the response
                // arrives.
                refreshLayout.finishRefresh(2000);
            }
        });

        sl_home_notDeal.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // E.g. after pages 1 and 2 are shown, mPageDex becomes 3 and the page 3 result is
                // appended; if that call fails, the callback sets it back to 2.
                mPageDex++;
                initRequestData();

                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * 首页-待处理-列表数据填充
     */
    private void toSetData(List<CaseListModel.serDataModel.CaseListContentModel> contentEntities) {

        // A null or empty result changes nothing, even on page 1. Refresh has already emptied
        // datas, so an empty first page still shows no rows.
        if (contentEntities != null && contentEntities.size() > 0) {
            if (mPageDex == 1) {
                datas.clear();
            }
            datas.addAll(contentEntities);
        }
        // Called even when no rows were added, with the list the adapter already holds.
        adapter.notifyDataSetChanged(datas);
    }

    private void initRequestData() {
        mSVProgressHUD.showWithStatus("请求中");

        // The user id and org code are read from LocalCache on every request, so each page is
        // fetched for the user logged in at that moment.
        UserEntity loginUser = LocalCache.getLoginUser();
        String id = loginUser.getId();
        String orgCode = loginUser.getOrgCode();

        // Arguments in order: user id, the fixed "0", org code and the page number.
        Call<CaseListModel> call = InterfaceRequest.getApiService().toGetTaskListOwnList(id, "0", orgCode, mPageDex);
        call.enqueue(new Callback<CaseListModel>() {
            @Override
            public void onResponse(@NonNull Call<CaseListModel> call, @NonNull Response<CaseListModel> response) {
                Log.d("Response--FormResponse", "" + response.body());
                mSVProgressHUD.dismiss();
                // Only code "1" is success. Any other code or a null body just dismisses the HUD,
                // leaves the list as it is and gives a load-more's page back.
                if (response.body() != null && response.body().getCode() != null &&
                        response.body().getCode().equals("1")) {
                    // getContent() may be null or empty; toSetData leaves the list unchanged in
                    // both cases.
                    toSetData(response.body().getSerdata().getContent());
                } else if (mPageDex > 1) {
                    mPageDex--;
                }
            }

            @Override
            public void onFailure(@NonNull Call<CaseListModel> call, @NonNull Throwable t) {
                mSVProgressHUD.dismiss();
                if (mPageDex > 1) {
                    mPageDex--;
                }
            }
        });
    }

    private CaseListAdapter.CaseOnItemClickListener caseItemClickListener = new CaseListAdapter.CaseOnItemClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(getContext(), TaskMoreDetailActivity.class);
            // Only the case id is passed, under the "caseId" key, and TaskMoreDetailActivity
            // starts from that id alone.
            intent.putExtra("caseId", datas.get(position).getCaseId());

            startActivity(intent);
        }
    };
    /**
     * One listener serves the four shortcuts and the search field, branching by view id; the
     * search field and the issue-query entry open the same CaseQueryActivity.
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ll_patrol_report) {
                Intent intent = new Intent(getContext(), UploadActivity.class);
                // Started for a result with request code 1, unlike the other entries, which use
                // plain startActivity.
                startActivityForResult(intent, 1);
            } else if (view.getId() == R.id.ll_quick_deal) {
                Intent intent = new Intent(getContext(), QuickProcessActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.ll_issue_query) {
                Intent intent = new Intent(getContext(), CaseQueryActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.ll_delay_apply) {
                Intent intent = new Intent(getContext(), DelayPageActivity.class);
                startActivity(intent);
            } else if (view.getId() == R.id.home_search_case_tv) {
                Intent intent = new Intent(getContext(), CaseQueryActivity.class);
                startActivity(intent);
            }
        }
    };

}
