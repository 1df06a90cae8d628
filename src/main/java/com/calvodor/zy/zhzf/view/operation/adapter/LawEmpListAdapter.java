/*
 * Lists law enforcement persons in a RecyclerView, reusing the department row layout. The first
 * text shows the person's name and the second the law department, both passed through
 * getNotNullValue. setData swaps in a new list and updateData appends, each followed by
 * notifyDataSetChanged. Tapping a row reports its position, entity and an empty string to the
 * OnSuperListener.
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
import com.calvodor.zy.zhzf.model.LawEnforcementPersonEntity;

import java.util.ArrayList;
import java.util.List;

public class LawEmpListAdapter extends RecyclerView.Adapter<LawEmpListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LawEnforcementPersonEntity> mData; // 数据列表
    private OnSuperListener<LawEnforcementPersonEntity> superListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        /**
         * Named after the department layout it shares; here they hold the person name and
         * department.
         */
        TextView departNameTv;
        TextView departDescTv;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            departNameTv = view.findViewById(R.id.departNameTv);
            departDescTv = view.findViewById(R.id.departDescTv);
        }
    }


    public LawEmpListAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawEnforcementPersonEntity> listener) {
        superListener = listener;
    }

    /**
     * Clears and refills the same list rather than replacing it; a null argument ends with zero
     * rows.
     */
    public void setData(List<LawEnforcementPersonEntity> list) {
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
     * Unlike setData there is no null guard, so callers pass a list, possibly empty.
     */
    public void updateData(List<LawEnforcementPersonEntity> list) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_depart_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured for the click handler; the position at bind time identifies the entity reported
        // on tap.
        final int index = position;
        final LawEnforcementPersonEntity info = mData.get(index);

        holder.departNameTv.setText(XUtils.string().getNotNullValue(info.getPersonName()));
        holder.departDescTv.setText(XUtils.string().getNotNullValue(info.getLawDepart()));

        // The listener is checked at bind time, so it should be registered before the list is
        // shown.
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
