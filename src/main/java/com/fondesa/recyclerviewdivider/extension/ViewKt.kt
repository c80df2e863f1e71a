/*
 * Tells whether a view lays out right-to-left, using ViewCompat's layout direction.
 */
package com.fondesa.recyclerviewdivider.extension

import android.view.View
import androidx.core.view.ViewCompat

internal inline val View.isRtl: Boolean
    get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
