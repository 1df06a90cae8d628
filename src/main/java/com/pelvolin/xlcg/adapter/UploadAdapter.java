/*
 * Shows a list of upload sections, each with a GridView of photos that is backed by a fresh
 * UploadPhotoAdapter on every bind. Photo taps go to the PhotoItemClick set by setPhotoItemClick.
 * Delete taps come from UploadPhotoAdapter back into this adapter, acting as its
 * BtnItemDeleteClick, and are relayed to the listener set by setPhotoItemDeleteClick. Both
 * listeners have to be set before the grid can be tapped.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.ReportModel;

import java.util.List;

public class UploadAdapter extends BaseAdapter implements UploadPhotoAdapter.BtnItemDeleteClick {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<ReportModel> mInfoModelArr;
    /**
     * Two fields of the same interface: this one gets photo taps through uploadPhotoOnClick, and
     * the next gets delete taps through myItemOnDeleteClick.
     */
    private PhotoItemClick mPhotoItemClick;
    private PhotoItemClick mPhotoItemDeleteClick;

    public UploadAdapter(Context context, List<ReportModel> infoModelArr){
        mContext = context;
        mInfoModelArr = infoModelArr;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setPhotoItemClick(PhotoItemClick mPhotoItemClick) {
        this.mPhotoItemClick = mPhotoItemClick;
    }

    public void setPhotoItemDeleteClick(PhotoItemClick mPhotoItemDeleteClick) {
        this.mPhotoItemDeleteClick = mPhotoItemDeleteClick;
    }

    @Override
    public int getCount() {
        // The list passed in must not be null, because its size is read without a check.
        return mInfoModelArr.size();
    }

    @Override
    public Object getItem(int i) {
        return mInfoModelArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.upload_photo_cell, null);
            holder = new ViewHolder();
            holder.titleTextView = convertView.findViewById(R.id.report_cell_photo_title);
            holder.photoGrid = convertView.findViewById(R.id.report_cell_photo_grid);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind, replacing the listener a recycled row kept from its earlier position.
        holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position passed on is the photo's index inside this row's grid, not the row
                // index.
                mPhotoItemClick.uploadPhotoOnClick(view ,i ,l);
            }
        });
        // Each bind wraps the row's current data list in a new photo adapter, so changes to that
        // list show after the list view rebinds.
        UploadPhotoAdapter photoAdapter = new UploadPhotoAdapter(mContext, mInfoModelArr.get(i).getDataArr());
        holder.photoGrid.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        // Registers this adapter as the delete callback, so delete taps in the grid reach
        // myItemOnDeleteClick below.
        photoAdapter.setItemDeleteClick(UploadAdapter.this);
        return convertView;
    }

    /**
     * Relays the delete tap with the photo position unchanged; the row index is not added.
     */
    @Override
    public void myItemOnDeleteClick(View view, int pos) {
        mPhotoItemDeleteClick.myItemOnDeleteClick(view, pos);
    }

    class ViewHolder {
        TextView titleTextView;
        GridView photoGrid;
    }

    public interface PhotoItemClick{
        void uploadPhotoOnClick(View view ,int pos ,long id);
        void myItemOnDeleteClick(View view, int pos);
    }

    /**
     * Replaces the section list and notifies, so every row is rebound with a new photo adapter.
     */
    public void toRefreshData(List<ReportModel> infoModelArr) {
        mInfoModelArr = infoModelArr;
        notifyDataSetChanged();
    }
}
