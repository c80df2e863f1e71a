/*
 * Sends signed JSON requests to the robot cloud service: restarting a home card for a robot and
 * group, fetching the home banner list, and notifying the startup endpoint that the home page is
 * ready. Each request fills a CloudRequestHelper.Builder with an intent, the "robot" domain and
 * parameters, then signs it, serializes it, and posts it asynchronously to a path under the
 * configured robot URL, with the result going to a callback object. A lazily created singleton
 * holds one pending robotId/robotGroupId pair. setPendingPair stores that pair and
 * restartPendingCard consumes it once, while restartHomeCard sends directly and drops any stored
 * pair.
 */
package com.qualerix.mobile.lib.xbase.robot;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;
import com.qualerix.mobile.lib.xbase.robot.callback.INotifyHomeAlreadyCallback;

import java.util.List;

public class HomeCardRestarter {

    /**
     * first is the robotId and second is the robotGroupId. Null means nothing is pending. It is
     * set by setPendingPair and cleared by both restart methods.
     */
    private Pair<Integer, Integer> pendingPair;
    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private volatile static HomeCardRestarter instance;

    private static HomeCardRestarter getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (null == instance) {
            synchronized (HomeCardRestarter.class) {
                if (null == instance) {
                    instance = new HomeCardRestarter();
                }
            }
        }
        return instance;
    }

    private void restartPendingCard() {
        // With no stored pair nothing is sent, so a second call after the pair was consumed does
        // nothing.
        if (pendingPair == null) {
            return;
        }
        // Both values are unboxed from Integer here, so a pair holding a null element throws
        // NullPointerException at this point.
        int robotId = pendingPair.first;
        int robotGroupId = pendingPair.second;

        Logger.d("homeCardRestart is called robotId=" + robotId + " ;robotGroupId=" + robotGroupId);
        // The pair is cleared before the request is sent, so it is consumed exactly once even if
        // the request later fails. A retry needs another setPendingPair call.
        pendingPair = null;
        HomeCardRestartCallback callback = new HomeCardRestartCallback(this);
        String data = new CloudRequestHelper.Builder()
                .setIntent("home_cardRestart")
                .setDomain("robot")
                .addBusinessParam("robotId", robotId)
                .addBusinessParam("robotGroupId", robotGroupId)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        // enqueue returns at once, and the result is delivered later to the
        // HomeCardRestartCallback built with this restarter. The response body is left untyped as
        // Object.
        HttpRequest.newRequest()
                .asyncRequest(ConfigLocator.getEnvConfig().getRobotUrl() + "/robot/app/action")
                .addBody("verison", "1.0.0")
                .setBodyJson(data)
                .build()
                .newCall()
                .enqueue(Object.class, callback);
    }

    /**
     * 设置Home卡片重启Pair
     */
    private void setPendingPair(Pair<Integer, Integer> pair) {
        // Replaces any earlier pair without sending it. Passing null clears the pending restart.
        pendingPair = pair;
    }

    /**
     * 卡片重启
     *
     * @param robotId       设备Id
     * @param robotGroupId  分组Id
     */
    private void restartHomeCard(int robotId,
                                 int robotGroupId) {
        Logger.d("homeCardRestart is called robotId=" + robotId + " ;robotGroupId=" + robotGroupId);
        // A pair stored earlier is discarded here rather than sent later, since this call already
        // restarts the given card.
        pendingPair = null;

        HomeCardRestartCallback callback = new HomeCardRestartCallback(this);
        String data = new CloudRequestHelper.Builder()
                .setIntent("home_cardRestart")
                .setDomain("robot")
                .addBusinessParam("robotId", robotId)
                .addBusinessParam("robotGroupId", robotGroupId)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        HttpRequest.newRequest()
                .asyncRequest(ConfigLocator.getEnvConfig().getRobotUrl() + "/robot/app/action")
                .addBody("verison", "1.0.0")
                .setBodyJson(data)
                .build()
                .newCall()
                .enqueue(Object.class, callback);
    }

    /**
     * 获取Banner数据
     *
     * @param callback 结果回调
     */
    private static void getHomeBanner(final IGetHomeBannerCallback callback) {
        // Only the intent, domain and common parameters are sent; there are no business
        // parameters.
        String data = new CloudRequestHelper.Builder()
                .setIntent("get_home_banner")
                .setDomain("robot")
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        // The anonymous TypeToken subclass keeps the generic List<HomeBannerBean> type at runtime
        // so the response can be parsed into that list.
        HttpRequest.newRequest()
                .asyncRequest(ConfigLocator.getEnvConfig().getRobotUrl() + "/home/banner")
                .addBody("verison", "1.0.0")
                .setBodyJson(data)
                .build()
                .newCall()
                .enqueue(new TypeToken<List<HomeBannerBean>>() {
                }.getType(), new HomeBannerCallback(callback));
    }

    /**
     * 通知Home首页页面启动完成
     *
     * @param isNovice     是否是新手
     * @param robotId      设备Id
     * @param homeGroupId  设备分组id
     * @param callback     请求回调
     */
    private static void notifyHomeAlready(final boolean isNovice,
                                          String robotId,
                                          String homeGroupId,
                                          final INotifyHomeAlreadyCallback callback) {
        // Here the ids arrive as strings, unlike the int ids of the restart request. homeGroupId
        // is sent under the key "robotGroupId".
        String data = new CloudRequestHelper.Builder()
                .setIntent("home_notify_already")
                .setDomain("robot")
                .addBusinessParam("isNovice", isNovice)
                .addBusinessParam("robotGroupId", homeGroupId)
                .addBusinessParam("robotId", robotId)
                .addCommonParams()
                .build()
                .sign()
                .toJsonStr();

        // This posts to the "/robot/app/startup" path rather than "/robot/app/action", and the
        // response is left untyped as Object.
        HttpRequest.newRequest()
                .asyncRequest(ConfigLocator.getEnvConfig().getRobotUrl() + "/robot/app/startup")
                .addBody("verison", "1.0.0")
                .setBodyJson(data)
                .build()
                .newCall()
                .enqueue(Object.class, new NotifyHomeAlreadyCallback(callback));
    }

}
