/*
 * Shows the processing history of a case as a vertical timeline, one row per history entry. Each
 * bind resets the dot icon and connector lines to fixed defaults and then adjusts them by
 * position, so a recycled holder does not keep another row's styling. Unlike the other list
 * adapters here, there is no empty-state row: a null or empty list shows nothing.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.CaseDetailModel;

import java.util.List;

/**
 * 流程详情
 */
public class FvListAdapter extends RecyclerView.Adapter {
    /**
     * May be null, in which case getItemCount is 0 and onBindViewHolder is never called.
     */
    private List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> datas;
    private Context context;
    private LayoutInflater inflater;

    public FvListAdapter(List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one layout exists because getItemViewType always returns the same value.
        View view = inflater.inflate(R.layout.item_rv_case_info_fvlist, parent, false);
        return new FvListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FvListViewHolder viewHolder = (FvListViewHolder) holder;
        // With two or more entries, only the last row's icon is swapped to delay_list_dot. A
        // single entry keeps the icon from the layout, set again here for a reused holder.
        Glide.with(context)
                .load(R.drawable.delay_dot)
                .into(viewHolder.fvlist_icon);
        if (getItemCount() > 1) {
            if (position == getItemCount() - 1) {
                Glide.with(context)
                        .load(R.mipmap.delay_list_dot)
                        .into(viewHolder.fvlist_icon);

            }
        }
        // Each entry must be non-null because it is read without a check; null field values show
        // as "null" after the labelled formats.
        viewHolder.fvlist_deal_time.setText(datas.get(position).getOperateTime());
        viewHolder.fvlist_stage.setText(String.format("办理阶段: %s",datas.get(position).getPath()));
        viewHolder.fvlist_operator.setText(String.format("操 作 人: %s", datas.get(position).getPersonName()));
        viewHolder.fvlist_role.setText(String.format("角  色: %s", datas.get(position).getRole()));
        viewHolder.fvlist_advice.setText(String.format("办理意见: %s", datas.get(position).getComment()));

        // Both connectors are first reset to blue, then the first row's upper line or the last
        // row's lower line turns white. Example with 2 entries: row 0 gets a white upper line and
        // row 1 a white lower line; with 1 entry only the upper line is white, so the lower one
        // stays blue.
        viewHolder.fvlist_dot_front_line.setBackgroundColor(Color.parseColor("#1E6FD9"));
        viewHolder.fvlist_dot_second_line.setBackgroundColor(Color.parseColor("#1E6FD9"));
        if (getItemCount() == 1) {    //只有一个条目
            viewHolder.fvlist_dot_front_line.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (position == 0) {    //第一个
            viewHolder.fvlist_dot_front_line.setBackgroundColor(Color.parseColor("#ffffff"));
        } else if (position == getItemCount() - 1) {   //最后一个
            viewHolder.fvlist_dot_second_line.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        // Zero for a null or empty list, so no placeholder row is drawn.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Replaces the list and rebinds all rows, which recomputes the last-row icon and the end
     * connectors for the new size.
     */
    public void notifyDataSetChanged(List<CaseDetailModel.CaseDetailSerdataModel.FvlistModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A constant view type puts every row in one recycled pool.
        return 1;
    }

    private class FvListViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView fvlist_dot_front_line,
                fvlist_dot_second_line,
                fvlist_deal_time,
                fvlist_stage,
                fvlist_operator,
                fvlist_role,
                fvlist_advice;
        private ImageView fvlist_icon;

        public FvListViewHolder(View root) {
            super(root);
            this.root = root;
            fvlist_dot_front_line = (TextView) root.findViewById(R.id.fvlist_dot_front_line);
            fvlist_dot_second_line = (TextView) this.root.findViewById(R.id.fvlist_dot_second_line);
            fvlist_deal_time = (TextView) this.root.findViewById(R.id.fvlist_deal_time);
            fvlist_stage = (TextView) this.root.findViewById(R.id.fvlist_stage);
            fvlist_operator = (TextView) this.root.findViewById(R.id.fvlist_operator);
            fvlist_role = (TextView) this.root.findViewById(R.id.fvlist_role);
            fvlist_advice = (TextView) this.root.findViewById(R.id.fvlist_advice);
            fvlist_icon = (ImageView) this.root.findViewById(R.id.fvlist_icon);
        }
    }
}
