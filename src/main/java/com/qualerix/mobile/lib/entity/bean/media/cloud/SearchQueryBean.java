/*
 * Holds a query title and a list of tip strings. Each can be read from JSON under two key names,
 * and the object can be sent through an Android Parcel. writeToParcel and the Parcel constructor
 * must keep the same field order, title then tips.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.qualerix.mobile.lib.entity.BaseBean;

import java.util.List;

public class SearchQueryBean extends BaseBean implements Parcelable {

    /**
     * Gson reads this field from either queryTitle or title and writes it as queryTitle. If both
     * keys appear, the one read last wins.
     */
    @SerializedName(value = "queryTitle", alternate = "title")
    private String queryTitle;
    @SerializedName(value = "queryTips", alternate = "tips")
    private List<String> queryTips;

    public List<String> getQueryTips() {
        return queryTips;
    }

    public String getQueryTitle() {
        return queryTitle;
    }

    public void setQueryTips(List<String> queryTips) {
        this.queryTips = queryTips;
    }

    public void setQueryTitle(String queryTitle) {
        this.queryTitle = queryTitle;
    }

    @Override
    public String toString() {
        return "SearchQueryBean{" +
                "queryTitle='" + queryTitle + '\'' +
                ", queryTips=" + queryTips +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.queryTitle);
        dest.writeStringList(this.queryTips);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this constructor lets
     * the class be created without a Parcel.
     */
    public SearchQueryBean() {
    }

    protected SearchQueryBean(Parcel in) {
        this.queryTitle = in.readString();
        // Pairs with writeStringList, so a null list written there comes back as null.
        this.queryTips = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SearchQueryBean> CREATOR = new Parcelable.Creator<SearchQueryBean>() {
        @Override
        public SearchQueryBean createFromParcel(Parcel source) {
            return new SearchQueryBean(source);
        }

        @Override
        public SearchQueryBean[] newArray(int size) {
            return new SearchQueryBean[size];
        }
    };
}
