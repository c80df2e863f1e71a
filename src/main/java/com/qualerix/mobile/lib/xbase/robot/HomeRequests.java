/*
 * Stateless static helpers that build signed robot-domain cloud requests and post them
 * asynchronously: fetching the home banner list, notifying the startup endpoint that the home page
 * is ready, and restarting a home card. Each method fills a CloudRequestHelper.Builder with an
 * intent and parameters, signs it, serializes it to JSON, and enqueues it against the configured
 * robot URL with a "verison" body field. restartHomeCard passes the caller's HttpCallback straight
 * to the request. The other two methods wrap their interface callbacks in HomeBannerCallback or
 * NotifyHomeAlreadyCallback.
 */
package com.qualerix.mobile.lib.xbase.robot;

import com.google.gson.reflect.TypeToken;
import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.entity.bean.robot.HomeBannerBean;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.robot.callback.IGetHomeBannerCallback;
import com.qualerix.mobile.lib.xbase.robot.callback.INotifyHomeAlreadyCallback;

import java.util.List;

/**
 * Final, with only static methods and no fields, so no state is shared between requests.
 */
public final class HomeRequests {

  /**
   * 获取Banner数据
   *
   * @param callback 结果回调
   */
  private static void getHomeBanner(final IGetHomeBannerCallback callback) {
    // The body carries only the intent, the domain and the common parameters.
    String data = new CloudRequestHelper.Builder()
        .setIntent("get_home_banner")
        .setDomain("robot")
        .addCommonParams()
        .build()
        .sign()
        .toJsonStr();

    // The response is parsed as a List of HomeBannerBean, which HomeBannerCallback casts it to.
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
   * @param isNovice    是否是新手
   * @param robotId     设备Id
   * @param homeGroupId 设备分组id
   * @param callback    请求回调
   */
  private static void notifyHomeAlready(final boolean isNovice, String robotId, String homeGroupId,
                                        final INotifyHomeAlreadyCallback callback) {
    // Both ids are passed as strings. homeGroupId is sent under the key "robotGroupId".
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

    // The startup response is not parsed into a bean; it is handed on as Object.
    HttpRequest.newRequest()
        .asyncRequest(ConfigLocator.getEnvConfig().getRobotUrl() + "/robot/app/startup")
        .addBody("verison", "1.0.0")
        .setBodyJson(data)
        .build()
        .newCall()
        .enqueue(Object.class, new NotifyHomeAlreadyCallback(callback));
  }

  /**
   * 卡片重启
   *
   * @param robotId      设备Id
   * @param robotGroupId 分组Id
   * @param callback     结果回调
   */
  private static void restartHomeCard(int robotId, int robotGroupId, HttpCallback<Object> callback) {
    // Unlike the other two methods, this one takes int ids and a raw HttpCallback<Object> from the
    // caller.
    String data = new CloudRequestHelper.Builder()
        .setIntent("home_cardRestart")
        .setDomain("robot")
        .addBusinessParam("robotId", robotId)
        .addBusinessParam("robotGroupId", robotGroupId)
        .addCommonParams()
        .build()
        .sign()
        .toJsonStr();

    // The caller's callback receives the result directly, and no pending restart state is read or
    // cleared here.
    HttpRequest.newRequest()
        .asyncRequest(ConfigLocator.getEnvConfig().getRobotUrl() + "/robot/app/action")
        .addBody("verison", "1.0.0")
        .setBodyJson(data)
        .build()
        .newCall()
        .enqueue(Object.class, callback);
  }
}
