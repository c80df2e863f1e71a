/*
 * Renders one delay step of the task editor as a list row: onCreateViewHolder inflates the row,
 * onBindViewHolder passes each model to the holder's bind, and bind turns the delay in seconds
 * into a minutes-and-seconds label and wires the row's gestures. Each gesture goes to the shared
 * TaskItemListener with the row's adapter position and the delay action tag, so the listener
 * changes the list, not this binder. Whether the delete and drag handles show is read from the
 * SmartTaskManager singleton at bind time.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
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
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskDelayTimeExecuteModel;
import com.melteren.watermeter.taskedit.TaskItemListener;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class DelayTimeViewBinder extends ItemViewBinder<CreateTaskDelayTimeExecuteModel, DelayTimeViewBinder.DelayTimeViewHolder> {

    /**
     * Used to resolve the minute, second and after strings when the label is built.
     */
    private Context context;
    /**
     * May be null; each gesture handler checks it before calling.
     */
    private TaskItemListener listener;

    public DelayTimeViewBinder(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected DelayTimeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_create_task_delay_time, parent, false);
        return new DelayTimeViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull DelayTimeViewHolder holder, @NonNull CreateTaskDelayTimeExecuteModel item) {
        holder.bind(item);
    }

    class DelayTimeViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        private View rootView;

        TextView timeText;

        ImageView deleteButton;

        ImageView dragButton;

        private CreateTaskDelayTimeExecuteModel model;

        public DelayTimeViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            // The inflated row has no parent yet, so getRootView returns the item view itself; the
            // row-wide click and long-click listeners go on it.
            rootView = itemView.getRootView();
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            dragButton = (ImageView) itemView.findViewById(R.id.iv_drag);
        }

        /**
         * Whites the background while the row is selected; onItemClear puts back grayE1.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(final CreateTaskDelayTimeExecuteModel m) {
            this.model = m;

            // On a null model nothing is changed, so the views keep what the previous binding of
            // this recycled holder set.
            if (model != null) {
                // The dirty flag is read once per bind, so rows already on screen change only when
                // they are rebound.
                if (SmartTaskManager.getInstance().isDirty()) {
                    deleteButton.setVisibility(View.VISIBLE);
                    dragButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    dragButton.setVisibility(View.GONE);
                }

                int delayTime = m.getDelaytime();

                String delayTimeText = "";
                // Integer division splits the seconds: 90 gives 1 and 30, so the label is "1",
                // minute, "30", second, after; 120 gives 2 and 0, and the seconds part is left
                // out.
                int minute = delayTime / 60;
                int second = delayTime % 60;

                // The minute part is always written, so 0 to 59 seconds start with "0" minutes.
                delayTimeText += minute + context.getString(R.string.minute);

                if (second > 0) {
                    delayTimeText += second + context.getString(R.string.second);
                }

                delayTimeText += context.getString(R.string.after);

                timeText.setText(delayTimeText);

                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read when the click happens, so it follows drags; it
                            // can be RecyclerView.NO_POSITION while an update is pending.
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

                // Start dragging as soon as the handle is pressed.
                dragButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && listener != null) {
                            listener.onDragStarted(DelayTimeViewHolder.this);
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
