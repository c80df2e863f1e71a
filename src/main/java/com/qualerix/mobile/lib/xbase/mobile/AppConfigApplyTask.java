/*
 * Applies a fetched AppConfigBean to the callback's manager. A non-empty sidebar list is sorted by
 * sequence, stored in the in-memory config and persisted through the config store. The binder
 * config is copied whenever the bean is non-null, even when the sidebar list is empty.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.xbase.mobile.bean.AppConfigBean;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

import java.util.Collections;
import java.util.List;

final class AppConfigApplyTask implements Runnable {
   final AppConfigCallback callback;
   final AppConfigBean config;

   AppConfigApplyTask(AppConfigCallback callback, AppConfigBean config) {
      this.callback = callback;
      this.config = config;
   }

   @Override
   public final void run() {
      AppConfigBean config = this.config;
      if (config != null) {
         List sidebarList = config.getSidebarList();
         if (!CollectionUtils.isEmpty(sidebarList)) {
            if (!CollectionUtils.isEmpty(sidebarList)) {
               Collections.sort(sidebarList, new SidebarSequenceComparator(this.callback.manager));
            }

            this.callback.manager.appConfig.setSidebarList(sidebarList);
            LocalDataManager.getConfigStore().saveSidebars(sidebarList);
         }

         this.callback.manager.appConfig.setBinderConfig(this.config.getBinderConfig());
      }
   }
}
