/*
 * Turns a Parcel back into an InternalAppBean through its protected Parcel constructor and sizes
 * typed arrays on request; InternalAppBean.CREATOR holds the instance that Android uses.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class InternalAppBeanCreator implements Parcelable.Creator<InternalAppBean> {
    @Override
    public final InternalAppBean createFromParcel(Parcel source) {
        return new InternalAppBean(source);
    }

    @Override
    public final InternalAppBean[] newArray(int size) {
        return new InternalAppBean[size];
    }
}
