/*
 * Receives the signed confList reply carrying internal apps. On success the list is logged and
 * queued on the shared TaskExecutor as a MediaListApplyTask.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.task.TaskExecutor;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.List;

final class MediaListCallback implements HttpCallback<List<InternalAppBean>> {
   final AppConfigManager manager;

   MediaListCallback(AppConfigManager manager) {
      this.manager = manager;
   }

   private void onMediaListLoaded(List<InternalAppBean> mediaList) {
      Logger.i("Get the config Media List  data succeed=" + mediaList);
      TaskExecutor.getInstance().execute(new MediaListApplyTask(this, mediaList));
   }

   @Override
   public void onFailed(String errorCode, String errorMessage) {
      // Unlike AppConfigCallback, a failure here leaves the throttle timestamp alone, so a retry
      // waits out the two-minute window unless the config request also fails.
      Logger.e("ErrorCode: " + errorCode + " ;ErrorMag: " + errorMessage);
   }

   @Override
   public void onSucceed(List<InternalAppBean> mediaList) {
      Logger.i("Get the config Media List  data succeed=" + mediaList);
      TaskExecutor.getInstance().execute(new MediaListApplyTask(this, mediaList));
   }
}
