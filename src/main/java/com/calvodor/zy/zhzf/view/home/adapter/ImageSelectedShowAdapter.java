/*
 * Binds a RecyclerView of picked images. setData copies the list in, getItemCount adds one extra
 * cell while there is room, and onBindViewHolder turns the cell at index size into the add cell. A
 * tap on any cell goes to the item listener with its adapter position, so the caller tells an add
 * tap from an image tap by comparing that position with the data size. Taps on a remove button go
 * to the delete listener. The adapter never edits its own list: the caller removes the item and
 * calls setData again.
 */
package com.calvodor.zy.zhzf.view.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.welnevan.hussars.three.glide.ImageViewGlide;

import com.calvodor.zy.zhzf.R;
import com.welnevan.image.selected.ImgSelectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the selected images, each with a remove button, and after them one "+" cell (at position == size)
 * while fewer than max are selected.
 */
public class ImageSelectedShowAdapter extends RecyclerView.Adapter<ImageSelectedShowAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemDelClickListener {
        void onItemDelClick(int position);
    }

    private final Context mContext;
    private final int max;
    /**
     * A private copy of the caller's list, so later changes to that list appear only after the
     * next setData.
     */
    private final List<ImgSelectEntity> mData = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private OnItemDelClickListener itemDelClickListener;

    public ImageSelectedShowAdapter(Context context, int max) {
        this.mContext = context;
        this.max = max;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemDelClick(OnItemDelClickListener listener) {
        this.itemDelClickListener = listener;
    }

    public void setData(List<ImgSelectEntity> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, with max 3: two images give 3 cells (two images plus add), and three images
        // give 3 cells with no add cell.
        return mData.size() < max ? mData.size() + 1 : mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.image_selected_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the cell just past the last image is the add cell, and getItemCount creates it only
        // while size is under max.
        boolean add = position == mData.size();
        holder.addTv.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delTv.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Clears any picture left in a recycled holder that showed an image before.
            holder.imageIv.setImageDrawable(null);
        } else {
            ImageViewGlide.show(mContext, mData.get(position).getFilePath(), holder.imageIv, R.drawable.icon_default_image);
        }
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position is read at click time, so it stays right after items shift. It can
                // be NO_POSITION (-1) if the holder was removed before the click arrives.
                itemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        holder.delTv.setOnClickListener(v -> {
            if (itemDelClickListener != null) {
                itemDelClickListener.onItemDelClick(holder.getAdapterPosition());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageIv;
        TextView addTv;
        TextView delTv;

        ViewHolder(View view) {
            super(view);
            imageIv = view.findViewById(R.id.imageIv);
            addTv = view.findViewById(R.id.addTv);
            delTv = view.findViewById(R.id.delTv);
        }
    }
}
