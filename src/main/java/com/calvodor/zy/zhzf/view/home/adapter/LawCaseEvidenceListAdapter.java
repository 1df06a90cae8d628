/*
 * Shows evidence records as RecyclerView rows, each with text fields and an image loaded from the
 * record's URL. setData replaces the adapter's own list and updateData appends to it, and both
 * redraw the whole list. onBindViewHolder fills the views that ViewHolder caches for each inflated
 * row. It forwards row clicks to the listener from setOnSuperListener.
 */
package com.calvodor.zy.zhzf.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.welnevan.hussars.three.glide.ImageViewGlide;

import com.welnevan.android.utils.XUtils;
import com.welnevan.android.utils.inters.OnSuperListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.model.LawcaseEvidenceEntity;

import java.util.ArrayList;
import java.util.List;

public class LawCaseEvidenceListAdapter extends RecyclerView.Adapter<LawCaseEvidenceListAdapter.ViewHolder> {
    private OnSuperListener<LawcaseEvidenceEntity> superListener;
    /**
     * The context is used at bind time for loading each row's image.
     */
    private Context mContext;
    private ArrayList<LawcaseEvidenceEntity> mData;

    public LawCaseEvidenceListAdapter(Context mContext) {
        this.mContext = mContext;
        mData = new ArrayList<LawcaseEvidenceEntity>();
    }

    public void setOnSuperListener(OnSuperListener<LawcaseEvidenceEntity> superListener) {
        this.superListener = superListener;
    }

    /**
     * Clears and refills the owned list, so null input leaves no rows and later changes to the
     * caller's list do not reach the adapter.
     */
    public void setData(List<LawcaseEvidenceEntity> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        } else {
            mData.clear();
        }

        if (data == null) {
            data = new ArrayList<>();
        }

        mData.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows; data must be non-null, because ArrayList.addAll throws on
     * null.
     */
    public void updateData(List<LawcaseEvidenceEntity> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.law_case_evidence_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 绑定操作
     * 在此进行参数传递，赋值将Model层与View层联系起来。
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final LawcaseEvidenceEntity itemData = mData.get(position);

        holder.evidenceNameTv.setText("名称：" + itemData.getEvidenceName());
        holder.evidenceDescTv.setText("描述：" + itemData.getEvidenceDesc());
        // The uploader and the upload time go through getNotNullValue with an empty default, while
        // the name and the description are joined to their labels as they are.
        holder.evidenceUploadPersonNameTv.setText("上传人：" + XUtils.string().getNotNullValue(itemData.getEvidenceUploadPersonName(), ""));

        String time = XUtils.string().getNotNullValue(itemData.getEvidenceUploadTime(), "");
        // Only the first 10 characters of the upload time are shown: a 19-character value is cut
        // to 10, and any value of 10 or fewer is shown whole.
        holder.evidenceUploadTimeTv.setText("上传时间：" + ((time.length() > 10) ? time.substring(0, 10) : time));

        // Loads the evidence image into the row's image view, with icon_default_image given as the
        // fallback drawable.
        ImageViewGlide.show(mContext, itemData.getEvidenceUrl(), holder.evidenceUrlIv, R.drawable.icon_default_image, 300);

        // A click handler exists only while a listener is set; it reports the bound position, the
        // record and an empty string.
        if (null != this.superListener) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LawCaseEvidenceListAdapter.this.superListener.onClick(position, itemData, "");
                }
            });
        }
    }

    /**
     * 声明控件
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The views are looked up once per holder, so each bind only sets text and starts an image
         * load.
         */
        LinearLayout rootView;
        TextView evidenceNameTv;
        TextView evidenceDescTv;
        TextView evidenceUploadPersonNameTv;
        TextView evidenceUploadTimeTv;
        ImageView evidenceUrlIv;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            evidenceNameTv = view.findViewById(R.id.evidenceNameTv);
            evidenceDescTv = view.findViewById(R.id.evidenceDescTv);
            evidenceUploadPersonNameTv = view.findViewById(R.id.evidenceUploadPersonNameTv);
            evidenceUploadTimeTv = view.findViewById(R.id.evidenceUploadTimeTv);
            evidenceUrlIv = view.findViewById(R.id.evidenceUrlIv);
        }
    }

}
