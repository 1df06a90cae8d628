/*
 * Binds a mixed list of case records into RecyclerView rows, filling one row layout in two ways
 * depending on each record's basic type. setData replaces the adapter's own list and updateData
 * appends to it, and both then redraw the whole list. onCreateViewHolder inflates a row,
 * ViewHolder caches its views, and onBindViewHolder fills them from the record at that position.
 * Row clicks go to the listener given to setOnSuperListener.
 */
package com.calvodor.zy.zhzf.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevan.android.utils.XUtils;
import com.welnevan.android.utils.inters.OnSuperListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.MergedCaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeAllCaseListAdapter extends RecyclerView.Adapter<HomeAllCaseListAdapter.ViewHolder> {
    /**
     * This is read when a row is bound, so rows bound before it is set get no click handler until
     * they are bound again.
     */
    private OnSuperListener<MergedCaseEntity> superListener;
    private Context mContext;
    /**
     * The adapter owns this list and every row reads from it; the constructor creates it, so
     * counting and binding start from an empty list.
     */
    private ArrayList<MergedCaseEntity> mData;

    public HomeAllCaseListAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<MergedCaseEntity>();
    }

    public void setOnSuperListener(OnSuperListener<MergedCaseEntity> superListener) {
        this.superListener = superListener;
    }

    /**
     * Empties the owned list and copies the given records into it, so a null argument leaves zero
     * rows, and later changes to the caller's list do not reach the rows.
     */
    public void setData(List<MergedCaseEntity> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        if (data == null) {
            data = new ArrayList<>();
        }

        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds records after the existing rows; data must not be null, because ArrayList.addAll throws
     * on null.
     */
    public void updateData(List<MergedCaseEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_case_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定操作
     * 在此进行参数传递，赋值将Model层与View层联系起来。
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final MergedCaseEntity itemData = mData.get(position);


        // Any basic type other than the exact value standardcase, including a missing one, takes
        // the second branch.
        String basicType = XUtils.string().getNotNullValue(itemData.getBasicType());
        if ("standardcase".equals(basicType)) {

            // Holders are recycled between both kinds of row, so each branch sets these three
            // views' visibility itself; the other branch turns them back on.
            holder.lawcaseBasicProcTv.setVisibility(View.GONE);
            holder.lawcaseBasicReportTimeTv.setVisibility(View.GONE);
            holder.lawcaseBasicReportPersonFlag.setVisibility(View.GONE);

            holder.basicTypeTv.setBackgroundResource(R.color.basic_type_01);
            holder.basicTypeTv.setText("城市问题");


            // For this kind the shared views carry other fields: the source view shows the
            // location, the person view the description, and the field view the time.
            holder.lawcaseBaiscNameTv.setText(XUtils.string().getNotNullValue(itemData.getStandardCaseType()));
            holder.lawcaseBasicNumTv.setText("案件编号：" + XUtils.string().getNotNullValue(itemData.getStandardCaseNum()));
            holder.lawcaseBasicSourceTv.setText("案件地点：" + XUtils.string().getNotNullValue(itemData.getStandardAddress()));

            holder.lawcaseBasicReportPersonTv.setText("案件描述：" + XUtils.string().getNotNullValue(itemData.getStandardDescription()));

            // The time keeps at most its first 10 characters, so a 19-character value is cut to
            // 10, a shorter one is shown whole, and an empty one shows the placeholder.
            String time = "未填";
            if (!XUtils.string().isEmpty(itemData.getStandardReportTime())) {
                if (itemData.getStandardReportTime().length() > 10) {
                    time = itemData.getStandardReportTime().substring(0, 10);
                } else {
                    time = itemData.getStandardReportTime();
                }
            }

            holder.lawcaseBasicFieldTv.setText("案件时间：" + time);


        } else {

            // Restores views that a previous standardcase binding may have hidden on this recycled
            // holder.
            holder.lawcaseBasicProcTv.setVisibility(View.VISIBLE);
            holder.lawcaseBasicReportTimeTv.setVisibility(View.VISIBLE);
            holder.lawcaseBasicReportPersonFlag.setVisibility(View.VISIBLE);

            holder.basicTypeTv.setBackgroundResource(R.color.basic_type_02);
            holder.basicTypeTv.setText("执法案件");


            holder.lawcaseBaiscNameTv.setText(XUtils.string().getNotNullValue(itemData.getLawcaseBaiscName()));
            holder.lawcaseBasicNumTv.setText("案件编号：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicNum()));
            holder.lawcaseBasicSourceTv.setText("案件来源：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicSource()));
            holder.lawcaseBasicFieldTv.setText("案件领域：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicField()));
            holder.lawcaseBasicProcTv.setText("案件程序：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicProc()));

            holder.lawcaseBasicReportPersonTv.setText(XUtils.string().getNotNullValue(itemData.getLawcaseBasicReportPerson()));

            // Here the cut is at 16 characters: a 19-character value keeps its first 16, and a
            // 10-character one is shown unchanged.
            String time = "未填";
            if (!XUtils.string().isEmpty(itemData.getLawcaseBasicReportTime())) {
                if (itemData.getLawcaseBasicReportTime().length() > 16) {
                    time = itemData.getLawcaseBasicReportTime().substring(0, 16);
                } else {
                    time = itemData.getLawcaseBasicReportTime();
                }
            }
            holder.lawcaseBasicReportTimeTv.setText("上报时间：" + time);
        }

        // The handler is attached only while a listener exists; a click passes the bound position,
        // the record and an empty string.
        if (null != this.superListener) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeAllCaseListAdapter.this.superListener.onClick(position, itemData, "");
                }
            });
        }
    }

    /**
     * 声明控件
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each view is looked up once when the holder is created, so binding only sets text,
         * colour and visibility.
         */
        LinearLayout rootView;
        TextView basicTypeTv;
        TextView lawcaseBaiscNameTv;
        TextView lawcaseBasicNumTv;
        TextView lawcaseBasicSourceTv;
        TextView lawcaseBasicFieldTv;
        TextView lawcaseBasicProcTv;
        TextView lawcaseBasicReportPersonTv;
        TextView lawcaseBasicReportTimeTv;
        TextView lawcaseBasicReportPersonFlag;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            basicTypeTv = view.findViewById(R.id.basicTypeTv);
            lawcaseBaiscNameTv = view.findViewById(R.id.lawcaseBaiscNameTv);
            lawcaseBasicNumTv = view.findViewById(R.id.lawcaseBasicNumTv);
            // Some ids come from com.pelvolin.cmcloud.R. Every id must exist in
            // home_all_case_list_item, or findViewById returns null and binding fails.
            lawcaseBasicSourceTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicSourceTv);
            lawcaseBasicFieldTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicFieldTv);
            lawcaseBasicProcTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicProcTv);
            lawcaseBasicReportPersonTv = view.findViewById(R.id.lawcaseBasicReportPersonTv);
            lawcaseBasicReportTimeTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicReportTimeTv);
            lawcaseBasicReportPersonFlag = view.findViewById(R.id.lawcaseBasicReportPersonFlag);
        }
    }

}
