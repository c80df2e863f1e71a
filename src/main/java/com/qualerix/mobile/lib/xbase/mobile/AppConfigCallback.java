/*
 * Receives the server reply to the app-config GET issued by AppConfigManager. On success it hands
 * the bean to an AppConfigApplyTask on the shared TaskExecutor, and on failure it only logs.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.AppConfigBean;

final class AppConfigCallback implements HttpCallback<AppConfigBean> {
   final AppConfigManager manager;

   AppConfigCallback(AppConfigManager manager) {
      this.manager = manager;
   }

   private void onConfigLoaded(AppConfigBean config) {
      Logger.i("Get the config data succeed.");
      TaskExecutor.getInstance().execute(new AppConfigApplyTask(this, config));
   }

   @Override
   public void onFailed(String errorCode, String errorMessage) {
      Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMessage);
      // Resetting the shared timestamp to zero lets the next canRequestNow call pass, so a failed
      // fetch can be retried at once instead of waiting out the two-minute window.
      AppConfigManager.lastRequestTime.set(0L);
   }

   @Override
   public void onSucceed(AppConfigBean config) {
      Logger.i("Get the config data succeed.");
      TaskExecutor.getInstance().execute(new AppConfigApplyTask(this, config));
   }
}
