/*
 * Request to control a device: the base request fields plus a control string, the device id and a
 * line string, all set through plain setters.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.melteren.watermeter.bean.BaseRequestBean;

public class ControllerControl extends BaseRequestBean {

		private String control;
		private long deviceId;
		private String line;

		public String getControl() {
				return control;
		}

		public long getDeviceId() {
				return deviceId;
		}

		public String getLine() {
				return line;
		}

		public void setControl(String control) {
				this.control = control;
		}

		public void setDeviceId(long deviceId) {
				this.deviceId = deviceId;
		}

		public void setLine(String line) {
				this.line = line;
		}
}
