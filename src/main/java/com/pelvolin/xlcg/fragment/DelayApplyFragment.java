/*
 * Shows a paged list of the logged-in user's cases and lets the user apply to extend one case's
 * time limit. onCreateView builds the views, progress indicator and the two limit models, and
 * initViews wires the adapter, the pull-to-refresh and load-more handlers and the first page
 * request. Tapping an item's apply button resets the shared mLimitSubmitModel, starts an
 * asynchronous lookup of limits for the case's type into mLimitUnitModel, and opens a dialog whose
 * handlers edit mLimitSubmitModel until submit sends it. mPageIndex is shared by every list
 * request and is moved by refresh, load-more, the response handlers and a successful submit.
 */
package com.pelvolin.xlcg.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.UserEntity;
import com.calvodor.zy.zhzf.model.data.LocalCache;
import com.pelvolin.xlcg.adapter.DelayApplyAdapter;
import com.pelvolin.xlcg.entity.CaseListModel;
import com.pelvolin.xlcg.entity.QueryTypeInfoModel;
import com.pelvolin.xlcg.http.InterfaceRequest;
import com.pelvolin.xlcg.pattern.AddAndSubTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DelayApplyFragment extends Fragment {
    private RecyclerView rv_delay_apply_list;
    private SmartRefreshLayout sl_delay_apply_list;
    /**
     * Backing list for the adapter; the same instance is handed to DelayApplyAdapter, so toSetData
     * and the refresh handler change it in place and then notify.
     */
    private List<CaseListModel.serDataModel.CaseListContentModel> datas = new ArrayList<>();
    private DelayApplyAdapter adapter;
    /**
     * One-based page number sent with each list request; page 1 makes toSetData replace the list
     * rather than append to it.
     */
    private int mPageIndex = 1;
    /**
     * Counter behind the number stepper for the other type; minus stops at 1 and plus has no upper
     * bound.
     */
    private int mDeadlineNum = 1;
    private SVProgressHUD mSVProgressHUD;
    /**
     * One submit model reused for every dialog; the item click resets its fields before each new
     * dialog opens.
     */
    private QueryTypeInfoModel.DelayLimitSubmitModel mLimitSubmitModel;
    /**
     * Replaced by each successful type lookup in toRequestLimitTime; the B and C handlers read
     * their number and unit from whichever instance is in place when they are clicked.
     */
    private QueryTypeInfoModel.QueryTypeInfoLitterModel mLimitUnitModel;
    /**
     * Root view of the most recently opened dialog; the unit popup anchors to it and the submit
     * callbacks take their toast context from it.
     */
    private View mDialogApplyBox;
    private PopupWindow mPopupWindow;
    private AddAndSubTextView mTimeUnit;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_delay_apply, container, false);
        rv_delay_apply_list = view.findViewById(R.id.rv_delay_apply_list);
        sl_delay_apply_list = view.findViewById(R.id.sl_delay_apply_list);
        mSVProgressHUD = new SVProgressHUD(getContext());
        // Both models must exist before initViews, because the dialog handlers read them without
        // null checks.
        mLimitSubmitModel = new QueryTypeInfoModel.DelayLimitSubmitModel();
        mLimitUnitModel = new QueryTypeInfoModel.QueryTypeInfoLitterModel();
        initViews();
        return view;
    }

    private void initViews() {
        adapter = new DelayApplyAdapter(datas, getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_delay_apply_list.setLayoutManager(layoutManager);
        // The adapter is set before the first request so the list has something to notify when
        // page 1 arrives.
        rv_delay_apply_list.setAdapter(adapter);
        adapter.setItemClickListener(applyItemClickListener);
        // 初始化refresh
        initRefreshLayout();
        // 加载列表数据
        initRequestData();
    }

    // 点击延长申请的按钮执行的动作
    private DelayApplyAdapter.ApplyOnItemClickListener applyItemClickListener = new DelayApplyAdapter.ApplyOnItemClickListener() {
        @Override
        public void onClick(int position) {
            // Defaults for a fresh dialog: type B, number "1", hour unit, and empty reason and
            // deadline, so nothing from an earlier dialog carries over.
            mLimitSubmitModel.setDeadlineUnit("小时");
            mLimitSubmitModel.setSelectedType("B类");
            mLimitSubmitModel.setDeadlineNum("1");
            mLimitSubmitModel.setReason("");
            mLimitSubmitModel.setDeadline("");
            // The limit lookup is only started here and answers later, so the dialog opens at
            // once; B or C clicked before the answer read the previous mLimitUnitModel.
            toRequestLimitTime(datas.get(position));
            showDelayApplyDialog(datas.get(position));
        }
    };

    // 展示延长申请提交界面
    private void showDelayApplyDialog(CaseListModel.serDataModel.CaseListContentModel currentModel) {

        // A new dialog view is inflated on every tap and replaces mDialogApplyBox, so the popup
        // and toasts always use the latest one.
        mDialogApplyBox = LayoutInflater.from(getContext()).inflate(R.layout.dialog_apply_delay, null);

        final AlertDialog applyDialog = new AlertDialog.Builder(getContext()).create();
        mDialogApplyBox.setBackgroundResource(R.drawable.delay_apply_bg);

        TextView cancelView = (TextView) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_cancel);
        TextView submitView = (TextView) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_submit);
        mTimeUnit = (AddAndSubTextView) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_timeUnit);
        final AddAndSubTextView apply_delay_dialog_time = (AddAndSubTextView) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_time);
        final EditText apply_delay_dialog_reason = (EditText) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_reason);
        final RadioButton typeB = (RadioButton) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_b);
        final RadioButton typeC = (RadioButton) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_c);
        final RadioButton typeOther = (RadioButton) mDialogApplyBox.findViewById(R.id.apply_delay_dialog_other);
        // 取消操作销毁弹窗
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyDialog.dismiss();
            }
        });
        // 提交按钮的点击事件
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reason must be non-empty both in the model, which the text watcher fills,
                // and in the field itself; either being empty shows the toast and keeps the dialog
                // open.
                if (mLimitSubmitModel.getReason() == null || mLimitSubmitModel.getReason().length() == 0 || apply_delay_dialog_reason.getText().length() == 0) {
                    Toast.makeText(getContext(), "请填写缓办原因后，再提交", Toast.LENGTH_SHORT).show();
                } else {
                    // The deadline is the number followed directly by the unit, e.g. stepping the
                    // other type to 3 and picking the day unit gives "3天", and the default gives
                    // "1小时".
                    String deadline = String.format("%s%s", mLimitSubmitModel.getDeadlineNum(), mLimitSubmitModel.getDeadlineUnit());
                    mLimitSubmitModel.setDeadline(deadline);
                    // The dialog is dismissed right after the request starts; the outcome is
                    // reported by toSubmit's callbacks.
                    toSubmit(currentModel.getCaseId());
                    applyDialog.dismiss();
                }
            }
        });
        // 选择时限的单位（弹出下拉框）
        mTimeUnit.setOnDrawableRightListener(new AddAndSubTextView.OnDrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                // The unit picker opens only when the stored type equals "其它", the text the
                // other-type radio stores on click; B and C show a toast instead.
                if (mLimitSubmitModel.getSelectedType().equals("其它")) {
                    toShowUnitLimit();
                } else {
                    Toast.makeText(getContext(), "当前处理类型下，无法选择延长时限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 调整数量——减
        apply_delay_dialog_time.setOnDrawableLeftListener(new AddAndSubTextView.OnDrawableLeftListener() {
            @Override
            public void onDrawableLeftClick(View view) {
                if (mLimitSubmitModel.getSelectedType().equals("其它")) {
                    // With the count at 1, minus shows a toast and leaves field and model
                    // unchanged; e.g. 2 becomes 1, and 1 stays 1.
                    if (mDeadlineNum > 1) {
                        mDeadlineNum = mDeadlineNum - 1;
                        String currentNum = String.valueOf(mDeadlineNum);
                        apply_delay_dialog_time.setText(currentNum);
                        mLimitSubmitModel.setDeadlineNum(currentNum);
                    } else {
                        Toast.makeText(getContext(), "已经是最少了", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "当前处理类型下，无法选择延长时限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 调整数量——加
        apply_delay_dialog_time.setOnDrawableRightListener(new AddAndSubTextView.OnDrawableRightListener() {
            @Override
            public void onDrawableRightClick(View view) {
                if (mLimitSubmitModel.getSelectedType().equals("其它")) {
                    // Label and model are updated together so the submitted number matches what
                    // the user sees.
                    mDeadlineNum = mDeadlineNum + 1;
                    String currentNum = String.valueOf(mDeadlineNum);
                    apply_delay_dialog_time.setText(currentNum);
                    mLimitSubmitModel.setDeadlineNum(currentNum);
                } else {
                    Toast.makeText(getContext(), "当前处理类型下，无法选择延长时限", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // 录入原因
        apply_delay_dialog_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged is used; every edit copies the full current text into the
                // model, so submit reads the latest reason.
                mLimitSubmitModel.setReason(s.toString());
            }
        });
        // B类
        typeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each type handler checks its own button and unchecks the other two, so only one
                // type is marked after any click.
                typeB.setChecked(true);
                typeC.setChecked(false);
                typeOther.setChecked(false);
                // B and C put the alternate icon set and grey text on both steppers, while the
                // other type restores the normal icons and dark text.
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.add_popbox_nosubtract);
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.add_popbox_noadd);
                apply_delay_dialog_time.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
                apply_delay_dialog_time.setCompoundDrawablePadding(4);
                apply_delay_dialog_time.setTextColor(Color.parseColor("#999999"));
                Drawable units = getResources().getDrawable(R.mipmap.add_popbox_nodown);
                mTimeUnit.setCompoundDrawablesWithIntrinsicBounds(null, null, units, null);
                mTimeUnit.setCompoundDrawablePadding(4);
                mTimeUnit.setTextColor(Color.parseColor("#999999"));
                // The stored type is the radio's displayed text, which the stepper and unit
                // handlers later compare against "其它".
                mLimitSubmitModel.setSelectedType(typeB.getText().toString());
                apply_delay_dialog_time.setText("1");
                mTimeUnit.setText("小时");
                // The submitted number and unit for B come from the limits fetched for this case's
                // type, not from the fields just set to 1 and hour.
                mLimitSubmitModel.setDeadlineNum(mLimitUnitModel.getbTime());
                mLimitSubmitModel.setDeadlineUnit(mLimitUnitModel.getbUnit());

            }
        });

        // C类
        typeC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeB.setChecked(false);
                typeC.setChecked(true);
                typeOther.setChecked(false);
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.add_popbox_nosubtract);
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.add_popbox_noadd);
                apply_delay_dialog_time.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
                apply_delay_dialog_time.setCompoundDrawablePadding(4);
                apply_delay_dialog_time.setTextColor(Color.parseColor("#999999"));
                Drawable units = getResources().getDrawable(R.mipmap.add_popbox_nodown);
                mTimeUnit.setCompoundDrawablesWithIntrinsicBounds(null, null, units, null);
                mTimeUnit.setCompoundDrawablePadding(4);
                mTimeUnit.setTextColor(Color.parseColor("#999999"));
                mLimitSubmitModel.setSelectedType(typeC.getText().toString());
                apply_delay_dialog_time.setText("1");
                mTimeUnit.setText("小时");
                // Same as B, using the C limits from the lookup.
                mLimitSubmitModel.setDeadlineNum(mLimitUnitModel.getcTime());
                mLimitSubmitModel.setDeadlineUnit(mLimitUnitModel.getcUnit());

            }
        });

        // 其它类
        typeOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeB.setChecked(false);
                typeC.setChecked(false);
                typeOther.setChecked(true);
                Drawable leftDrawable = getResources().getDrawable(R.mipmap.add_popbox_subtract);
                Drawable rightDrawable = getResources().getDrawable(R.mipmap.add_popbox_add);
                apply_delay_dialog_time.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
                apply_delay_dialog_time.setCompoundDrawablePadding(4);
                apply_delay_dialog_time.setTextColor(Color.parseColor("#1a1a1a"));
                Drawable units = getResources().getDrawable(R.mipmap.add_popbox_down);
                mTimeUnit.setCompoundDrawablesWithIntrinsicBounds(null, null, units, null);
                mTimeUnit.setCompoundDrawablePadding(4);
                mTimeUnit.setTextColor(Color.parseColor("#1a1a1a"));
                mLimitSubmitModel.setSelectedType(typeOther.getText().toString());
                // Resets the stepper counter so counting starts again from 1 after switching back
                // to the other type.
                mDeadlineNum = 1;
                apply_delay_dialog_time.setText("1");
                mTimeUnit.setText("小时");
                mLimitSubmitModel.setDeadlineNum("1");
                mLimitSubmitModel.setDeadlineUnit("小时");

            }
        });

        applyDialog.setView(mDialogApplyBox);
        // Not cancelable, so back presses and outside touches do not close it; only cancel or a
        // valid submit do.
        applyDialog.setCancelable(false);
        applyDialog.show();
    }

    // 展示单位的弹窗
    private void toShowUnitLimit() {
        View popUnitView = View.inflate(getActivity(), R.layout.dialog_unit_delay, null);
        mPopupWindow = new PopupWindow(popUnitView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.delay_apply_bg));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // Shown over the dialog's window, centred horizontally and offset by the dialog's width
        // and 200 pixels down.
        mPopupWindow.showAtLocation(mDialogApplyBox, Gravity.CENTER_HORIZONTAL, mDialogApplyBox.getWidth(), 200);

        RadioButton hourButton = (RadioButton) popUnitView.findViewById(R.id.unit_hour);
        RadioButton dayButton = (RadioButton) popUnitView.findViewById(R.id.unit_day);
        RadioButton minButton = (RadioButton) popUnitView.findViewById(R.id.unit_min);

        // Preselects the button matching the current unit; a unit other than hour, day or minute
        // leaves all three unchecked.
        if (mLimitSubmitModel.getDeadlineUnit().equals("小时")) {
            hourButton.setChecked(true);
            dayButton.setChecked(false);
            minButton.setChecked(false);
        } else if (mLimitSubmitModel.getDeadlineUnit().equals("天")) {
            hourButton.setChecked(false);
            dayButton.setChecked(true);
            minButton.setChecked(false);
        } else if (mLimitSubmitModel.getDeadlineUnit().equals("分钟")) {
            hourButton.setChecked(false);
            dayButton.setChecked(false);
            minButton.setChecked(true);
        }

        hourButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each unit button closes the popup and writes its unit to both the model and the
                // unit label, keeping them in step.
                mPopupWindow.dismiss();
                mLimitSubmitModel.setDeadlineUnit("小时");
                mTimeUnit.setText("小时");
            }
        });

        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mLimitSubmitModel.setDeadlineUnit("天");
                mTimeUnit.setText("天");
            }
        });

        minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                mLimitSubmitModel.setDeadlineUnit("分钟");
                mTimeUnit.setText("分钟");
            }
        });

    }

    private void initRefreshLayout() {
        sl_delay_apply_list.setRefreshHeader(new ClassicsHeader(getContext()));
        sl_delay_apply_list.setRefreshFooter(new ClassicsFooter(getContext()));
        sl_delay_apply_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared here, before the reload responds, and the adapter is told
                // at once. It stays empty if the request fails.
                datas.clear();
                // The adapter is told about the cleared list before the page-1 request goes out.
                adapter.notifyDataSetChanged(datas);
                mPageIndex = 1;
                initRequestData();
                // The refresh header closes after 2000 ms whatever the request does; the progress
                // indicator tracks the actual request.
                refreshLayout.finishRefresh(2000);
            }
        });

        sl_delay_apply_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed request rolls it back, so the
                // next load-more asks for the same page again.
                mPageIndex++;
                initRequestData();
                // As with refresh, the footer closes after 2000 ms independent of the response.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    private void toSetData(List<CaseListModel.serDataModel.CaseListContentModel> contentModels) {
        // Page 1 replaces the list and later pages append, e.g. after pages 1 and 2 the list holds
        // both in order; an empty or null page adds nothing but still notifies.
        if (mPageIndex == 1) datas.clear();
        if (contentModels != null && contentModels.size() > 0) datas.addAll(contentModels);
        adapter.notifyDataSetChanged(datas);
    }

    private void initRequestData() {
        // The indicator is hidden in both callbacks, so every path of this request clears it.
        mSVProgressHUD.showWithStatus("加载中");
        // The logged-in user's ID and organisation code are sent with each request, along with the
        // constant "0" and the current page.
        final UserEntity user = LocalCache.getLoginUser();
        String userID = user.getId();
        String userOrg = user.getOrgCode();
        // Retrofit delivers these callbacks on the main thread, so the list and adapter are
        // changed there.
        InterfaceRequest.getApiService().toGetTaskListOwnList(userID, "0", userOrg, mPageIndex).enqueue(new Callback<CaseListModel>() {
            @Override
            public void onResponse(Call<CaseListModel> call, Response<CaseListModel> response) {
                mSVProgressHUD.dismiss();
                if (response.body() != null) {
                    Log.d("Response--FormResponse", response.body().toString());
                }
                // Only code "1" updates the list. Any other code or a failure hides the progress
                // indicator and gives a load-more's page back.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    toSetData(response.body().getSerdata().getContent());
                } else if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }

            @Override
            public void onFailure(Call<CaseListModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                // Same rollback as a non-"1" response, so the page stays at or above 1.
                if (mPageIndex > 1) {
                    mPageIndex--;
                }
            }

        });
    }

    // 提交数据
    private void toSubmit(String caseId) {
        // Sends the deadline and reason last stored in mLimitSubmitModel for the given case, with
        // the logged-in user's ID.
        mSVProgressHUD.showWithStatus("提交中");
        String loginUserId = LocalCache.getLoginUserId();
        InterfaceRequest.getApiService().toGetApplyCaseDelay(loginUserId, caseId, mLimitSubmitModel.getDeadline(), mLimitSubmitModel.getReason()).enqueue(new Callback<CaseListModel>() {
            @Override
            public void onResponse(Call<CaseListModel> call, Response<CaseListModel> response) {
                mSVProgressHUD.dismiss();
                if (response.body() != null) {
                    Log.d("Response--FormResponse", response.body().toString());
                }
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    // A successful submit reloads from page 1, so toSetData replaces the whole
                    // list with fresh data.
                    mPageIndex = 1;
                    initRequestData();
                } else {
                    // The dialog is closed already, so the failure is told here. Its view's
                    // context stays valid even if the fragment has left its activity meanwhile.
                    Toast.makeText(mDialogApplyBox.getContext(), "缓办申请提交失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CaseListModel> call, Throwable t) {
                mSVProgressHUD.dismiss();
                // A network failure shows the same message as a non-"1" code.
                Toast.makeText(mDialogApplyBox.getContext(), "缓办申请提交失败", Toast.LENGTH_SHORT).show();
            }

        });
    }

    // 根据案件类型请求时限
    private void toRequestLimitTime(CaseListModel.serDataModel.CaseListContentModel model) {
        List<String> strings = new ArrayList<>();
        // Keeps only the last dash-separated part of the case type, e.g. "A-B-C" gives "C" and a
        // type without dashes is used whole; "-" splits to an empty array, so the ternary falls
        // back to "".
        strings.addAll(Arrays.asList(model.getCaseType().split("-")));
        String currentLitter = (strings.size() > 0) ? strings.get(strings.size() - 1) : "";
        InterfaceRequest.getApiService().toGetQueryTypeInfoExtendPara(currentLitter).enqueue(new Callback<QueryTypeInfoModel>() {
            @Override
            public void onResponse(Call<QueryTypeInfoModel> call, Response<QueryTypeInfoModel> response) {
                // Only code "1" with a non-null serdata replaces mLimitUnitModel; any other answer
                // or a failure silently keeps the previous instance.
                if (response.body() != null && response.body().getCode() != null && response.body().getCode().equals("1")) {
                    if (response.body().getSerdata() != null)
                        mLimitUnitModel = response.body().getSerdata();
                }
            }

            @Override
            public void onFailure(Call<QueryTypeInfoModel> call, Throwable t) {

            }
        });
    }
}
