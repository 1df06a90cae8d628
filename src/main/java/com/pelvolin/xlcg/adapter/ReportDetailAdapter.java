/*
 * Lists report sections, each with a title and a nested grid of its attachments. Each bind builds
 * a ReportDetailAttachAdapter over that section's data list. A grid tap calls mPhotoItemClick with
 * the cell position, its id and the matching item from the same section. The caller swaps the
 * whole list through toRefreshData and must set the listener before any tap.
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
import com.pelvolin.xlcg.entity.ReportDetailModel;

import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {

    private LayoutInflater mLayoutFlater;
    private Context mContent;
    /**
     * Must not be null: getCount calls size on it directly.
     */
    private List<ReportDetailModel> mModelArr;

    public ReportDetailAdapter(Context Context, List<ReportDetailModel> list) {
        this.mContent = Context;
        this.mModelArr = list;
        this.mLayoutFlater = (LayoutInflater)Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public interface CaseDetailPhotoItemClick {
        void ItemOnClick(View view , int position ,long itemId ,ReportDetailModel.ReportDetailLitterModel model);
    }

    /**
     * Required before any grid tap, since the tap handler calls it without a check.
     */
    private CaseDetailPhotoItemClick mPhotoItemClick ;
    public void setPhotoItemClick(CaseDetailPhotoItemClick itemClick) {
        this.mPhotoItemClick = itemClick;
    }


    @Override
    public int getCount() {
        return mModelArr.size();
    }

    @Override
    public Object getItem(int position) {
        return mModelArr.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MeViewHolder {
        TextView  titleView;
        GridView  picGrid;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MeViewHolder holder;
        if (convertView == null) {
            convertView     = mLayoutFlater.inflate(R.layout.report_detail_cell ,null);
            holder          = new MeViewHolder();
            holder.titleView     = (TextView)convertView.findViewById(R.id.reportDetail_cell_title);
            holder.picGrid       = (GridView)convertView.findViewById(R.id.reportDetail_cell_GridView);
            convertView.setTag(holder);
        } else {
            holder = (MeViewHolder)convertView.getTag();
        }
        // Final so the tap handler below keeps this row's section; a later rebind of the recycled
        // view installs a new handler.
        final ReportDetailModel secModel = mModelArr.get(position);
        holder.titleView.setText(secModel.getTitle());
        // A new inner adapter on every bind, so the grid always reflects the section currently
        // shown.
        ReportDetailAttachAdapter picAdapter   = new ReportDetailAttachAdapter(mContent ,mModelArr.get(position).getDataArr());
        holder.picGrid.setAdapter(picAdapter);
        picAdapter.notifyDataSetChanged();
        holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // arg2 is the tapped cell's index. It picks the same index from the section's
                // list, so the grid must have one cell per item.
                mPhotoItemClick.ItemOnClick(arg1 , arg2 , arg3 ,secModel.getDataArr().get(arg2));
            }
        });
        return convertView;
    }


    public void toRefreshData(List<ReportDetailModel> list) {
        // Replaces the reference and not the contents, so the caller keeps owning the list.
        this.mModelArr  = list;
        this.notifyDataSetChanged();
    }

}
