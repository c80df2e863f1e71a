/*
 * Binds each share-device time section to a list row: it inflates the row layout, shows the
 * section's start and end time, and wires the row's clicks. Tapping the start or end area opens a
 * 24-hour time picker. The chosen time is written both to the row text and back into the same
 * section object as "HH:MM:00". Tapping delete only passes the section to the listener given at
 * construction, so removing it from the list is up to that listener.
 */
package com.melteren.watermeter.adapter2;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.ShareDeviceTimeBean;

import me.drakeet.multitype.ItemViewBinder;

public class ShareDeviceTimeAdapter extends ItemViewBinder<ShareDeviceTimeBean.TimeSection, ShareDeviceTimeAdapter.TimeSectionViewHolder> {
    public interface OnTimeSectionDeleteListener{
        void onDelete(ShareDeviceTimeBean.TimeSection section);
    }

    /**
     * May be null, in which case delete taps do nothing.
     */
    private OnTimeSectionDeleteListener listener;

    /**
     * Used as the context for both time picker dialogs.
     */
    Context context;
    public ShareDeviceTimeAdapter(Context context,OnTimeSectionDeleteListener listener){
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected TimeSectionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        // The row is not attached here because RecyclerView attaches it to the parent itself.
        View item = inflater.inflate(R.layout.item_share_device_time_section, root, false);
        ShareDeviceTimeAdapter.TimeSectionViewHolder viewHolder = new TimeSectionViewHolder(item);
        return viewHolder;
    }

    @Override
    protected void onBindViewHolder(@NonNull TimeSectionViewHolder holder, @NonNull ShareDeviceTimeBean.TimeSection item) {
        holder.bind(item);
    }

    /**
     * ViewHolder
     */
    class TimeSectionViewHolder extends RecyclerView.ViewHolder{
        View rootView;

        TextView startTimeView;
        TextView endTimeView;
        private LinearLayout startLayout;
        private LinearLayout endLayout;
        private TextView deleteView;
        private ShareDeviceTimeBean.TimeSection section;

        public TimeSectionViewHolder(View itemView) {
            super(itemView);
            startTimeView = itemView.findViewById(R.id.tv_starttime);
            endTimeView = itemView.findViewById(R.id.tv_endtime);
            deleteView = itemView.findViewById(R.id.tv_itemDelete);
            startLayout = itemView.findViewById(R.id.ll_start);
            endLayout = itemView.findViewById(R.id.ll_end);
            rootView = itemView.getRootView();
        }

        public void bind(final ShareDeviceTimeBean.TimeSection item){
            section = item;
            // For a null item, the text and click handlers are left unchanged, so a recycled row
            // keeps whatever the previous binding set.
            if (section != null) {
                startTimeView.setText(item.getStatTime());
                endTimeView.setText(item.getEndTime());
                startLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The picker opens at this holder's startHour/startMinute, not at the
                        // item's stored start time. These fields start at 00:00 and then keep the
                        // last pick made in this holder, even after the holder is rebound to
                        // another item.
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context,new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                startHour = hourOfDay;
                                startMinute = minute;
                                // Locale.US keeps the digits ASCII, and %02d pads each part, so
                                // hour 7 and minute 5 become "07:05:00". The seconds are always
                                // zero.
                                startTimeView.setText(String.format(Locale.US, "%02d:%02d:00",startHour,startMinute));
                                item.setStatTime(String.format(Locale.US, "%02d:%02d:00",startHour,startMinute));
                            }
                        },startHour,startMinute,true);
                        timePickerDialog.show();
                    }
                });

                endLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //结束时间选择器
                        TimePickerDialog timePickerDialog = new TimePickerDialog(context,new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                                // These start at 23:59, so the first end picker in a holder opens
                                // at 23:59 unless a previous pick changed them.
                                endHour = hourOfDay;
                                endMinute = minute;
                                endTimeView.setText(String.format(Locale.US, "%02d:%02d:00", endHour,endMinute));
                                item.setEndTime(String.format(Locale.US, "%02d:%02d:00", endHour,endMinute));
                            }
                        },endHour,endMinute,true);
                        timePickerDialog.show();
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item passed on is the one captured at this bind, so a rebind
                        // replaces this handler with one for the new item.
                        if(listener != null){
                            listener.onDelete(item);
                        }
                    }
                });
            }

        }

        /**
         * These bounds only supply the defaults below; nothing here checks picked values against
         * them.
         */
        private static final int MIN_HOUR = 0;
        private static final int MAX_HOUR = 23;
        private static final int MIN_MINUTE = 0;
        private static final int MAX_MINUTE = 59;

        /**
         * Picker state lives in each holder rather than in the item, so the state follows the
         * recycled view and not the data.
         */
        int startHour = MIN_HOUR;
        int startMinute = MIN_MINUTE;
        int endHour = MAX_HOUR;
        int endMinute = MAX_MINUTE;
    }
}
