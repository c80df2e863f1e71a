package com.melteren.watermeter.taskedit;

import androidx.recyclerview.widget.RecyclerView;

import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;

/**
 * Gets the actions on the rows of the smart task editor: each comes with the row's adapter
 * position and the kind of row.
 */
public interface TaskItemListener {

    void onItemUpdated(int position, CreateTaskActivity.ItemAction action);

    void onItemRemoved(int position, CreateTaskActivity.ItemAction action);

    void onItemInserted(int position, CreateTaskActivity.ItemAction action);

    /**
     * The row's drag handle was touched: the row is to be dragged.
     */
    void onDragStarted(RecyclerView.ViewHolder viewHolder);
}
