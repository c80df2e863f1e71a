/*
 * Shows a list of cloud recordings in a RecyclerView, one row per CloudRecordInfo. Each row
 * carries the recording's start time, its length, and a length color chosen by record type. The
 * list is kept as passed in, and getItemCount treats a null list as empty. Row taps go to the
 * optional ItemClickListener with the adapter position the row was bound at.
 */
package com.melteren.watermeter.family.device.activity.product.camera.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.video.device.bean.CloudRecordInfo;
import com.velravik.video.util.DateTimeUtil;
import com.melteren.watermeter.R;

import java.util.List;

public class MRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<CloudRecordInfo> records;

    public MRecordAdapter(Context context, List<CloudRecordInfo> records) {
        this.context = context;
        this.records = records;
    }

    ItemClickListener listener;

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        if (records != null)
            return records.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // records must be non-null here; with a null list getItemCount reports 0, so RecyclerView
        // asks for no bindings.
        CloudRecordInfo record = records.get(position);
        if (holder instanceof RecordViewHolder) {
            ((RecordViewHolder) holder).time.setText(DateTimeUtil.getTimeString(record.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
            // getTimeLen is taken as milliseconds and split into hours, minutes within the hour
            // and seconds within the minute. For example, 3725000 gives h=1, m=2, s=5, shown as
            // "1:2:5", while 125000 gives "2:5"; no zero padding is added.
            int h = (int) (record.getTimeLen() / 1000 / 60 / 60);
            int m = (int) (record.getTimeLen() / 1000 / 60 % 60);
            int s = (int) (record.getTimeLen() / 1000 % 60);
            if (h > 0)
                ((RecordViewHolder) holder).length.setText(h + ":" + m + ":" + s);
            else
                ((RecordViewHolder) holder).length.setText(m + ":" + s);
            // Plan and alert recordings each get their own color and any other type gets black_99;
            // a null type leaves the text color as it already was.
            if (record.getRecordType() != null) {
                int value = record.getRecordType().getValue();
                if (value == RecordType.PLAN_RECORD.getValue()) {
                    ((RecordViewHolder) holder).length.setTextColor(context.getResources().getColor(R.color.camera_bg_top));
                } else if (value == RecordType.ALERT_RECORD.getValue()) {
                    ((RecordViewHolder) holder).length.setTextColor(context.getResources().getColor(R.color.camera_color_alert));
                } else {
                    ((RecordViewHolder) holder).length.setTextColor(context.getResources().getColor(R.color.black_99));
                }
            }

            ((RecordViewHolder) holder).layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps do nothing; the position passed is the one
                    // captured when this row was bound.
                    if (null != listener)
                        listener.onItemClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching, since RecyclerView attaches it itself. This is
        // the only holder type created, so the instanceof check in onBindViewHolder always passes.
        View view = LayoutInflater.from(context).inflate(R.layout.item_record, viewGroup, false);
        return new RecordViewHolder(view);
    }

    public static class RecordViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start_time)
        TextView time;
        @BindView(R.id.tv_time_length)
        TextView length;
        @BindView(R.id.layout)
        LinearLayout layout;

        public RecordViewHolder(View itemView) {
            super(itemView);
            // Fills time, length and layout by id; onBindViewHolder depends on all three being
            // set.
            ButterKnife.bind(this, itemView);
        }
    }
}
