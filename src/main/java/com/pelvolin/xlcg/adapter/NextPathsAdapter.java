/*
 * Lays out a two-row form: row 0 picks grid entries and row 1 holds attachments. mType decides
 * which rows are visible. Each bind builds a fresh inner adapter over the shared lists, so
 * selection state lives in the model objects and survives redraws. Grid taps toggle those flags,
 * write the chosen vertex into the shared GridSubmitModel and report it through
 * mNextPathsToSelectGrid. Attachment taps and delete taps go out through mPhotoItemClick, which
 * must be set before any tap. The lists arrive through toRefreshData and toRefreshAttData.
 */
package com.pelvolin.xlcg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvodor.zy.zhzf.R;
import com.pelvolin.xlcg.entity.GridModel;
import com.pelvolin.xlcg.entity.GridSubmitModel;
import com.pelvolin.xlcg.entity.PhrasesModel;
import com.pelvolin.xlcg.entity.ProcessPhotoModel;

import java.util.ArrayList;
import java.util.List;

public class NextPathsAdapter extends BaseAdapter implements NextPathsLitterAdapter.DeleteBtnItemClick {

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Mode code: 1 shows both rows, 3 only the grid row, 4 only the attachment row; any other
     * value gives no rows.
     */
    private int mType = 0;
    /**
     * Equal to the row positions, because getItemViewType returns the position itself.
     */
    private static final int VIEW_TYPE_Grid = 0;
    private static final int VIEW_TYPE_Att = 1;

    private List<PhrasesModel.NextPathModel> mDataArr = new ArrayList<PhrasesModel.NextPathModel>();
    private NextPhotoItemClick mPhotoItemClick;
    /**
     * Null until toRefreshAttData is called; the inner adapter then reports zero cells.
     */
    private List<ProcessPhotoModel.ProcessPhotoLitterModel> mAttArr;


    private List<GridModel.GridLitterModel> mGridArr;
    /**
     * Shared with the caller. Grid taps write the selected vertex into its persons field.
     */
    private GridSubmitModel mGridSubmitModel;
    /**
     * One interface serves two listeners: mPhotoItemClick gets the upload and delete calls, and
     * mNextPathsToSelectGrid gets the grid selection.
     */
    public interface NextPhotoItemClick{
        void nextUploadPhotoOnClick(View view , ProcessPhotoModel.ProcessPhotoLitterModel model);
        void nextUploadDeleteOnClick(View view , ProcessPhotoModel.ProcessPhotoLitterModel model);
        void nextPathsToSelectGrid(String items);
    }
    private NextPhotoItemClick mNextPathsToSelectGrid;


    public void setPhotoItemClick(NextPhotoItemClick mPhotoItemClick) {
        this.mPhotoItemClick = mPhotoItemClick;
    }

    public void setNextPathsToSelectGrid(NextPhotoItemClick itemClick) {
        this.mNextPathsToSelectGrid = itemClick;
    }

    public void setGridSubmitModel(GridSubmitModel gridSubmitModel) {
        this.mGridSubmitModel = gridSubmitModel;
    }

    public NextPathsAdapter(Context context, int type){
        this.mContext   = context;
        this.mType      = type;
        mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // Types 3 and 4 still report two rows; the row they don't use is drawn with visibility
        // GONE instead of being left out.
        if (mType == 3 || mType == 4 || mType == 1) {
            return 2;
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 maps to the grid list and any other position to the attachment list; either
        // may still be null.
        if (position == 0) {
            return mGridArr;
        }
        return mAttArr;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // Valid only because getCount never exceeds 2, which matches getViewTypeCount, so each
        // position recycles only its own layout.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == VIEW_TYPE_Grid) {
            GridHolder gridHolder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.next_paths_select_grid ,null ,false);
                gridHolder  = new GridHolder();
                gridHolder.titleTextView = (TextView)convertView.findViewById(R.id.next_path_grid_title);
                gridHolder.personGrid    = (GridView)convertView.findViewById(R.id.next_path_grid_view);
                gridHolder.mEditText = (EditText)convertView.findViewById(R.id.next_path_grid_person_des);
                convertView.setTag(gridHolder);
            } else {
                gridHolder = (GridHolder)convertView.getTag();
            }
            // The row is still built in every mode; only its visibility changes.
            if (mType == 1 || mType == 3) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.GONE);
            }
            // A null or empty grid list gives the title with the "no data" suffix, and the inner
            // grid shows no cells.
            if (mGridArr != null && mGridArr.size() != 0) {
                gridHolder.titleTextView.setText("网格选择");
            } else {
                gridHolder.titleTextView.setText("网格选择(选择信息暂无)");
            }

            // Fills the text box from an earlier selection. When persons is null the box keeps
            // whatever text it had.
            if (mGridSubmitModel != null && mGridSubmitModel.getPersons() != null) {
                gridHolder.mEditText.setText(mGridSubmitModel.getPersons());
            }

            // A new adapter on every bind reads the current mGridArr, so selection flags set in
            // the tap handler show up after the next redraw.
            NextPathsLitterGridAdapter adapter = new NextPathsLitterGridAdapter(mContext ,mGridArr);
            gridHolder.personGrid.setAdapter(adapter);

            gridHolder.personGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Toggles the tapped item. Every selected item then overwrites persons, so the
                    // last selected one in list order wins: with items 0 and 2 selected, persons
                    // holds item 2's vertex. If none are selected, persons is empty.
                    // mGridSubmitModel and mNextPathsToSelectGrid must both be set first.
                    mGridSubmitModel.setPersons("");
                    for(int i=0; i<mGridArr.size();i++){
                        GridModel.GridLitterModel model = mGridArr.get(i);
                        if (position==i) {
                            model.setSelect(!model.getSelect());
                        }
                        if (model.getSelect()) {
                            mGridSubmitModel.setPersons(model.getGridVertex().toString());
                        }
                    }
                    mNextPathsToSelectGrid.nextPathsToSelectGrid(mGridSubmitModel.getPersons());
                }
            });

        } else {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.upload_photo_cell ,null ,false);
                holder  = new ViewHolder();
                holder.titleTextView = (TextView)convertView.findViewById(R.id.report_cell_photo_title);
                holder.photoGrid     = (GridView)convertView.findViewById(R.id.report_cell_photo_grid);
                holder.noteTextView  = (TextView)convertView.findViewById(R.id.report_cell_noteText);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            // Shown for types 1 and 4, matching the modes listed for mType.
            if (mType == 1 || mType == 4) {
                convertView.setVisibility(View.VISIBLE);
            } else {
                convertView.setVisibility(View.GONE);
            }
            holder.noteTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setText("选择附件");

            // Rebuilt on each bind over the current mAttArr; this adapter registers itself so
            // delete taps come back to myItemDeleteOnClick.
            NextPathsLitterAdapter adapter = new NextPathsLitterAdapter(mContext ,mAttArr);
            holder.photoGrid.setAdapter(adapter);
            adapter.setItemClick(this);

            holder.photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The tapped model is passed as is, including an item flagged isLastOne, which
                    // the inner adapter draws as the add tile.
                    mPhotoItemClick.nextUploadPhotoOnClick(view ,mAttArr.get(position));
                }
            });
        }

        return convertView;
    }


    @Override
    public void myItemDeleteOnClick(View view, ProcessPhotoModel.ProcessPhotoLitterModel model) {
        mPhotoItemClick.nextUploadDeleteOnClick(view ,model);
    }

    public void toRefreshData(List<GridModel.GridLitterModel> grids) {
        // The list is always stored, but only type 3 redraws here. Other types show the new grid
        // list at their next redraw, for example after toRefreshAttData.
        this.mGridArr = grids;
        if (mType == 3) {
            notifyDataSetChanged();
        }
    }

    public void toRefreshAttData(List<ProcessPhotoModel.ProcessPhotoLitterModel> att) {
        // Always redraws, so both rows rebuild their inner adapters.
        this.mAttArr = att;
        notifyDataSetChanged();
    }

    class ViewHolder {

        TextView titleTextView;
        GridView photoGrid;
        TextView noteTextView;


    }


    /**
     * Views of the grid-selection row, looked up once when the row is inflated.
     */
    class GridHolder {

        TextView titleTextView;
        EditText mEditText;
        GridView personGrid;
        TextView noteTextView;
    }

    /**
     * 网格选择Adapter
     */
    public static class NextPathsLitterGridAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;
        private Context mContext;
        /**
         * The caller's list, held by reference, so select flags toggled outside are read on the
         * next bind.
         */
        private List<GridModel.GridLitterModel> mInfoModel ;

        public NextPathsLitterGridAdapter(Context context ,List<GridModel.GridLitterModel> model){
            this.mContext = context;
            this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mInfoModel = model;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list gives zero cells, so the row shows an empty grid instead of failing.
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
            // One layout for every cell, so any recycled view fits any position.
            return 1;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Log.i("i"+position ,"i");
            ViewHolder holder;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.next_select_grid_item, null);
                holder = new ViewHolder();
                holder.nextIcon = (ImageView)convertView.findViewById(R.id.next_grid_icon);
                holder.nextText = (TextView)convertView.findViewById(R.id.next_grid_text);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // The selected and unselected states each get their own icon, driven only by the
            // model's select flag.
            if (mInfoModel.get(position).getSelect()) {
                holder.nextIcon.setImageResource(R.mipmap.grid_choose_lab_icon);
            } else {
                holder.nextIcon.setImageResource(R.mipmap.grid_default_lab_icon);
            }
            holder.nextText.setText(mInfoModel.get(position).getGridName());

            return convertView;
        }

        class ViewHolder {
            ImageView nextIcon;
            TextView  nextText;
        }

    }
}
