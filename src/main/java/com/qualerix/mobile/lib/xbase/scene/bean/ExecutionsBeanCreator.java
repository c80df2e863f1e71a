/*
 * Rebuilds ExecutionsBean instances from a Parcel for ExecutionsBean.CREATOR: createFromParcel
 * delegates to the bean's protected Parcel constructor, and newArray returns an ExecutionsBean
 * array of the requested length.
 */
package com.qualerix.mobile.lib.xbase.scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ExecutionsBeanCreator implements Parcelable.Creator {
    private static ExecutionsBean createExecutionsBean(Parcel source) {
        return new ExecutionsBean(source);
    }

    private static ExecutionsBean[] newExecutionsBeanArray(int size) {
        return new ExecutionsBean[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new ExecutionsBean(source);
    }

    @Override
    public final Object[] newArray(int itemCount) {
        return new ExecutionsBean[itemCount];
    }
}
