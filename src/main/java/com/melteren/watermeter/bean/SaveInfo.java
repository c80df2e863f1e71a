/*
 * Wraps a list of QueryPurchaseInfo so it can be passed as one Parcelable. writeToParcel flattens
 * the list with writeList, and the Parcel constructor rebuilds it. CREATOR is the entry point the
 * platform uses to unparcel it.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SaveInfo implements Parcelable {

    private List<QueryPurchaseInfo> queryPurchaseInfos;

    public SaveInfo() {
    }

    public List<QueryPurchaseInfo> getQueryPurchaseInfos() {
        return queryPurchaseInfos;
    }

    public void setQueryPurchaseInfos(List<QueryPurchaseInfo> queryPurchaseInfos) {
        this.queryPurchaseInfos = queryPurchaseInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.queryPurchaseInfos);
    }

    protected SaveInfo(Parcel in) {
        // A fresh ArrayList is created before readList fills it, so an unparcelled SaveInfo always
        // has a non-null list; the QueryPurchaseInfo class loader lets the parcel resolve the
        // element class.
        this.queryPurchaseInfos = new ArrayList<QueryPurchaseInfo>();
        in.readList(this.queryPurchaseInfos, QueryPurchaseInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<SaveInfo> CREATOR = new Parcelable.Creator<SaveInfo>() {
        @Override
        public SaveInfo createFromParcel(Parcel source) {
            return new SaveInfo(source);
        }

        @Override
        public SaveInfo[] newArray(int size) {
            return new SaveInfo[size];
        }
    };
}
