package com.fondesa.recyclerviewdivider.extension

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The orientation set in the [RecyclerView.LayoutManager].
 */
internal val RecyclerView.LayoutManager.orientation: Int
    get() = when (this) {
        is LinearLayoutManager -> orientation
        is StaggeredGridLayoutManager -> orientation
        else -> LinearLayoutManager.VERTICAL
    }

/**
 * The number of spans of the [RecyclerView.LayoutManager] if it's a [GridLayoutManager] or [StaggeredGridLayoutManager].
 * The number of spans for a linear [RecyclerView.LayoutManager] is considered to be always `1`.
 */
internal val RecyclerView.LayoutManager.spanCount: Int
    get() = when (this) {
        is GridLayoutManager -> spanCount
        is StaggeredGridLayoutManager -> spanCount
        else -> 1
    }

/**
 * The span size of the item at [position], `1` if it isn't in a [GridLayoutManager].
 */
internal fun RecyclerView.LayoutManager.spanSizeAt(position: Int): Int =
        (this as? GridLayoutManager)?.spanSizeLookup?.getSpanSize(position) ?: 1

/**
 * Counts the groups which start before [position].
 */
internal fun RecyclerView.LayoutManager.countSpanGroupStarts(position: Int): Int {
    if (this !is GridLayoutManager) return position

    val spanLookup = spanSizeLookup
    val spansCount = spanCount
    var countGroups = 0
    for (i in 0 until position) {
        if (spanLookup.getSpanIndex(i, spansCount) == 0) countGroups++
    }
    return countGroups
}

/**
 * The index of the group containing the item at [position].
 */
internal fun RecyclerView.LayoutManager.spanIndexAt(position: Int): Int = when (this) {
    is GridLayoutManager -> spanSizeLookup?.getSpanGroupIndex(position, spanCount) ?: position
    else -> position
}

/**
 * Adds to [startWidth] the span sizes
 * of the items before [startIndex] in the group [columnIndex].
 */
internal fun RecyclerView.LayoutManager.sumSpanSizesInGroup(
        startWidth: Int,
        startIndex: Int,
        columnIndex: Int
): Int = (startIndex - 1 downTo 0)
        .takeWhile { internalIndex -> spanIndexAt(internalIndex) == columnIndex }
        .fold(startWidth) { sum, groupSize -> sum + spanSizeAt(groupSize) }
