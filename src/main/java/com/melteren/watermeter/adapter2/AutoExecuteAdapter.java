/*
 * Binds the auto-execute row of the task editor's multi-type list and turns its gestures into
 * TaskItemListener callbacks tagged with ItemAction.auto. The binder inflates the row, and the
 * holder's bind shows or hides the delete and drag handles from SmartTaskManager's dirty flag,
 * then attaches the click, long-click, delete and drag-handle listeners. Positions are read from
 * the holder at the moment of each gesture. A press on the drag handle passes the holder itself to
 * the listener. The ItemTouchViewHolder callbacks switch the row background between white and
 * grayE1.
 */
package com.melteren.watermeter.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.R;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.CreateTaskAutoExecuteModel;
import com.melteren.watermeter.taskedit.TaskItemListener;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.touch.ItemTouchViewHolder;

public class AutoExecuteAdapter extends me.drakeet.multitype.ItemViewBinder<CreateTaskAutoExecuteModel, AutoExecuteAdapter.AutoExecuteViewHolder> {
    private Context context;
    /**
     * May be null; every handler below checks it before calling, so a null listener makes the row
     * inert.
     */
    private TaskItemListener listener;


    public AutoExecuteAdapter(Context context,TaskItemListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    @Override
    @NonNull
    protected AutoExecuteViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_create_task_auto_excute, parent, false);
        return new AutoExecuteViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull AutoExecuteViewHolder holder, @NonNull CreateTaskAutoExecuteModel item) {
        holder.bind(item);
    }

    /**
     * Declared as an inner class rather than a static one, so its handlers can reach the binder's
     * listener field.
     */
    class AutoExecuteViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {
        ImageView deleteView;
        ImageView dragView;
        private View rootView;
        private CreateTaskAutoExecuteModel item;

        public AutoExecuteViewHolder(View itemView) {
            super(itemView);
            // The view was inflated without attaching it to the parent and has no parent yet, so
            // this resolves to the item view itself.
            this.rootView = itemView.getRootView();
            deleteView = itemView.findViewById(R.id.iv_delete);
            dragView = itemView.findViewById(R.id.iv_drag);
        }

        @Override
        public void onItemSelected() {
            // Called by the touch handling when the row is picked up; onItemClear restores the
            // grayE1 background when it is released.
            itemView.setBackgroundResource(R.color.white);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundResource(R.color.grayE1);
        }

        public void bind(CreateTaskAutoExecuteModel item) {
            this.item = item;
            // On a null item nothing is reset, so a recycled view keeps the visibility and
            // listeners from its previous bind.
            if (this.item != null) {
                // Both branches set visibility explicitly because holders are recycled and would
                // otherwise keep the previous row's state.
                if (SmartTaskManager.getInstance().isDirty()) {
                    deleteView.setVisibility(View.VISIBLE);
                    dragView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                    dragView.setVisibility(View.GONE);
                }
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read when the click happens rather than captured at
                            // bind time, so it stays correct after rows are dragged to new places.
                            listener.onItemInserted(getAdapterPosition(), CreateTaskActivity.ItemAction.auto);
                        }
                    }
                });

                rootView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onItemRemoved(getAdapterPosition(), CreateTaskActivity.ItemAction.auto);
                        }
                        // Returning true consumes the long press, so the plain click listener does
                        // not also fire.
                        return true;
                    }
                });
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemUpdated(getAdapterPosition(), CreateTaskActivity.ItemAction.auto);
                        }
                    }
                });

                // Starts dragging as soon as the drag handle is pressed
                dragView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (androidx.core.view.MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN && listener != null) {
                            listener.onDragStarted(AutoExecuteViewHolder.this);
                        }
                        // Returning false leaves the event unconsumed, so the handle's normal
                        // touch handling still runs.
                        return false;
                    }
                });
            }
        }
    }
}
