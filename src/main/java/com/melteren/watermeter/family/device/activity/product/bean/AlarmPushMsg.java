/*
 * Holds a device id and an integer device type, each read and written through a plain getter and
 * setter, with no other logic.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class AlarmPushMsg {

		private long deviceId;
		private int deviceType;

		public long getDeviceId() {
				return deviceId;
		}

		public int getDeviceType() {
				return deviceType;
		}

		public void setDeviceId(long deviceId) {
				this.deviceId = deviceId;
		}

		public void setDeviceType(int deviceType) {
				this.deviceType = deviceType;
		}
}
