/*
 * Adapts a list of law-cause entities to a RecyclerView, one row each with the cause name, code
 * and category, and getNotNullValue stands in for missing values. setData replaces the rows and
 * updateData appends, each followed by a full refresh with notifyDataSetChanged. A tap on a row
 * goes to the registered OnSuperListener with the row position, its entity and an empty string.
 */
package com.calvodor.zy.zhzf.view.operation.adapter;

import android.content.Context;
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
import com.calvodor.zy.zhzf.model.LawCauseEntity;

import java.util.ArrayList;
import java.util.List;

public class LawCauseListAdapter extends RecyclerView.Adapter<LawCauseListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter: setData and updateData copy elements in rather than keeping the
     * caller's list.
     */
    private ArrayList<LawCauseEntity> mData; // 数据列表
    private OnSuperListener<LawCauseEntity> superListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView lawCauseNameTv;
        TextView lawCauseNumTv;
        TextView lawCauseClassTv;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            // These three ids come from the com.pelvolin.cmcloud R class while rootView uses this
            // app's R. All four must exist in law_cause_search_list_item, or findViewById returns
            // null.
            lawCauseNameTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawCauseNameTv);
            lawCauseNumTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawCauseNumTv);
            lawCauseClassTv = view.findViewById(com.pelvolin.cmcloud.R.id.lawCauseClassTv);
        }
    }


    public LawCauseListAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawCauseEntity> listener) {
        superListener = listener;
    }

    public void setData(List<LawCauseEntity> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        // A null list counts as empty, so setData(null) clears the rows.
        if (list == null) {
            list = new ArrayList<>();
        }

        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void updateData(List<LawCauseEntity> list) {
        // Appends after the current rows; unlike setData, this needs a non-null list.
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_cause_search_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured for the click handler. Both setData and updateData refresh all rows, and
        // appending leaves earlier positions unchanged, so the captured index matches the row.
        final int index = position;
        final LawCauseEntity info = mData.get(index);

        holder.lawCauseNameTv.setText(XUtils.string().getNotNullValue(info.getLawCauseName()));
        holder.lawCauseNumTv.setText("案由编码：" + XUtils.string().getNotNullValue(info.getLawCauseNum()));
        holder.lawCauseClassTv.setText("案由类别：" + XUtils.string().getNotNullValue(info.getLawCauseClass()));

        // The click handler is attached only while binding, so a listener set after rows are shown
        // reaches them only once they are rebound.
        if (superListener != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    superListener.onClick(index, info, "");
                }
            });
        }
    }
}
