/*
 * Declares a single-method contract that maps a group's position to a color.
 */
package com.fondesa.recyclerviewdivider.manager.color

import androidx.annotation.ColorInt

fun interface ColorProvider {
    @ColorInt
    fun colorAt(groupCount: Int, groupIndex: Int): Int
}
