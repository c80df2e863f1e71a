/*
 * Facade for Bluetooth device binding. Scanning and connecting go through BTBinderManager's
 * scanner and connector. Binding data is stamped with the logged-in user id before it is sent.
 * Scan, connect and send calls are each reported to SDKUTCenter. Adapter state comes from
 * BTAdapterHolder, and state listeners are kept by BTBinderManager.
 */
package com.qualerix.mobile.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qualerix.mobile.lib.entity.bean.bluetooth.DeviceBinderData;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.binder.BTBinderManager;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.BTAdapterHolder;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTConnectCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTScanCallBack;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBTStateChangeListener;
import com.qualerix.mobile.lib.xbase.binder.bluetooth.callBack.IBinderCallBack;
import com.qualerix.mobile.sdk.ut.SDKUTCenter;

public final class SDKBinderManager {

  /**
   * This is package-private, so only QualerixMobileSDK.init creates it.
   */
  SDKBinderManager() {

  }


  /**
   * Start Scan Bluetooth Device
   */
  public final void startBTScan(
      @NonNull final String filterPrefix, @NonNull final IBTScanCallBack callBack) {

    BTBinderManager.getScanner().startScan(filterPrefix, callBack);
    // The report is made right after the scan starts, whatever result the callback receives later.
    SDKUTCenter.binderBleScan(filterPrefix);
  }

  /**
   * Stop Scan Bluetooth Device
   */
  public final void stopBTScan() {
    BTBinderManager.getScanner().stopScan();
  }

  public final void stopBTScanAndClearList() {
    // This calls the scanner's combined stop-and-clear, where stopBTScan only stops.
    BTBinderManager.getScanner().stopScanAndClearList();

  }

  /**
   * Connect Bluetooth Device
   */
  public final void connectBT(@NonNull String address, @NonNull IBTConnectCallBack callBack) {
    BTBinderManager.getConnector().connect(address, callBack);
    // The address is reported as soon as the connect request is made, before the connect callback.
    SDKUTCenter.binderBleConnect(address);
  }

  public final void sendBTBinderData(
      @NonNull DeviceBinderData deviceBinderData, @NonNull IBinderCallBack callBack) {

    String userId = RKAccountManager.getInstance().getUserId();
    // When no user is logged in, the caller's own u value is left unchanged.
    if (!TextUtils.isEmpty(userId)) {
      deviceBinderData.setU(userId);
    }
    BTBinderManager.getInstance().sendBinderData(deviceBinderData, callBack);
    // Only the S, P and B fields of the data are reported.
    SDKUTCenter
        .binderBleSendData(deviceBinderData.getS(), deviceBinderData.getP(),
            deviceBinderData.getB());
  }

  /**
   * Get Bluetooth Status
   */
  public final boolean getBTStatus() {
    // This reads whether the adapter is enabled and says nothing about scanning or connection
    // state.
    return BTAdapterHolder.getInstance().isBluetoothEnabled();
  }

  /**
   * Bluetooth Change Register
   */
  public final void registerBTStateChangeListener(@NonNull IBTStateChangeListener stateChangeListener) {
    BTBinderManager.getInstance()
        .registerStateChangeListener(stateChangeListener);
  }

  /**
   * Release Bluetooth
   */
  public final void releaseBT() {
    // Release goes through the same BTBinderManager instance that holds the state listeners and
    // sends binding data.
    BTBinderManager.getInstance().release();
  }

}
