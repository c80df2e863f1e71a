/*
 * Device identity key in which equality and hashing depend only on the MAC; the name is carried
 * along but ignored.
 */
package com.melteren.watermeter.ble;

public class DeviceKey {
	private String mac;// mac地址
	private String name;

	public String getName() {
		return name;
	}

	public String getMac() {
		return mac;
	}

	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true; // 先判断地址
		}
		// The exact-class check means a subclass instance never equals a DeviceKey. mac must be
		// set before comparing or hashing.
		if (object != null && object.getClass() == DeviceKey.class) {
			DeviceKey deviceKey = (DeviceKey) object;
			return mac.equals(deviceKey.mac); // 确定mac一致
		}
		return false;
	}

	@Override
	public int hashCode() {
		return mac.hashCode(); // 利用String的hashCode
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
