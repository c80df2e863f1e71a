package com.fondesa.recyclerviewdivider.manager.drawable

import android.graphics.drawable.Drawable

/**
 * Gets a [Drawable] for a divider.
 */
fun interface DrawableProvider {
    /**
     * Gets the [Drawable] for the divider of the group at [groupIndex].
     *
     * @param groupCount the number of groups
     * @param groupIndex the index of the group near to the divider
     * @return the drawable to use for the divider
     */
    fun drawableAt(
            groupCount: Int,
            groupIndex: Int
    ): Drawable
}
