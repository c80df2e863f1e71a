/*
 * Renders one timing step of the task editor as a list row that shows the model's time string as
 * given, without parsing it. Unlike the delay and execute rows, it wires no click, long-press or
 * delete handling; the drag handle is its only gesture and is reported to TaskItemListener as a
 * drag start. Whether the delete and drag handles show follows the SmartTaskManager singleton's
 * dirty flag at bind time, so rows change only when they are rebound.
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
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskTimingExecuteModel;
import com.melteren.watermeter.taskedit.TaskItemListener;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

import me.drakeet.multitype.ItemViewBinder;

public class TimingExecuteViewBinder extends ItemViewBinder<CreateTaskTimingExecuteModel, TimingExecuteViewBinder.TimingExecuteViewHolder> {

    private Context context;
    private TaskItemListener listener;

    public TimingExecuteViewBinder(Context context, TaskItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected TimingExecuteViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_create_task_timing_excute, parent, false);
        return new TimingExecuteViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull TimingExecuteViewHolder holder, @NonNull CreateTaskTimingExecuteModel item) {
        holder.bind(item);
    }

    class TimingExecuteViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        TextView timeText;

        private CreateTaskTimingExecuteModel model;

        private View rootView;

        ImageView deleteButton;

        ImageView dragButton;

        public TimingExecuteViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) itemView.findViewById(R.id.tv_time);
            rootView = itemView.getRootView();
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
            dragButton = (ImageView) itemView.findViewById(R.id.iv_drag);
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

        public void bind(final CreateTaskTimingExecuteModel m) {
            this.model = m;

            // On a null model nothing is changed, so the recycled holder keeps the time and
            // handles of its previous binding.
            if (model != null) {
                // Handles show only while the task is dirty; the flag is read once here, not
                // watched.
                if (SmartTaskManager.getInstance().isDirty()) {
                    deleteButton.setVisibility(View.VISIBLE);
                    dragButton.setVisibility(View.VISIBLE);
                } else {
                    deleteButton.setVisibility(View.GONE);
                    dragButton.setVisibility(View.GONE);
                }

                // On a null or empty time string the text view is cleared, so a recycled holder
                // does not keep the previous row's time.
                if (!TextUtils.isEmpty(m.getTimeString())) {
                    timeText.setText(m.getTimeString());
                } else {
                    timeText.setText("");
                }

                // Start dragging as soon as the handle is pressed.
                dragButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                            // Passes this holder itself, not a position, so the listener can start
                            // the drag on this exact row.
                            listener.onDragStarted(TimingExecuteViewHolder.this);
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
