/*
 * Shows picked attachments as a grid of thumbnails, followed by one add tile while there is room
 * under maxImages. getCount decides whether the add tile exists, and getView draws positions below
 * the list size as items and any later position as the add tile. Videos get a fixed icon. A local
 * file is loaded with no caching, and any other path is handed to Glide as is. Delete buttons are
 * hidden in every cell. The caller swaps the list and redraws through notifyDataSetChanged(List).
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calvodor.zy.zhzf.R;

import java.io.File;
import java.util.List;
import java.util.Map;

public class GridViewUpAttachmentAdapter extends BaseAdapter {

    private List<Map<String,Object>> datas;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Upper bound on cells that includes the add tile; it only limits what getCount reports, not
     * what the list may hold.
     */
    private int maxImages=9;
    public int getMaxImages() {
        return maxImages;
    }
    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    public GridViewUpAttachmentAdapter(List<Map<String,Object>> datas, Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One cell per item plus one for the add tile. With 3 items and maxImages 9, count is 4,
        // so cell 3 is the add tile. With 8 items, count reaches 9 and only the 8 items are
        // returned, so no add tile is shown.
        int count=1;
        if(datas!=null){
            count+=datas.size();
        }
        if(count>=maxImages){
            return datas.size();
        }
        return count;
    }
    @Override
    public Object getItem(int position) {
        // No item object or stable id is offered, so callers must read the list they supplied.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    /**
     * Replaces the list reference and redraws. The adapter keeps the caller's list rather than a
     * copy.
     */
    public void notifyDataSetChanged(List<Map<String,Object>> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.item_gv_upload_grid, parent, false);
            holder= new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        // Positions past the end of the list, including every position when the list is null, are
        // the add tile.
        if(datas!=null&&position < datas.size()) {
            // The layout's centerCrop again, in case this cell showed the add tile before.
            holder.iv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // A path containing "temp_video" or a "video" type shows the fixed video icon, not a
            // frame from the file.
            if(datas.get(position).get("path").toString().contains("temp_video")|| datas.get(position).get("type").equals("video")){
                Glide.with(context).load(R.mipmap.video_gridview).into(holder.iv_image);
            }else {
                // 以下是得到图片资源的路径
                File file = new File(datas.get(position).get("path").toString());
                if (file.exists()) {
                    // Memory and disk caching are both skipped, so a file rewritten at the same
                    // path is read again and not shown stale.
                    RequestOptions options = RequestOptions.skipMemoryCacheOf(true);
                    Glide.with(context).load(file).apply(options).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.iv_image);
                } else {
                    // 非本地图片
                    Glide.with(context).load(datas.get(position).get("path").toString()).into(holder.iv_image);
                }
            }
            // Hidden here and in the add-tile branch, so recycled cells never show a delete
            // button.
            holder.bt_del.setVisibility(View.GONE);

        }else{
            Glide.with(context).load(R.mipmap.addpic_placeholder_icon).into(holder.iv_image);
            // The add tile fills its cell; item cells set centerCrop back.
            holder.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.bt_del.setVisibility(View.GONE);

        }

        return convertView;
    }


    /**
     * Holds the cell's views so a recycled cell skips findViewById.
     */
    public class ViewHolder {
        public final View root;
        public final ImageView iv_image;
        public final Button bt_del;

        public ViewHolder(View root) {
            iv_image = (ImageView) root.findViewById(R.id.iv_image);
            bt_del = (Button) root.findViewById(R.id.bt_del);
            this.root = root;
        }
    }

}
