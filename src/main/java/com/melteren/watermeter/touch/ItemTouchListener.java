package com.melteren.watermeter.touch;

/**
 * Gets the moves of a drag-sortable list.
 */
public interface ItemTouchListener {

    /**
     * A row dragged from one position onto another; true when the move was made.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * A row swiped away.
     */
    void onItemDismiss(int position);
}
