package com.fondesa.recyclerviewdivider.manager.visibility

internal class AlwaysVisibleManager : VisibilityManager {
    override fun itemVisibility(groupCount: Int, groupIndex: Int): Long = SHOW_ALL
}
