/*
 * Shows one row per online call user, with the name above the device type, from a private list
 * that setData replaces wholesale. A row tap hands the listener the row's index, its RtcUser and
 * an empty string as the third argument.
 */
package com.calvodor.zy.zhzf.view.webRtc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welnevan.android.utils.XUtils;
import com.welnevan.android.utils.inters.OnSuperListener;
import com.calvodor.zy.zhzf.R;
import com.calvodor.zy.zhzf.view.webRtc.entity.RtcUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the online users with their device. Row taps go to the listener.
 */
public class RtcUserListAdapter extends RecyclerView.Adapter<RtcUserListAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Filled only through setData, which clears the list first. A null argument therefore leaves
     * the adapter empty.
     */
    private final ArrayList<RtcUser> mData = new ArrayList<>();
    private OnSuperListener<RtcUser> superListener;

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView userNameTv;
        TextView devTypeTv;

        ViewHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rootView);
            userNameTv = view.findViewById(R.id.userNameTv);
            devTypeTv = view.findViewById(R.id.devTypeTv);
        }
    }

    public RtcUserListAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnSuperListener(OnSuperListener<RtcUser> listener) {
        superListener = listener;
    }

    public void setData(List<RtcUser> list) {
        mData.clear();
        if (list != null) {
            mData.addAll(list);
        }
        // Redraws the whole list; no per-item change notices are sent.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's. attachToRoot is
        // false because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.rtc_user_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The user for this row is read once at bind time and reused by the click handler below.
        final RtcUser info = mData.get(position);

        holder.userNameTv.setText(XUtils.string().getNotNullValue(info.getUserName(), info.getUserId()));
        holder.devTypeTv.setText(XUtils.string().getNotNullValue(info.getDevType()));
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (superListener != null) {
                    // The index and user captured at bind time are what the listener receives,
                    // together with an empty string.
                    superListener.onClick(position, info, "");
                }
            }
        });
    }
}
