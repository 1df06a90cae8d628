/*
 * Shows law litigant entities in a RecyclerView using the department row layout, with the litigant
 * name in the first text and the litigant type in the second, each made non-null by
 * getNotNullValue. Data comes in through setData, which replaces the rows, or updateData, which
 * appends; both redraw the whole list. Taps on a row go to the OnSuperListener along with
 * position, entity and an empty string.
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
import com.calvodor.zy.zhzf.model.LawLitigantEntity;

import java.util.ArrayList;
import java.util.List;

public class LawLitigantListAdapter extends RecyclerView.Adapter<LawLitigantListAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<LawLitigantEntity> mData; // 数据列表
    private OnSuperListener<LawLitigantEntity> superListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        /**
         * Field names follow the shared layout ids; they carry the litigant name and type.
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


    public LawLitigantListAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawLitigantEntity> listener) {
        superListener = listener;
    }

    /**
     * The entities are copied into mData, so later changes to the caller's list do not show until
     * the next setData.
     */
    public void setData(List<LawLitigantEntity> list) {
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
     * Extends the current rows; a null list is not accepted here.
     */
    public void updateData(List<LawLitigantEntity> list) {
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
        final int index = position;
        final LawLitigantEntity info = mData.get(index);

        holder.departNameTv.setText(XUtils.string().getNotNullValue(info.getLitigantName()));
        // The type value is shown as given, with no label prefix.
        holder.departDescTv.setText(XUtils.string().getNotNullValue(info.getLitigantType()));

        // Rows bound while no listener is set get no click handler.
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
