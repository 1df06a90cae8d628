/*
 * Lists the names of a case's next processing paths, one TextView row each, recycled through a
 * tagged holder. The list comes from the constructor or from toRefreshData. Clicks are handled by
 * whoever owns the ListView, as TaskMoreDetailAdapter does by reading the tapped path from the
 * same list.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.CaseDetailModel;

import java.util.List;

public class TaskMoreNextAdapter  extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> mInfoArr;


    public TaskMoreNextAdapter(Context context,  List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> infoModel) {
        mContext = context;
        mInfoArr = infoModel;
        mLayoutInflater = LayoutInflater.from(context);
        Log.i("--NextAd-", mInfoArr.size() + "");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null and empty both give 0, so the list view never asks getView for a row when there are
        // no paths.
        return (mInfoArr != null && mInfoArr.size() > 0) ? mInfoArr.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mInfoArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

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
            convertView = mLayoutInflater.inflate(R.layout.task_more_next_item, null);
            holder = new ViewHolder();
            holder.tipText = convertView.findViewById(R.id.next_item_text);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the path name is shown; no other field of the path model is read here.
        holder.tipText.setText(mInfoArr.get(i).getPathName());
        return convertView;
    }

    class ViewHolder {
        TextView tipText;
    }

    /**
     * Replaces the list reference and notifies the ListView, which asks getCount and getView
     * again.
     */
    public void toRefreshData(List<CaseDetailModel.CaseDetailSerdataModel.NextPathsModel> dataArr) {
        mInfoArr = dataArr;
        notifyDataSetChanged();
    }
}
