/*
 * Callbacks for a device search: each found device with its type, a failure, completion, and a
 * device's MAC and IP address.
 */
package com.melteren.watermeter.family.device.activity.product.adddevice;

import com.melteren.watermeter.bean.AddSmartDeviceResult;
import com.melteren.watermeter.bean.DeviceType;

public interface SearchDeviceView {
	void onDeviceFound(AddSmartDeviceResult.DeviceList deviceList, DeviceType deviceType);

	void onSearchFailed();

	void onSearchFinished();

	void onDeviceInfo(String mac, String ip);
}
