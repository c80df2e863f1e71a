/*
 * Lists cloud recordings as rows, each showing a clip's start and end time, and reports row taps
 * by position to an optional listener. onCreateViewHolder inflates item_record into a
 * RecordViewHolder whose fields are filled when the holder is built. onBindViewHolder reads the
 * CloudRecordInfo at that position, formats both times and attaches the click handler. The list is
 * the one passed to the constructor.
 */
package com.velravik.video.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.util.DateTimeUtil;
import com.example.administrator.danaleplusdemo.R;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<CloudRecordInfo> cloudRecordInfos;

    Context context;

    OnItemClickListener onItemClickListener;

    public RecordAdapter(Context context, List<CloudRecordInfo> cloudRecordInfos) {
        this.context = context;
        this.cloudRecordInfos = cloudRecordInfos;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return cloudRecordInfos != null ? cloudRecordInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CloudRecordInfo cloudRecordInfo = cloudRecordInfos.get(position);
        if (viewHolder instanceof RecordViewHolder) {
            final RecordViewHolder holder = (RecordViewHolder) viewHolder;
            long startTime = cloudRecordInfo.getStartTime();
            // The end time is the start plus the length, so both must be in the same unit. For
            // example, start 1000 and length 60 give end 1060, and both values go through the same
            // formatter.
            long endTime = startTime + cloudRecordInfo.getTimeLen();
            holder.time.setText(DateTimeUtil.getTimeString(startTime, "yyyy-MM-dd HH:mm:ss") + " - " +
                    DateTimeUtil.getTimeString(endTime, "yyyy-MM-dd HH:mm:ss"));

            // Each bind sets a new handler, which replaces the one the row held for its earlier
            // position.
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so one set after binding still gets
                    // taps. With none set, taps are ignored.
                    if (onItemClickListener != null) {
                        // Reports the position captured when the row was bound.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself, and parent only supplies
        // the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_record, parent, false);
        RecordViewHolder viewHolder = new RecordViewHolder(view);
        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    public static class RecordViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.record_time)
        TextView time;

        @BindView(R.id.layout)
        LinearLayout layout;

        public RecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
