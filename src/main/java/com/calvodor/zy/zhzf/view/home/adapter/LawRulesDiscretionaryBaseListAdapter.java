/*
 * Lists the discretionary bases of a case, one LawCaseDiscretionaryDTO per row. Each row shows a
 * numbered illegal-act line and the law basis, both read from the DTO's nested base entity.
 * setData replaces and updateData appends the items in mData. A row click is passed to the
 * OnSuperListener with its position and the whole DTO.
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
import com.calvodor.zy.zhzf.model.LawCaseDiscretionaryBaseEntity;
import com.calvodor.zy.zhzf.model.LawCaseDiscretionaryDTO;

import java.util.ArrayList;
import java.util.List;

public class LawRulesDiscretionaryBaseListAdapter extends RecyclerView.Adapter<LawRulesDiscretionaryBaseListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LawCaseDiscretionaryDTO> mData;

    private OnSuperListener<LawCaseDiscretionaryDTO> superListener;

    public LawRulesDiscretionaryBaseListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawCaseDiscretionaryDTO> superListener) {
        this.superListener = superListener;
    }

    /**
     * Refills the same list instead of replacing it. A null argument empties it, and every row is
     * then redrawn.
     */
    public void setData(List<LawCaseDiscretionaryDTO> list) {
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

    public void updateData(List<LawCaseDiscretionaryDTO> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_rules_discretionary_base_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LawCaseDiscretionaryDTO itemData = mData.get(position);

        LawCaseDiscretionaryBaseEntity cmLawcaseDiscretionaryBasePage = itemData.getCmLawcaseDiscretionaryBasePage();
        if (null != cmLawcaseDiscretionaryBasePage) {

            // Only the illegal act is parsed as HTML; the result is appended as plain text
            String illegalActStr = "依据" + (position + 1) + "    ";
            // Rows are labelled from position + 1, so the first row reads 依据1 and the third 依据3,
            // with four spaces before the act text.
            illegalActStr += Html.fromHtml(XUtils.string().getNotNullValue(cmLawcaseDiscretionaryBasePage.getIllegalAct()));
            holder.illegalActTv.setText(illegalActStr);

            // Unlike the act, the basis is set as the parsed Spanned itself, so its styling is
            // kept.
            holder.lawBasisTv.setText(Html.fromHtml(XUtils.string().getNotNullValue(cmLawcaseDiscretionaryBasePage.getLawBasis())));
        }else{
            // Clearing is needed because holders are reused. Without it, a row with no base entity
            // would show the texts of whichever row used the holder before.
            holder.illegalActTv.setText("");
            holder.lawBasisTv.setText("");
        }

        // Read at bind time, so the listener must be set before rows bind. The item passed is the
        // whole DTO, not the nested entity.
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
     * Caches the row container, which takes clicks, and both text views.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout rootView;
        TextView illegalActTv;
        TextView lawBasisTv;

        ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.illegalActTv = itemView.findViewById(R.id.illegalActTv);
            this.lawBasisTv = itemView.findViewById(R.id.lawBasisTv);
        }
    }
}
