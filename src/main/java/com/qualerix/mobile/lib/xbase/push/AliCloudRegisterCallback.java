/*
 * Receives the result of registering with the cloud push service. A failure is only logged. A
 * success schedules a DeviceIdSyncTask on the shared TaskExecutor, passing this callback so the
 * task can read the device id from the held service away from the callback thread.
 */
package com.qualerix.mobile.lib.xbase.push;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.util.Logger;

/**
 * 为了获取DeviceId 使用的回调
 */

final class AliCloudRegisterCallback implements CommonCallback {

    /**
     * DeviceIdSyncTask reaches the push service through this field to read the device id.
     */
    final CloudPushService cloudPushService;

    /**
     * 构造函数
     * @param cloudPushService CloudPushService
     */
    AliCloudRegisterCallback(CloudPushService cloudPushService) {
        this.cloudPushService = cloudPushService;
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Logger.e("AliCloudChannel register failed -- "
                + "errorCode: " + errorCode + " ;errorMessage: " + errorMessage);
    }

    @Override
    public void onSuccess(String response) {
        Logger.i("AliCloudChannel register Succeed.");
        // 获取云推送DeviceId以后再注册客户端到 RAPI, 将推送deviceId同步给RAPI,用于推送服务端主动推送
        TaskExecutor.getInstance().execute(new DeviceIdSyncTask(this));
    }
}
