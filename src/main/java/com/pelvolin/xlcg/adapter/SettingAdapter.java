/*
 * Binds a list of title and content pairs to the version-cell layout, reusing inflated rows
 * through a tagged holder. The list starts empty, so nothing shows until toRefreshData supplies
 * data. setType decides on later binds whether the content text is written.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.MeModel;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends BaseAdapter {
    /**
     * Defaults to 0; getView compares it only against 5.
     */
    private int mType;
    private Context mContent;
    private LayoutInflater mLayoutFlater;
    private List<MeModel> mMeModel = new ArrayList<>();

    public SettingAdapter(Context context) {
        mContent = context;
        mLayoutFlater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mMeModel.size();
    }

    @Override
    public Object getItem(int i) {
        return mMeModel.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        MeViewHolder holder = null;
        if (null == convertView) {
            convertView = mLayoutFlater.inflate(R.layout.activity_version_cell, null);
            holder = new MeViewHolder();
            holder.titleView = convertView.findViewById(R.id.version_titleTextView);
            holder.contentView = convertView.findViewById(R.id.version_contentTextView);
            convertView.setTag(holder);
        } else {
            holder = (MeViewHolder) convertView.getTag();
        }
        holder.titleView.setText(mMeModel.get(i).getTitle());
        // When the type is 5, only the title is set, and the content view keeps what the layout or
        // an earlier bind left in it.
        if (mType != 5) {
            holder.contentView.setText(mMeModel.get(i).getContent());
        }
        return convertView;
    }

    class MeViewHolder {
        TextView  titleView;
        TextView  contentView;
    }

    /**
     * Replaces the list reference and notifies the list view to rebind; setType by itself does not
     * trigger a redraw.
     */
    public void toRefreshData(List<MeModel> dataArr){
        mMeModel = dataArr;
        notifyDataSetChanged();
    }


    public void setType(int type) {
        this.mType = type;
    }
}
