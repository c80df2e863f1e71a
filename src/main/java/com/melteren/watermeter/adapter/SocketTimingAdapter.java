/*
 * Shows plug timers as RecyclerView rows with a time, a weekday repeat text, an on or off label
 * and a status control. A flag fixed in the constructor picks both the row layout and which
 * control, a checkbox or a SwitchButton, shows and reports the timer status. Row, status and
 * delete taps go, with the row's current adapter position, to three listeners set together through
 * setListeners. Each tap is skipped while its listener is null.
 */
package com.melteren.watermeter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melteren.watermeter.R;
import com.melteren.watermeter.customView.recycleView.OnItemClickListener;
import com.melteren.watermeter.customView.recycleView.OnItemLongClickListener;
import com.melteren.watermeter.customView.switchbutton.SwitchButton;
import com.melteren.watermeter.family.device.activity.product.bean.TimerList;
import com.melteren.watermeter.util.DateUtil;

import java.util.List;

public class SocketTimingAdapter extends RecyclerView.Adapter<SocketTimingAdapter.MyHolder> {
    private Context context;
    private List<TimerList.PlugTimer> timers;
    /**
     * Loaded once from R.array.week, then passed to DateUtil.formatWeekRepeat on every bind
     * together with the timer's repeat value.
     */
    private String[] weekNames;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemDeleteListener;
    private StatusClickListener statusListener;
    // true: checkbox layout, false: switch button layout
    private boolean useNewLayout = false;
    /**
     * userNewBtn is stored in useNewLayout, which has no setter, so it stays fixed for the
     * adapter's life. That keeps the layout chosen in onCreateViewHolder matched to the control
     * driven in onBindViewHolder.
     */
    public SocketTimingAdapter(Context context, List<TimerList.PlugTimer> timers,boolean userNewBtn) {
        this.context = context;
        this.timers = timers;
        weekNames = context.getResources().getStringArray(R.array.week);
        this.inflater = LayoutInflater.from(context);
        this.useNewLayout = userNewBtn;
    }
    @Override
    public int getItemCount() {
        return timers.size();
    }
    @Override
    public void onBindViewHolder(final MyHolder holder, int position) {
        TimerList.PlugTimer timer = timers.get(position);
        // A timer with a start time is shown as a switch-on timer with that time. Otherwise it is
        // treated as a switch-off timer and shows its end time. Both status labels are literal
        // text, not resources.
        if (!TextUtils.isEmpty(timer.getStartTime())) {
            holder.tvTime.setText(timer.getStartTime());
            holder.tvStatus.setText("插座：开启");
        } else {
            holder.tvTime.setText(timer.getEndTime() + "");
            holder.tvStatus.setText("插座：关闭");
        }
        holder.tvWord.setText(DateUtil.formatWeekRepeat(context, timer.getRepeat(), weekNames));
        if(useNewLayout){
            // Status 1 checks the control; any other value leaves it unchecked.
            holder.checkbox.setChecked(timer.getStatus() == 1);
        }else{
            holder.swBtn.setChecked(timer.getStatus() == 1);
        }

        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    itemClickListener.onItemClick(v, position);
                }
            }
        });


        if(useNewLayout) {
            // Only the control used in this mode gets a listener, and the tap only reports the
            // position. The next bind sets the control from timer.getStatus() again, so the caller
            // must update the timer data for the change to stay.
            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusListener != null) {
                        int position = holder.getAdapterPosition();
                        statusListener.onStatusClick(position);
                    }
                }
            });
        }else{
            holder.swBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusListener != null) {
                        int position = holder.getAdapterPosition();
                        statusListener.onStatusClick(position);
                    }
                }
            });
        }
        holder.tvItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // May be NO_POSITION (-1) while the row is being removed. The delete tap is
                // reported through onItemLongClick.
                int position = holder.getAdapterPosition();
                if (itemDeleteListener != null) {
                    itemDeleteListener.onItemLongClick(v, position);
                }
            }
        });
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;

        if(useNewLayout){
           view = inflater.inflate(R.layout.item_socket_timing_new, parent, false);
        }else{
            view = inflater.inflate(R.layout.socket_timing_item, parent, false);
        }
        return new MyHolder(view);
    }
    public void setListeners(OnItemClickListener itemClickListener, OnItemLongClickListener itemDeleteListener,StatusClickListener statusListener) {
        this.itemClickListener = itemClickListener;
        this.itemDeleteListener = itemDeleteListener;
        this.statusListener = statusListener;
    }
    public void setTimers(List<TimerList.PlugTimer> timers) {
        this.timers = timers;
        // Replaces the list reference and redraws all rows; no item-level change is worked out.
        notifyDataSetChanged();
    }
    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item)
        View item;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvWord)
        TextView tvWord;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tv_itemDelete)
        TextView tvItemDelete;
        @BindView(R.id.swBtn)
        SwitchButton swBtn;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for taps on the status control. It gets only the adapter position, so the receiver
     * must map that position to a timer itself.
     */
    public interface StatusClickListener{
        public void onStatusClick(int position);
    }
}
