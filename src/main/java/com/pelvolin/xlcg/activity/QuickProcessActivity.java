/*
 * Shows a paged list of cases for the logged-in user and lets the user open one for handling.
 * initViews wires the views, enqueues the first page request and sets up pull-to-refresh and
 * load-more, both of which feed initRequestData. The shared state is mPageIndex and datas: each
 * successful response goes through toSetData, which replaces datas on page 1 and appends to it
 * otherwise. Tapping a row opens ReportDetailActivity with request code 1, and a RESULT_OK coming
 * back reloads the list from page 1.
 */
package com.pelvolin.xlcg.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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

public class QuickProcessActivity extends AppCompatActivity {

    private TextView tv_app_bar_title,quick_process_no_data;

    private TextView tv_app_title_back;

    private RecyclerView rv_quick_process_list;

    private RefreshLayout sl_quick_process_list;

    /**
     * The adapter is built over this same list and is notified after each change, so the list is
     * changed in place and never reassigned.
     */
    private List<CaseListModel.serDataModel.CaseListContentModel> datas = new ArrayList<>();

    private CaseListAdapter adapter;

    private SVProgressHUD mSVProgressHUD;

    /**
     * 1-based page number sent with each request; page 1 means the response replaces the list, a
     * higher page means it is appended.
     */
    private int mPageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_process);
        initViews();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the code used when a row opens ReportDetailActivity, which sets
        // RESULT_OK after closing a case, so the list is fetched again from the first page.
        if (resultCode==Activity.RESULT_OK&&requestCode==1){
            mPageIndex = 1;
            initRequestData();
        }

    }

    private CheckPermission checkPermission = null;

    private void initViews() {

        checkPermission = new CheckPermission(QuickProcessActivity.this);
        mSVProgressHUD = new SVProgressHUD(this);

        tv_app_bar_title = findViewById(R.id.tv_app_bar_title);
        tv_app_bar_title.setText("快速处理");
        tv_app_title_back = findViewById(R.id.tv_app_title_back);
        tv_app_title_back.setOnClickListener(backClickListener);

        quick_process_no_data = findViewById(R.id.quick_process_no_data);
        sl_quick_process_list = findViewById(R.id.sl_quick_process_list);
        rv_quick_process_list = findViewById(R.id.rv_quick_process_list);

        adapter = new CaseListAdapter(datas,QuickProcessActivity.this,2);

        // The request is only enqueued here, and Retrofit delivers its callback on the main thread
        // after initViews returns, so the adapter is attached before any data arrives.
        initRequestData();
        initRefreshLayout();

        rv_quick_process_list.setLayoutManager(new LinearLayoutManager(QuickProcessActivity.this));
        rv_quick_process_list.setAdapter(adapter);

        adapter.setCaseOnItemClickListener(caseItemClickListener);

    }

    private void initRefreshLayout() {
        sl_quick_process_list.setRefreshHeader(new ClassicsHeader(QuickProcessActivity.this));
        sl_quick_process_list.setRefreshFooter(new ClassicsFooter(QuickProcessActivity.this));
        sl_quick_process_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is emptied at once, and the page is reset so toSetData replaces rather
                // than appends when the new page 1 arrives.
                datas.clear();
                adapter.notifyDataSetChanged(datas);
                mPageIndex = 1;
                initRequestData();
                // The header animation ends after a fixed 2000 ms delay, not when the response
                // comes back.
                refreshLayout.finishRefresh(2000);
            }
        });
        sl_quick_process_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before the request because initRequestData reads mPageIndex
                // when it builds the call. A failed request lowers it again.
                mPageIndex++;
                initRequestData();
                refreshLayout.finishLoadMore(2000);
            }
        });

    }

    /**
     * Merges one page into datas. On page 1 the old rows are dropped first. A null or empty page
     * adds nothing, but the adapter is still notified. Example: with 10 rows shown, page 2 with 10
     * rows gives 20 rows, and page 1 with 10 rows gives 10 rows.
     */
    private void toSetData(List<CaseListModel.serDataModel.CaseListContentModel> caseListModels){
        if (mPageIndex == 1){
            datas.clear();
        }

        if (caseListModels!=null&&caseListModels.size()>0){
            datas.addAll(caseListModels);
        }

        adapter.notifyDataSetChanged(datas);

    }

    private CaseListAdapter.CaseOnItemClickListener caseItemClickListener = new CaseListAdapter.CaseOnItemClickListener() {
        @Override
        public void onClick(int position) {

            Intent intent = new Intent(QuickProcessActivity.this, ReportDetailActivity.class);
            intent.putExtra("fromType", "1");
            // position indexes datas directly, and fromType "1" makes ReportDetailActivity show
            // the close-case button.
            intent.putExtra("caseId", datas.get(position).getCaseId());
            intent.putExtra("state", datas.get(position).getState());
            startActivityForResult(intent,1);
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private void initRequestData(){
        // The loading HUD is dismissed in both the response and the failure callback.
        mSVProgressHUD.showWithStatus("加载中");

        String userId = LocalCache.getLoginUserId();
        InterfaceRequest.getApiService().toGetQuickProcessList(userId,mPageIndex)
                .enqueue(new Callback<CaseListModel>() {
                    @Override
                    public void onResponse(Call<CaseListModel> call, Response<CaseListModel> response) {
                        mSVProgressHUD.dismiss();
                        // Only code "1" counts as success. A null body or any other code leaves
                        // the list unchanged and gives a load-more's page back.
                        if (response.body()!=null&&response.body().getCode()!=null&&response.body().getCode().equals("1")){
                            toSetData(response.body().getSerdata().getContent());
                        }else if (mPageIndex>1){
                            mPageIndex--;
                        }
                    }

                    @Override
                    public void onFailure(Call<CaseListModel> call, Throwable t) {
                        mSVProgressHUD.dismiss();
                        // A failed load-more gives its page back. Example: going from page 2 to 3
                        // fails, so mPageIndex returns to 2, and the next load-more asks for 3
                        // again. Page 1 is never lowered.
                        if (mPageIndex>1){
                            mPageIndex--;
                        }
                    }
                });
    }

}
