/*
 * Parcelable creator that rebuilds BluetoothBean objects from a Parcel through the
 * BluetoothBean(Parcel) constructor and allocates typed BluetoothBean arrays for the Android
 * parcel framework.
 */
package com.qualerix.mobile.lib.xbase.mini.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BluetoothBeanCreator implements Parcelable.Creator {
   private static BluetoothBean fromParcel(Parcel parcel) {
      return new BluetoothBean(parcel);
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      return new BluetoothBean(parcel);
   }

   @Override
   public final Object[] newArray(int size) {
      return new BluetoothBean[size];
   }

   private static BluetoothBean[] createArray(int size) {
      return new BluetoothBean[size];
   }
}
