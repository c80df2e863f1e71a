/*
 * Supplies one color, chosen at construction, for every group, ignoring both groupCount and
 * groupIndex.
 */
package com.fondesa.recyclerviewdivider.manager.color

import androidx.annotation.ColorInt

class FixedColorProvider : ColorProvider {
    @ColorInt
    private val color: Int

    constructor(@ColorInt color: Int) {
        this.color = color
    }

    @ColorInt
    override fun colorAt(groupCount: Int, groupIndex: Int): Int = color
}
