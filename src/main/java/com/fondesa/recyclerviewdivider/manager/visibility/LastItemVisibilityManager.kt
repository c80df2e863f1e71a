package com.fondesa.recyclerviewdivider.manager.visibility

import com.fondesa.recyclerviewdivider.manager.visibility.VisibilityManager.Companion.SHOW_ALL
import com.fondesa.recyclerviewdivider.manager.visibility.VisibilityManager.Companion.SHOW_FIRST
/**
 * The last group shows only its first divider, the other groups show all of them.
 */
internal class LastItemVisibilityManager : VisibilityManager {
    override fun itemVisibility(groupCount: Int, groupIndex: Int): Long = when (groupIndex) {
        // Last group.
        groupCount - 1 -> SHOW_FIRST
        // Other groups.
        else -> SHOW_ALL
    }
}
