package com.qualerix.mobile.lib.base.util;

/**
 * Three values kept together, e.g. the parts of a version "1.2.3".
 */
public final class Triple<A, B, C> {

    public final A first;
    public final B second;
    public final C third;

    public Triple(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
