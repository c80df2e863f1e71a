/*
 * A Parcelable with no state: nothing is written to the Parcel and nothing is read back, so every
 * unparcelled instance is empty.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hot search word.
 */
public class HotwordsBean implements Parcelable {

    public static final Parcelable.Creator<HotwordsBean> CREATOR = new HotwordsBeanCreator();

    public HotwordsBean() {
    }

    HotwordsBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
