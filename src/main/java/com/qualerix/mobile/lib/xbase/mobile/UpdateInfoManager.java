/*
 * Keeps the latest app update info fetched from the app service. requestUpdateInfo sends a GET
 * with deviceType set to android to the latest-version path. UpdateInfoCallback then writes the
 * reply into updateInfo, and getUpdateInfo reads it back.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;
import com.qualerix.mobile.lib.xbase.mobile.bean.UpdateInfoBean;

public class UpdateInfoManager {
   private static final String UPDATE_INFO_PATH = "/conf/app_version_info/latest";
   private static final String DEVICE_TYPE_KEY = "deviceType";
   private static final String DEVICE_TYPE_ANDROID = "android";
   private static volatile UpdateInfoManager instance;
   /**
    * Stays null until UpdateInfoCallback receives a successful reply.
    */
   UpdateInfoBean updateInfo;

   private UpdateInfoManager() {
   }

   private UpdateInfoBean getUpdateInfo() {
      UpdateInfoBean info = this.updateInfo;
      // The fallback bean is not cached, so each call made before a reply arrives returns a new
      // empty instance.
      return info != null ? info : new UpdateInfoBean();
   }

   private void requestUpdateInfo() {
      BaseRequest paramsRequest = HttpRequest.newParamsBuilder();
      ConfigLocator.getEnvConfig();
      ((GetRequest) paramsRequest.url(EnvConfig2.getAppServiceUrl() + UPDATE_INFO_PATH))
              .addParam("deviceType", DEVICE_TYPE_ANDROID).build()
              .enqueue(UpdateInfoBean.class, new UpdateInfoCallback(this));
   }

   /**
    * Lazy double-checked singleton on a volatile field, so other threads see the fully built
    * instance.
    */
   static UpdateInfoManager getInstance() {
      if (instance == null) {
         synchronized (UpdateInfoManager.class) {
            if (instance == null) {
               instance = new UpdateInfoManager();
            }
         }
      }

      return instance;
   }
}
