package com.fondesa.recyclerviewdivider.manager.drawablesize

import android.graphics.drawable.Drawable
import androidx.annotation.Px

/**
 * Gets the size of the main axis of the [Drawable] for a divider.
 */
fun interface DrawableSizeProvider {
    /**
     * Gets the size of the divider of the group at [groupIndex].
     *
     * @param drawable the drawable of the divider
     * @param orientation the orientation of the list
     * @param groupCount the number of groups
     * @param groupIndex the index of the group near to the divider
     * @return the size of the main axis to use for the [drawable].
     */
    @Px
    fun sizeOf(drawable: Drawable, orientation: Int, groupCount: Int, groupIndex: Int): Int
}
