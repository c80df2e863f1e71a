/*
 * Holds one meter's reading and device values plus a nested ReResult record, and lets both be
 * passed through an Android Parcel. Values come in through setters or the protected Parcel
 * constructor and go out through getters or writeToParcel. writeToParcel and the Parcel
 * constructor work as a pair: one writes the fields in a fixed sequence and the other reads them
 * back in that same sequence. The nested ReResult is written as a Parcelable inside the outer
 * parcel. Each class's CREATOR is the entry point Android uses to rebuild instances. No value is
 * checked or converted; everything is stored and passed on as given.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Fields come in three kinds: String, int and the nested ReResult. A new field must be added to
 * writeToParcel and to the Parcel constructor at the same position, with the same type. Otherwise
 * every value after it is read from the wrong place.
 */
public class MeterInfo extends BaseResultBean implements Parcelable{

    private String address;
    /**
     * The three status values are plain ints with no range enforced. 0 is both the default before
     * any setter runs and a value a caller could set, so the two cannot be told apart.
     */
    private int valveStatus;
    private int batteryStatus;
    private int magneticStatus;
    /**
     * Amounts and month codes are kept as Strings, so no parsing or rounding happens here. A null
     * value is allowed and stays null after a parcel round trip.
     */
    private String remainAmount;
    private String thisMonthCode;
    private String lastMonthCode;
    private String hardwareId;
    /**
     * This is the inner MeterInfo.ReResult, not MeterInfoResult.ReResult, which has the same
     * simple name in the same package. Code that uses both must qualify one of them.
     */
    private ReResult reResult;

    /**
     * Returns the shared CREATOR instance on every call. CREATOR is declared further down, but
     * static initialization completes before any caller can reach this method, so it never returns
     * null.
     */
    public static Creator<MeterInfo> getCREATOR() {
        return CREATOR;
    }

    public String getThisMonthAmount() {
        return thisMonthAmount;
    }

    public void setThisMonthAmount(String thisMonthAmount) {
        this.thisMonthAmount = thisMonthAmount;
    }


    /**
     * Declared after its accessors, which Java allows. Its parcel position is set only by
     * writeToParcel, where it is the seventeenth value.
     */
    private String thisMonthAmount;

    public String getQueryDate() {
        return queryDate;
    }

    public void setQueryDate(String queryDate) {
        this.queryDate = queryDate;
    }

    /**
     * Sixteenth value in the parcel, written just before thisMonthAmount and just after meterType.
     */
    private String queryDate;
    /**
     * An int, so an unset meterType is parcelled as 0, not null. It is the fifteenth value
     * written.
     */
    private int meterType;
    private String meterNo;

    public String getReadMeterMessage() {
        return readMeterMessage;
    }

    public void setReadMeterMessage(String readMeterMessage) {
        this.readMeterMessage = readMeterMessage;
    }

    private String readMeterMessage;
    /**
     * deviceId is the first value written to the parcel. Because it is an int, an unset id travels
     * as 0.
     */
    private int deviceId;
    private String deviceName;
    private String deviceLogoURL;
    private String description;

    /**
     * isReadMeter is an int rather than a boolean, so callers compare numbers. This class sets no
     * allowed values for it.
     */
    public int getIsReadMeter() {
        return isReadMeter;
    }

    public void setIsReadMeter(int isReadMeter) {
        this.isReadMeter = isReadMeter;
    }

    private int isReadMeter;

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

    public int getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(int valveStatus) {
        this.valveStatus = valveStatus;
    }

    public int getBatteryStatus() {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus) {
        this.batteryStatus = batteryStatus;
    }

    public int getMagneticStatus() {
        return magneticStatus;
    }

    public void setMagneticStatus(int magneticStatus) {
        this.magneticStatus = magneticStatus;
    }

    public String getRemainAmount() {
        return remainAmount;
    }

    public void setRemainAmount(String remainAmount) {
        this.remainAmount = remainAmount;
    }

    public String getThisMonthCode() {
        return thisMonthCode;
    }

    public void setThisMonthCode(String thisMonthCode) {
        this.thisMonthCode = thisMonthCode;
    }

    public String getLastMonthCode() {
        return lastMonthCode;
    }

    public void setLastMonthCode(String lastMonthCode) {
        this.lastMonthCode = lastMonthCode;
    }

    public String getHardwareId() {
        return hardwareId;
    }

    public void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public ReResult getReResult() {
        return reResult;
    }

    public void setReResult(ReResult reResult) {
        this.reResult = reResult;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceLogoURL() {
        return deviceLogoURL;
    }

    public void setDeviceLogoURL(String deviceLogoURL) {
        this.deviceLogoURL = deviceLogoURL;
    }

    /**
     * The no-arg constructor leaves every String and reResult null and every int 0. writeToParcel
     * accepts those nulls, so a freshly created instance still makes a full round trip.
     */
    public MeterInfo() {
    }

    public String geteCode() {
        return eCode;
    }

    public void seteCode(String eCode) {
        this.eCode = eCode;
    }

    /**
     * eCode is the sixth value in the parcel, written between meterNo and address.
     */
    private String eCode;

    /**
     * A nested Parcelable whose state is a flat list of String, int and double fields. It holds no
     * link back to MeterInfo and can be parcelled on its own through its CREATOR.
     */
    public static class ReResult implements Parcelable{
        /**
         * All Strings start null and all numbers start at 0 until setters run.
         */
        public ReResult() {
        }

        /**
         * Returns 0 because this class holds no file descriptors, so no special contents flag is
         * reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field types are mixed even within one name group. P_Ton1, P_Ton2 and P_Ton4 are double,
         * P_Ton3 is String and P_Ton5 is int, so each must be written and read with the Parcel
         * method for its own type.
         */
        private String AK_Name;
        private String P_TonR1;
        private String P_TonR2;
        private double P_Ton2;
        private int P_Enabled;
        private String P_Ton3;
        private double P_Ton1;
        private int P_EleRate;
        private String P_UpdateDate;
        private double P_PriceRate;
        private double P_Ton4;
        private String P_CloseDate;
        private int P_Ton5;
        private String P_BeginDate;
        private double P_Other1;
        private double P_Other2;
        private double P_Other3;
        private double P_Other4;
        private double P_Other5;
        private double P_Other6;
        private double P_Other7;
        private double P_Other8;
        private String P_PriceDate;
        private double P_Other9;
        private int P_Id;
        private double P_Price3;
        private int P_PriceLen;
        private double P_Price2;
        private double P_Price5;
        private double P_Price4;
        private double P_Price6;
        private double P_Price1;
        /**
         * meteringUnit and timeUnit are the only fields without the P_ or AK_ prefix. Both are
         * Strings and sit in the middle of the parcel sequence, not at its end.
         */
        private String meteringUnit;
        private double P_LimitMoney;
        private String P_EndDate;
        private int P_AccKindId;
        private String P_OpenDate;
        private int P_EleLevel;
        private String P_Name;
        private String P_BaseR2;
        private String P_BaseR3;
        private String timeUnit;
        private int P_Order;
        private int P_OpenRate;
        private String P_BaseR1;
        private double P_Base6;
        private double P_Base4;
        private double P_Base5;
        private double P_Base2;
        private double P_Base3;
        private double P_Base1;
        private String P_CreateDate;
        private String P_PriceR3;
        private String P_PriceR2;

        /**
         * Accessors store and return values unchanged, with no trimming or range checks. A null
         * String or a NaN double passes through and is parcelled exactly as set.
         */
        public String getAK_Name() {
            return AK_Name;
        }

        public void setAK_Name(String AK_Name) {
            this.AK_Name = AK_Name;
        }

        public String getP_TonR1() {
            return P_TonR1;
        }

        public void setP_TonR1(String P_TonR1) {
            this.P_TonR1 = P_TonR1;
        }

        public String getP_TonR2() {
            return P_TonR2;
        }

        public void setP_TonR2(String P_TonR2) {
            this.P_TonR2 = P_TonR2;
        }

        public double getP_Ton2() {
            return P_Ton2;
        }

        public void setP_Ton2(double P_Ton2) {
            this.P_Ton2 = P_Ton2;
        }

        public int getP_Enabled() {
            return P_Enabled;
        }

        public void setP_Enabled(int P_Enabled) {
            this.P_Enabled = P_Enabled;
        }

        public String getP_Ton3() {
            return P_Ton3;
        }

        public void setP_Ton3(String P_Ton3) {
            this.P_Ton3 = P_Ton3;
        }

        public double getP_Ton1() {
            return P_Ton1;
        }

        public void setP_Ton1(double P_Ton1) {
            this.P_Ton1 = P_Ton1;
        }

        public int getP_EleRate() {
            return P_EleRate;
        }

        public void setP_EleRate(int P_EleRate) {
            this.P_EleRate = P_EleRate;
        }

        public String getP_UpdateDate() {
            return P_UpdateDate;
        }

        public void setP_UpdateDate(String P_UpdateDate) {
            this.P_UpdateDate = P_UpdateDate;
        }

        public double getP_PriceRate() {
            return P_PriceRate;
        }

        public void setP_PriceRate(double P_PriceRate) {
            this.P_PriceRate = P_PriceRate;
        }

        public double getP_Ton4() {
            return P_Ton4;
        }

        public void setP_Ton4(double P_Ton4) {
            this.P_Ton4 = P_Ton4;
        }

        public String getP_CloseDate() {
            return P_CloseDate;
        }

        public void setP_CloseDate(String P_CloseDate) {
            this.P_CloseDate = P_CloseDate;
        }

        /**
         * Unlike its double neighbours, P_Ton5 takes and returns an int. A fractional value must
         * be converted by the caller before it reaches this setter.
         */
        public int getP_Ton5() {
            return P_Ton5;
        }

        public void setP_Ton5(int P_Ton5) {
            this.P_Ton5 = P_Ton5;
        }

        public String getP_BeginDate() {
            return P_BeginDate;
        }

        public void setP_BeginDate(String P_BeginDate) {
            this.P_BeginDate = P_BeginDate;
        }

        public double getP_Other1() {
            return P_Other1;
        }

        public void setP_Other1(double P_Other1) {
            this.P_Other1 = P_Other1;
        }

        public double getP_Other2() {
            return P_Other2;
        }

        public void setP_Other2(double P_Other2) {
            this.P_Other2 = P_Other2;
        }

        public double getP_Other3() {
            return P_Other3;
        }

        public void setP_Other3(double P_Other3) {
            this.P_Other3 = P_Other3;
        }

        public double getP_Other4() {
            return P_Other4;
        }

        public void setP_Other4(double P_Other4) {
            this.P_Other4 = P_Other4;
        }

        public double getP_Other5() {
            return P_Other5;
        }

        public void setP_Other5(double P_Other5) {
            this.P_Other5 = P_Other5;
        }

        public double getP_Other6() {
            return P_Other6;
        }

        public void setP_Other6(double P_Other6) {
            this.P_Other6 = P_Other6;
        }

        public double getP_Other7() {
            return P_Other7;
        }

        public void setP_Other7(double P_Other7) {
            this.P_Other7 = P_Other7;
        }

        public double getP_Other8() {
            return P_Other8;
        }

        public void setP_Other8(double P_Other8) {
            this.P_Other8 = P_Other8;
        }

        public String getP_PriceDate() {
            return P_PriceDate;
        }

        public void setP_PriceDate(String P_PriceDate) {
            this.P_PriceDate = P_PriceDate;
        }

        public double getP_Other9() {
            return P_Other9;
        }

        public void setP_Other9(double P_Other9) {
            this.P_Other9 = P_Other9;
        }

        public int getP_Id() {
            return P_Id;
        }

        public void setP_Id(int P_Id) {
            this.P_Id = P_Id;
        }

        public double getP_Price3() {
            return P_Price3;
        }

        public void setP_Price3(double P_Price3) {
            this.P_Price3 = P_Price3;
        }

        public int getP_PriceLen() {
            return P_PriceLen;
        }

        public void setP_PriceLen(int P_PriceLen) {
            this.P_PriceLen = P_PriceLen;
        }

        public double getP_Price2() {
            return P_Price2;
        }

        public void setP_Price2(double P_Price2) {
            this.P_Price2 = P_Price2;
        }

        public double getP_Price5() {
            return P_Price5;
        }

        public void setP_Price5(double P_Price5) {
            this.P_Price5 = P_Price5;
        }

        public double getP_Price4() {
            return P_Price4;
        }

        public void setP_Price4(double P_Price4) {
            this.P_Price4 = P_Price4;
        }

        public double getP_Price6() {
            return P_Price6;
        }

        public void setP_Price6(double P_Price6) {
            this.P_Price6 = P_Price6;
        }

        public double getP_Price1() {
            return P_Price1;
        }

        public void setP_Price1(double P_Price1) {
            this.P_Price1 = P_Price1;
        }

        public String getMeteringUnit() {
            return meteringUnit;
        }

        public void setMeteringUnit(String meteringUnit) {
            this.meteringUnit = meteringUnit;
        }

        public double getP_LimitMoney() {
            return P_LimitMoney;
        }

        public void setP_LimitMoney(double P_LimitMoney) {
            this.P_LimitMoney = P_LimitMoney;
        }

        public String getP_EndDate() {
            return P_EndDate;
        }

        public void setP_EndDate(String P_EndDate) {
            this.P_EndDate = P_EndDate;
        }

        public int getP_AccKindId() {
            return P_AccKindId;
        }

        public void setP_AccKindId(int P_AccKindId) {
            this.P_AccKindId = P_AccKindId;
        }

        public String getP_OpenDate() {
            return P_OpenDate;
        }

        public void setP_OpenDate(String P_OpenDate) {
            this.P_OpenDate = P_OpenDate;
        }

        public int getP_EleLevel() {
            return P_EleLevel;
        }

        public void setP_EleLevel(int P_EleLevel) {
            this.P_EleLevel = P_EleLevel;
        }

        public String getP_Name() {
            return P_Name;
        }

        public void setP_Name(String P_Name) {
            this.P_Name = P_Name;
        }

        public String getP_BaseR2() {
            return P_BaseR2;
        }

        public void setP_BaseR2(String P_BaseR2) {
            this.P_BaseR2 = P_BaseR2;
        }

        public String getP_BaseR3() {
            return P_BaseR3;
        }

        public void setP_BaseR3(String P_BaseR3) {
            this.P_BaseR3 = P_BaseR3;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        public int getP_Order() {
            return P_Order;
        }

        public void setP_Order(int P_Order) {
            this.P_Order = P_Order;
        }

        public int getP_OpenRate() {
            return P_OpenRate;
        }

        public void setP_OpenRate(int P_OpenRate) {
            this.P_OpenRate = P_OpenRate;
        }

        public String getP_BaseR1() {
            return P_BaseR1;
        }

        public void setP_BaseR1(String P_BaseR1) {
            this.P_BaseR1 = P_BaseR1;
        }

        public double getP_Base6() {
            return P_Base6;
        }

        public void setP_Base6(double P_Base6) {
            this.P_Base6 = P_Base6;
        }

        public double getP_Base4() {
            return P_Base4;
        }

        public void setP_Base4(double P_Base4) {
            this.P_Base4 = P_Base4;
        }

        public double getP_Base5() {
            return P_Base5;
        }

        public void setP_Base5(double P_Base5) {
            this.P_Base5 = P_Base5;
        }

        public double getP_Base2() {
            return P_Base2;
        }

        public void setP_Base2(double P_Base2) {
            this.P_Base2 = P_Base2;
        }

        public double getP_Base3() {
            return P_Base3;
        }

        public void setP_Base3(double P_Base3) {
            this.P_Base3 = P_Base3;
        }

        public double getP_Base1() {
            return P_Base1;
        }

        public void setP_Base1(double P_Base1) {
            this.P_Base1 = P_Base1;
        }

        public String getP_CreateDate() {
            return P_CreateDate;
        }

        public void setP_CreateDate(String P_CreateDate) {
            this.P_CreateDate = P_CreateDate;
        }

        public String getP_PriceR3() {
            return P_PriceR3;
        }

        public void setP_PriceR3(String P_PriceR3) {
            this.P_PriceR3 = P_PriceR3;
        }

        public String getP_PriceR2() {
            return P_PriceR2;
        }

        public void setP_PriceR2(String P_PriceR2) {
            this.P_PriceR2 = P_PriceR2;
        }

        /**
         * Android looks up this static field by name when rebuilding a ReResult, including when
         * MeterInfo reads its nested reResult. Renaming it or making it non-static breaks
         * unparcelling.
         */
        public static final Parcelable.Creator<ReResult> CREATOR = new Parcelable.Creator<ReResult>() {
            @Override
            public ReResult createFromParcel(Parcel source) {
                // Delegates to the protected Parcel constructor, which reads the fields in the
                // order writeToParcel wrote them.
                return new ReResult(source);
            }
            @Override
            public ReResult[] newArray(int size) {
                // Returns an array of the requested size filled with nulls, which Parcel fills
                // when it reads typed arrays.
                return new ReResult[size];
            }
        };

        /**
         * Writes 54 values in a fixed order, and that order is the whole format: the parcel
         * carries no field names, so reading depends on position alone. For example, if P_Ton2
         * were moved after P_Enabled here but not in the constructor, the constructor would read
         * P_Enabled's int where it expects P_Ton2's double, and every later field would be out of
         * step. flags is not used because ReResult holds no nested Parcelable.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, and the matching readString gives back null.
            dest.writeString(this.AK_Name);
            dest.writeString(this.P_TonR1);
            dest.writeString(this.P_TonR2);
            // Doubles and ints are written as raw values. An unset one travels as 0 and comes back
            // as 0, indistinguishable from a real 0.
            dest.writeDouble(this.P_Ton2);
            dest.writeInt(this.P_Enabled);
            dest.writeString(this.P_Ton3);
            dest.writeDouble(this.P_Ton1);
            dest.writeInt(this.P_EleRate);
            dest.writeString(this.P_UpdateDate);
            dest.writeDouble(this.P_PriceRate);
            dest.writeDouble(this.P_Ton4);
            dest.writeString(this.P_CloseDate);
            dest.writeInt(this.P_Ton5);
            dest.writeString(this.P_BeginDate);
            dest.writeDouble(this.P_Other1);
            dest.writeDouble(this.P_Other2);
            dest.writeDouble(this.P_Other3);
            dest.writeDouble(this.P_Other4);
            dest.writeDouble(this.P_Other5);
            dest.writeDouble(this.P_Other6);
            dest.writeDouble(this.P_Other7);
            dest.writeDouble(this.P_Other8);
            dest.writeString(this.P_PriceDate);
            dest.writeDouble(this.P_Other9);
            dest.writeInt(this.P_Id);
            dest.writeDouble(this.P_Price3);
            dest.writeInt(this.P_PriceLen);
            dest.writeDouble(this.P_Price2);
            dest.writeDouble(this.P_Price5);
            dest.writeDouble(this.P_Price4);
            dest.writeDouble(this.P_Price6);
            dest.writeDouble(this.P_Price1);
            dest.writeString(this.meteringUnit);
            dest.writeDouble(this.P_LimitMoney);
            dest.writeString(this.P_EndDate);
            dest.writeInt(this.P_AccKindId);
            dest.writeString(this.P_OpenDate);
            dest.writeInt(this.P_EleLevel);
            dest.writeString(this.P_Name);
            dest.writeString(this.P_BaseR2);
            dest.writeString(this.P_BaseR3);
            dest.writeString(this.timeUnit);
            dest.writeInt(this.P_Order);
            dest.writeInt(this.P_OpenRate);
            dest.writeString(this.P_BaseR1);
            dest.writeDouble(this.P_Base6);
            dest.writeDouble(this.P_Base4);
            dest.writeDouble(this.P_Base5);
            dest.writeDouble(this.P_Base2);
            dest.writeDouble(this.P_Base3);
            dest.writeDouble(this.P_Base1);
            dest.writeString(this.P_CreateDate);
            dest.writeString(this.P_PriceR3);
            dest.writeString(this.P_PriceR2);
        }

        /**
         * Reads the 54 values in exactly the order writeToParcel wrote them, using the same type
         * at each step. A field added or removed in one method must change the other at the same
         * position, or every later read goes out of step.
         */
        protected ReResult(Parcel in) {
            this.AK_Name = in.readString();
            this.P_TonR1 = in.readString();
            this.P_TonR2 = in.readString();
            this.P_Ton2 = in.readDouble();
            this.P_Enabled = in.readInt();
            this.P_Ton3 = in.readString();
            this.P_Ton1 = in.readDouble();
            this.P_EleRate = in.readInt();
            this.P_UpdateDate = in.readString();
            this.P_PriceRate = in.readDouble();
            this.P_Ton4 = in.readDouble();
            this.P_CloseDate = in.readString();
            this.P_Ton5 = in.readInt();
            this.P_BeginDate = in.readString();
            this.P_Other1 = in.readDouble();
            this.P_Other2 = in.readDouble();
            this.P_Other3 = in.readDouble();
            this.P_Other4 = in.readDouble();
            this.P_Other5 = in.readDouble();
            this.P_Other6 = in.readDouble();
            this.P_Other7 = in.readDouble();
            this.P_Other8 = in.readDouble();
            this.P_PriceDate = in.readString();
            this.P_Other9 = in.readDouble();
            this.P_Id = in.readInt();
            this.P_Price3 = in.readDouble();
            this.P_PriceLen = in.readInt();
            this.P_Price2 = in.readDouble();
            this.P_Price5 = in.readDouble();
            this.P_Price4 = in.readDouble();
            this.P_Price6 = in.readDouble();
            this.P_Price1 = in.readDouble();
            this.meteringUnit = in.readString();
            this.P_LimitMoney = in.readDouble();
            this.P_EndDate = in.readString();
            this.P_AccKindId = in.readInt();
            this.P_OpenDate = in.readString();
            this.P_EleLevel = in.readInt();
            this.P_Name = in.readString();
            this.P_BaseR2 = in.readString();
            this.P_BaseR3 = in.readString();
            this.timeUnit = in.readString();
            this.P_Order = in.readInt();
            this.P_OpenRate = in.readInt();
            this.P_BaseR1 = in.readString();
            this.P_Base6 = in.readDouble();
            this.P_Base4 = in.readDouble();
            this.P_Base5 = in.readDouble();
            this.P_Base2 = in.readDouble();
            this.P_Base3 = in.readDouble();
            this.P_Base1 = in.readDouble();
            this.P_CreateDate = in.readString();
            this.P_PriceR3 = in.readString();
            this.P_PriceR2 = in.readString();
        }
    }

    /**
     * Returns 0 because MeterInfo itself holds no file descriptors. The nested ReResult also
     * reports 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 20 values: 19 String and int fields in a fixed order, then reResult last. The order
     * differs from the order the fields are declared in (deviceId comes first), and the
     * constructor mirrors this order, not the declarations. Only fields declared in MeterInfo are
     * written; nothing here calls superclass code, so any state held by BaseResultBean is not
     * carried by the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.deviceId);
        dest.writeString(this.deviceName);
        dest.writeString(this.deviceLogoURL);
        dest.writeString(this.description);
        dest.writeString(this.meterNo);
        dest.writeString(this.eCode);
        dest.writeString(this.address);
        dest.writeInt(this.valveStatus);
        dest.writeInt(this.batteryStatus);
        dest.writeInt(this.magneticStatus);
        dest.writeString(this.remainAmount);
        // lastMonthCode is written before thisMonthCode, the reverse of their declaration order.
        // Both are Strings, so swapping them in only one method would silently exchange the two
        // values.
        dest.writeString(this.lastMonthCode);
        dest.writeString(this.thisMonthCode);
        dest.writeString(this.hardwareId);
        dest.writeInt(this.meterType);
        dest.writeString(this.queryDate);
        dest.writeString(this.thisMonthAmount);
        dest.writeInt(this.isReadMeter);
        dest.writeString(this.readMeterMessage);
        // writeParcelable records the object's class name, then its own writeToParcel output,
        // passing flags through. A null reResult is written as a null marker and read back as
        // null.
        dest.writeParcelable(this.reResult, flags);
    }

    /**
     * Protected, so outside code rebuilds instances from a Parcel through CREATOR. It reads the
     * twenty values in writeToParcel's order.
     */
    protected MeterInfo(Parcel in) {
        this.deviceId = in.readInt();
        this.deviceName = in.readString();
        this.deviceLogoURL = in.readString();
        this.description = in.readString();
        this.meterNo = in.readString();
        this.eCode = in.readString();
        this.address = in.readString();
        this.valveStatus = in.readInt();
        this.batteryStatus = in.readInt();
        this.magneticStatus = in.readInt();
        this.remainAmount = in.readString();
        this.lastMonthCode = in.readString();
        this.thisMonthCode = in.readString();
        this.hardwareId = in.readString();
        this.meterType = in.readInt();
        this.queryDate = in.readString();
        this.thisMonthAmount = in.readString();
        this.isReadMeter = in.readInt();
        this.readMeterMessage = in.readString();
        // readParcelable needs a class loader to find ReResult's CREATOR from the recorded class
        // name, and ReResult's own loader lets the nested class resolve. This read must stay last
        // because writeToParcel writes reResult last.
        this.reResult = in.readParcelable(ReResult.class.getClassLoader());
    }

    /**
     * Android looks up this field by name to rebuild a MeterInfo from a Parcel. It must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<MeterInfo> CREATOR = new Parcelable.Creator<MeterInfo>() {
        @Override
        public MeterInfo createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which reads the twenty values in
            // order.
            return new MeterInfo(source);
        }

        @Override
        public MeterInfo[] newArray(int size) {
            // Returns a null-filled array of the requested size, for Parcel to fill when it reads
            // typed arrays.
            return new MeterInfo[size];
        }
    };
}
