/*
 * Searches cases by keyword and lists the results page by page in a RecyclerView with
 * pull-to-refresh and load-more. mQueryStr and mPageIndex hold the query state, and
 * initRequestData sends them to toGetQueryCaseByKeyList. A successful reply goes through
 * toSetData, which replaces datas on page 1 and appends to it on later pages. datas is the same
 * list handed to CaseListAdapter, so every change to it is followed by the adapter's
 * notifyDataSetChanged(datas). Tapping a row opens TaskMoreDetailActivity for that case.
 */
package com.pelvolin.xlcg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.adapter.CaseListAdapter;
import com.pelvolin.xlcg.entity.CaseListModel;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.pelvolin.xlcg.utils.CheckPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 案件查询
 */
public class CaseQueryActivity extends AppCompatActivity {

    private TextView tv_app_bar_title;
    private TextView tv_app_title_back;
    private TextView case_query_no_data;

    private SearchView search_litigant;

    private RefreshLayout sl_case_query_list;
    private RecyclerView rv_case_query_list;
    private CaseListAdapter adapter;

    private SVProgressHUD mSVProgressHUD;

    /**
     * Backing list shared with the adapter; item-click positions index straight into it, so it
     * must hold exactly the rows on screen.
     */
    private List<CaseListModel.serDataModel.CaseListContentModel> datas = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. Load-more raises it and a failed request
     * lowers it again, so it never drops below 1.
     */
    private int mPageIndex = 1;
    /**
     * Keyword sent with every request, including refreshes and load-more; only a search submit
     * changes it.
     */
    private String mQueryStr = "";

    private CheckPermission checkPermission = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_query);

        initViews();
    }

    private void initViews() {

        checkPermission = new CheckPermission(this);

        mSVProgressHUD = new SVProgressHUD(this);

        tv_app_bar_title = (TextView) findViewById(R.id.tv_app_bar_title);
        tv_app_bar_title.setText("案件查询");

        tv_app_title_back = (TextView) findViewById(R.id.tv_app_title_back);
        tv_app_title_back.setOnClickListener(backClickListener);

        case_query_no_data = (TextView) findViewById(R.id.case_query_no_data);

        search_litigant = (SearchView) findViewById(R.id.search_litigant);
        search_litigant.setQueryHint("请输入问题关键字");

        // Expanding the view and then clearing focus shows the input field at once without leaving
        // it focused; setIconifiedByDefault(false) keeps it from collapsing to an icon.
        search_litigant.onActionViewExpanded();
        search_litigant.setOnQueryTextListener(queryTextChangeListener);
        search_litigant.clearFocus();
        search_litigant.setIconifiedByDefault(false);
        // Styles the SearchView's inner text field with 14sp black text and a grey hint, and makes
        // the plate behind it transparent.
        TextView textView = (TextView)search_litigant.findViewById(com.welnevan.tab.R.id.search_src_text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#000000"));
        textView.setHintTextColor(Color.parseColor("#bdbdbd"));
        search_litigant.findViewById(com.welnevan.tab.R.id.search_plate).setBackgroundColor(Color.TRANSPARENT);

        sl_case_query_list = (RefreshLayout) findViewById(R.id.sl_case_query_list);
        rv_case_query_list = (RecyclerView) findViewById(R.id.rv_case_query_list);
        adapter = new CaseListAdapter(datas, this, 4);
        rv_case_query_list.setLayoutManager(new LinearLayoutManager(this));
        rv_case_query_list.setAdapter(adapter);
        adapter.setCaseOnItemClickListener(caseItemClickListener);

        initRefreshLayout();

        initRequestData();

    }

    private void initRefreshLayout() {

        sl_case_query_list.setRefreshHeader(new ClassicsHeader(this));
        sl_case_query_list.setRefreshFooter(new ClassicsFooter(this));
        sl_case_query_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and keeps the current keyword. The adapter is told
                // at once, as on a new search.
                datas.clear();
                adapter.notifyDataSetChanged(datas);
                mPageIndex = 1;
                initRequestData();
                // The header closes 2000 ms after the pull, whether or not the reply has arrived
                // by then.
                refreshLayout.finishRefresh(2000);
            }
        });
        sl_case_query_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting; a failed request rolls it back, an empty page does
                // not.
                mPageIndex++;
                initRequestData();
                // The footer uses the same fixed 2000 ms delay.
                refreshLayout.finishLoadMore(2000);

            }
        });

    }

    // 案件详情
    private CaseListAdapter.CaseOnItemClickListener caseItemClickListener = new CaseListAdapter.CaseOnItemClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(CaseQueryActivity.this, TaskMoreDetailActivity.class);
            intent.putExtra("fromType", "2");
            // The position indexes datas directly. The case's id and state go to
            // TaskMoreDetailActivity with fromType "2", under request code 1.
            intent.putExtra("caseId", datas.get(position).getCaseId());
            intent.putExtra("state", datas.get(position).getState());
            startActivityForResult(intent, 1);
        }
    };


    // 数据更新
    private void toSetData(List<CaseListModel.serDataModel.CaseListContentModel> content) {
        // Trace: page 1 returns 10 rows, so datas holds 10; a load-more fetches page 2 with 10
        // more, giving 20; a later refresh goes back to page 1 and rebuilds the list from that
        // reply alone.
        if (mPageIndex == 1) {
            datas.clear();
        }
        // A null or empty page adds nothing but still notifies the adapter, so an empty page 1
        // shows an empty list.
        if (content != null && content.size() > 0) {
            datas.addAll(content);
        }
        adapter.notifyDataSetChanged(datas);
    }


    private SearchView.OnQueryTextListener queryTextChangeListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // query 用户输入的要查找的字符串，据此重新查询
            datas.clear();
            adapter.notifyDataSetChanged(datas);
            // Resetting to page 1 before the request makes toSetData replace the list rather than
            // append to it.
            mPageIndex = 1;
            mQueryStr = query;
            initRequestData();
            // Returning false leaves the SearchView's default submit handling in place.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            newText.equals("");
            return false;
        }
    };


    private void initRequestData() {
        // The HUD is shown for every request and dismissed in both callbacks.
        mSVProgressHUD.showWithStatus("加载中");
        // The call reads mQueryStr and mPageIndex when it is made, so both must be set first. The
        // callbacks run on the main thread, which lets them touch views and datas directly.
        Call<CaseListModel> call = InterfaceRequest.getApiService().toGetQueryCaseByKeyList(mQueryStr, mPageIndex);

        call.enqueue(new Callback<CaseListModel>() {
            @Override
            public void onResponse(Call<CaseListModel> call, Response<CaseListModel> response) {
                mSVProgressHUD.dismiss();
                if (response.body() != null) {
                    Log.d("Response--FormResponse", response.body().toString());
                }
                // Only code "1" counts as success; any other code, a null body or a network
                // failure leaves the list as it was, and gives a load-more's page back.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    toSetData(response.body().getSerdata().getContent());
                } else if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }

            @Override
            public void onFailure(Call<CaseListModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                // Example: a load-more from page 2 to 3 that fails drops back to 2, so the next
                // load-more asks for page 3 again.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }
        });
    }


    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };



}
