/*
 * Loads one case's detail by the "caseId" extra and shows it as a list. The list header holds the
 * case's text fields, and the rows are five sections: problem images, video, progress image,
 * handling records and next-step paths. A tap on media opens a picture viewer or the system video
 * player. A tap on a next path sends that path as JSON to NextPathsActivity with request code 1.
 * When that screen returns RESULT_OK, the detail is fetched again, the list is rebuilt, and
 * RESULT_OK is passed on to this screen's own caller. mDetailModel is set only by a successful
 * response and is read by the click handlers, so they depend on a load having finished.
 */
package com.pelvolin.xlcg.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.adapter.TaskMoreDetailAdapter;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.ReportDetailModel;
import com.pelvolin.xlcg.entity.TaskDetailModel;
import com.pelvolin.xlcg.http.InterfaceRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskMoreDetailActivity extends AppCompatActivity implements TaskMoreDetailAdapter.MoreTaskDetailPhotoItemClick {
    private TextView mNavBack,mNavTitle,mNum, mTime, mAddress,mType,mStatus,mDesc;


    /**
     * Section rows. toInitSetData clears and refills this list on each load, so a reload replaces
     * the sections rather than adding to them.
     */
    private List<ReportDetailModel> mModelArr = new ArrayList<>();
    private ListView mListView;
    private String mCaseId;
    private TaskDetailModel.TaskDetailSerdataModel mDetailModel;
    private View mHeader;
    private SVProgressHUD mSVProgressHUD;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the only one started here, from NextItemOnClick.
        if (resultCode == RESULT_OK && requestCode == 1){
            // Tells the task list that opened this screen that the case has moved on.
            setResult(RESULT_OK);
            toRequestTaskDetailData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);

        initView();

    }

    private void initView(){
        mNavBack = (TextView)findViewById(R.id.tv_app_title_back);
        mNavTitle = (TextView)findViewById(R.id.tv_app_bar_title);
        mNavTitle.setText("案件详情");
        mNavBack.setOnClickListener(ToBackClickListener);
        //list
        mListView =(ListView)findViewById(R.id.report_detail_listView);
        //listView头部
        mHeader = LayoutInflater.from(TaskMoreDetailActivity.this).inflate(R.layout.report_detail_header, null);
        // The header is added once, before any adapter is set, and stays in place when
        // toInitSetData replaces the adapter on reload.
        mListView.addHeaderView(mHeader);

        mNum = (TextView) mHeader.findViewById(R.id.case_detail_num);
        mTime = (TextView)mHeader. findViewById(R.id.case_detail_time);
        mAddress = (TextView)mHeader.findViewById(R.id.case_detail_address);
        mType = (TextView)mHeader.findViewById(R.id.case_detail_type);
        mStatus = (TextView)mHeader.findViewById(R.id.case_detail_status);
        mDesc = (TextView)mHeader.findViewById(R.id.case_detail_desc);
        mSVProgressHUD = new SVProgressHUD(TaskMoreDetailActivity.this);
        mCaseId = this.getIntent().getStringExtra("caseId");

        toRequestTaskDetailData();
    }

    private void toRequestTaskDetailData(){
        // The HUD is dismissed first in both callbacks, so it goes away whatever the response
        // holds.
        mSVProgressHUD.showWithStatus("加载中");
        Log.i("---", "-mCaseId-" + mCaseId);
        Call<TaskDetailModel> call = InterfaceRequest.getApiService().toGetReportTaskDetail(mCaseId);
        call.enqueue(new Callback<TaskDetailModel>() {
            @Override
            public void onResponse(Call<TaskDetailModel> call, Response<TaskDetailModel> response) {
                mSVProgressHUD.dismiss();
                if (response.body() != null){
                    if (response.body().getCode() != null){
                        if (response.body().getCode().equals("1")){
                            // Only code "1" updates the screen. Other codes or an empty body leave
                            // the previous content, or a blank header, without any notice.
                            mDetailModel = response.body().getSerdata();

                            Log.i("mCaseId===", "" + mCaseId);
                            Log.i("===", ""+response.body().getSerdata());
                            toInitSetData();
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<TaskDetailModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
            }
        });
    }

    /**
     * Builds the five sections in a fixed order. The same fvModels and nextPaths list objects are
     * passed to every section and are filled only after the first three sections are built.
     * reportDetailLitterModels stays empty and serves as the item list of the last two sections.
     */
    private void toInitSetData(){
        mNum.setText(mDetailModel.getCaseNum());
        mTime.setText(mDetailModel.getReportTime());
        mAddress.setText(mDetailModel.getAddress());
        mType.setText(mDetailModel.getCaseType());
        mStatus.setText(mDetailModel.getState());
        mDesc.setText(mDetailModel.getCitycaseDescription());

        List<ReportDetailModel.ReportDetailLitterModel> reportDetailLitterModels = new ArrayList<>();
        List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> fvModels = new ArrayList<>();
        List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> nextPaths = new ArrayList<>();
        List<ReportDetailModel.ReportDetailLitterModel> imgArr = new ArrayList<>();
        mModelArr.clear();
        //问题附件
        if (mDetailModel.getImages().size() > 0){
            for (int i =0; i <mDetailModel.getImages().size(); i ++){
                // Each image entry is turned into its string form and wrapped as one thumbnail
                // item.
                imgArr.add(new ReportDetailModel.ReportDetailLitterModel(mDetailModel.getImages().get(i).toString()));
            }
        }
        mModelArr.add(new ReportDetailModel("问题附件",imgArr,fvModels,nextPaths));
        //视频附件
        List<ReportDetailModel.ReportDetailLitterModel> videoArr = new ArrayList<>();
        if (mDetailModel.getVideo() != null && mDetailModel.getVideo().length() > 0){
            videoArr.add(new ReportDetailModel.ReportDetailLitterModel(mDetailModel.getVideo()));
        }
        // The video section is added even when it has no item, so the list always has five
        // sections.
        mModelArr.add(new ReportDetailModel("视频附件",videoArr,fvModels,nextPaths));

        //案件进度
        List<ReportDetailModel.ReportDetailLitterModel> progressArr = new ArrayList<>();
        if (mDetailModel.getProcessImg() != null &&  mDetailModel.getProcessImg().length() > 0){
            progressArr.add(new ReportDetailModel.ReportDetailLitterModel(mDetailModel.getProcessImg()));
        }

        mModelArr.add(new ReportDetailModel("案件进度",progressArr,fvModels,nextPaths));

        //办理进度
        fvModels.clear();
        if ( mDetailModel.getFvlist() != null){
            if (mDetailModel.getFvlist().size() > 0){
                fvModels.addAll(mDetailModel.getFvlist());
            }
        }

        // This section gets its content from fvModels, which now holds the handling records; its
        // item list is empty.
        mModelArr.add(new ReportDetailModel("办理进度",reportDetailLitterModels,fvModels,nextPaths));
        //跳转类型
        nextPaths.clear();
        if (mDetailModel.getNextPaths() != null){
            if (mDetailModel.getNextPaths().size() > 0){
                nextPaths.addAll(mDetailModel.getNextPaths());
            }
        }


        // This section gets its content from nextPaths, which the tap handler NextItemOnClick
        // receives.
        mModelArr.add(new ReportDetailModel("跳转类型",reportDetailLitterModels,fvModels,nextPaths));

        // A new adapter is built on every load, and the click listener must be attached again each
        // time.
        TaskMoreDetailAdapter adapter = new TaskMoreDetailAdapter(TaskMoreDetailActivity.this,mModelArr);
        mListView.setAdapter(adapter);
        adapter.setPhotoItemClick(TaskMoreDetailActivity.this);
    }
    private View.OnClickListener ToBackClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TaskMoreDetailActivity.this.finish();
        }
    };

    @Override
    public void ItemOnClick(View v, int position, long i, ReportDetailModel.ReportDetailLitterModel model) {
        // The choice depends only on whether the URL contains the text "mp4" anywhere. Other URLs
        // open in BrowserPicActivity through the "path" extra.
        if(!model.getIconUrl().contains("mp4")){
            Intent mInent = new Intent(TaskMoreDetailActivity.this, BrowserPicActivity.class);
            mInent.putExtra("path", model.getIconUrl());
            startActivity(mInent);
        }else{
            Uri uri = Uri.parse(model.getIconUrl());
            //调用系统自带的播放器
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Setting the MIME type lets the system choose an app that plays video for this URL.
            intent.setDataAndType(uri, "video/mp4");
            startActivity(intent);
        }

    }

    @Override
    public void CaseProgressOnClick(ReportDetailModel.ReportDetailLitterModel model) {
        // Progress images always open in the picture viewer, without the video check.
        Intent mInent = new Intent(TaskMoreDetailActivity.this, BrowserPicActivity.class);
        mInent.putExtra("path",  model.getIconUrl());
        startActivity(mInent);
    }

    @Override
    public void NextItemOnClick(View v, int position, long i, CaseDetailModel.CaseDetailSerdataModel.NextPathsModel model) {

        Intent mInent = new Intent(TaskMoreDetailActivity.this, NextPathsActivity.class);
        // The path model gets the case id from the loaded detail before it is serialised, so
        // NextPathsActivity receives both in one JSON string under "transModel".
        model.setCaseId(mDetailModel.getCaseId());
        Gson gson = new Gson();
        String caseDetailJson = gson.toJson(model);
        mInent.putExtra("transModel", caseDetailJson);
        // Request code 1 is the code onActivityResult checks before reloading the detail.
        TaskMoreDetailActivity.this.startActivityForResult(mInent, 1);
    }
}
