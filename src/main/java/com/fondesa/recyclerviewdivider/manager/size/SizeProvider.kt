package com.fondesa.recyclerviewdivider.manager.size

import androidx.annotation.Px

/**
 * Gets the sizes for a divider.
 */
interface SizeProvider {
    /**
     * Gets the size of the divider of the group at [groupIndex].
     *
     * @param groupCount the number of groups
     * @param groupIndex the index of the group near to the divider
     * @return the size in pixels.
     */
    @Px
    fun sizeAt(
            groupCount: Int,
            groupIndex: Int
    ): Int

    /**
     * Gets the end size of the divider of the group at [groupIndex].
     *
     * @param groupCount the number of groups
     * @param groupIndex the index of the group near to the divider
     * @return the end size in pixels.
     */
    @Px
    fun endSizeAt(
            groupCount: Int,
            groupIndex: Int
    ): Int
}
