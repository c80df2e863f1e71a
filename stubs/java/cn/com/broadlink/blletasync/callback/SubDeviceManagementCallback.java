/*
 * Stand-in for the BroadLink "BLLet" SDK callback cn.com.broadlink.blletasync.callback
 * .SubDeviceManagementCallback: receives the JSON result string of BLLetAsync.subDeviceManagement
 * on the main thread.
 */
package cn.com.broadlink.blletasync.callback;

public interface SubDeviceManagementCallback {
    void onPostExecute(String result);
}
