/*
 * Returns the same main size and end size for every group, both fixed at construction; the
 * no-argument constructor makes both zero.
 */
package com.fondesa.recyclerviewdivider.manager.size

import androidx.annotation.Px

/**
 * An implementation of [SizeProvider] that always gives the same dimensions.
 */
class FixedSizeProvider : SizeProvider {
    @Px
    private val size: Int

    @Px
    private val endSize: Int

    /**
     * Both sizes zero, so the divider takes no space.
     */
    constructor() : this(0, 0)

    constructor(@Px size: Int, @Px endSize: Int) {
        this.size = size
        this.endSize = endSize
    }

    @Px
    override fun sizeAt(groupCount: Int, groupIndex: Int): Int = size

    @Px
    override fun endSizeAt(groupCount: Int, groupIndex: Int): Int = endSize
}
