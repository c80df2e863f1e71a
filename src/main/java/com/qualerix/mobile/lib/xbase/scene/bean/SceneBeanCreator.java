/*
 * Rebuilds SceneBean instances for SceneBean.CREATOR: createFromParcel calls the bean's protected
 * Parcel constructor, and newArray returns a SceneBean array of the given length.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class SceneBeanCreator implements Parcelable.Creator {
    private static SceneBean createSceneBean(Parcel source) {
        return new SceneBean(source);
    }

    private static SceneBean[] newSceneBeanArray(int size) {
        return new SceneBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new SceneBean(source);
    }

    @Override
    public final Object[] newArray(int itemCount) {
        return new SceneBean[itemCount];
    }
}
