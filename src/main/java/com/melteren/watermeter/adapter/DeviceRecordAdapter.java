/*
 * Binds on-device recording files to rows showing start time and duration. A row click hands its
 * EZDeviceRecordFile to the listener given in the constructor.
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
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.text.SimpleDateFormat;

import me.drakeet.multitype.ItemViewBinder;

public class DeviceRecordAdapter extends ItemViewBinder<EZDeviceRecordFile, DeviceRecordAdapter.DeviceRecordViewHolder> {

    private Context context;
    private OnRecordClickListener listener;

    public DeviceRecordAdapter(Context context, OnRecordClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected DeviceRecordViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_camera_playback, parent, false);
        return new DeviceRecordViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull DeviceRecordViewHolder holder, @NonNull EZDeviceRecordFile remoteRoom) {
        holder.bind(remoteRoom);
    }


    /**
     * viewHolder
     */
    class DeviceRecordViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView timeText;
        TextView lengthText;
        View container;
        private EZDeviceRecordFile recordFile;

        public DeviceRecordViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            timeText = itemView.findViewById(R.id.tv_time);
            lengthText = itemView.findViewById(R.id.tv_time_length);
            // The inflated row has no parent yet, so getRootView yields itemView and the click
            // listener covers the entire row.
            container = itemView.getRootView();

        }

        public void bind(EZDeviceRecordFile recordFile) {
            this.recordFile = recordFile;
            // Binding is skipped for a null file, leaving text and listener from any previous
            // item.
            if (this.recordFile != null) {
                // SimpleDateFormat without locale formats in the device's default zone and locale.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(recordFile.getStartTime().getTime());
                timeText.setText(time);
                // Stop minus start in milliseconds. For example, a clip from 08:15:00 to 08:15:45
                // gives 45000 before DateUtils.formatDuration formats it.
                long length = recordFile.getStopTime().getTime().getTime() - recordFile.getStartTime().getTime().getTime();
                lengthText.setText(DateUtils.formatDuration(length));
                // The click callback uses the file captured at bind time.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRecordClick(recordFile);
                        }
                    }
                });
            }
        }
    }

    public interface OnRecordClickListener {
        void onRecordClick(EZDeviceRecordFile recordFile);
    }
}
