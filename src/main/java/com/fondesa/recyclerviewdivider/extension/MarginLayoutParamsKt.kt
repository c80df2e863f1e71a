/*
 * Exposes the start and end margins of any MarginLayoutParams by delegating to
 * MarginLayoutParamsCompat, so callers need no API-level checks.
 */
package com.fondesa.recyclerviewdivider.extension

import android.view.ViewGroup
import androidx.core.view.MarginLayoutParamsCompat

internal val ViewGroup.MarginLayoutParams.marginStart: Int
    get() = MarginLayoutParamsCompat.getMarginStart(this)

internal val ViewGroup.MarginLayoutParams.marginEnd: Int
    get() = MarginLayoutParamsCompat.getMarginEnd(this)
