/*
 * Shows case records in a RecyclerView and falls back to a single empty-state row when the list is
 * null or empty. In that case getItemCount reports one row and getItemViewType returns
 * VIEW_TYPE_EMPTY, so onCreateViewHolder inflates layout_empty and onBindViewHolder binds nothing.
 * For real rows, the status badge depends on the task state type given to the constructor, and it
 * is the same for every row when that type is 1, 2 or 3. The text, image and click handler come
 * from the record at that position. Callers replace the data through notifyDataSetChanged(List),
 * and clicks arrive as adapter positions through CaseOnItemClickListener.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.CaseListModel;

import java.util.List;

public class CaseListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and swapped by notifyDataSetChanged(List); a null or empty list yields the
     * single placeholder row rather than zero rows.
     */
    private List<CaseListModel.serDataModel.CaseListContentModel> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Chooses the badge for all rows: 1, 2 and 3 map to fixed labels and colors, and any other
     * value shows each record's own getState() text.
     */
    private int mTaskStateType;

    /**
     * Distinct from the 0 that the base getItemViewType returns, so the two layouts never share
     * recycled holders.
     */
    public static final int VIEW_TYPE_EMPTY = -1;

    public CaseListAdapter(List<CaseListModel.serDataModel.CaseListContentModel> datas, Context context, int taskStateType) {
        this.datas = datas;
        this.context = context;
        this.mTaskStateType = taskStateType;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty layout is wrapped in the same holder class, but its view fields are only read
        // when a non-empty row is bound.
        if (viewType == VIEW_TYPE_EMPTY) {
            return new CaseListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_empty, parent, false));
        }
        return new CaseListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_case_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Example: with an empty list, getItemCount is 1 and position 0 has type -1, so this whole
        // block is skipped and the empty layout stays as inflated.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY && datas != null) {
            if (holder instanceof CaseListViewHolder) {
                if (datas.get(position) != null) {
                    CaseListViewHolder viewHolder = (CaseListViewHolder) holder;
                    // Memory and disk caching are both turned off, so the image is fetched again
                    // on every bind; it is cropped to a circle, and case_default shows until it
                    // arrives.
                    Glide.with(context)
                            .load(datas.get(position).getImage())
                            .apply(RequestOptions.skipMemoryCacheOf(true))
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.case_default))
                            .into(viewHolder.item_case_list_img);
                    /**
                     * 判断任务的 状态
                     */
                    if (mTaskStateType == 1) {
                        viewHolder.item_case_list_state.setText("待处理");
                        viewHolder.item_case_list_state.setTextColor(Color.parseColor("#FC8404"));
                        viewHolder.item_case_list_state.setBackgroundResource(R.drawable.bg_rectangle_caselist_will_deal);
                    } else if (mTaskStateType == 2) {
                        viewHolder.item_case_list_state.setText("快速处理");
                        viewHolder.item_case_list_state.setTextColor(Color.parseColor("#0b65b6"));
                        viewHolder.item_case_list_state.setBackgroundResource(R.drawable.bg_rectangle_caselist_quick_process);
                    } else if (mTaskStateType == 3) {
                        viewHolder.item_case_list_state.setText("已处理");
                        viewHolder.item_case_list_state.setTextColor(Color.parseColor("#A1A1A1"));
                        viewHolder.item_case_list_state.setBackgroundResource(R.drawable.bg_rectangle_caselist_deal);
                    } else {
                        // Fallback for unrecognised state types: the text comes from the record,
                        // while the colors and background match type 1.
                        viewHolder.item_case_list_state.setText(datas.get(position).getState());
                        viewHolder.item_case_list_state.setTextColor(Color.parseColor("#FC8404"));
                        viewHolder.item_case_list_state.setBackgroundResource(R.drawable.bg_rectangle_caselist_will_deal);
                    }
                    viewHolder.item_case_list_num.setText(String.format("问题编号: %s", datas.get(position).getCaseNum()));
                    // Fake bold is set on the TextView's Paint at each bind, so it holds on
                    // recycled holders too.
                    viewHolder.item_case_list_num.getPaint().setFakeBoldText(true);
                    viewHolder.item_case_list_reportName.setText(datas.get(position).getReportPerson());
                    viewHolder.item_case_list_reportName.getPaint().setFakeBoldText(true);
                    viewHolder.item_case_list_type.setText(datas.get(position).getCaseType());
                    viewHolder.item_case_list_time.setText(String.format("案件时间: %s", datas.get(position).getReportTime()));
                    viewHolder.item_case_list_desc.setText(String.format("案件描述: %s", datas.get(position).getCitycaseDescription()));
                    viewHolder.item_case_list_address.setText(datas.get(position).getAddress());

                    // The listener is read at bind time, so rows bound before
                    // setCaseOnItemClickListener is called get no click handler until they are
                    // bound again; the callback receives the position this row was bound at.
                    if (itemClickListener != null) {
                        viewHolder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onClick(position);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports one row so the empty layout can appear; three records
        // report 3.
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
     * Overload taking the new list: it stores the list and triggers a full rebind, which also
     * recomputes the empty-row case.
     */
    public void notifyDataSetChanged(List<CaseListModel.serDataModel.CaseListContentModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    private class CaseListViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private ImageView item_case_list_img;
        private TextView item_case_list_state,
                item_case_list_num,
                item_case_list_reportName,
                item_case_list_type,
                item_case_list_time,
                item_case_list_desc,
                item_case_list_address;

        public CaseListViewHolder(View root) {
            super(root);
            this.root = root;
            item_case_list_state = (TextView) root.findViewById(R.id.item_case_list_state);
            item_case_list_num = (TextView) this.root.findViewById(R.id.item_case_list_num);
            item_case_list_reportName = (TextView) this.root.findViewById(R.id.item_case_list_reportName);
            item_case_list_type = (TextView) this.root.findViewById(R.id.item_case_list_type);
            item_case_list_time = (TextView) this.root.findViewById(R.id.item_case_list_time);
            item_case_list_desc = (TextView) this.root.findViewById(R.id.item_case_list_desc);
            item_case_list_address = (TextView) this.root.findViewById(R.id.item_case_list_address);
            item_case_list_img = (ImageView) this.root.findViewById(R.id.item_case_list_img);
        }
    }

    /**
     * Optional; when null, rows are bound without a click handler.
     */
    private CaseOnItemClickListener itemClickListener;

    public void setCaseOnItemClickListener(CaseOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface CaseOnItemClickListener {
        void onClick(int position);
    }
}
