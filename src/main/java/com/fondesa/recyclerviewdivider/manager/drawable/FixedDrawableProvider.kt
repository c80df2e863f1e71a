package com.fondesa.recyclerviewdivider.manager.drawable

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * An implementation of [DrawableProvider] that always gives the same [Drawable].
 */
class FixedDrawableProvider : DrawableProvider {
    private val drawable: Drawable

    constructor(@ColorInt color: Int) {
        drawable = ColorDrawable(color)
    }

    constructor(drawable: Drawable) {
        this.drawable = drawable
    }

    // Defaults to a light gray color.
    constructor() : this(0xFFCFCFCF.toInt())

    override fun drawableAt(groupCount: Int, groupIndex: Int): Drawable = drawable
}
