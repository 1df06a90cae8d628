/*
 * Shows a case's processing history as a vertical timeline of LawCaseFlowComment rows. setData
 * replaces and updateData appends the items in mData, and RecyclerView then inflates and binds
 * each visible row. Binding fills the time, path, operator, department and comment texts. It also
 * picks which of three connector views show, from the row's place in the list. A row click goes to
 * the OnSuperListener with the row's position and item.
 */
package com.calvodor.zy.zhzf.view.home.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnevan.android.utils.XUtils;
import com.welnevan.android.utils.inters.OnSuperListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.LawCaseFlowComment;

import java.util.ArrayList;
import java.util.List;

public class LawCaseFlowLineListAdapter extends RecyclerView.Adapter<LawCaseFlowLineListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LawCaseFlowComment> mData;

    private OnSuperListener<LawCaseFlowComment> superListener;

    public LawCaseFlowLineListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawCaseFlowComment> superListener) {
        this.superListener = superListener;
    }

    /**
     * Clears and refills the same list instead of replacing it, and a null argument leaves the
     * adapter empty. The full refresh lets every row recompute its connector state.
     */
    public void setData(List<LawCaseFlowComment> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows. The former last row must switch connectors too, because
     * binding compares position with mData.size(), and the full refresh covers that.
     */
    public void updateData(List<LawCaseFlowComment> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_case_flow_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LawCaseFlowComment itemData = mData.get(position);

        // Every space in the time becomes a line break, so a date and a time separated by one
        // space stack on two lines. An empty value is shown as empty text.
        String operateTime = XUtils.string().isNotEmpty(itemData.getOperateTime()) ? itemData.getOperateTime().replace(" ", "\n") : "";
        holder.operateTimeTv.setText(operateTime);
        holder.pathTv.setText(Html.fromHtml(itemData.getPath()));
        holder.personNameTv.setText("经办人：" + itemData.getPersonName());
        holder.departTv.setText("办理部门：" + itemData.getDepart());
        holder.commentTv.setText("处理意见：" + XUtils.string().getNotNullValue(itemData.getComment()));

        // The listener is read at bind time, so setOnSuperListener has to be called before rows
        // are bound for them to respond to clicks.
        if (null != superListener) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    superListener.onClick(position, itemData, "");
                }
            });
        }

        // line03 is made visible only in the last-row branch, so it is reset here first. Otherwise
        // a recycled holder that last showed the final row would keep it when bound to another
        // position.
        holder.line03.setVisibility(View.INVISIBLE);
        // With one item, only line01 shows. With three items, row 0 shows line01 and line02, row 1
        // shows only line02, and row 2 shows only line03.
        if (mData.size() == 1) {
            holder.line01.setVisibility(View.VISIBLE);
            holder.line02.setVisibility(View.INVISIBLE);
        } else {
            if (position == 0) {
                holder.line01.setVisibility(View.VISIBLE);
                holder.line02.setVisibility(View.VISIBLE);
            } else if (position == mData.size() - 1) {
                holder.line01.setVisibility(View.GONE);
                holder.line03.setVisibility(View.VISIBLE);
                holder.line02.setVisibility(View.GONE);
            } else {
                holder.line01.setVisibility(View.GONE);
                holder.line02.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Finds each child view once per inflated row, so rebinding a reused holder only sets values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootView;

        TextView operateTimeTv;
        TextView pathTv;
        TextView personNameTv;
        TextView departTv;
        TextView commentTv;

        View line01;
        View line02;
        View line03;


        ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);

            this.operateTimeTv = itemView.findViewById(R.id.operateTimeTv);

            this.pathTv = itemView.findViewById(R.id.pathTv);
            this.personNameTv = itemView.findViewById(R.id.personNameTv);
            this.departTv = itemView.findViewById(R.id.departTv);
            this.commentTv = itemView.findViewById(R.id.commentTv);

            this.line01 = itemView.findViewById(R.id.line01);
            this.line02 = itemView.findViewById(R.id.line02);
            this.line03 = itemView.findViewById(R.id.line03);
        }
    }
}
