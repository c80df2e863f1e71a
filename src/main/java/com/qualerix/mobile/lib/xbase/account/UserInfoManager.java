/*
 * Sends user-info requests through the RAPI client and returns their results to an
 * IUserInfoResultCallback. It is one lazily created shared instance. Storing sends the caller's
 * key-value string to the storeUserInfos API. Reading calls the getUserInfos API. Both requests
 * use the basic_info namespace, API version 1.0 and pversion 1.0.0.
 */
package com.qualerix.mobile.lib.xbase.account;

import android.text.TextUtils;

import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.account.callback.IUserInfoResultCallback;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiClient;
import com.qualerix.mobile.lib.xbase.rapi.RKRapiRequest;

/**
 * 用户信息管理类
 */
class UserInfoManager {

    /**
     * volatile makes sure that a thread reading a non-null value in the unlocked check sees a
     * fully constructed instance.
     */
    private static volatile UserInfoManager instance;

    private UserInfoManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    public static UserInfoManager getInstance() {
        if (null == instance) {
            synchronized (UserInfoManager.class) {
                if (null == instance) {
                    instance = new UserInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * 1.存储用户信息
     *
     * @param info 用户信息
     */
    private void storeUserInfo(String info, IUserInfoResultCallback callback) {
        // A null or empty info string fails at once with code "-1", and no request is sent.
        if (TextUtils.isEmpty(info)) {
            Logger.e("parameter can't be Null.");
            callback.onUserInfoFailed("-1", "parameter info can't be Null");
            return;
        }

        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.storeUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .addStringParams("kvMap", info)
                .setPversion("1.0.0")
                .build();
        // UserInfoManager.this is the same object as this, and the callback receives it along with
        // the caller's result callback.
        RKRapiClient.getInstance().sendRequest(request, new StoreUserInfoCallback(UserInfoManager.this, callback));
    }

    /**
     * 2.获取用户信息
     *
     * @param callback 获取结果回调
     */
    private void getUserInfo(IUserInfoResultCallback callback) {
        RKRapiRequest request = new RKRapiRequest.Builder()
                .setAPI("com.qualerix.service.phone.getUserInfos")
                .setAPIVersion("1.0")
                .addStringParams("namespace", "basic_info")
                .setPversion("1.0.0")
                .build();
        RKRapiClient.getInstance().sendRequest(request, new GetUserInfoCallback(this, callback));
    }
}
