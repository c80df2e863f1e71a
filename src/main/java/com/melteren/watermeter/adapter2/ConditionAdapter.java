/*
 * Binds condition rows (weather, timing or device) in the task editor list and forwards their
 * gestures to TaskItemListener tagged with ItemAction.condition. The holder picks an icon, a
 * device label and room visibility from the condition object code. A device condition shows its
 * device name, a room name that falls back to the default room string, and a logo loaded from a
 * URL with a placeholder. As in the auto-execute row, SmartTaskManager's dirty flag decides
 * whether the delete and drag handles appear. Click, long click, delete and drag-handle press each
 * report the holder's current adapter position.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.Condition;
import com.melteren.watermeter.taskedit.TaskItemListener;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.ImageLoader;

public class ConditionAdapter extends me.drakeet.multitype.ItemViewBinder<Condition, ConditionAdapter.ConditionViewHolder> {
    /**
     * Used to resolve the timing and default-room strings and to load device logos.
     */
    private Context context;
    /**
     * Optional; each callback is guarded by a null check.
     */
    private TaskItemListener listener;


    public ConditionAdapter(Context context, TaskItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    @NonNull
    protected ConditionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_create_task_condition_and_excute, parent, false);
        return new ConditionViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ConditionViewHolder holder, @NonNull Condition item) {
        holder.bind(item);
    }

    class ConditionViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        TextView actionNameView;
        TextView deviceNameView;
        TextView roomNameView;
        ImageView iconView;
        ImageView deleteView;
        ImageView dragView;
        LinearLayout roomLayout;
        private View rootView;
        private Condition item;

        public ConditionViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            actionNameView = itemView.findViewById(R.id.tv_action_name);
            deviceNameView = itemView.findViewById(R.id.tv_device_name);
            roomNameView = itemView.findViewById(R.id.tv_room_name);
            deleteView = itemView.findViewById(R.id.iv_delete);
            dragView = itemView.findViewById(R.id.iv_drag);
            roomLayout = itemView.findViewById(R.id.ll_room_name);
            // Not yet attached to a parent here, so this is the item view itself.
            rootView = itemView.getRootView();
        }

        @Override
        public void onItemSelected() {
            // Background while the touch handling has the row selected; onItemClear returns it to
            // grayE1.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(Condition item) {
            this.item = item;
            // A null item skips every update, so the recycled view shows whatever it was last
            // bound to.
            if (this.item != null) {
                // Explicit VISIBLE and GONE in both branches undo state left over from a recycled
                // row.
                if (SmartTaskManager.getInstance().isDirty()) {
                    deleteView.setVisibility(View.VISIBLE);
                    dragView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                    dragView.setVisibility(View.GONE);
                }
                actionNameView.setText(item.getConditionName());
                // Condition object 1 is weather, 3 is timing, anything else is a device
                if (item.getConditionObject() == 1) {
                    iconView.setImageResource(R.mipmap.tianqi_icon);
                    deviceNameView.setText("");
                    roomNameView.setText("");
                    // The room row stays visible but both labels are blanked, so a recycled device
                    // row's names do not linger on a weather row.
                    roomLayout.setVisibility(View.VISIBLE);
                } else if (item.getConditionObject() == 3) {
                    deviceNameView.setText(context.getString(R.string.timing));
                    // Only the room container is hidden; roomNameView keeps its old text, which is
                    // not seen while the container is GONE.
                    roomLayout.setVisibility(View.GONE);
                    iconView.setImageResource(R.mipmap.dingshi_icon);
                } else {
                    roomLayout.setVisibility(View.VISIBLE);
                    deviceNameView.setText(item.getDeviceName());
                    String name = item.getRoomName();
                    // TextUtils.isEmpty is true for both null and an empty string, so either shows
                    // the default room label.
                    if (TextUtils.isEmpty(name)) {
                        name = context.getString(R.string.common_default_room);
                    }
                    roomNameView.setText(name);
                    // Falls back to the my_normall_photo placeholder when the logo cannot be
                    // shown.
                    ImageLoader.loadImageWithFallback(context, item.getDeviceLogoUrl(), R.mipmap.my_normall_photo, iconView);

                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The adapter position is read at click time, so it reflects any
                            // reordering done by dragging.
                            listener.onItemInserted(getAdapterPosition(), CreateTaskActivity.ItemAction.condition);
                        }
                    }
                });

                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemRemoved(getAdapterPosition(), CreateTaskActivity.ItemAction.condition);
                        }
                        // Consuming the long press keeps the click listener from firing after it.
                        return true;
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemUpdated(getAdapterPosition(), CreateTaskActivity.ItemAction.condition);
                        }
                    }
                });


                // Starts dragging as soon as the drag handle is pressed
                dragView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (androidx.core.view.MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && listener != null) {
                            listener.onDragStarted(ConditionViewHolder.this);
                        }
                        // Returning false lets the touch continue to the view's own handling after
                        // the listener is told about the drag.
                        return false;
                    }
                });
            }
        }
    }
}
