/*
 * Describes an alarm topic (name, media URL, image URL and numeric id) and can travel between
 * Android components as a Parcelable through CREATOR.
 */
package com.qualerix.mobile.lib.entity.bean.skill;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

public class AlarmTopic extends BaseBean implements Parcelable {

    public static final Creator<AlarmTopic> CREATOR = new AlarmTopicCreator();

    private String imageUrl;
    private String mediaUrl;
    private String name;
    private int topicId;

    public AlarmTopic() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getName() {
        return name;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.mediaUrl);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.topicId);
    }

    protected AlarmTopic(Parcel in) {
        this.name = in.readString();
        this.mediaUrl = in.readString();
        this.imageUrl = in.readString();
        this.topicId = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }
}
