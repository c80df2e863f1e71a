/*
 * Implements Android's Parcelable.Creator for HotwordsBean: createFromParcel hands the Parcel to
 * HotwordsBean's Parcel constructor, and newArray allocates a typed array.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import android.os.Parcel;
import android.os.Parcelable;

final class HotwordsBeanCreator implements Parcelable.Creator<HotwordsBean> {
    HotwordsBeanCreator() {
    }

    public final HotwordsBean createFromParcel(Parcel in) {
        return new HotwordsBean(in);
    }

    public final HotwordsBean[] newArray(int size) {
        return new HotwordsBean[size];
    }
}
