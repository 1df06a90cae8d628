/*
 * Feeds a grid of attachment thumbnails for one report section. Each item's icon URL is loaded
 * into an image through Glide, with a default placeholder, and a play overlay is shown when the
 * URL ends in ".mp4". The list comes from the constructor and can be swapped by toRefreshData,
 * which makes the grid rebind. Cells are recycled through a tagged ViewHolder, so every bind sets
 * the overlay visibility for both cases.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.ReportDetailModel;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailAttachAdapter extends BaseAdapter {
    
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Holds the caller's list by reference, not a copy; the constructor replaces this empty
     * default.
     */
    private List<ReportDetailModel.ReportDetailLitterModel> mInfoModel = new ArrayList<>();


    public ReportDetailAttachAdapter(Context context, List<ReportDetailModel.ReportDetailLitterModel> dataArr) {
        mContext = context;
        mInfoModel = dataArr;
        mLayoutInflater = LayoutInflater.from(context);
        Log.i("-AttachAdapt--", mInfoModel + "");
    }

    @Override
    public int getCount() {
        return mInfoModel.size();
    }

    @Override
    public Object getItem(int i) {
        return mInfoModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Defers to BaseAdapter, which gives a single type, matching getViewTypeCount.
     */
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.report_detail_attach_item, null);
            holder = new ViewHolder();
            holder.iconIma = convertView.findViewById(R.id.reportDetail_attach_pic);
            holder.startBtn = convertView.findViewById(R.id.reportDetail_attach_start);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty URL hides the whole cell instead of showing the placeholder, but the
        // item still counts in getCount.
        if (mInfoModel.get(i).getIconUrl() != null && mInfoModel.get(i).getIconUrl().length() > 0) {
            convertView.setVisibility(View.VISIBLE);
            Glide.with(holder.iconIma.getContext()).load(mInfoModel.get(i).getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.icon_default_image)).into(holder.iconIma);
            // Only the case-sensitive suffix decides: "clip.mp4" shows the play button, while
            // "clip.MP4" or "photo.jpg" hides it.
            if (mInfoModel.get(i).getIconUrl().endsWith(".mp4")) {
                holder.startBtn.setVisibility(View.VISIBLE);
            }else {
                holder.startBtn.setVisibility(View.GONE);
            }
        }else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iconIma;//附件图片
        ImageView startBtn;//视频播放按钮
    }

    /**
     * Swaps in the new list and notifies, so the grid asks getCount and getView again.
     */
    public void toRefreshData(List<ReportDetailModel.ReportDetailLitterModel> dataArr) {
        mInfoModel = dataArr;
        notifyDataSetChanged();
    }
}
