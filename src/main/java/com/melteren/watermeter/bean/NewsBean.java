/*
 * Describes one news item (name, resource id, url, description) that can be passed through a
 * Parcel and placed in a multi-type list by its itemType. HOT and OTHER are the two item-type
 * constants. The type is set through the five-argument constructor or setItemType and read by
 * getItemType. writeToParcel and the Parcel constructor must keep one field order, which starts
 * with itemType.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class NewsBean implements MultiItemEntity, Parcelable {
    public static final int HOT = 0;
    public static final int OTHER = 1;

    private String name;
    /**
     * An int resource id, 0 when the empty constructor is used and no setter has run.
     */
    private int resId;
    private String url;
    private String describe;
    private int itemType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // itemType is written first here and read first in the Parcel constructor; the two orders
        // must stay identical.
        dest.writeInt(this.itemType);
        dest.writeString(this.name);
        dest.writeInt(this.resId);
        dest.writeString(this.url);
        dest.writeString(this.describe);
    }

    public NewsBean() {
    }

    public NewsBean(String name, int resId, String url, String describe, int itemType) {
        this.name = name;
        this.resId = resId;
        this.url = url;
        this.describe = describe;
        this.itemType = itemType;
    }

    protected NewsBean(Parcel in) {
        this.itemType = in.readInt();
        this.name = in.readString();
        this.resId = in.readInt();
        this.url = in.readString();
        this.describe = in.readString();
    }

    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };

    /**
     * Returns the same CREATOR instance held in the static field.
     */
    public static Parcelable.Creator<NewsBean> getCREATOR() {
        return CREATOR;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getUrl() {
        return url;
    }

    public String getDescribe() {
        return describe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public static int getHOT() {
        return HOT;
    }

    public static int getOTHER() {
        return OTHER;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
