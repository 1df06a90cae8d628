/*
 * Renders a task's detail screen as a list of up to five sections, where the row position picks
 * the section kind: pictures, video, case progress, handling progress and next paths. On every
 * bind, each section row builds a fresh child adapter (ReportDetailAttachAdapter, FvListAdapter or
 * TaskMoreNextAdapter) and wires its clicks to the one MoreTaskDetailPhotoItemClick listener. A
 * section with no data is hidden rather than removed, so the row order stays fixed. toRefreshData
 * swaps the section list. setPhotoItemClick has to be called before any click can be handled.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.CaseDetailModel;
import com.pelvolin.xlcg.entity.ReportDetailModel;

import java.util.List;

public class TaskMoreDetailAdapter extends BaseAdapter {
    /**
     * These values equal row positions, because getItemViewType returns the position itself.
     */
    public static final int TYPE_PICTURES = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_CASE_PROGRESS = 2;
    public static final int TYPE_DEAL_PROGRESS = 3;
    public static final int TYPE_NEXT_PATHS = 4;
    private Context mContent;
    private LayoutInflater mLayoutFlater;
    /**
     * One section model per row; a model's index decides how it is drawn.
     */
    private List<ReportDetailModel> mModelArr;
    /**
     * The single receiver for every click in every section; the click handlers call it without a
     * null check.
     */
    private MoreTaskDetailPhotoItemClick mPhotoItemClick;

    public TaskMoreDetailAdapter(Context context, List<ReportDetailModel> modelArr) {
        mContent = context;
        mModelArr = modelArr;
        mLayoutFlater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public void setPhotoItemClick(MoreTaskDetailPhotoItemClick photoItemClick) {
        mPhotoItemClick = photoItemClick;
    }

    @Override
    public int getCount() {
        return mModelArr == null ? 0 : mModelArr.size();
    }

    @Override
    public Object getItem(int i) {
        return mModelArr.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * The position doubles as the view type, so a recycled view only returns to the same section
     * kind, for example row 3 always gets a view tagged with a DealProgressHolder. Because
     * getViewTypeCount is 5, positions 0 to 4 are the valid range.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final int type = getItemViewType(i);
        final ReportDetailModel secModel = mModelArr.get(i);
        // Pictures and video share the report_detail_cell layout and the same binding; only their
        // row positions differ.
        if (type == TYPE_PICTURES) {
            PicHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutFlater.inflate(R.layout.report_detail_cell, null);
                holder = new PicHolder();
                holder.mLinearLayout = convertView.findViewById(R.id.att_layout);
                holder.titleView = convertView.findViewById(R.id.reportDetail_cell_title);
                holder.picGrid = convertView.findViewById(R.id.reportDetail_cell_GridView);
                convertView.setTag(holder);
            }else {
                holder = (PicHolder) convertView.getTag();
            }
            // A section without attachments hides its row. The att_layout container is hidden as
            // well, and shown again when a later bind has attachments.
            if (secModel.getDataArr() != null && secModel.getDataArr().size() > 0) {
                convertView.setVisibility(View.VISIBLE);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText(secModel.getTitle());
                // A new grid adapter is built on each bind, so the grid always shows the section's
                // current attachment list.
                ReportDetailAttachAdapter attachAdapter = new ReportDetailAttachAdapter(mContent, secModel.getDataArr());
                holder.picGrid.setAdapter(attachAdapter);
                attachAdapter.notifyDataSetChanged();
                holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The grid's own index i, which hides the outer row index, selects the
                        // attachment from the same list the grid was built from, so the indices
                        // line up.
                        mPhotoItemClick.ItemOnClick(view, i, l, secModel.getDataArr().get(i));
                    }
                });
            }else {
                convertView.setVisibility(View.GONE);
                holder.mLinearLayout.setVisibility(View.GONE);
                holder.mLinearLayout.invalidate();
            }
        }else if (type == TYPE_VIDEO) {
            // Same as the picture branch; a video attachment is marked by its .mp4 URL inside
            // ReportDetailAttachAdapter, not by this branch.
            PicHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutFlater.inflate(R.layout.report_detail_cell, null);
                holder = new PicHolder();
                holder.mLinearLayout = convertView.findViewById(R.id.att_layout);
                holder.titleView = convertView.findViewById(R.id.reportDetail_cell_title);
                holder.picGrid = convertView.findViewById(R.id.reportDetail_cell_GridView);
                convertView.setTag(holder);
            }else {
                holder = (PicHolder) convertView.getTag();
            }
            if (secModel.getDataArr() != null && secModel.getDataArr().size() > 0) {
                convertView.setVisibility(View.VISIBLE);
                holder.mLinearLayout.setVisibility(View.VISIBLE);
                holder.titleView.setText(secModel.getTitle());
                ReportDetailAttachAdapter attachAdapter = new ReportDetailAttachAdapter(mContent, secModel.getDataArr());
                holder.picGrid.setAdapter(attachAdapter);
                attachAdapter.notifyDataSetChanged();
                holder.picGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        mPhotoItemClick.ItemOnClick(view, i, l, secModel.getDataArr().get(i));
                    }
                });
            }else {
                convertView.setVisibility(View.GONE);
                holder.mLinearLayout.setVisibility(View.GONE);
                holder.mLinearLayout.invalidate();
            }
        }else if (type == TYPE_CASE_PROGRESS) {
            CaseProgressHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutFlater.inflate(R.layout.task_more_caseprogress, null);
                holder = new CaseProgressHolder();
                holder.titleView = convertView.findViewById(R.id.case_progress_title);
                holder.pic = convertView.findViewById(R.id.case_progress_pic);
                convertView.setTag(holder);
            }else {
                holder = (CaseProgressHolder) convertView.getTag();
            }
            // Only the first attachment is shown. With three items, item 0 is displayed and sent
            // on click, and items 1 and 2 are ignored.
            if (secModel.getDataArr() != null && secModel.getDataArr().size() > 0) {
                convertView.setVisibility(View.VISIBLE);
                holder.titleView.setText(secModel.getTitle());
                // Shows the pic_emptybg mipmap as the placeholder while Glide loads.
                Glide.with(holder.pic.getContext()).load(secModel.getDataArr().get(0).getIconUrl()).apply(new RequestOptions().placeholder(R.mipmap.pic_emptybg)).into(holder.pic);
                holder.pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the first attachment to CaseProgressOnClick; no position or view
                        // goes with it.
                        mPhotoItemClick.CaseProgressOnClick(secModel.getDataArr().get(0));
                    }
                });
            }else {
                convertView.setVisibility(View.GONE);
            }
        }else if (type == TYPE_DEAL_PROGRESS) {
            DealProgressHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutFlater.inflate(R.layout.task_more_dealprogress, null);
                holder = new DealProgressHolder();
                holder.titleView = convertView.findViewById(R.id.case_deal_title);
                holder.mRecyclerView = convertView.findViewById(R.id.case_deal_recycle);
                convertView.setTag(holder);
            }else {
                holder = (DealProgressHolder) convertView.getTag();
            }
            // This section checks getFvlist, not getDataArr, so a section with attachments but an
            // empty fvlist is hidden.
            if (secModel.getFvlist() != null && secModel.getFvlist().size() > 0) {
                convertView.setVisibility(View.VISIBLE);
                holder.titleView.setText(secModel.getTitle());
                FvListAdapter adapter = new FvListAdapter(secModel.getFvlist(), mContent);
                // The layout manager is set on each bind before the adapter, because a
                // RecyclerView lays out nothing without one.
                holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(mContent));
                holder.mRecyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }else {
                convertView.setVisibility(View.GONE);
            }
        }else if (type == TYPE_NEXT_PATHS) {
            NextHolder holder = null;
            if (convertView == null) {
                convertView = mLayoutFlater.inflate(R.layout.task_more_next, null);
                holder = new NextHolder();
                holder.mListView = convertView.findViewById(R.id.task_more_next_list);
                convertView.setTag(holder);
            }else {
                holder = (NextHolder) convertView.getTag();
            }
            if (secModel.getNextPaths() != null && secModel.getNextPaths().size() > 0) {
                convertView.setVisibility(View.VISIBLE);
                TaskMoreNextAdapter adapter = new TaskMoreNextAdapter(mContent, secModel.getNextPaths());
                holder.mListView.setAdapter(adapter);
                holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Forwards the tapped path model, picked by the inner list's own index.
                        mPhotoItemClick.NextItemOnClick(view, i, l, secModel.getNextPaths().get(i));
                    }
                });
            }else {
                convertView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Replaces the section list and redraws; the new list is read in the same positional order, so
     * index 0 is again drawn as pictures.
     */
    public void toRefreshData(List<ReportDetailModel> arr) {
        mModelArr = arr;
        notifyDataSetChanged();
    }

    /**
     * Holds the title, the attachment grid and the att_layout container for both picture and video
     * rows.
     */
    class  PicHolder {
        TextView titleView;
        GridView picGrid;
        LinearLayout mLinearLayout;
    }

    class CaseProgressHolder{
        TextView titleView;
        ImageView pic;
    }

    class DealProgressHolder {
        TextView titleView;
        RecyclerView mRecyclerView;
    }

    class NextHolder {
        ListView mListView;
    }

    /**
     * Callback for three kinds of tap: an attachment in the picture or video grid, the
     * case-progress image, and a next-path entry.
     */
    public interface MoreTaskDetailPhotoItemClick {
        void ItemOnClick(View view, int postion, long id, ReportDetailModel.ReportDetailLitterModel model);
        void CaseProgressOnClick(ReportDetailModel.ReportDetailLitterModel model);
        void NextItemOnClick(View view, int postion, long id, CaseDetailModel.CaseDetailSerdataModel.NextPathsModel model);
    }
}
