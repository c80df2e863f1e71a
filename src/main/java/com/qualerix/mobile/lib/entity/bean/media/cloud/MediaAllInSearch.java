/*
 * Holds a hint string and a list of HotwordsBean entries, and can be sent through an Android
 * Parcel. writeToParcel and the Parcel constructor must handle the fields in the same order, hint
 * then hotwords, or reading would mix them up.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class MediaAllInSearch extends BaseBean implements Parcelable {

    private String hint;

    private List<HotwordsBean> hotwords;

    public String getHint() {
        return hint;
    }

    public List<HotwordsBean> getHotwords() {

        return hotwords;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHotwords(List<HotwordsBean> hotwords) {
        this.hotwords = hotwords;
    }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hint);
        dest.writeTypedList(this.hotwords);
    }

    protected MediaAllInSearch(Parcel in) {
        this.hint = in.readString();
        // Rebuilds each list element with HotwordsBean.CREATOR, which matches writeTypedList
        // above. The element type must be Parcelable for this pair to work.
        this.hotwords = in.createTypedArrayList(HotwordsBean.CREATOR);
    }

    public static final Parcelable.Creator<MediaAllInSearch> CREATOR = new Parcelable.Creator<MediaAllInSearch>() {
        @Override
        public MediaAllInSearch createFromParcel(Parcel source) {

            return new MediaAllInSearch(source);
        }

        @Override
        public MediaAllInSearch[] newArray(int size) {
            return new MediaAllInSearch[size];
        }
    };
}
