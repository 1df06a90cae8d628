/*
 * Shows one case: a header of text fields, list sections for its images and video, and sometimes a
 * footer button. The caller's intent supplies caseId, fromType and state. initSetCaseId uses
 * fromType and state to choose between a close-case button, an edit button and no button, then
 * starts two requests in parallel. The detail request fills the header and sections, and the lock
 * query sets mIsCanEdit. Closing a case reports RESULT_OK and finishes. Editing opens
 * UploadActivity with request code 1, and on RESULT_OK both requests run again.
 */
package com.pelvolin.xlcg.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.xlcg.adapter.ReportDetailAdapter;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.CaseLockModel;
import com.pelvolin.xlcg.entity.DeleteModel;
import com.pelvolin.xlcg.entity.ReportDetailModel;
import com.pelvolin.xlcg.http.InterfaceRequest;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能: 案件详情
 */
public class ReportDetailActivity extends AppCompatActivity implements ReportDetailAdapter.CaseDetailPhotoItemClick {

    private ListView mListView;
    private TextView mNavBack;
    private TextView mNavTitle;
    private SVProgressHUD mSVProgressHUD;
    private View mHeader;
    private TextView mNum;
    private TextView mTime;
    private TextView mAddress;
    private TextView mType;
    private TextView mStatus;
    private TextView mDesc;
    private View mFooter;
    private Button mSubmitButton;
    /**
     * Read from the intent before any request, since the detail, lock and close-case requests all
     * send it.
     */
    private String mCaseId;

    /**
     * Sections handed to the adapter; rebuilt from scratch each time details arrive.
     */
    private List<ReportDetailModel> mModelArr = new ArrayList<>();
    private List<ReportDetailModel.ReportDetailLitterModel> mLitterArr = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An accepted edit in UploadActivity may have changed both the details and the lock, so
        // both are fetched again.
        if (resultCode==Activity.RESULT_OK&&requestCode==1){
            initRequestDetailData();
            toRequestJudgeIsCanEdit();
        }
    }

    /**
     * Latest successfully loaded detail; null until the first code "1" response. It is also what
     * the editor receives as JSON.
     */
    private CaseDetailModel.CaseDetailSerdataModel mDetailModel;
    /**
     * Starts false, so editing stays blocked until the lock query reports the case as not locked.
     * It stays false if that query fails.
     */
    private Boolean mIsCanEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置显示布局
        setContentView(R.layout.activity_report_detail);
        initView();
    }

    private void initView() {

        mNavBack = (TextView) findViewById(R.id.tv_app_title_back);
        mNavTitle = (TextView) findViewById(R.id.tv_app_bar_title);
        mNavTitle.setText("案件详情");
        mNavBack.setOnClickListener(ToBackClickListener);
        mListView = (ListView) findViewById(R.id.report_detail_listView);
        mHeader = LayoutInflater.from(this).inflate(R.layout.report_detail_header, null);
        // The header is added to the list before any adapter is set, so it appears above the
        // sections once toInitSetData sets one.
        mListView.addHeaderView(mHeader);
        mNum = (TextView) mHeader.findViewById(R.id.case_detail_num);
        mTime = (TextView) mHeader.findViewById(R.id.case_detail_time);
        mAddress = (TextView) mHeader.findViewById(R.id.case_detail_address);
        mType = (TextView) mHeader.findViewById(R.id.case_detail_type);
        mStatus = (TextView) mHeader.findViewById(R.id.case_detail_status);
        mDesc = (TextView) mHeader.findViewById(R.id.case_detail_desc);
        mSVProgressHUD = new SVProgressHUD(this);

        mFooter = LayoutInflater.from(this).inflate(R.layout.upload_footer, null);
        // The footer holding this button is added to the list only in two cases in initSetCaseId;
        // otherwise the button never appears.
        mSubmitButton = mFooter.findViewById(R.id.report_submit);
        mSubmitButton.setOnClickListener(mOnClickListener);

        initSetCaseId();

    }

    private void initSetCaseId() {
        Intent intent = getIntent();
        // fromType "1" is what QuickProcessActivity sends, and it gives the close-case button.
        // fromType "2" gives an edit button, but only when state is the reported state.
        if ("1".equals(intent.getStringExtra("fromType")) ) {
            // 显示快速结案按钮
            mSubmitButton.setText("结案");
            mListView.addFooterView(mFooter);
        } else if ("2".equals(intent.getStringExtra("fromType"))) {
            if ("上报".equals(intent.getStringExtra("state"))) {
                mSubmitButton.setText("编辑");
                mListView.addFooterView(mFooter);
            }
        }

        mCaseId = intent.getStringExtra("caseId");
        // Both requests are enqueued at once and share one HUD, so whichever callback runs first
        // hides it.
        initRequestDetailData();
        toRequestJudgeIsCanEdit();
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.report_submit) {
                // The button's mode is its label as set in initSetCaseId, so changing those texts
                // changes which branch runs.
                if (mSubmitButton.getText().equals("结案")) {
                    toRequestQuickFinishCase();
                }else if (mSubmitButton.getText().equals("编辑")) {
                    if (mIsCanEdit){
                        // 编辑
                        Intent intent = new Intent(ReportDetailActivity.this, UploadActivity.class);
                        intent.putExtra("reportDetailModel",new Gson().toJson(mDetailModel));
                        startActivityForResult(intent,1);
                    }else{
                        AlertDialog.Builder builder = new AlertDialog.Builder(ReportDetailActivity.this);
                        // Shown when the lock query marked the case as locked, or has not yet
                        // answered.
                        builder.setMessage("案件被其他用户锁定，不可操作");
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }
                }
            }

        }
    };

    private View.OnClickListener ToBackClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            finish();
        }
    };

    /**
     * Fills the header from mDetailModel and rebuilds the sections. The images section is added
     * only when there is at least one image, and the video section only when the video string is
     * not empty. Example: 3 images and an empty video string give one section with 3 items.
     */
    private void toInitSetData(){
        mNum.setText(mDetailModel.getCaseNum());
        mTime.setText(mDetailModel.getReportTime());
        mAddress.setText(mDetailModel.getAddress());
        mType.setText(mDetailModel.getCaseType());
        mStatus.setText(mDetailModel.getState());
        mDesc.setText(mDetailModel.getCitycaseDescription());
        mModelArr.clear();
        List<ReportDetailModel.ReportDetailLitterModel> arr = new ArrayList<>();
        // These two lists stay empty; they fill the remaining ReportDetailModel arguments.
        List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> fvlistModels = new ArrayList<>();
        List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> nextPathsModels = new ArrayList<>();

        if (mDetailModel.getImages().size() > 0) {
            arr = new ArrayList<>();
            for (int i = 0; i < mDetailModel.getImages().size(); i++) {
                arr.add(new ReportDetailModel.ReportDetailLitterModel(mDetailModel.getImages().get(i).toString()));
            }
            mModelArr.add(new ReportDetailModel("问题附件", arr,fvlistModels,nextPathsModels));
        }
        if (mDetailModel.getVideo().length() > 0) {
            arr = new ArrayList<>();
            arr.add(new ReportDetailModel.ReportDetailLitterModel(mDetailModel.getVideo()));
            mModelArr.add(new ReportDetailModel("视频附件", arr,fvlistModels,nextPathsModels));
        }

        ReportDetailAdapter adapter = new ReportDetailAdapter(this, mModelArr);
        // Each call sets a new adapter, replacing the one from any earlier load.
        mListView.setAdapter(adapter);
        adapter.setPhotoItemClick(this);
        adapter.notifyDataSetChanged();

    }

    private void initRequestDetailData() {
        mSVProgressHUD.showWithStatus("加载中");

        InterfaceRequest.getApiService().toGetReportCaseDetail(mCaseId).enqueue(new Callback<CaseDetailModel>() {
            @Override
            public void onResponse(Call<CaseDetailModel> call, Response<CaseDetailModel> response) {
                mSVProgressHUD.dismiss();

                Log.i("getCode","---"+ String.valueOf(response.body()));

                // Only code "1" replaces mDetailModel; any other answer leaves the screen showing
                // the earlier data.
                if (response.body()!=null&&response.body().getCode()!=null&&response.body().getCode().equals("1")) {
                    mDetailModel = response.body().getSerdata();
                    toInitSetData();
                }
            }

            @Override
            public void onFailure(Call<CaseDetailModel> call, Throwable t) {

                mSVProgressHUD.dismiss();

            }
        });
    }

    private void toRequestQuickFinishCase() {
        mSVProgressHUD.showWithStatus("处理中");
        String userId = LocalCache.getLoginUserId();
        InterfaceRequest.getApiService().toQuickFinishCase(mCaseId,userId).enqueue(new Callback<DeleteModel>() {
            @Override
            public void onResponse(Call<DeleteModel> call, Response<DeleteModel> response) {
                mSVProgressHUD.dismiss();

                Log.i("getCode","---"+ String.valueOf(response.body()));

                // Only code "1" closed the case; any other answer leaves the screen open.
                if (response.body()!=null&&response.body().getCode()!=null&&response.body().getCode().equals("1")) {
                    Toast.makeText(ReportDetailActivity.this,"结案完成",Toast.LENGTH_SHORT).show();
                    // RESULT_OK is what makes QuickProcessActivity reload its list from page 1.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(ReportDetailActivity.this,"结案失败",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeleteModel> call, Throwable t) {
                mSVProgressHUD.dismiss();

                Toast.makeText(ReportDetailActivity.this,"结案请求失败",Toast.LENGTH_SHORT).show();


            }
        });
    }

    private void toRequestJudgeIsCanEdit() {
        mSVProgressHUD.showWithStatus("处理中");

        InterfaceRequest.getApiService().toQueryCaseLock(mCaseId).enqueue(new Callback<CaseLockModel>() {
            @Override
            public void onResponse(Call<CaseLockModel> call, Response<CaseLockModel> response) {
                mSVProgressHUD.dismiss();

                if (response.body()!=null&&response.body().getCode()!=null&&response.body().getCode().equals("1")) {
                    // A lock state of "1" means locked, so editing is refused. Any other non-null
                    // state allows it. A null state keeps the earlier value.
                    if (response.body().getSerdata().getState() != null) {
                        mIsCanEdit = !response.body().getSerdata().getState().equals("1");
                    }
                }
            }

            @Override
            public void onFailure(Call<CaseLockModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
            }
        });
    }

    @Override
    public void ItemOnClick(View view, int position, long id, ReportDetailModel.ReportDetailLitterModel model) {

        // Any URL containing "mp4" anywhere is treated as a video and handed to an external player
        // as video/mp4. Every other URL opens in BrowserPicActivity.
        if (!model.getIconUrl().contains("mp4")){
            Intent intent = new Intent(this,BrowserPicActivity.class);
            intent.putExtra("path",model.getIconUrl());
            startActivity(intent);
        }else{

            Uri uri = Uri.parse(model.getIconUrl());
            Intent mediaIntent = new Intent(Intent.ACTION_VIEW);
            mediaIntent.setDataAndType(uri, "video/mp4");
            startActivity(mediaIntent);
        }

    }
}
