// Stands in for com.easyandroidanimations.library.Animation (easyandroidanimations, not served by the
// registries): the direction constants and default duration shared by its slide animations.
package com.easyandroidanimations.library;

public abstract class Animation {
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;
    public static final long DURATION_DEFAULT = 500;

    public abstract void animate();
}
