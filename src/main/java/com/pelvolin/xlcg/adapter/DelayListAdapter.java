/*
 * Lists delay applications, each shown as a card whose header colour and status line depend on
 * whether the delay was approved. A single empty-state row appears when the list is null or empty.
 * getItemCount and getItemViewType together produce that placeholder, and onBindViewHolder fills a
 * card only for the non-empty type. Data is replaced through notifyDataSetChanged(List), and taps
 * are reported as positions to an optional DelayListItemOnClickListener.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.DelayListModel;

import java.util.List;

public class DelayListAdapter extends RecyclerView.Adapter {

    /**
     * May be null; stored by reference and replaced by notifyDataSetChanged(List).
     */
    private List<DelayListModel.DelayListLitterModel.DelayListLitterContentModel> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Lets the null-or-empty case inflate layout_empty instead of a delay card.
     */
    public static final int VIEW_TYPE_EMPTY = -1;

    public DelayListAdapter(List<DelayListModel.DelayListLitterModel.DelayListLitterContentModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEW_TYPE_EMPTY) {
            view = inflater.inflate(R.layout.layout_empty, parent, false);
            return new DelayListViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_rv_delay_list, parent, false);
            return new DelayListViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A non-empty type guarantees a non-null, non-empty list; each record must be non-null
        // because it is read without a check.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            DelayListViewHolder viewHolder = (DelayListViewHolder) holder;
            // Approval is an exact string match on "是", which gives "已通过" on a blue header; any
            // other value gives "未通过" on an orange one. getDelayIsDone() must be non-null because
            // equals is called on it.
            if(datas.get(position).getDelayIsDone().equals("是")){
                viewHolder.delay_list_status.setText("状态: 已通过");
                viewHolder.ll_delay_list_title.setBackgroundColor(Color.parseColor("#0a65b6"));
            }else{
                viewHolder.delay_list_status.setText("状态: 未通过");
                viewHolder.ll_delay_list_title.setBackgroundColor(Color.parseColor("#fb8404"));
            }
            // Every field goes through a label prefix with %s, so a null value appears as the text
            // "null".
            viewHolder.delay_list_proposer.setText(String.format("申请人: %s", datas.get(position).getDelayApplyPerson()));
            viewHolder.delay_list_apply_time.setText(String.format("申请时间: %s", datas.get(position).getDelayApplyTime()));
            viewHolder.delay_list_extend_time.setText(String.format("延长时间: %s", datas.get(position).getDelayTime()));
            viewHolder.delay_list_apply_depart.setText(String.format("申请部门: %s", datas.get(position).getDelayApplyDepart()));
            viewHolder.delay_list_reason.setText(String.format("*缓办理由: %s", datas.get(position).getDelayReason()));

            // Bound only if a listener is already set; the callback receives the position this row
            // was bound at.
            if (itemOnClickListener != null) {
                viewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemOnClickListener.onClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row for the placeholder.
        return datas == null || datas.size() == 0 ? 1 : datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (datas == null || datas.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }
        return super.getItemViewType(position);
    }

    /**
     * Swaps the list and rebinds everything, including switching between the placeholder and the
     * cards.
     */
    public void notifyDataSetChanged(List<DelayListModel.DelayListLitterModel.DelayListLitterContentModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Used for both layouts; binding never reads the lookups made on the empty layout.
     */
    private class DelayListViewHolder extends RecyclerView.ViewHolder {

        private View root;
        private TextView delay_list_status,
                delay_list_proposer,
                delay_list_apply_time,
                delay_list_extend_time,
                delay_list_apply_depart,
                delay_list_reason;
        private LinearLayout ll_delay_list_title;

        public DelayListViewHolder(View root) {
            super(root);
            this.root = root;
            ll_delay_list_title = (LinearLayout) root.findViewById(R.id.ll_delay_list_title);
            delay_list_status = (TextView) this.root.findViewById(R.id.delay_list_status);
            delay_list_proposer = (TextView) this.root.findViewById(R.id.delay_list_proposer);
            delay_list_apply_time = (TextView) this.root.findViewById(R.id.delay_list_apply_time);
            delay_list_extend_time = (TextView) this.root.findViewById(R.id.delay_list_extend_time);
            delay_list_apply_depart = (TextView) this.root.findViewById(R.id.delay_list_apply_depart);
            delay_list_reason = (TextView) this.root.findViewById(R.id.delay_list_reason);
        }
    }

    public interface DelayListItemOnClickListener {
        void onClick(int position);
    }

    /**
     * Optional; null leaves cards without a click handler.
     */
    private DelayListItemOnClickListener itemOnClickListener;

    public void setItemOnClickListener(DelayListItemOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }
}
