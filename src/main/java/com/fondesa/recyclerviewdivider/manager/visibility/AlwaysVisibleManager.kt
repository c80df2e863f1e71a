/*
 * Reports SHOW_ALL for every group, so no divider is hidden regardless of position.
 */
package com.fondesa.recyclerviewdivider.manager.visibility

import com.fondesa.recyclerviewdivider.manager.visibility.VisibilityManager.Companion.SHOW_ALL
internal class AlwaysVisibleManager : VisibilityManager {
    override fun itemVisibility(groupCount: Int, groupIndex: Int): Long = SHOW_ALL
}
