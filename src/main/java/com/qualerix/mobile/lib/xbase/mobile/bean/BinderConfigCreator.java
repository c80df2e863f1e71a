/*
 * Rebuilds BinderConfig objects from a Parcel through the protected Parcel constructor and
 * allocates typed arrays when asked.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BinderConfigCreator implements Parcelable.Creator<BinderConfig> {
    @Override
    public final BinderConfig createFromParcel(Parcel source) {
        return new BinderConfig(source);
    }

    @Override
    public final BinderConfig[] newArray(int size) {
        return new BinderConfig[size];
    }
}
