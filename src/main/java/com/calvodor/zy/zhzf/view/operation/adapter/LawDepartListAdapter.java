/*
 * Adapts a list of law department entities to a RecyclerView, each row showing the department name
 * and description with missing values filled by getNotNullValue. setData replaces the list,
 * updateData adds to its end, and both refresh every row. Row taps go to the OnSuperListener, if
 * one was set before binding, as position, entity and an empty string.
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
import com.calvodor.zy.zhzf.model.LawDepartEntity;

import java.util.ArrayList;
import java.util.List;

public class LawDepartListAdapter extends RecyclerView.Adapter<LawDepartListAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Filled by copying from the lists given to setData and updateData. The constructor starts it
     * empty, so getItemCount is 0 until data arrives.
     */
    private ArrayList<LawDepartEntity> mData; // 数据列表
    private OnSuperListener<LawDepartEntity> superListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView departNameTv;
        TextView departDescTv;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            departNameTv = view.findViewById(R.id.departNameTv);
            departDescTv = view.findViewById(R.id.departDescTv);
        }
    }


    public LawDepartListAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawDepartEntity> listener) {
        superListener = listener;
    }

    public void setData(List<LawDepartEntity> list) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        // Null input is treated as an empty list, leaving no rows.
        if (list == null) {
            list = new ArrayList<>();
        }

        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void updateData(List<LawDepartEntity> list) {
        // Adds after existing rows, so positions already bound keep their meaning. The argument
        // must not be null.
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
        // law_depart_list_item must contain rootView, departNameTv and departDescTv, which the
        // holder looks up.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_depart_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final int index = position;
        final LawDepartEntity info = mData.get(index);

        holder.departNameTv.setText(XUtils.string().getNotNullValue(info.getDepartName()));
        holder.departDescTv.setText(XUtils.string().getNotNullValue(info.getDepartDesc()));

        // Without a listener no click handler is attached, so rows do nothing when tapped.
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
