/*
 * Receives broadcasts from the JPush library and routes each one by its intent action.
 * Registration ids, connection changes and rich-push callbacks are only logged. Custom messages
 * are dispatched on their message text to dialog screens, EventBus events, the React Native bridge
 * module, or local broadcasts that carry a Gson-parsed payload under the "object" extra. A
 * received notification may post a refresh event, and anything thrown while handling a broadcast
 * is caught in onReceive and dropped.
 */
package com.melteren.watermeter.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.melteren.watermeter.MainActivity;
import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.R;
import com.melteren.watermeter.bean.CameraLivePushBean;
import com.melteren.watermeter.bean.ControllerPushMessage;
import com.melteren.watermeter.bean.DeleteHomeMemberResultPushBean;
import com.melteren.watermeter.bean.DeviceControlSuccessPushBean;
import com.melteren.watermeter.bean.DeviceJoinNetSuccessPushBean;
import com.melteren.watermeter.bean.GatewayPushResult;
import com.melteren.watermeter.bean.InviteJoinHomeResultPushBean;
import com.melteren.watermeter.bean.JoinHomeResultPushBean;
import com.melteren.watermeter.bean.RCkeyDownloadSuccessResultPushBean;
import com.melteren.watermeter.bean.RemoteKeyStudyResultPushBean;
import com.melteren.watermeter.bean.RemoteSmartMatchSuccessPushBean;
import com.melteren.watermeter.bean.UpgradeProgressPushBean;
import com.melteren.watermeter.bean.UserInfo;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.family.device.activity.product.CommonTipsDialogActivity;
import com.melteren.watermeter.family.device.activity.product.GatewayDeviceListActivity;
import com.melteren.watermeter.family.device.activity.product.InviteJoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.JoinHomeDialogActivity;
import com.melteren.watermeter.family.device.activity.product.bean.AlarmPushMsg;
import com.melteren.watermeter.family.device.activity.product.bean.DeviceStatusUpdateModel;
import com.melteren.watermeter.family.device.activity.product.bean.JoinHomePushBean;
import com.melteren.watermeter.family.device.activity.product.camera.device.MVideoActivity;
import com.melteren.watermeter.family.device.activity.product.controller.activity.ControllerMainActivity;
import com.melteren.watermeter.family.device.activity.product.magnet.MagnetSensorActivity;
import com.melteren.watermeter.family.device.activity.product.motion.HumanBodySensorActivity;
import com.melteren.watermeter.family.device.activity.product.natGas.NatGasSensorActivity;
import com.melteren.watermeter.family.device.activity.product.smoke.SmokeSensorActivity;
import com.melteren.watermeter.family.device.activity.product.tempHumidity.TempHumidityActivity;
import com.melteren.watermeter.family.device.activity.product.waterSensor.WaterSensorActivity;
import com.melteren.watermeter.family.device.activity.react_native.MyReactActivityTwo;
import com.melteren.watermeter.util.LogUtils;
import com.melteren.watermeter.util.PrefsUtils;
import com.melteren.watermeter.readMeter.activity.MessageActivity;
import com.melteren.watermeter.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance fields, so each broadcast is handled on its own; state that outlives a message
 * lives in preferences, in the MyApp singleton and in static foreground flags of other screens.
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Tag used for the lifecycle log lines written by onReceive and bundleToString.
     */
    private static final String LOG_TAG = "meterInfo";
    /**
     * Local broadcast action sent by broadcastGatewayResult for any custom message whose text
     * matches none of the named cases; receivers read the GatewayPushResult from the "object"
     * extra.
     */
    public static final String ADD_GATEWAY_ACTION = "com.melteren.watermeter.ADD_GATEWAY_ACTION";
    /**
     * This and the five actions below each pair with one custom-message text in onReceive, and
     * each intent carries the matching parsed bean under "object". Changing a value here also
     * changes what local receivers must register for.
     */
    public static final String REMOTE_DOWNLOAD_SUCCESS_ACTION = "com.melteren.watermeter.REMOTEDOWNLOADSUCCESS";
    public static final String REMOTE_KEY_STUDY_ACTION = "com.melteren.watermeter.REMOTEKEYSTUDY";
    public static final String REMOTE_SMART_MATCH_SUCCESS_ACTION = "com.melteren.watermeter.REMOTESMARTMATCHSUCCESS";
    public static final String VERSION_UPGRADE_ACTION = "com.melteren.watermeter.VERSION_UPGRADE";
    public static final String DEVICE_CONTROL_SUCCESS_ACTION = "com.melteren.watermeter.DEVICECONTROLSUCCESS";
    public static final String DEVICE_JOIN_NET_SUCCESS_ACTION = "com.melteren.watermeter.DEVICEJOINNETSUCCESS";

    /**
     * Compares the intent action against the JPush constants in turn, and the first match wins.
     * Only the notification branches check the bundle for null. In the other branches a missing
     * bundle raises an exception that the outer catch absorbs, so that broadcast has no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            Bundle bundle = intent.getExtras();

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                // Only logged; the registration id is not stored here.
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                // msg_content is the message text and serves as the dispatch key below, while
                // extras holds the JSON payload that each branch parses into its own bean.
                String msg_content = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + extras + ",msg_content:" + msg_content);
                // Runs before dispatch for every custom message, recognised or not, so an open
                // message screen also sees texts that fall through to the gateway branch.
                sendMessageReceivedBroadcast(context, bundle);
                // Each comparison calls equals on the literal, so a null message text matches
                // nothing and reaches the final else.
                if("smartDeviceStatusUpdate".equals(msg_content)) {
                    this.handleDeviceStatusUpdate(context, extras);
                } else if("startCameraLiveVideo".equals(msg_content)) {
                    this.handleCameraLivePush(context, extras);
                } else if("forceLogout".equals(msg_content)) {
                    // Passes mode 1 to the tips dialog, while the other dialogs started from this
                    // class pass -1.
                    CommonTipsDialogActivity.start(context, context.getResources().getString(R.string.logout_tips), 1);
                } else if("joinHomeApply".equals(msg_content)) {
                    if(!TextUtils.isEmpty(extras)) {
                        JoinHomePushBean joinHomePushBean = new Gson().fromJson(extras, JoinHomePushBean.class);
                        if(joinHomePushBean != null) {
                            // Pending join applications are kept as one map in preferences under
                            // "map_key_join_home", and the map is created on first use when
                            // nothing is stored yet.
                            Map map = PrefsUtils.getMap(context, "map_key_join_home");
                            if(map == null) {
                                map = new HashMap<>();
                            }
                            UserInfo userInfo = MyApp.getInstance().getUserInfo();
                            // Falls back to 0 when no user is logged in, so the key below is still
                            // built.
                            long userId = userInfo != null ? userInfo.getUserId() : 0;
                            // The key is the numeric sum of the three ids turned into a string.
                            // For example, user 5, home 10 and applicant 7 give "22". Any other
                            // triple with the same sum maps to the same key, and the newer
                            // application replaces the stored one.
                            map.put(String.valueOf(userId + joinHomePushBean.getHomeId().longValue() + joinHomePushBean.getApplyUserId().longValue()), joinHomePushBean);
                            // The map is written back before the dialog starts, so the entry is
                            // already stored when JoinHomeDialogActivity opens.
                            PrefsUtils.putMap(context, "map_key_join_home", map);
                            JoinHomeDialogActivity.start(context, joinHomePushBean);
                        }
                    }
                } else if("joinHomeResultMessage".equals(msg_content)) {//审批结果推送
                    if(!TextUtils.isEmpty(extras)) {
                        JoinHomeResultPushBean joinHomeResultBean = new Gson().fromJson(extras, JoinHomeResultPushBean.class);
                        if(joinHomeResultBean != null) {
                            // Builds the text as the approver's name, then the agree or reject
                            // string, then the join-home string. Status 0 selects agree and any
                            // other value selects reject, so a status of 1 shows the reject
                            // wording.
                            CommonTipsDialogActivity.start(context, joinHomeResultBean.getApproveUserName()
                                    + (joinHomeResultBean.getStatus().intValue() == 0 ? context.getString(R.string.common_agree)
                                    : context.getString(R.string.common_reject)) + context.getString(R.string.join_home), -1);
                        }
                    }
                } else if("inviteJoinHomeMessage".equals(msg_content)) { //邀请加入家庭推送消息
                    if(!TextUtils.isEmpty(extras)) {
                        InviteJoinHomeResultPushBean inviteJoinHomeResultPushBean = new Gson().fromJson(extras,
                                InviteJoinHomeResultPushBean.class);
                        if(inviteJoinHomeResultPushBean != null) {
                            // The parsed bean is handed over unchanged; this branch stores
                            // nothing.
                            InviteJoinHomeDialogActivity.start(context, inviteJoinHomeResultPushBean);
                        }
                    }
                } else if("deleteHomeMemberMessage".equals(msg_content)) { //将当前成员移除家庭推送消息
                    LogUtils.logDebug("deleteHomeMemberMessage push---1----");
                    if(!TextUtils.isEmpty(extras)) {
                        LogUtils.logDebug("deleteHomeMemberMessage push---4----");
                        DeleteHomeMemberResultPushBean deleteHomeMemberResultPushBean = new Gson().fromJson(extras,
                                DeleteHomeMemberResultPushBean.class);
                        if(deleteHomeMemberResultPushBean != null) {
                            LogUtils.logDebug("deleteHomeMemberMessage push---5----");
                            //更新当前用户的homeId
                            UserInfo userInfo = MyApp.getInstance().getUserInfo();
                            LogUtils.logDebug("deleteHomeMemberMessage push---7----");
                            // When the home the user was removed from is the current one, the
                            // in-memory user info is marked with -1. This method does not write
                            // the change back to preferences.
                            if(deleteHomeMemberResultPushBean.getHomeId().longValue() == userInfo.getHomeId()) {
                                LogUtils.logDebug("deleteHomeMemberMessage push---6----");
                                userInfo.setHomeId(-1);
                            }
                            LogUtils.logDebug("deleteHomeMemberMessage push---8----");
                            // Tests the value after the update, so a user whose home id was
                            // already -1 also takes this branch. Event 701 is posted when no home
                            // remains and 700 otherwise, and both branches ask the React Native
                            // module to refresh family data.
                            if(userInfo.getHomeId() == -1) {
                                LogUtils.logDebug("deleteHomeMemberMessage push---3----");
                                EventBus.getDefault().post(new UpdateEvent(701));
                                // The bridge package and its module are checked for null, so the
                                // call is made only when the bridge has been set up.
                                if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                                    MyApp.getInstance().reactNativePackage.commModule.updateFamilyEvent();
                                }
                            } else {
                                LogUtils.logDebug("deleteHomeMemberMessage push---2----");
                                EventBus.getDefault().post(new UpdateEvent(700));
                                if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                                    MyApp.getInstance().reactNativePackage.commModule.updateFamilyEvent();
                                }
                            }
                        }
                    }
                } else if("remoteKeyDownloadSuccess".equals(msg_content)) {
                    // This and the following five branches share one pattern: skip empty payloads,
                    // parse with Gson, and broadcast the bean locally under "object" only when
                    // parsing returned non-null. Because putExtra takes the bean directly, each
                    // bean type must be Serializable or Parcelable.
                    if(!TextUtils.isEmpty(extras)) {
                        RCkeyDownloadSuccessResultPushBean rcKeyDownloadSuccessResultPushBean = new Gson()
                                .fromJson(extras, RCkeyDownloadSuccessResultPushBean.class);
                        if(rcKeyDownloadSuccessResultPushBean != null) {
                            Intent i = new Intent(REMOTE_DOWNLOAD_SUCCESS_ACTION);
                            i.putExtra("object", rcKeyDownloadSuccessResultPushBean);
                            // LocalBroadcastManager delivers only to receivers registered in this
                            // process, so these results never leave the app.
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        }
                    }
                } else if("remoteKeyStudy".equals(msg_content)) {
                    if(!TextUtils.isEmpty(extras)) {
                        RemoteKeyStudyResultPushBean remoteKeyStudyResultPushBean = new Gson()
                                .fromJson(extras, RemoteKeyStudyResultPushBean.class);
                        if(remoteKeyStudyResultPushBean != null) {
                            Intent i = new Intent(REMOTE_KEY_STUDY_ACTION);
                            i.putExtra("object", remoteKeyStudyResultPushBean);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        }
                    }
                } else if("remoteSmartMatchSuccess".equals(msg_content)) {
                    if(!TextUtils.isEmpty(extras)) {
                        LogUtils.logDebug("remoteSmartMatchSuccess push message=====" + extras);
                        RemoteSmartMatchSuccessPushBean remoteSmartMatchSuccessPushBean = new Gson()
                                .fromJson(extras, RemoteSmartMatchSuccessPushBean.class);
                        if(remoteSmartMatchSuccessPushBean != null) {
                            Intent i = new Intent(REMOTE_SMART_MATCH_SUCCESS_ACTION);
                            i.putExtra("object", remoteSmartMatchSuccessPushBean);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        }
                    }
                } else if("upgradeProgress".equals(msg_content)) {
                    if(!TextUtils.isEmpty(extras)) {
                        LogUtils.logDebug("upgradeProgress push message=====" + extras);
                        UpgradeProgressPushBean upgradeProgressPushBean = new Gson()
                                .fromJson(extras, UpgradeProgressPushBean.class);
                        if(upgradeProgressPushBean != null) {
                            Intent i = new Intent(VERSION_UPGRADE_ACTION);
                            i.putExtra("object", upgradeProgressPushBean);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        }
                    }
                } else if("deviceControlSuccess".equals(msg_content)) {
                    if(!TextUtils.isEmpty(extras)) {
                        LogUtils.logDebug("deviceControlSuccess push message=====" + extras);
                        DeviceControlSuccessPushBean deviceControlSuccessPushBean = new Gson()
                                .fromJson(extras, DeviceControlSuccessPushBean.class);
                        if(deviceControlSuccessPushBean != null) {
                            Intent i = new Intent(DEVICE_CONTROL_SUCCESS_ACTION);
                            i.putExtra("object", deviceControlSuccessPushBean);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        }
                    }
                } else if("deviceJoinNetSuccess".equals(msg_content)) {
                    if(!TextUtils.isEmpty(extras)) {
                        LogUtils.logDebug("deviceJoinNetSuccess push message=====" + extras);
                        DeviceJoinNetSuccessPushBean deviceJoinNetSuccessPushBean = new Gson()
                                .fromJson(extras, DeviceJoinNetSuccessPushBean.class);
                        if(deviceJoinNetSuccessPushBean != null) {
                            Intent i = new Intent(DEVICE_JOIN_NET_SUCCESS_ACTION);
                            i.putExtra("object", deviceJoinNetSuccessPushBean);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                        }
                    }
                } else {//推送网关添加结果
                    // Any text not matched above is treated as a gateway-add result. Gson returns
                    // null for a null or empty payload without throwing, so in that case the
                    // broadcast still goes out with a null "object". Malformed JSON throws instead
                    // and is only logged.
                    try {
                        GatewayPushResult gatewayPushResultBean = new Gson().fromJson(extras, GatewayPushResult.class);
                        broadcastGatewayResult(context, gatewayPushResultBean);
                    } catch (Exception e) {
                        LogUtils.logInfo("推送消息解析出错。。。");
                    }
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver] 接收到推送下来的通知");

                if (null != bundle) {
                    // The payload may be null. Gson then returns null without throwing, so the
                    // refresh below is still posted. Only malformed JSON skips it.
                    String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    try {
                        // the refresh is only posted when the payload parses
                        new Gson().fromJson(content, ControllerPushMessage.class);
                        // The refresh event 800 is posted only while the controller screen reports
                        // itself in the foreground; otherwise the notification causes no further
                        // action here.
                        if(ControllerMainActivity.isForeground) {
                            EventBus.getDefault().post(new UpdateEvent(800));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver] 用户点击打开了通知");

                if (null != bundle) {
                    // The payload is only logged; opening a notification starts no screen from
                    // this branch.
                    String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
                    LogUtils.logInfo("用户点开了通知栏 content = " + content);
                    TextUtils.isEmpty(content);
                }
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                // Unlike the notification branches, this reads the bundle without a null check.
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

            } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // Defaults to false when the extra is missing, so the log then reports a
                // disconnected state.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                // Any action this receiver gets but does not name ends here with a log line.
                LogUtils.logInfoWithTag(LOG_TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){

        }

    }

    /**
     * When the controller screen is already showing, it posts event 800 so that screen refreshes
     * in place instead of opening a second copy. Otherwise it starts the screen with the device id
     * and type. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an activity,
     * and CLEAR_TOP reuses an existing instance by clearing the screens above it.
     */
    private void openControllerActivity(Context context, ControllerPushMessage message) {
        if(ControllerMainActivity.isForeground) {
            EventBus.getDefault().post(new UpdateEvent(800));
        } else {
            Intent intent = new Intent(context, ControllerMainActivity.class);
            intent.putExtra("deviceId", message.getDeviceId());
            intent.putExtra("deviceType", message.getType());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /*
     * 广播出添加网关结果
     */
    private void broadcastGatewayResult(Context context, GatewayPushResult result) {
        // Listeners registered for ADD_GATEWAY_ACTION read the result from "object", the same
        // extra name used by every local broadcast in this class.
        Intent i = new Intent(ADD_GATEWAY_ACTION);
        i.putExtra("object", result);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    // 打印所有的 intent extra 数据
    private static String bundleToString(Bundle bundle) {
        // Builds a multi-line dump with one "\nkey:..., value:..." line per bundle entry, in
        // keySet order. The notification id and the connection flag are read with their own typed
        // getters, because getString returns null for non-String values.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if(key.equals(JPushInterface.EXTRA_EXTRA)){
                // An empty JSON extra adds no line at all, only a log entry, and the loop
                // continues with the next key.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtils.logInfoWithTag(LOG_TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Expands the JSON extra into one line per top-level field. For example,
                    // {"a":1} adds a line ending in "value: [a - 1]". Nested objects come out as
                    // their JSON text through optString.
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // On invalid JSON the extra adds no lines, but the rest of the bundle is still
                    // dumped.
                    LogUtils.logErrorWithTag(LOG_TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /*
     * 设备状态更新推送处理
     */
    private void handleDeviceStatusUpdate(Context context, String extras) {
        // Parses the payload, shows a tips dialog only when the alarm flag is 1 and alarm text is
        // present, and then posts the model to both EventBus and the React Native module in every
        // case. For example, a flag of 1 with text shows the dialog and posts, while a flag of 0
        // only posts. A null alarm flag throws on intValue, which is caught below, and then
        // nothing is posted.
        if(!TextUtils.isEmpty(extras)) {
            try {
                DeviceStatusUpdateModel deviceStatusUpdateModel
                        = new Gson().fromJson(extras, DeviceStatusUpdateModel.class);
                if(deviceStatusUpdateModel != null) {
                    if(deviceStatusUpdateModel.getAlarmFlag().intValue() == 1
                            && !TextUtils.isEmpty(deviceStatusUpdateModel.getAlarmContent())) {
                        CommonTipsDialogActivity.start(
                                context, deviceStatusUpdateModel.getAlarmContent(), -1);
                    }
                    EventBus.getDefault().post(deviceStatusUpdateModel);
                    if (MyApp.getInstance().reactNativePackage != null && MyApp.getInstance().reactNativePackage.commModule != null) {
                        MyApp.getInstance().reactNativePackage.commModule.deviceStatusUpdateEvent(deviceStatusUpdateModel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /*
     * 摄像机直播推送处理
     */
    private void handleCameraLivePush(Context context, String extras) {
        // Without a saved token, the login screen opens and the payload is ignored. Only a
        // logged-in user with a non-empty payload reaches the video screen.
        String token = PrefsUtils.getString(context, "token");
        if (TextUtils.isEmpty(token)) {
            LoginActivity.start(context);
        } else if(!TextUtils.isEmpty(extras)) {
            CameraLivePushBean cameraLivePushBean = new Gson().fromJson(extras, CameraLivePushBean.class);
            if(cameraLivePushBean != null) {
                String roomName = cameraLivePushBean.getRoomName();
                // A missing or empty room name is replaced by the localized default room string
                // before the video screen starts.
                roomName = TextUtils.isEmpty(roomName) ? (context.getResources()
                        .getString(R.string.common_default_room)) : roomName;
                MVideoActivity.startVideoById(context, cameraLivePushBean.getHardwareId(), roomName);
            }
        }
    }

    /**
     * Broadcasts only while MessageActivity reports itself visible; otherwise the call does
     * nothing. Here extras is the whole push Bundle, not the JSON string.
     */
    private void sendMessageReceivedBroadcast(Context context, Bundle extras) {
        if(MessageActivity.visible) {
            //发送广播
            String message = extras.getString(JPushInterface.EXTRA_MESSAGE);
            String extrasJson = extras.getString(JPushInterface.EXTRA_EXTRA);

            Intent intent = new Intent("com.melteren.watermeter.MESSAGE_RECEIVED_ACTION");
            intent.putExtra("message", message);

            // The "extras" field is attached only when the JSON parses and has at least one key.
            // So "{}" is left out and {"a":1} is sent. On a parse error the broadcast still goes
            // out with just "message".
            if(!TextUtils.isEmpty(extrasJson)) {
                try {
                    JSONObject jsonObject = new JSONObject(extrasJson);
                    if(jsonObject.length() > 0) {
                        intent.putExtra("extras", extrasJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Parses an alarm payload and opens the screen that matches the device type, passing the
     * device id and type as extras. A parse error or a null result from Gson throws when its
     * fields are read. That is caught and logged, and no screen starts.
     */
    private void startAlarmDeviceActivity(Context context, String jsonString){
        try {
            Gson gson = new Gson();
            AlarmPushMsg msg = gson.fromJson(jsonString, AlarmPushMsg.class);

            long deviceId = msg.getDeviceId();
            int deviceType = msg.getDeviceType();

            // device type codes mapped to the matching device screen
            Intent intent1 = null;
            // Several type codes share one screen. Any code not listed falls to the default
            // branch, so intent1 is always set before it is used below.
            switch (deviceType){
                case 21:
                case 37:
                    intent1 = new Intent(context, GatewayDeviceListActivity.class);
                    break;
                case 25:
                    intent1 = new Intent(context, TempHumidityActivity.class);
                    break;
                case 29:
                case 1204:
                    intent1 = new Intent(context, NatGasSensorActivity.class);
                    break;
                case 27:
                case 1203:
                    intent1 = new Intent(context, SmokeSensorActivity.class);
                    break;
                case 23:
                case 812:
                case 1370:
                case 1202:
                    intent1 = new Intent(context, HumanBodySensorActivity.class);
                    break;
                case 22:
                case 1201:
                    intent1 = new Intent(context, MagnetSensorActivity.class);
                    break;
                case 28:
                case 1205:
                    intent1 = new Intent(context, WaterSensorActivity.class);
                    break;
                default:
                    // The boolean resource use_rn chooses between the React Native host screen and
                    // MainActivity for unlisted types.
                    if(context.getResources().getBoolean(R.bool.use_rn)) {
                        intent1 = new Intent(context, MyReactActivityTwo.class);
                    } else {
                        intent1 = new Intent(context, MainActivity.class);
                    }
                    break;
            }
            // Uses the same extra names, "deviceId" and "deviceType", as openControllerActivity.
            intent1.putExtra("deviceId", deviceId);
            intent1.putExtra("deviceType", deviceType);
            // NEW_TASK is needed to start an activity from a receiver context, and CLEAR_TOP
            // brings an existing instance of the target screen forward.
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logInfo("解析出错。。。");
        }

    }

}
