/*
 * Lists laws and regulations, one LawRulesEntity per row, each showing a title, a memo and a
 * category label. The title is rendered with HtmlSpanner. The memo uses the platform's
 * Html.fromHtml, in the form the device's API level supports. The type code picks the label.
 * setData replaces and updateData appends the items in mData, and a row click goes to the
 * OnSuperListener with its position and item.
 */
package com.calvodor.zy.zhzf.view.home.adapter;

import android.content.Context;
import android.os.Build;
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
import com.calvodor.zy.zhzf.model.LawRulesEntity;

import java.util.ArrayList;
import java.util.List;

import net.nightwhistler.htmlspanner.HtmlSpanner;

public class LawRulesListAdapter extends RecyclerView.Adapter<LawRulesListAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<LawRulesEntity> mData;

    private OnSuperListener<LawRulesEntity> superListener;

    public LawRulesListAdapter(Context context) {
        mContext = context;
        mData = new ArrayList<>();
    }

    public void setOnSuperListener(OnSuperListener<LawRulesEntity> superListener) {
        this.superListener = superListener;
    }

    /**
     * Refills the same list instead of replacing it. A null argument empties it, and every row is
     * redrawn.
     */
    public void setData(List<LawRulesEntity> list) {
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
     * Adds to the end of the current rows and redraws all of them, and existing rows keep their
     * order.
     */
    public void updateData(List<LawRulesEntity> list) {
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_rules_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LawRulesEntity itemData = mData.get(position);

        // The two-argument fromHtml exists only from API 24. Older devices use the one-argument
        // form. A missing memo is shown empty, as a missing title is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode is what the one-argument form uses, so memos render the same on both
            // sides of the version check.
            holder.lawMemoTv.setText(Html.fromHtml(XUtils.string().getNotNullValue(itemData.getLawMemo()), Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.lawMemoTv.setText(Html.fromHtml(XUtils.string().getNotNullValue(itemData.getLawMemo())));
        }

        // A new HtmlSpanner is built for each bound row. The title goes through it rather than
        // Html.fromHtml, so its tag handling can differ from the memo's.
        HtmlSpanner spanner = new HtmlSpanner();
        holder.lawTitleTv.setText(spanner.fromHtml(XUtils.string().getNotNullValue(itemData.getLawTitle())));

        StringBuffer buffer = new StringBuffer();
        // A String switch compares with equals, so codes must match exactly. For example, "3"
        // gives 地方性法规, while any value outside "1" to "4", such as "5", falls to 其他.
        switch (itemData.getLawType()) {
            case "1":
                buffer.append("法律");
                break;
            case "2":
                buffer.append("行政法规");
                break;
            case "3":
                buffer.append("地方性法规");
                break;
            case "4":
                buffer.append("部门规章");
                break;
            default:
                buffer.append("其他");
                break;
        }
        holder.lawTypeTv.setText(buffer);

        // Read at bind time, so rows bound before setOnSuperListener is called stay unclickable
        // until they are bound again.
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
     * Caches the row container and the three text views once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView lawTitleTv;
        TextView lawTypeTv;
        TextView lawMemoTv;

        ViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.rootView);
            this.lawTitleTv = itemView.findViewById(R.id.lawTitleTv);
            this.lawTypeTv = itemView.findViewById(R.id.lawTypeTv);
            this.lawMemoTv = itemView.findViewById(R.id.lawMemoTv);
        }
    }
}
