/*
 * Builds SceneExtendBean objects from a Parcel by delegating to that class's Parcel constructor,
 * and allocates SceneExtendBean arrays of the requested size when an array is unparcelled.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SceneExtendBeanCreator implements Parcelable.Creator {
    private static SceneExtendBean createSceneExtendBean(Parcel source) {
        return new SceneExtendBean(source);
    }

    private static SceneExtendBean[] newSceneExtendBeanArray(int size) {
        return new SceneExtendBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SceneExtendBean(source);
    }

    @Override
    public final Object[] newArray(int itemCount) {
        return new SceneExtendBean[itemCount];
    }
}
