/*
 * Binds cloud recording files to rows that show the start time and the clip length. Clicking a row
 * passes its file to the OnRecordClickListener supplied at construction.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.util.DateUtils;
import com.videogo.openapi.bean.EZCloudRecordFile;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class CloudRecordAdapter extends ItemViewBinder<EZCloudRecordFile, CloudRecordAdapter.CloudRecordViewHolder> {

    private Context context;
    private OnRecordClickListener listener;

    public CloudRecordAdapter(Context context, OnRecordClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected CloudRecordViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_camera_playback, parent, false);
        return new CloudRecordViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull CloudRecordViewHolder holder, @NonNull EZCloudRecordFile remoteRoom) {
        holder.bind(remoteRoom);
    }


    /**
     * viewHolder
     */
    class CloudRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView timeText;
        TextView lengthText;
        View container;
        private EZCloudRecordFile recordFile;

        public CloudRecordViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            timeText = itemView.findViewById(R.id.tv_time);
            lengthText = itemView.findViewById(R.id.tv_time_length);
            // At construction the inflated view has no parent (attachToRoot is false), so
            // getRootView returns itemView itself and the whole row takes clicks.
            container = itemView.getRootView();

        }

        public void bind(EZCloudRecordFile recordFile) {
            this.recordFile = recordFile;
            // A null file skips all updates, and the views keep whatever an earlier bind set.
            if (this.recordFile != null) {
                // No locale or zone is passed, so the text uses the device's default time zone.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(recordFile.getStartTime().getTime());
                timeText.setText(time);
                // Length in milliseconds. For example, a start of 10:00:00 and a stop of 10:02:30
                // give 150000, which DateUtils.formatDuration turns into display text.
                long length = recordFile.getStopTime().getTime().getTime() - recordFile.getStartTime().getTime().getTime();
                lengthText.setText(DateUtils.formatDuration(length));
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; with null, clicks do nothing.
                        if (listener != null) {
                            listener.onRecordClick(recordFile);
                        }
                    }
                });
            }
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick(EZCloudRecordFile recordFile);
    }
}
