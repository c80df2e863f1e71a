package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push "remoteSmartMatchSuccess": the smart remote control deviceId has matched the code library
 * libraryId. deviceId is boxed and may be null when the push lacks it. Parcelable because it
 * travels in an Intent.
 */
public class RemoteSmartMatchSuccessPushBean implements Parcelable {

    private Long deviceId;
    private String libraryId;

    public Long getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Long deviceId) {
        this.deviceId = deviceId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public RemoteSmartMatchSuccessPushBean() {
    }

    /**
     * Reads in the order writeToParcel wrote: deviceId (as a value, so null survives), then
     * libraryId.
     */
    protected RemoteSmartMatchSuccessPushBean(Parcel in) {
        this.deviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.libraryId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.deviceId);
        dest.writeString(this.libraryId);
    }

    public static final Creator<RemoteSmartMatchSuccessPushBean> CREATOR = new Creator<RemoteSmartMatchSuccessPushBean>() {
        @Override
        public RemoteSmartMatchSuccessPushBean createFromParcel(Parcel source) {
            return new RemoteSmartMatchSuccessPushBean(source);
        }

        @Override
        public RemoteSmartMatchSuccessPushBean[] newArray(int size) {
            return new RemoteSmartMatchSuccessPushBean[size];
        }
    };
}
