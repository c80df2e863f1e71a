/*
 * Status update for one device: the device id and type, the current status text, an alarm flag and
 * the alarm content. The numeric fields are boxed Integers, so a missing value stays null instead
 * of 0, and callers must check for null before unboxing or a NullPointerException follows.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class DeviceStatusUpdateModel {
  private String alarmContent;
  private Integer alarmFlag;
  private String currentStatus;
  private Integer deviceId;
  private Integer deviceType;
  public String getAlarmContent() {
    return alarmContent;
  }
  public Integer getAlarmFlag() {
    return alarmFlag;
  }
  public String getCurrentStatus() {
    return currentStatus;
  }
  public Integer getDeviceId() {
    return deviceId;
  }
  public Integer getDeviceType() {
    return deviceType;
  }
  public void setAlarmContent(String alarmContent) {
    this.alarmContent = alarmContent;
  }
  public void setAlarmFlag(Integer alarmFlag) {
    this.alarmFlag = alarmFlag;
  }
  public void setCurrentStatus(String currentStatus) {
    this.currentStatus = currentStatus;
  }
  public void setDeviceId(Integer deviceId) {
    this.deviceId = deviceId;
  }
  public void setDeviceType(Integer deviceType) {
    this.deviceType = deviceType;
  }
}
