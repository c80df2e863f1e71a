/*
 * Rebuilds SuggestSpeakCategories objects from a Parcel for Android's Parcelable framework,
 * leaving all field reading to the SuggestSpeakCategories constructor.
 */
package com.qualerix.mobile.lib.entity.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

final class SuggestSpeakCategoriesCreator
        implements Parcelable.Creator
{
	private static SuggestSpeakCategories readFromParcel(Parcel parcel)
	{
		return new SuggestSpeakCategories(parcel);
	}

	private static SuggestSpeakCategories[] createArray(int size)
	{
		return new SuggestSpeakCategories[size];
	}

	@Override
	public final Object createFromParcel(Parcel source)
	{
		return new SuggestSpeakCategories(source);
	}

	/**
	 * The array is typed as SuggestSpeakCategories[] and its slots start null.
	 */
	@Override
	public final Object[] newArray(int size)
	{
		return new SuggestSpeakCategories[size];
	}
}
