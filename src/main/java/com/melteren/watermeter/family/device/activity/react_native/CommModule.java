/*
 * Bridges a React Native screen and the native app in both directions under the JavaScript name
 * "RNBridgeModule". JavaScript calls the methods marked @ReactMethod to open native screens, reset
 * the shared smart-task draft in SmartTaskManager, post login or preload events on EventBus, or
 * switch the current home. Native code calls the public unannotated methods to push events to
 * JavaScript through RCTDeviceEventEmitter, always via sendTransMisson. Launch parameters are
 * copied into fields once at construction. They reach JavaScript only when it calls getType, which
 * answers with an "androidParams" event rather than a return value.
 */
package com.melteren.watermeter.family.device.activity.react_native;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.bean.FamilyDeviceList;
import com.melteren.watermeter.bean.ReactNativeParamsModel;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.bean.UserInfoResult;
import com.melteren.watermeter.event.ExitLoginEvent;
import com.melteren.watermeter.event.RNPreloadFinishedEvent;
import com.melteren.watermeter.family.Intelligence.activity.ConditionSelectionActivity;
import com.melteren.watermeter.family.Intelligence.activity.CreateTaskActivity;
import com.melteren.watermeter.family.Intelligence.bean.AddSmartTask;
import com.melteren.watermeter.family.activity.FamilyManagerActivity;
import com.melteren.watermeter.family.device.activity.CommonDeviceManagerActivity;
import com.melteren.watermeter.family.device.activity.DeviceSelectActivityTwo;
import com.melteren.watermeter.family.device.activity.product.CommonSettingsActivity;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceBufangStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.remote_control.RemoteControlSession;
import com.melteren.watermeter.family.device.activity.product.smart_rc.SmartRCSelectDeviceTypeActivity;
import com.melteren.watermeter.family.room.activity.RoomManagerActivity;
import com.melteren.watermeter.smarttask.manager.SmartTaskManager;
import com.melteren.watermeter.util.DeviceTypeHelper;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.personal.activity.AboutUSActivity;
import com.melteren.watermeter.personal.activity.MyWalletActivity;
import com.melteren.watermeter.personal.activity.UserFeedbackActivity;
import com.melteren.watermeter.personal.activity.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public class CommModule extends ReactContextBaseJavaModule {

    /**
     * Application-level React context, used both to emit JavaScript events and to start
     * activities. Because it is not an Activity context, every launch here adds
     * FLAG_ACTIVITY_NEW_TASK, which Android requires in that case.
     */
    private ReactApplicationContext mContext;


    /**
     * Launch parameters copied from ReactNativeParamsModel. When no model is passed they keep Java
     * defaults (0 and null), and getType treats those as absent.
     */
    private long deviceId;

    private String categoryId;
    private String libraryId;
    private String remoteDeviceId;
    private int deviceType;


    /**
     * A null datas is allowed and leaves every parameter field at its default.
     */
    public CommModule(ReactNativeParamsModel datas, ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        if (null != datas) {
            this.deviceId = datas.getDeviceId();
            this.categoryId = datas.getCategoryId();
            this.libraryId = datas.getLibraryId();
            this.remoteDeviceId = datas.getRemoteDeviceId();
            this.deviceType = datas.getDeviceType();

        }
    }

    public static final String MODULE_NAME = "RNBridgeModule";

    /**
     * Emits a named event with an optional payload on the JavaScript device event emitter.
     * JavaScript must subscribe to exactly this name, and a null params sends the event with no
     * body.
     */
    private void sendTransMisson(ReactApplicationContext cxt, String method, @Nullable WritableMap params) {
        cxt.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(method, params);
    }

    /**
     * Forwards a DeviceBufangStatusUpdateModel to JavaScript. A null event still emits the event,
     * with an empty map.
     */
    public void deviceBufangStatusUpdateEvent(DeviceBufangStatusUpdateModel event) {
        LogUtils.logDebug("deviceBufangStatusUpdateEvent=====");
        WritableMap map = new WritableNativeMap();
        if (null != event) {
            // Numeric getters become strings through + "", so JavaScript receives e.g. "42" rather
            // than 42.
            map.putString("deviceId", event.getDeviceId() + "");
            map.putString("triggerFlag", event.getTriggerFlag() + "");

        }
        sendTransMisson(mContext, "deviceBufangStatusUpdateEvent", map);
    }

    /**
     * Follows the same pattern as deviceBufangStatusUpdateEvent: each numeric field becomes a
     * string, alarmContent is put as-is, and a null event emits an empty map.
     */
    public void deviceStatusUpdateEvent(DeviceStatusUpdateModel event) {
        WritableMap map = new WritableNativeMap();
        if (null != event) {
            map.putString("deviceId", event.getDeviceId() + "");
            map.putString("alarmContent", event.getAlarmContent());
            map.putString("deviceType", event.getDeviceType() + "");
            map.putString("alarmFlag", event.getAlarmFlag() + "");
            map.putString("currentStatus", event.getCurrentStatus() + "");

        }
        sendTransMisson(mContext, "deviceStatusUpdateEvent", map);
    }

    /**
     * Answers asynchronously: instead of returning, it emits "androidParams" with whichever launch
     * parameters and session values are set. Example: deviceId 42, categoryId null, deviceType 0
     * and a logged-in user give {deviceId:"42", token, userId, homeId}, with categoryId and
     * deviceType left out.
     */
    @ReactMethod
    public void getType() {
        UserInfo userInfo = MyApp.getInstance().getUserInfo();
        WritableMap writableMap = new WritableNativeMap();
        // Zero (the default when no params model was given) and negative values count as unset and
        // are left out of the map.
        if (deviceId > 0) {
            writableMap.putString("deviceId", deviceId + "");
        }
        if (categoryId != null) {
            writableMap.putString("categoryId", categoryId);
        }
        if (libraryId != null) {
            writableMap.putString("libraryId", libraryId);
        }
        if (remoteDeviceId != null) {
            writableMap.putString("remoteDeviceId", remoteDeviceId);
        }
        if (deviceType > 0) {
            writableMap.putString("deviceType", deviceType + "");
        }
        // Without a logged-in user, the token, userId and homeId keys are omitted entirely.
        if (null != userInfo) {
            writableMap.putString("token", userInfo.getToken());
            writableMap.putString("userId", userInfo.getUserId() + "");
            writableMap.putString("homeId", userInfo.getHomeId() + "");
        }
        sendTransMisson(mContext, "androidParams", writableMap);
    }

    /**
     * Must equal MODULE_NAME, the name JavaScript uses to look up this module.
     */
    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * 用户选中某一智能设备
     *
     * @param familyDeviceJsonString
     */
    @ReactMethod
    public void onDeviceItemClicked(String familyDeviceJsonString) {
        LogUtils.logDebug("familyDeviceJsonString=====" + familyDeviceJsonString);
        // Null or empty input is ignored. Otherwise Gson decodes the JSON into a FamilyDevice, and
        // malformed JSON makes Gson throw before any screen opens.
        if (!TextUtils.isEmpty(familyDeviceJsonString)) {
            FamilyDeviceList.FamilyDevice familyDevice = new Gson().fromJson(familyDeviceJsonString, FamilyDeviceList.FamilyDevice.class);
            if (null != familyDevice) {
                // The true flag is passed to DeviceTypeHelper to mark the request as coming from
                // the React Native side.
                boolean isFromRN = true;
                DeviceTypeHelper.openDeviceActivity(mContext, familyDevice, isFromRN);
            }
        }
    }

    /**
     * Like the other goTo...Page methods, opens one fixed native screen with
     * FLAG_ACTIVITY_NEW_TASK, which starting from mContext requires.
     */
    @ReactMethod
    public void goToCommonDeviceManagerPage() {
        Intent intent = new Intent(mContext, CommonDeviceManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void goToFeedbackPage() {
        Intent intent = new Intent(mContext, UserFeedbackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void goToWalletPage() {
        Intent intent = new Intent(mContext, MyWalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void goToAboutPage() {
        Intent intent = new Intent(mContext, AboutUSActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void goToFamilyManagerPage() {
        Intent intent = new Intent(mContext, FamilyManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 当用户选择任务
     * @param recommendTaskId 任务id
     */
    @ReactMethod
    public void onRecommondTaskClick(String recommendTaskId) {
        LogUtils.logDebug("taskId====" + recommendTaskId);
        // The id must be decimal text; Long.valueOf throws NumberFormatException for anything
        // else.
        if (!TextUtils.isEmpty(recommendTaskId)) {
            // Replaces the shared draft in SmartTaskManager with a fresh AddSmartTask before
            // CreateTaskActivity opens, so no state from an earlier task carries into this one.
            SmartTaskManager.getInstance().setTask(new AddSmartTask());
            CreateTaskActivity.startNewTaskWithRecommend(mContext, Long.valueOf(recommendTaskId),true);
        }
    }
    @ReactMethod
    public void goToAddTaskPage() {
        // Applies the same draft reset as the task-click handlers, so the condition picker starts
        // from an empty task.
        SmartTaskManager.getInstance().setTask(new AddSmartTask());
        Intent intent = new Intent(mContext, ConditionSelectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 用户选择某一项任务
     * @param taskId 任务id
     */
    @ReactMethod
    public void onTaskClick(String taskId) {
        // Follows the same rules as onRecommondTaskClick: empty ids are ignored, the draft is
        // reset, and the id must parse as a long. This path calls startNewTask, without the extra
        // flag.
        if (!TextUtils.isEmpty(taskId)) {
            SmartTaskManager.getInstance().setTask(new AddSmartTask());
            CreateTaskActivity.startNewTask(mContext, Long.valueOf(taskId));
        }

    }

    /**
     * 用户请求重新登录
     */
    @ReactMethod
    public void onLoginexpired() {
        // MyReactActivityTwo subscribes to ExitLoginEvent on the main thread and calls
        // MyApp.logout from there.
        EventBus.getDefault().post(new ExitLoginEvent());
    }

    @ReactMethod
    public void onPreLoadFinished() {
        // Posts RNPreloadFinishedEvent for any EventBus subscriber; nothing is sent back to
        // JavaScript.
        EventBus.getDefault().post(new RNPreloadFinishedEvent());
    }

    /**
     * 跳转到添加设备页面
     */
    @ReactMethod
    public void startAddDevicePage() {
        DeviceSelectActivityTwo.startInNewTask(mContext,-1L);
    }

    @ReactMethod
    public void goToUserInfoPage(String userInfoJsonString) {
        // Empty input is ignored. A decoded UserInfoResult is handed to UserInfoActivity under the
        // extra key "userInfo".
        if (!TextUtils.isEmpty(userInfoJsonString)) {
            UserInfoResult userInfoResult = new Gson().fromJson(userInfoJsonString, UserInfoResult.class);
            if (null != userInfoResult) {
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("userInfo", userInfoResult);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }

    @ReactMethod
    public void goToDeviceMorePage(String familyDeviceJsonString) {
        // Decodes the device the same way as onDeviceItemClicked and opens CommonSettingsActivity
        // for it.
        if (!TextUtils.isEmpty(familyDeviceJsonString)) {
            FamilyDeviceList.FamilyDevice familyDevice = new Gson().fromJson(familyDeviceJsonString, FamilyDeviceList.FamilyDevice.class);
            if (null != familyDevice) {
                CommonSettingsActivity.startInNewTask(mContext, familyDevice);
            }
        }
    }

    @ReactMethod
    public void goToRoomManagerPage() {
        Intent intent = new Intent(mContext, RoomManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    @ReactMethod
    public void goToAddSmartAcPage(String remoteDeviceId) {
        // The session is cleared first and only then given the new device id; the reverse order
        // would wipe the id just set. The same string is parsed for both the session and the
        // activity, so both see one id.
        if(!TextUtils.isEmpty(remoteDeviceId)) {
            RemoteControlSession.getInstance(mContext).clear();
            RemoteControlSession.getInstance(mContext).setCurrentDeviceId(Long.parseLong(remoteDeviceId));
            SmartRCSelectDeviceTypeActivity.startWithNewTask(mContext, Long.parseLong(remoteDeviceId));
        }
    }

    @ReactMethod
    public void onHomeChanged(int homeId) {
        //切换家庭
        MyApp.getInstance().getUserInfo().setHomeId(homeId);
        // Persists the same id under "homeId", so later reads from preferences agree with the
        // in-memory user info updated just above. Nothing is emitted back to JavaScript.
        PrefsUtils.putInt(mContext, "homeId", homeId);
    }

    /**
     * These update events carry no payload; they only tell JavaScript to refresh its own data.
     */
    public void updateDeviceEvent() {
        sendTransMisson(mContext, "updateDeviceEvent", null);
    }

    public void updateRoomEvent() {
        sendTransMisson(mContext, "updateRoomEvent", null);
    }

    public void updateFamilyEvent() {
        sendTransMisson(mContext, "updateFamilyEvent", null);
    }

    public void updateCommonDeviceEvent() {
        sendTransMisson(mContext, "updateCommonDeviceEvent", null);
    }

    public void smartRCAddedDeviceEvent() {
        // The emitted name is "updateSmartRCDeviceEvent", not the method name, so JavaScript
        // listeners must use that string.
        sendTransMisson(mContext, "updateSmartRCDeviceEvent", null);

    }
}
