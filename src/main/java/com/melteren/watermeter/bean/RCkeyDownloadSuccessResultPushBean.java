package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push "remoteKeyDownloadSuccess": the remote codes were downloaded to the smart remote control.
 * The receivers only react to its arrival and read no field. Parcelable because it travels in an
 * Intent.
 */
public class RCkeyDownloadSuccessResultPushBean implements Parcelable {

    public RCkeyDownloadSuccessResultPushBean() {
    }

    protected RCkeyDownloadSuccessResultPushBean(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<RCkeyDownloadSuccessResultPushBean> CREATOR = new Creator<RCkeyDownloadSuccessResultPushBean>() {
        @Override
        public RCkeyDownloadSuccessResultPushBean createFromParcel(Parcel source) {
            return new RCkeyDownloadSuccessResultPushBean(source);
        }

        @Override
        public RCkeyDownloadSuccessResultPushBean[] newArray(int size) {
            return new RCkeyDownloadSuccessResultPushBean[size];
        }
    };
}
