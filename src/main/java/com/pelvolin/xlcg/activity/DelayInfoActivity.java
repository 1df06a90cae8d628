/*
 * Shows the details of one deferral request. The caller passes the request as a JSON string in the
 * "delayModel" extra, and Gson turns it into a content model whose id is used to fetch the full
 * record from toGetQueryCaseDelayDetailInfo. The reply carries the same model type, and toSetData
 * writes it into the header (applicant, department, time, case number, approval state) and the
 * form fields. toGetValue supplies placeholder text for any blank form value. If the extra gives
 * no model, no request is made and the views keep their layout contents.
 */
package com.pelvolin.xlcg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.DelayDetailModel;
import com.pelvolin.xlcg.entity.DelayListModel;
import com.pelvolin.xlcg.http.InterfaceRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 延期申请详情
 */
public class DelayInfoActivity extends AppCompatActivity {

    private TextView tv_app_bar_title;
    private TextView tv_app_title_back;

    private SVProgressHUD mSVProgressHUD;

    private TextView mHeadName;
    private TextView mHeadPosition;
    private TextView mHeadTime;
    private TextView mHeadNum;

    private TextView mHeadIsPass;
    private ImageView mHeadDot;

    private TextView mFormName;
    private TextView mFormAdvice;
    private TextView mFormType;
    private TextView mFormDealTime;
    private TextView mFormDelayTime;
    private TextView mFormDelayReason;

    /**
     * Model parsed from the intent. Only its id is used, to build the request; the screen is
     * filled from the server's reply, not from this copy.
     */
    private DelayListModel.DelayListLitterModel.DelayListLitterContentModel mTransModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_info);

        initViews();
    }

    private void initViews() {

        tv_app_bar_title = (TextView) findViewById(R.id.tv_app_bar_title);
        tv_app_bar_title.setText("缓办详情");

        tv_app_title_back = (TextView) findViewById(R.id.tv_app_title_back);
        tv_app_title_back.setOnClickListener(backClickListener);

        mSVProgressHUD = new SVProgressHUD(this);
        mHeadName = (TextView) findViewById(R.id.delay_detail_daparment_name);
        mHeadPosition = (TextView) findViewById(R.id.delay_detail_daparment_position);
        mHeadTime = (TextView) findViewById(R.id.delay_detail_apply_time);
        mHeadNum = (TextView) findViewById(R.id.delay_detail_case_num);

        mHeadIsPass = (TextView) findViewById(R.id.delay_detail_isPass);
        mHeadDot = (ImageView) findViewById(R.id.delay_detail_dot);

        mFormName = (TextView) findViewById(R.id.delay_detail_form_name);
        mFormAdvice = (TextView) findViewById(R.id.delay_detail_form_advice);
        mFormType = (TextView) findViewById(R.id.delay_detail_form_type);
        mFormDealTime = (TextView) findViewById(R.id.delay_detail_form_dealTime);
        mFormDelayTime = (TextView) findViewById(R.id.delay_detail_form_delayTime);
        mFormDelayReason = (TextView) findViewById(R.id.delay_detail_form_reason);

        String delayModel = getIntent().getStringExtra("delayModel");

        Gson gson = new Gson();
        // Gson returns null for a null string, and the check below then skips the request.
        this.mTransModel = gson.fromJson(delayModel, DelayListModel.DelayListLitterModel.DelayListLitterContentModel.class);
        if (mTransModel != null && mTransModel.getId().length() > 0) {
            initRequestData();
        }


    }

    private void initRequestData() {
        mSVProgressHUD.showWithStatus("加载中");
        Call<DelayDetailModel> delayDetailModelCall = InterfaceRequest.getApiService().toGetQueryCaseDelayDetailInfo(mTransModel.getId());
        delayDetailModelCall.enqueue(new Callback<DelayDetailModel>() {
            @Override
            public void onResponse(Call<DelayDetailModel> call, Response<DelayDetailModel> response) {
                // The HUD is closed first on every path, success or not.
                mSVProgressHUD.dismiss();
                if (response.body() != null) {
                    Log.d("Response--FormResponse", response.body().toString());
                }
                // Fields are filled only when the code is exactly "1"; any other code, a null body
                // or a failure leaves the screen as inflated.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    DelayListModel.DelayListLitterModel.DelayListLitterContentModel transData = response.body().getSerdata();
                    toSetData(transData);
                }
            }

            @Override
            public void onFailure(Call<DelayDetailModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
            }
        });
    }

    private void toSetData(DelayListModel.DelayListLitterModel.DelayListLitterContentModel transData) {
        // A successful reply with null serdata changes nothing on screen.
        if (transData != null) {
            mHeadName.setText(transData.getDelayApplyPerson());
            mHeadPosition.setText(transData.getDelayApplyDepart());
            mHeadTime.setText(transData.getDelayApplyTime());
            mHeadNum.setText(transData.getCaseNum());
            // Any value other than exactly "是", null included, is shown in the not-passed style.
            if ("是".equals(transData.getDelayIsApproved())) {
                mHeadIsPass.setText("已通过");
                mHeadIsPass.setTextColor(Color.parseColor("#0a65b6"));
                mHeadDot.setBackgroundResource(R.mipmap.delay_info_dot);
            } else {
                mHeadIsPass.setText("未通过");
                mHeadIsPass.setTextColor(Color.parseColor("#FC8404"));
                mHeadDot.setBackgroundResource(R.drawable.delay_dot);
            }
            // Header fields are set directly, but the form fields go through toGetValue. For
            // example, a null approver shows 审批人暂无 and an empty reason shows 缓办理由暂无.
            mFormName.setText(toGetValue(transData.getDelayApprovePerson(),"审批人暂无"));
            mFormAdvice.setText(toGetValue(transData.getDelayApproveDesc(),"审批人意见暂无"));
            mFormType.setText(toGetValue(transData.getCaseDispoalType(),"问题处理类型暂无"));
            mFormDealTime.setText(toGetValue(transData.getDelayApproveTime(),"问题处理时间暂无"));
            mFormDelayTime.setText(toGetValue(transData.getDelayTime(),"延长时间暂无"));
            mFormDelayReason.setText(toGetValue(transData.getDelayReason(),"缓办理由暂无"));
        }
    }

    /**
     * Returns giveMsg when it has at least one character and takeMsg otherwise; a string of only
     * spaces counts as a value and is shown as it is.
     */
    private String toGetValue(String giveMsg,String takeMsg){
        if (giveMsg != null && giveMsg.length() != 0){
            return giveMsg;
        }
        return takeMsg;
    }

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

}
