/*
 * Implements Android's Parcelable.Creator for SearchQueryBean, rebuilding instances from a Parcel
 * and sizing arrays.
 */
package com.qualerix.mobile.lib.entity.bean.media.cloud;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchQueryBeanCreator implements Parcelable.Creator<SearchQueryBean> {
    SearchQueryBeanCreator() {
    }

    /**
     * The order of the fields read is set entirely by the SearchQueryBean(Parcel) constructor.
     */
    public final SearchQueryBean createFromParcel(Parcel in) {
        return new SearchQueryBean(in);
    }

    public final SearchQueryBean[] newArray(int size) {
        return new SearchQueryBean[size];
    }
}
