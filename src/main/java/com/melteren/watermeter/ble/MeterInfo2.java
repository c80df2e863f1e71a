/*
 * Serializable holder for one meter reading: status flags are ints and every other value is a
 * String, filled through setters and rendered as labelled text. The getters and setters use
 * camelCase names over the underscored fields; for example, actual_time is reached through
 * getActualTime and setActualTime. toDisplayString and toString emit the same lines in the same
 * order and differ only in the three status fields. The first turns those fields into words; the
 * second prints the raw ints.
 */
package com.melteren.watermeter.ble;

import java.io.Serializable;

public class MeterInfo2 implements Serializable {
	/**
	 * toDisplayString shows 0 as normal and any other value as abnormal.
	 */
	private int magneticStatus;
	/**
	 * toDisplayString shows 0 as normal and any other value as low voltage.
	 */
	private int batteryStatus;
	private String number;
	/**
	 * Only these three quantity fields start at "0". Every other String field prints as null until
	 * it is set.
	 */
	private String tired_measurement="0";
	private String residual_quantity="0";
	/**
	 * Labelled in the text output as the last purchase amount.
	 */
	private String purchase_quantity="0";
	private String hoarding;
	private String alarm_rate;
	private String allowable_overdraft;
	private String purchase_times;
	private String child_table_number;
	private String check_mode;
	private String other;
	private String systemId;
	private String cumulative_working_hours;
	private String actual_time;
	/**
	 * toDisplayString shows 0 as valve open and any other value as valve closed.
	 */
	private int valveStatus;
	private String updateTime;// 时间
	/**
	 * Labelled in the text output as the user number.
	 */
	private String username;// 用户名

	public String getActualTime() {
		return actual_time;
	}
	public String getAlarmRate() {
		return alarm_rate;
	}
	public String getAllowableOverdraft() {
		return allowable_overdraft;
	}
	public int getBatteryStatus() {
		return batteryStatus;
	}
	public String getCheckMode() {
		return check_mode;
	}
	public String getChildTableNumber() {
		return child_table_number;
	}
	public String getCumulativeWorkingHours() {
		return cumulative_working_hours;
	}
	public String getHoarding() {
		return hoarding;
	}
	public int getMagneticStatus() {
		return magneticStatus;
	}
	public String getNumber() {
		return number;
	}
	public String getOther() {
		return other;
	}
	public String getPurchaseQuantity() {
		return purchase_quantity;
	}
	public String getPurchaseTimes() {
		return purchase_times;
	}
	public String getResidualQuantity() {
		return residual_quantity;
	}
	public String getSystemId() {
		return systemId;
	}
	public String getTiredMeasurement() {
		return tired_measurement;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public String getUsername() {
		return username;
	}
	public int getValveStatus() {
		return valveStatus;
	}

	public void setActualTime(String actualTime) {
		this.actual_time = actualTime;
	}
	public void setAlarmRate(String alarmRate) {
		this.alarm_rate = alarmRate;
	}
	public void setAllowableOverdraft(String allowableOverdraft) {
		this.allowable_overdraft = allowableOverdraft;
	}

	public void setBatteryStatus(int batteryStatus) {
		this.batteryStatus = batteryStatus;
	}
	public void setCheckMode(String check_mode) {
		this.check_mode = check_mode;
	}
	public void setChildTableNumber(String child_table_number) {
		this.child_table_number = child_table_number;
	}
	public void setCumulativeWorkingHours(String cumulative_working_hours) {
		this.cumulative_working_hours = cumulative_working_hours;
	}
	public void setHoarding(String hoarding) {
		this.hoarding = hoarding;
	}
	public void setMagneticStatus(int magneticStatus) {
		this.magneticStatus = magneticStatus;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public void setOther(String other) {
		this.other = other;
	}
	public void setPurchaseQuantity(String purchase_quantity) {
		this.purchase_quantity = purchase_quantity;
	}
	public void setPurchaseTimes(String purchase_times) {
		this.purchase_times = purchase_times;
	}
	public void setResidualQuantity(String residual_quantity) {
		this.residual_quantity = residual_quantity;
	}
	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}
	public void setTiredMeasurement(String tired_measurement) {
		this.tired_measurement = tired_measurement;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	public void setValveStatus(int valveStatus) {
		this.valveStatus = valveStatus;
	}

	/**
	 * Builds one line per field, joined by \n with no trailing newline; string concatenation turns
	 * an unset String field into the text null. Example: with valveStatus 1, batteryStatus 0 and
	 * magneticStatus 2, the text ends with the valve-closed, normal and abnormal labels.
	 */
	public String toDisplayString() {
		return "表号：" + number + "\n" + "累积量:" + tired_measurement + "\n" + "剩余量:" + residual_quantity + "\n"
				+ "末次购买量：" + purchase_quantity + "\n" + "用户号：" + username + "\n" + "系统号："
				+ systemId + "\n" + "囤积量：" + hoarding + "\n" + "报警量："
				+ alarm_rate + "\n" + "允许透支量："
				+ allowable_overdraft + "\n" + "购买次数：" + purchase_times + "\n" + "子表号："
				+ child_table_number + "\n" + "校验方式：" + check_mode + "\n" + "其他："
				+ other + "\n" + "累计工作时间："
				+ cumulative_working_hours + "\n" + "实际时间："
				+ actual_time + "\n" + "阀门状态："
				+ (valveStatus == 0 ? "开阀" : "关阀") + "\n" + "电池状态："
				+ (batteryStatus == 0 ? "正常" : "欠压") + "\n" + "强磁状态："
				+ (magneticStatus == 0 ? "正常" : "异常");
	}

	/**
	 * Same layout as toDisplayString, but the three status ints are printed as numbers, so the
	 * example above ends with 1, 0 and 2.
	 */
	@Override
	public String toString() {
		return "表号：" + number + "\n" + "累积量:" + tired_measurement + "\n" + "剩余量:" + residual_quantity + "\n"
				+ "末次购买量：" + purchase_quantity + "\n" + "用户号：" + username + "\n" + "系统号："
				+ systemId + "\n" + "囤积量：" + hoarding + "\n" + "报警量："
				+ alarm_rate + "\n" + "允许透支量："
				+ allowable_overdraft + "\n" + "购买次数：" + purchase_times + "\n" + "子表号："
				+ child_table_number + "\n" + "校验方式：" + check_mode + "\n" + "其他："
				+ other + "\n" + "累计工作时间："
				+ cumulative_working_hours + "\n" + "实际时间："
				+ actual_time + "\n" + "阀门状态："
				+ valveStatus + "\n" + "电池状态："
				+ batteryStatus + "\n" + "强磁状态："
				+ magneticStatus;
	}
}
