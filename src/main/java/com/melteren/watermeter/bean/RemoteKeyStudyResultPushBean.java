package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Push "remoteKeyStudy": the smart remote control has learnt the code keyValue for the button
 * buttonId. Parcelable because it travels in an Intent.
 */
public class RemoteKeyStudyResultPushBean implements Parcelable {

    private String buttonId;
    private String keyValue;

    public String getButtonId() {
        return buttonId;
    }

    public void setButtonId(String buttonId) {
        this.buttonId = buttonId;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }

    public RemoteKeyStudyResultPushBean() {
    }

    /**
     * Reads buttonId and keyValue in the order writeToParcel wrote them.
     */
    protected RemoteKeyStudyResultPushBean(Parcel in) {
        this.buttonId = in.readString();
        this.keyValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonId);
        dest.writeString(this.keyValue);
    }

    public static final Creator<RemoteKeyStudyResultPushBean> CREATOR = new Creator<RemoteKeyStudyResultPushBean>() {
        @Override
        public RemoteKeyStudyResultPushBean createFromParcel(Parcel source) {
            return new RemoteKeyStudyResultPushBean(source);
        }

        @Override
        public RemoteKeyStudyResultPushBean[] newArray(int size) {
            return new RemoteKeyStudyResultPushBean[size];
        }
    };
}
