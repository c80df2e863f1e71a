/*
 * Holds sixteen boolean permission flags with is/set accessors, and carries them across Android
 * Parcels as one byte per flag. Flags can also be set by position. getMethods maps each declared
 * instance field to its boolean setter through reflection, and setAuth calls the setter at a given
 * index, so a caller can fill the flags from an indexed source. Parceling depends on writeToParcel
 * and the Parcel constructor handling the fields in the same order.
 */
package com.melteren.watermeter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class OpAuthority implements Parcelable {
	public boolean areaRank;

	public boolean userRank;

	public boolean userCtr;

	public boolean modifyCharge;

	public boolean changeCard;

	public boolean changeMeter;

	public boolean destroyed;

	public boolean priceType;

	public boolean freeCharge;

	public boolean changeUser;

	public boolean accountRank;

	public boolean setCard;

	public boolean clearCard;

	public boolean priceRank;

	public boolean meterRank;

	public boolean operatorRank;


	/**
	 * Builds one setter per declared instance field by prefixing set to the name with its first letter
	 * capitalised, e.g. areaRank gives setAreaRank(boolean). Index i in the result matches index i
	 * of the declared-field array, not the source order.
	 */
	public Method[] getMethods() throws Exception {
		// getDeclaredFields returns every field declared in this class, in no guaranteed order.
		// Each instance field needs a public setter of that shape taking boolean, or getMethod throws
		// NoSuchMethodException and the whole call fails. Static fields are skipped and leave null.
		Field[] declaredFields = OpAuthority.class.getDeclaredFields();
		Method[] methods = new Method[declaredFields.length];
		for (int i = 0, size = declaredFields.length; i < size; i++) {
			if (Modifier.isStatic(declaredFields[i].getModifiers())) continue;
			String name = declaredFields[i].getName();
			// Only the first character is uppercased, so userCtr becomes setUserCtr, which matches
			// the hand-written setter below. A field whose name breaks that pattern would make the
			// whole lookup throw.
			methods[i] = OpAuthority.class.getMethod("set" + name.substring(0, 1).toUpperCase() + name.substring(1), boolean.class);
		}
		return methods;
	}

	public boolean isAccountRank() {
		return accountRank;
	}

	public boolean isAreaRank() {
		return areaRank;
	}

	public boolean isChangeCard() {
		return changeCard;
	}

	public boolean isChangeMeter() {
		return changeMeter;
	}

	public boolean isChangeUser() {
		return changeUser;
	}

	public boolean isClearCard() {
		return clearCard;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	public boolean isFreeCharge() {
		return freeCharge;
	}

	public boolean isMeterRank() {
		return meterRank;
	}

	public boolean isModifyCharge() {
		return modifyCharge;
	}

	public boolean isOperatorRank() {
		return operatorRank;
	}

	public boolean isPriceRank() {
		return priceRank;
	}

	public boolean isPriceType() {
		return priceType;
	}

	public boolean isSetCard() {
		return setCard;
	}

	public boolean isUserCtr() {
		return userCtr;
	}

	public boolean isUserRank() {
		return userRank;
	}

	public void setAccountRank(boolean accountRank) {
		this.accountRank = accountRank;
	}

	public void setAreaRank(boolean areaRank) {
		this.areaRank = areaRank;
	}

	/**
	 * Sets one flag through an array taken from getMethods. A null array is rebuilt on every call
	 * and not returned to the caller, so keeping one array avoids repeating the reflection. Any
	 * failure is caught and printed, and the flag stays unchanged. Failures include an index out
	 * of range, the null slot of a static field such as CREATOR, or a lookup error.
	 */
	public void setAuth(Method[] methods, int i, boolean b){
		try {
			if(methods == null) methods = getMethods();
			methods[i].invoke(this, b);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setChangeCard(boolean changeCard) {
		this.changeCard = changeCard;
	}

	public void setChangeMeter(boolean changeMeter) {
		this.changeMeter = changeMeter;
	}

	public void setChangeUser(boolean changeUser) {
		this.changeUser = changeUser;
	}

	public void setClearCard(boolean clearCard) {
		this.clearCard = clearCard;
	}

	public void setDestroyed(boolean destroyed) {
		this.destroyed = destroyed;
	}

	public void setFreeCharge(boolean freeCharge) {
		this.freeCharge = freeCharge;
	}

	public void setMeterRank(boolean meterRank) {
		this.meterRank = meterRank;
	}

	public void setModifyCharge(boolean modifyCharge) {
		this.modifyCharge = modifyCharge;
	}

	public void setOperatorRank(boolean operatorRank) {
		this.operatorRank = operatorRank;
	}

	public void setPriceRank(boolean priceRank) {
		this.priceRank = priceRank;
	}

	public void setPriceType(boolean priceType) {
		this.priceType = priceType;
	}

	public void setSetCard(boolean setCard) {
		this.setCard = setCard;
	}

	public void setUserCtr(boolean userCtr) {
		this.userCtr = userCtr;
	}

	public void setUserRank(boolean userRank) {
		this.userRank = userRank;
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcelled form holds no file descriptors, which fits here because
		// only bytes are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.areaRank ? (byte) 1 : (byte) 0);
		dest.writeByte(this.userRank ? (byte) 1 : (byte) 0);
		dest.writeByte(this.userCtr ? (byte) 1 : (byte) 0);
		dest.writeByte(this.modifyCharge ? (byte) 1 : (byte) 0);
		dest.writeByte(this.changeCard ? (byte) 1 : (byte) 0);
		dest.writeByte(this.changeMeter ? (byte) 1 : (byte) 0);
		dest.writeByte(this.destroyed ? (byte) 1 : (byte) 0);
		dest.writeByte(this.priceType ? (byte) 1 : (byte) 0);
		dest.writeByte(this.freeCharge ? (byte) 1 : (byte) 0);
		dest.writeByte(this.changeUser ? (byte) 1 : (byte) 0);
		dest.writeByte(this.accountRank ? (byte) 1 : (byte) 0);
		dest.writeByte(this.setCard ? (byte) 1 : (byte) 0);
		dest.writeByte(this.clearCard ? (byte) 1 : (byte) 0);
		dest.writeByte(this.priceRank ? (byte) 1 : (byte) 0);
		dest.writeByte(this.meterRank ? (byte) 1 : (byte) 0);
		dest.writeByte(this.operatorRank ? (byte) 1 : (byte) 0);
	}

    /**
     * Every flag starts false until a setter, setAuth or the Parcel constructor changes it.
     */
    public OpAuthority() {
    }

    /**
     * Rebuilds the flags from bytes in the order that writeToParcel wrote them. Any nonzero byte
     * counts as true, so a byte of 1 gives true and a byte of 0 gives false.
     */
    protected OpAuthority(Parcel in) {
        this.areaRank = in.readByte() != 0;
        this.userRank = in.readByte() != 0;
        this.userCtr = in.readByte() != 0;
        this.modifyCharge = in.readByte() != 0;
        this.changeCard = in.readByte() != 0;
        this.changeMeter = in.readByte() != 0;
        this.destroyed = in.readByte() != 0;
        this.priceType = in.readByte() != 0;
        this.freeCharge = in.readByte() != 0;
        this.changeUser = in.readByte() != 0;
        this.accountRank = in.readByte() != 0;
        this.setCard = in.readByte() != 0;
        this.clearCard = in.readByte() != 0;
        this.priceRank = in.readByte() != 0;
        this.meterRank = in.readByte() != 0;
        this.operatorRank = in.readByte() != 0;
    }

    /**
     * Android calls CREATOR to rebuild instances when unparcelling. It must stay public static
     * with this name. As a static field, it is also the slot that getMethods skips. newArray only
     * allocates, leaving every element null.
     */
    public static final Creator<OpAuthority> CREATOR = new Creator<OpAuthority>() {
        @Override
        public OpAuthority createFromParcel(Parcel source) {
            return new OpAuthority(source);
        }

        @Override
        public OpAuthority[] newArray(int size) {
            return new OpAuthority[size];
        }
    };
}
