/*
 * Binds law case records into RecyclerView rows that all use one item layout. setData replaces the
 * adapter's own list and updateData appends to it, and each is followed by a full redraw.
 * onCreateViewHolder inflates a row, ViewHolder caches its views, and onBindViewHolder fills them
 * from the record at that position. Row clicks go to the listener given to setOnSuperListener.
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
import com.calvodor.zy.zhzf.model.LawCaseEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeLawCaseListAdapter extends RecyclerView.Adapter<HomeLawCaseListAdapter.ViewHolder> {
    /**
     * This is read when a row is bound, so setting it later reaches only rows bound afterwards.
     */
    private OnSuperListener<LawCaseEntity> superListener;
    private Context mContext;
    private ArrayList<LawCaseEntity> mData;

    public HomeLawCaseListAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<LawCaseEntity>();
    }

    public void setOnSuperListener(OnSuperListener<LawCaseEntity> superListener) {
        this.superListener = superListener;
    }

    /**
     * Empties the owned list and copies the new records in, so a null argument leaves zero rows.
     */
    public void setData(List<LawCaseEntity> data) {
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
     * Adds records after the existing rows; data must be non-null, as ArrayList.addAll throws on
     * null.
     */
    public void updateData(List<LawCaseEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero rows if the list is ever null, rather than failing.
        return null == mData ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_law_case_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定操作
     * 在此进行参数传递，赋值将Model层与View层联系起来。
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LawCaseEntity itemData = mData.get(position);

        // Each text goes through getNotNullValue before display, and every field except the name
        // and the reporter gets a fixed label prefix.
        holder.lawcaseBaiscNameTv.setText(XUtils.string().getNotNullValue(itemData.getLawcaseBaiscName()));
        holder.lawcaseBasicNumTv.setText("案件编号：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicNum()));
        holder.lawcaseBasicSourceTv.setText("案件来源：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicSource()));
        holder.lawcaseBasicFieldTv.setText("案件领域：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicField()));
        holder.lawcaseBasicProcTv.setText("案件程序：" + XUtils.string().getNotNullValue(itemData.getLawcaseBasicProc()));

        holder.lawcaseBasicReportPersonTv.setText(XUtils.string().getNotNullValue(itemData.getLawcaseBasicReportPerson()));

        // The report time keeps at most 16 characters: a 19-character value is cut to its first
        // 16, a shorter one is shown whole, and an empty one shows the placeholder.
        String time = "未填";
        if (!XUtils.string().isEmpty(itemData.getLawcaseBasicReportTime())) {
            if (itemData.getLawcaseBasicReportTime().length() > 16) {
                time = itemData.getLawcaseBasicReportTime().substring(0, 16);
            } else {
                time = itemData.getLawcaseBasicReportTime();
            }
        }

        holder.lawcaseBasicReportTimeTv.setText("上报时间：" + time);

        // No handler is set while no listener exists; otherwise a click reports the bound
        // position, the record and an empty string.
        if (null != this.superListener) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeLawCaseListAdapter.this.superListener.onClick(position, itemData, "");
                }
            });
        }
    }

    /**
     * 声明控件
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are found once per holder, so each bind only sets text.
         */
        LinearLayout rootView;
        TextView lawcaseBaiscNameTv;
        TextView lawcaseBasicNumTv;
        TextView lawcaseBasicSourceTv;
        TextView lawcaseBasicFieldTv;
        TextView lawcaseBasicProcTv;
        TextView lawcaseBasicReportPersonTv;
        TextView lawcaseBasicReportTimeTv;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            lawcaseBaiscNameTv = view.findViewById(R.id.lawcaseBaiscNameTv);
            lawcaseBasicNumTv = view.findViewById(R.id.lawcaseBasicNumTv);
            // These ids come from com.pelvolin.cmcloud.R and must exist in home_law_case_list_item,
            // or findViewById returns null and binding fails.
            lawcaseBasicSourceTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicSourceTv);
            lawcaseBasicFieldTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicFieldTv);
            lawcaseBasicProcTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicProcTv);
            lawcaseBasicReportPersonTv = view.findViewById(R.id.lawcaseBasicReportPersonTv);
            lawcaseBasicReportTimeTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawcaseBasicReportTimeTv);
        }
    }

}
