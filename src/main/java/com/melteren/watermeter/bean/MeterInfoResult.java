/*
 * Wraps a nested ReResult holding a meter number, meter type, address, idCard and idCardName. Only
 * the nested ReResult implements Parcelable, so it can be passed through a Parcel while the outer
 * class cannot. The nested writeToParcel and Parcel constructor share a single five-value order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MeterInfoResult extends BaseResultBean {

    private ReResult reResult;

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    /**
     * A different type from MeterInfo.ReResult despite the shared simple name, so code using both
     * must qualify one.
     */
    public static class ReResult implements Parcelable{

        private String meterNo;
        private int meterType;
        private String address;

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getIdCardName() {
            return idCardName;
        }

        public void setIdCardName(String idCardName) {
            this.idCardName = idCardName;
        }

        private String idCard;
        private String idCardName;

        public String getMeterNo() {
            return meterNo;
        }

        public void setMeterNo(String meterNo) {
            this.meterNo = meterNo;
        }

        public int getMeterType() {
            return meterType;
        }

        public void setMeterType(int meterType) {
            this.meterType = meterType;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public ReResult() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes meterNo, meterType, address, idCard, idCardName in that order. The idCard fields
         * are declared after their accessors but are written last.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.meterNo);
            dest.writeInt(this.meterType);
            dest.writeString(this.address);
            dest.writeString(this.idCard);
            dest.writeString(this.idCardName);
        }

        /**
         * Reads the five values in writeToParcel's order, with the same type at each step.
         */
        protected ReResult(Parcel in) {
            this.meterNo = in.readString();
            this.meterType = in.readInt();
            this.address = in.readString();
            this.idCard = in.readString();
            this.idCardName = in.readString();
        }

        public static final Parcelable.Creator<ReResult> CREATOR = new Parcelable.Creator<ReResult>() {
            @Override
            public ReResult createFromParcel(Parcel source) {
                return new ReResult(source);
            }

            @Override
            public ReResult[] newArray(int size) {
                return new ReResult[size];
            }
        };
    }
}
