/*
 * Renders case records as rows of a vertical timeline, with a single empty-state row when the list
 * is null or empty, decided through getItemCount and getItemViewType. Each bind loads the record's
 * image or a default drawable, fills the text fields and attaches the optional click handler. It
 * then recolours the connector lines above and below the row's dot according to the row's
 * position. Because that recolouring depends on getItemCount, replacing the list through
 * notifyDataSetChanged(List) rebinds the rows so the first and last rows are recomputed.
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

public class DelayApplyAdapter extends RecyclerView.Adapter {
    private List<CaseListModel.serDataModel.CaseListContentModel> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Returned by getItemViewType only when there are no records; all other rows use the base type
     * 0.
     */
    public static final int VIEW_TYPE_EMPTY = -1;

    public DelayApplyAdapter(List<CaseListModel.serDataModel.CaseListContentModel> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Uses the inflater built from the constructor's Context, not the parent's.
        if (viewType == VIEW_TYPE_EMPTY) {
            view = inflater.inflate(R.layout.layout_empty, parent, false);
            return new DelayApplyViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_rv_delay_apply, parent, false);
            return new DelayApplyViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A non-empty view type means datas is non-null with at least one entry, so get(position)
        // needs no null check on the list; each record itself must be non-null.
        if (getItemViewType(position) != VIEW_TYPE_EMPTY) {
            DelayApplyViewHolder viewHolder = (DelayApplyViewHolder) holder;
            // Only values whose string form begins with "http" are loaded remotely, without memory
            // or disk caching and cropped to a circle; null or any other value shows the bundled
            // case_default image.
            if (datas.get(position).getImage() != null && datas.get(position).getImage().toString().startsWith("http")) {
                Glide.with(context).load(datas.get(position).getImage().toString())
                        .apply(RequestOptions.skipMemoryCacheOf(true))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                        .into(viewHolder.delay_apply_case_img);
            } else {
                // Loaded through Glide as well, so a recycled holder's pending remote request is
                // replaced by the default image.
                Glide.with(context)
                        .load(R.mipmap.case_default)
                        .into(viewHolder.delay_apply_case_img);
            }
            // The report time is shown as is, without the label prefix used for the number and
            // description.
            viewHolder.delay_apply_case_time.setText(datas.get(position).getReportTime());
            viewHolder.delay_apply_case_reportName.setText(datas.get(position).getReportPerson());
            viewHolder.delay_apply_case_reportName.getPaint().setFakeBoldText(true);
            viewHolder.delay_apply_case_type.setText(datas.get(position).getCaseType());
            viewHolder.delay_apply_case_num.setText(String.format("问题编号: %s", datas.get(position).getCaseNum()));
            viewHolder.delay_apply_case_desc.setText(String.format("案件描述: %s", datas.get(position).getCitycaseDescription()));
            viewHolder.delay_apply_case_address.setText(datas.get(position).getAddress());

            // Read at bind time: rows bound before setItemClickListener is called stay unclickable
            // until rebound, and the callback gets this row's bind-time position.
            if (itemClickListener != null) {
                viewHolder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onClick(position);
                    }
                });
            }

            // These are the timeline connectors: the line above the dot is set to #ffffff on the
            // first row, and the line below it on the last. With 3 items, row 0 changes its front
            // line, row 2 its second line, and row 1 neither. A single row changes only its front
            // line. Both start from the layout's #1E6FD9, as a reused holder may carry white ones.
            viewHolder.dot_front_line.setBackgroundColor(Color.parseColor("#1E6FD9"));
            viewHolder.dot_second_line.setBackgroundColor(Color.parseColor("#1E6FD9"));
            if (getItemCount() == 1) {       //只有一个条目
                viewHolder.dot_front_line.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (position == 0) {    //第一个
                viewHolder.dot_front_line.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (position == getItemCount() - 1) {   //最后一个
                viewHolder.dot_second_line.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One placeholder row for a null or empty list, otherwise one row per record.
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
     * Replacing the list rebinds all rows, so the first and last connector colours follow the new
     * size.
     */
    public void notifyDataSetChanged(List<CaseListModel.serDataModel.CaseListContentModel> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Used for both the row layout and the empty layout; binding never reads the lookups made on
     * the empty layout.
     */
    private class DelayApplyViewHolder extends RecyclerView.ViewHolder {
        private View root;
        private TextView delay_apply_case_time,
                delay_apply_case_reportName,
                delay_apply_case_type,
                delay_apply_case_num,
                delay_apply_case_desc,
                delay_apply_case_address,
                dot_front_line,
                dot_second_line;
        private ImageView delay_apply_case_img;

        public DelayApplyViewHolder(View root) {
            super(root);
            this.root = root;
            dot_front_line = (TextView) root.findViewById(R.id.dot_front_line);
            dot_second_line = (TextView) this.root.findViewById(R.id.dot_second_line);
            delay_apply_case_time = (TextView) this.root.findViewById(R.id.delay_apply_case_time);
            delay_apply_case_reportName = (TextView) this.root.findViewById(R.id.delay_apply_case_reportName);
            delay_apply_case_type = (TextView) this.root.findViewById(R.id.delay_apply_case_type);
            delay_apply_case_num = (TextView) this.root.findViewById(R.id.delay_apply_case_num);
            delay_apply_case_desc = (TextView) this.root.findViewById(R.id.delay_apply_case_desc);
            delay_apply_case_address = (TextView) this.root.findViewById(R.id.delay_apply_case_address);
            delay_apply_case_img = (ImageView) this.root.findViewById(R.id.delay_apply_case_img);
        }
    }

    /**
     * Optional click callback; null leaves rows without a click handler.
     */
    private ApplyOnItemClickListener itemClickListener;

    public void setItemClickListener(ApplyOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ApplyOnItemClickListener {
        void onClick(int position);
    }
}
