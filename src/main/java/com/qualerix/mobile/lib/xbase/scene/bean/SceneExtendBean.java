/*
 * Parcelable holder whose parcel constructor and writeToParcel both handle no fields, so a trip
 * through a Parcel carries no data; CREATOR is a SceneExtendBeanCreator.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Extra settings of a scene.
 */
public class SceneExtendBean implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SceneExtendBeanCreator();

    public SceneExtendBean() {
    }

    SceneExtendBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
