/*
 * Receives the latest-version reply for UpdateInfoManager. On success it stores the bean in the
 * manager's updateInfo field, replacing any earlier value. A failure only logs, so the previous
 * value stays in place.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.mobile.bean.UpdateInfoBean;

final class UpdateInfoCallback implements HttpCallback<UpdateInfoBean> {
   final UpdateInfoManager manager;

   UpdateInfoCallback(UpdateInfoManager manager) {
      this.manager = manager;
   }

   private void onUpdateInfoLoaded(UpdateInfoBean info) {
      Logger.d("");
      this.manager.updateInfo = info;
   }

   @Override
   public void onFailed(String errorCode, String errorMessage) {
      Logger.e("");
   }

   @Override
   public void onSucceed(UpdateInfoBean info) {
      Logger.d("");
      this.manager.updateInfo = info;
   }
}
