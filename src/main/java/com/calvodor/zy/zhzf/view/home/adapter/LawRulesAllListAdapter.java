/*
 * Lists law items as single rich-text rows. Each TLawItemEntity's basis is coloured and followed
 * by its content, and both are rendered as one HTML string into lawContentTv. setData replaces and
 * updateData appends the items held in mData. A row click is passed to the OnSuperListener with
 * its position and item.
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
import com.calvodor.zy.zhzf.model.TLawItemEntity;

import java.util.ArrayList;
import java.util.List;

public class LawRulesAllListAdapter extends RecyclerView.Adapter<LawRulesAllListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<TLawItemEntity> mData;

    private OnSuperListener<TLawItemEntity> superListener;

    public LawRulesAllListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<TLawItemEntity> superListener) {
        this.superListener = superListener;
    }

    /**
     * Reuses the existing list, and a null argument clears the rows instead of failing.
     */
    public void setData(List<TLawItemEntity> list) {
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

    public void updateData(List<TLawItemEntity> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_rules_all_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TLawItemEntity itemData = mData.get(position);

        // The basis and content are joined before parsing, so markup in either is interpreted, and
        // only the basis is wrapped in the colour tag. For basis A and content B, the string is A
        // inside the font tag, then a space, then B. A renders coloured and B in the default
        // colour.
        String itemBasisStr = "<font color='#17A1FF'>" + XUtils.string().getNotNullValue(itemData.getItemBasis()) + "</font>";
        String itemContentStr = itemBasisStr + " " + XUtils.string().getNotNullValue(itemData.getItemContent());
        holder.lawContentTv.setText(Html.fromHtml(itemContentStr));

        // Checked when each row is bound. Rows bound before setOnSuperListener is called get no
        // click handler until they are bound again.
        if (null != superListener) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    superListener.onClick(position, itemData, "");
                }
            });
        }

    }

    /**
     * Holds the row container, which takes the click, and the single text view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView lawContentTv;

        ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.lawContentTv = itemView.findViewById(R.id.lawContentTv);
        }
    }
}
