/*
 * Renders one execute step of the task editor as a list row, where the same row shape serves both
 * device actions and delay entries, chosen in bind by the execute object value. A delay entry
 * shows a minutes-and-seconds label with the tianqi icon and tags its gestures with the delay
 * action. Any other entry shows action, device and room names, with an icon picked by the execute
 * object, and tags its gestures with the execute action. In both cases click, long press and
 * delete go to the shared TaskItemListener with the adapter position, and handle visibility comes
 * from the SmartTaskManager singleton's dirty flag.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.Execute;
import com.melteren.watermeter.taskedit.TaskItemListener;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.touch.ItemTouchViewHolder;
import com.melteren.watermeter.util.ImageLoader;

import me.drakeet.multitype.ItemViewBinder;

public class ExecuteViewBinder extends ItemViewBinder<Execute, ExecuteViewBinder.ExecuteViewHolder> {

    /**
     * Used for the label strings, the default room name and loading the device logo.
     */
    private Context context;
    /**
     * May be null; every gesture handler checks it before calling.
     */
    private TaskItemListener listener;

    public ExecuteViewBinder(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ExecuteViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_create_task_condition_and_excute, parent, false);
        return new ExecuteViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ExecuteViewHolder holder, @NonNull Execute item) {
        holder.bind(item);
    }

    class ExecuteViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;

        ImageView icon;

        TextView actionNameText;

        TextView deviceNameText;

        TextView roomNameText;

        ImageView deleteButton;

        ImageView dragButton;

        private Execute execute;

        public ExecuteViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            actionNameText = (TextView) itemView.findViewById(R.id.tv_action_name);
            deviceNameText = (TextView) itemView.findViewById(R.id.tv_device_name);
            roomNameText = (TextView) itemView.findViewById(R.id.tv_room_name);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            dragButton = (ImageView) itemView.findViewById(R.id.iv_drag);

            // The inflated row has no parent yet, so getRootView returns the item view itself,
            // which then takes the row-wide click and long-click listeners.
            rootView = itemView.getRootView();
        }

        @Override
        public void onItemSelected() {
            // Whites the background while the row is selected; onItemClear puts back grayE1.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(final Execute m) {
            this.execute = m;

            // On a null item nothing is changed, so the recycled holder keeps what its previous
            // binding set.
            if (execute != null) {
                // Delete and drag handles show only while the task is dirty, read once per bind.
                if (SmartTaskManager.getInstance().isDirty()) {
                    deleteButton.setVisibility(View.VISIBLE);
                    dragButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    dragButton.setVisibility(View.GONE);
                }

                // An execute object of -1 marks a delay entry.
                if (execute.getExecuteObject() == -1) {
                    // The device and room lines are hidden for a delay; the other branch sets them
                    // visible again, which a recycled holder needs after it showed a delay.
                    deviceNameText.setVisibility(View.GONE);
                    roomNameText.setVisibility(View.GONE);

                    icon.setImageResource(R.mipmap.tianqi_icon);



                    // Reads the delay through m, which is the same object as execute.
                    int delayTime = m.getDelayTime();

                    String delayTimeText = "";
                    // Integer division splits the seconds: 75 gives 1 and 15, so the label is "1",
                    // minute, "15", second, after; 60 gives 1 and 0, and the seconds part is
                    // dropped.
                    int minute = delayTime / 60;
                    int second = delayTime % 60;

                    delayTimeText += minute + context.getString(R.string.minute);

                    if (second > 0) {
                        delayTimeText += second + context.getString(R.string.second);
                    }

                    delayTimeText += context.getString(R.string.after);

                    actionNameText.setText(delayTimeText);

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Position is read at click time, so it follows drags; it can be
                                // RecyclerView.NO_POSITION while an update is pending.
                                listener.onItemInserted(getAdapterPosition(), CreateTaskActivity.ItemAction.delay);
                            }
                        }
                    });

                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onItemRemoved(getAdapterPosition(), CreateTaskActivity.ItemAction.delay);
                            }
                            // Returning true consumes the long press, so no click follows it.
                            return true;
                        }
                    });

                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // The delete handle reports onItemUpdated; the long press is what
                                // sends onItemRemoved.
                                listener.onItemUpdated(getAdapterPosition(), CreateTaskActivity.ItemAction.delay);
                            }
                        }
                    });

                } else {
                    deviceNameText.setVisibility(View.VISIBLE);
                    roomNameText.setVisibility(View.VISIBLE);

                    actionNameText.setText(execute.getExecuteName());
                    deviceNameText.setText(execute.getDeviceName());

                    String roomName = execute.getRoomName();
                    // An empty or null room name is replaced by the default room string only in
                    // execute mode 4; other modes show the name as given, possibly blank.
                    if (execute.getExecuteMode() == 4 && TextUtils.isEmpty(roomName)) {
                        roomName = context.getString(R.string.common_default_room);
                    }
                    roomNameText.setText(roomName);

                    // Values 1 and 2 use bundled icons; any other value loads the device logo URL,
                    // with my_normall_photo as the fallback image.
                    if (execute.getExecuteObject() == 1) {
                        icon.setImageResource(R.mipmap.likai_icon);
                    } else if (execute.getExecuteObject() == 2) {
                        icon.setImageResource(R.mipmap.dingshi_icon);
                    } else {
                        ImageLoader.loadImageWithFallback(context,
                                execute.getDeviceLogoUrl(), R.mipmap.my_normall_photo, icon);
                    }

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                // Same three gestures as the delay branch, but tagged with the
                                // excute action so the listener can tell the entry kinds apart.
                                listener.onItemInserted(getAdapterPosition(), CreateTaskActivity.ItemAction.excute);
                            }
                        }
                    });

                    rootView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (listener != null) {
                                listener.onItemRemoved(getAdapterPosition(), CreateTaskActivity.ItemAction.excute);
                            }
                            return true;
                        }
                    });

                    deleteButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onItemUpdated(getAdapterPosition(), CreateTaskActivity.ItemAction.excute);
                            }
                        }
                    });
                }

                // Start dragging as soon as the handle is pressed.
                dragButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && listener != null) {
                            // Passes this holder so the listener can start the drag on this exact
                            // row.
                            listener.onDragStarted(ExecuteViewHolder.this);
                        }

                        // Returning false leaves the touch unconsumed, so the handle keeps its
                        // normal touch handling.
                        return false;
                    }
                });
            }

        }
    }
}
