package com.fondesa.recyclerviewdivider.manager.drawablesize

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * An implementation of [DrawableSizeProvider] that gives the intrinsic size of a drawable.
 * It may provide a new [defaultSize] in case a drawable doesn't have it.
 */
class IntrinsicSizeProvider : DrawableSizeProvider {
    @Px
    private val defaultSize: Int

    constructor(context: Context) {
        // 1dp converted to pixels.
        defaultSize = (1 * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    constructor(@Px defaultSize: Int) {
        this.defaultSize = defaultSize
    }

    @Px
    override fun sizeOf(drawable: Drawable, orientation: Int, groupCount: Int, groupIndex: Int) = when {
        orientation == RecyclerView.VERTICAL -> drawable.intrinsicHeight
        else -> drawable.intrinsicWidth
    }.takeIf { intrinsicSize -> intrinsicSize != -1 } ?: defaultSize
}
