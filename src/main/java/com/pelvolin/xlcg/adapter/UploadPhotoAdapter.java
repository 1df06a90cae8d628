/*
 * Feeds a list of photo entries into adapter views. It inflates one cell layout per new view and
 * reuses recycled cells through a holder kept in the view tag. getView picks one of two looks from
 * each entry's flags and wires the delete button to a listener the host supplies through
 * setItemDeleteClick. toRefreshData swaps in a new list and redraws, so getCount, getItem and
 * getView read whichever list was assigned last.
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
import com.pelvolin.xlcg.entity.ReportModel;

import java.util.List;

public class UploadPhotoAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReportModel.PicModel> mInfoModel;
    private LayoutInflater mLayoutInflater;

    public UploadPhotoAdapter(Context context, List<ReportModel.PicModel> infoModel) {
        this.mContext = context;
        this.mInfoModel = infoModel;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getViewTypeCount() {
        // One view type lets any recycled cell serve any position, and getView's cast of the tag
        // to ViewHolder depends on that.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return mInfoModel.size();
    }

    @Override
    public Object getItem(int position) {
        return mInfoModel.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    class ViewHolder {
        ImageView picIcon, startBtn, deleteBtn;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        Log.i("i" + i, "i");
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.upload_grid_pic_item, null);
            viewHolder = new ViewHolder();
            viewHolder.picIcon = view.findViewById(R.id.report_grid_pic);
            viewHolder.startBtn = view.findViewById(R.id.report_grid_start);
            viewHolder.deleteBtn = view.findViewById(R.id.report_grid_delete);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Entries whose getLastOne() is 1 show a fixed mipmap icon with both buttons hidden, while
        // other entries load getIcon() through Glide. Both branches set each button's visibility
        // because a recycled cell keeps whatever its previous position set. Example: lastOne 0
        // with getIsPic() false shows both the delete and the start button.
        if (mInfoModel.get(i).getLastOne() == 1) {
            // A load still pending from the cell's earlier photo is dropped first.
            Glide.with(viewHolder.picIcon.getContext()).clear(viewHolder.picIcon);
            viewHolder.picIcon.setImageResource(R.mipmap.addpic_placeholder_icon);
            viewHolder.deleteBtn.setVisibility(View.GONE);
            viewHolder.startBtn.setVisibility(View.INVISIBLE);
        } else {
            Glide.with(viewHolder.picIcon.getContext()).load(mInfoModel.get(i).getIcon()).apply(new RequestOptions().placeholder(R.mipmap.street1)).into(viewHolder.picIcon);
            viewHolder.deleteBtn.setVisibility(View.VISIBLE);

            viewHolder.startBtn.setVisibility(mInfoModel.get(i).getIsPic() ? View.INVISIBLE : View.VISIBLE);
        }

        // The listener is reassigned on every bind so that a recycled cell reports its current
        // position i. The host listener is read at tap time, so it must be set before a delete
        // button can be tapped.
        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mItemDeleteClick.myItemOnDeleteClick(view, i);
            }
        });

        return view;
    }

    private BtnItemDeleteClick mItemDeleteClick;

    public void setItemDeleteClick(BtnItemDeleteClick mItemDeleteClick) {
        this.mItemDeleteClick = mItemDeleteClick;
    }

    public interface BtnItemDeleteClick {
        void myItemOnDeleteClick(View view, int position);
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws.
     */
    public void toRefreshData(List<ReportModel.PicModel> mInfoModel) {
        this.mInfoModel = mInfoModel;
        notifyDataSetChanged();
    }


}
