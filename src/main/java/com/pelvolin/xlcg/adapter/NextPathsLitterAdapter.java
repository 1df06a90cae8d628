/*
 * Draws the attachment thumbnails for one grid. An item flagged isLastOne is drawn as the add
 * tile. Other items load their path through Glide, show a delete button, and show a start overlay
 * unless their type is "image". Null items are hidden, though getCount still counts them. Delete
 * taps go to the DeleteBtnItemClick registered by setItemClick, while cell taps are handled by
 * whoever owns the grid.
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
import com.pelvolin.xlcg.entity.ProcessPhotoModel;

import java.util.List;

public class NextPathsLitterAdapter extends BaseAdapter {
    /**
     * Receives delete taps and must be set before any delete button is pressed.
     */
    private DeleteBtnItemClick mItemClick;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The caller's list, held by reference and possibly null.
     */
    private List<ProcessPhotoModel.ProcessPhotoLitterModel> mInfoModel ;

    public NextPathsLitterAdapter(Context context ,List<ProcessPhotoModel.ProcessPhotoLitterModel> model){
        this.mContext = context;
        this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mInfoModel = model;
        this.notifyDataSetChanged();
    }

    public void setItemClick(DeleteBtnItemClick mItemClick) {
        this.mItemClick = mItemClick;
    }


    @Override
    public int getCount() {
        // A null list yields zero cells; null entries inside the list still count and are hidden
        // in getView.
        return (null == mInfoModel ? 0 :mInfoModel.size());
    }

    @Override
    public Object getItem(int position) {
        return mInfoModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.i("i"+position ,"i");
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.upload_grid_pic_item, null);
            holder = new ViewHolder();
            holder.picIcon = (ImageView)convertView.findViewById(R.id.report_grid_pic);
            holder.startBtn = (ImageView)convertView.findViewById(R.id.report_grid_start);
            holder.deleteBtn = (ImageView)convertView.findViewById(R.id.report_grid_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // A null entry hides the cell but keeps its slot, so positions stay aligned with the list.
        if (mInfoModel != null && mInfoModel.get(position) != null) {
            convertView.setVisibility(View.VISIBLE);
            // The flag is a Boolean; a null value is treated as a normal attachment.
            if (mInfoModel.get(position).getIsLastOne() != null && mInfoModel.get(position).getIsLastOne()) {
                // A load still pending from the cell's earlier photo is dropped first.
                Glide.with(holder.picIcon.getContext()).clear(holder.picIcon);
                holder.picIcon.setImageResource(R.mipmap.addpic_placeholder_icon);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.startBtn.setVisibility(View.INVISIBLE);
            } else {
                // The placeholder shows until the path loads. Glide resolves the path as a URL,
                // file path or other model it supports.
                Glide.with(holder.picIcon.getContext()).load(mInfoModel.get(position).getPath())
                        .apply(new RequestOptions().placeholder(R.mipmap.street1))
                        .into(holder.picIcon);
                holder.deleteBtn.setVisibility(View.VISIBLE);
                // Only the exact type "image" hides the start overlay; any other type, such as a
                // video, shows it.
                if (mInfoModel.get(position).getType().equals("image")){
                    holder.startBtn.setVisibility(View.INVISIBLE);
                }else {
                    holder.startBtn.setVisibility(View.VISIBLE);
                }

                // Set on every bind so a recycled cell reports the position it shows now. The
                // add-tile branch leaves the old listener in place but hides the button, so it
                // can't be tapped.
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mItemClick.myItemDeleteOnClick(view , mInfoModel.get(position));
                    }
                });
            }
        } else {
            convertView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Callback that receives the model whose delete button was tapped.
     */
    public interface DeleteBtnItemClick{
        void myItemDeleteOnClick(View view , ProcessPhotoModel.ProcessPhotoLitterModel model);
    }

    class ViewHolder {
        ImageView picIcon;
        ImageView startBtn;
        ImageView deleteBtn;
    }

}
