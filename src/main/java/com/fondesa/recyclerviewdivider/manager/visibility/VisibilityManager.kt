/*
 * Defines per-group divider visibility as a bit mask of first and last dividers.
 */
package com.fondesa.recyclerviewdivider.manager.visibility

interface VisibilityManager {

    @Retention(AnnotationRetention.SOURCE)
    annotation class Show

    companion object {
        const val HIDE = 0L
        const val SHOW_FIRST = 0b1L
        const val SHOW_LAST = 0b10L
        /**
         * Equals 0b11, both bits set; test a result with a bitwise and against SHOW_FIRST or
         * SHOW_LAST.
         */
        const val SHOW_ALL = SHOW_FIRST or SHOW_LAST
    }

    @Show
    fun itemVisibility(groupCount: Int, groupIndex: Int): Long
}
