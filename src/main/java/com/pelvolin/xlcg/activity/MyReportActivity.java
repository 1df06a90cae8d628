/*
 * Shows the logged-in user's own reports as a paged list loaded with toGetCaseListOwnList(userId,
 * page). The shared mPageIndex drives paging: pull-to-refresh resets it to 1, load-more raises it
 * before the request, and a failed request lowers it again. toSetData replaces the list on page 1
 * and appends on later pages. Tapping a row opens ReportDetailActivity with request code 1, and a
 * RESULT_OK return reloads page 1. Each request shows the progress HUD, and both callbacks dismiss
 * it.
 */
package com.pelvolin.xlcg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.xlcg.adapter.CaseListAdapter;
import com.pelvolin.xlcg.entity.CaseListModel;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.pelvolin.xlcg.utils.CheckPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyReportActivity extends AppCompatActivity {
    private TextView tv_app_bar_title;
    private RecyclerView rv_my_report_list;
    private RefreshLayout sl_my_report_list;
    private CaseListAdapter adapter;
    private List<CaseListModel.serDataModel.CaseListContentModel> datas = new ArrayList<>();
    /**
     * A 1-based page counter. For example, refresh sets it to 1 and two load-mores make it 3. If
     * the third request fails, it drops back to 2, so the next load-more retries page 3.
     */
    private int mPageIndex = 1;
    private TextView tv_app_title_back;
    private TextView my_report_no_data;
    private CheckPermission checkPermission = null;
    private SVProgressHUD mSVProgressHUD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_report);
        // The HUD must exist before initViews, because initViews immediately calls
        // initRequestData, which shows it.
        mSVProgressHUD = new SVProgressHUD(this);
        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used when a row opens the detail screen. Only a RESULT_OK
        // return reloads from page 1.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            mPageIndex = 1;
            initRequestData();
        }
    }

    private void initViews() {
        checkPermission = new CheckPermission(this);
        tv_app_bar_title = findViewById(R.id.tv_app_bar_title);
        tv_app_bar_title.setText("我的上报");
        tv_app_title_back = findViewById(R.id.tv_app_title_back);
        tv_app_title_back.setOnClickListener(backClickListener);
        my_report_no_data = findViewById(R.id.my_report_no_data);
        sl_my_report_list = findViewById(R.id.sl_my_report_list);
        rv_my_report_list = findViewById(R.id.rv_my_report_list);
        adapter = new CaseListAdapter(datas, this, 4);
        // The first page is requested before the adapter is attached. The Retrofit callback runs
        // later on the main thread, after the views are wired.
        initRequestData();
        rv_my_report_list.setLayoutManager(new LinearLayoutManager(this));
        rv_my_report_list.setAdapter(adapter);
        adapter.setCaseOnItemClickListener(caseItemClickListener);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        sl_my_report_list.setRefreshHeader(new ClassicsHeader(this));
        sl_my_report_list.setRefreshFooter(new ClassicsFooter(this));
        sl_my_report_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied at once, so old rows disappear before the response arrives.
                // If that request fails, the list stays empty.
                datas.clear();
                adapter.notifyDataSetChanged(datas);
                mPageIndex = 1;
                initRequestData();
                // The header is told to finish after a fixed 2000 ms delay, not when the response
                // actually arrives.
                refreshLayout.finishRefresh(2000);
            }
        });
        sl_my_report_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter is advanced before the request; a failure restores it, an empty
                // page does not.
                mPageIndex++;
                initRequestData();
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private CaseListAdapter.CaseOnItemClickListener caseItemClickListener = new CaseListAdapter.CaseOnItemClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(MyReportActivity.this, ReportDetailActivity.class);
            intent.putExtra("fromType", "2");
            // The position indexes datas, the same list the adapter was built with. The case id
            // and state are passed on to the detail screen.
            intent.putExtra("caseId", datas.get(position).getCaseId());
            intent.putExtra("state", datas.get(position).getState());
            startActivityForResult(intent, 1);
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void toSetData(List<CaseListModel.serDataModel.CaseListContentModel> datas_add) {
        // Page 1 replaces the list and later pages append. For example, 10 rows plus a page 2 of
        // 10 gives 20 rows.
        if (mPageIndex == 1) {
            this.datas.clear();
        }
        if (datas_add != null && datas_add.size() > 0) {
            this.datas.addAll(datas_add);
        }
        // The adapter is notified even when nothing was added, with the same list reference it
        // already holds.
        adapter.notifyDataSetChanged(this.datas);
    }

    private void initRequestData() {
        mSVProgressHUD.showWithStatus("加载中");
        String id = LocalCache.getLoginUserId();
        InterfaceRequest.getApiService().toGetCaseListOwnList(id, mPageIndex).enqueue(new Callback<CaseListModel>() {
            @Override
            public void onResponse(Call<CaseListModel> call, Response<CaseListModel> response) {
                mSVProgressHUD.dismiss();
                Log.d("Response--FormResponse", String.valueOf(response.body()));
                // Only code "1" updates the list; any other response leaves it as it was, with the
                // progress view already dismissed, and gives a load-more's page back.
                if (response.body() == null || response.body().getCode() == null || !response.body().getCode().equals("1")) {
                    if (mPageIndex > 1) {
                        mPageIndex--;
                    }
                    return;
                }
                // The page content may be null or empty; toSetData handles both without adding
                // rows.
                toSetData(response.body().getSerdata().getContent());
            }

            @Override
            public void onFailure(Call<CaseListModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                // The counter never goes below 1, so a failed first page leaves it at 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }
        });
    }
}
