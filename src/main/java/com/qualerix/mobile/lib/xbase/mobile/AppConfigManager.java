/*
 * Holds the process-wide app configuration: sidebar entries, a binder config, and internal apps
 * split into media and app lists. Cached values come from the local config store or built-in
 * defaults. A read that finds its list empty refills it from the store and triggers a server
 * refresh. Refreshes are throttled by a shared timestamp, and each allowed refresh sends two
 * asynchronous requests. Their callbacks apply the results on a TaskExecutor through
 * AppConfigApplyTask and splitAndSortApps.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import android.net.Uri;

import com.qualerix.mobile.lib.base.http.HttpRequest;
import com.qualerix.mobile.lib.base.http.request.BaseRequest;
import com.qualerix.mobile.lib.base.http.request.BodyRequest;
import com.qualerix.mobile.lib.base.http.request.GetRequest;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.base.util.Logger;
import com.qualerix.mobile.lib.xbase.XBase;
import com.qualerix.mobile.lib.xbase.cloudservices.CloudRequestHelper;
import com.qualerix.mobile.lib.xbase.cloudservices.parser.CloudResponseAdapter;
import com.qualerix.mobile.lib.xbase.config.ConfigLocator;
import com.qualerix.mobile.lib.xbase.config.EnvConfig2;
import com.qualerix.mobile.lib.xbase.mobile.bean.AppConfigBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.BinderConfig;
import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;
import com.qualerix.mobile.lib.xbase.mobile.bean.SidebarBean;
import com.qualerix.mobile.lib.xbase.storage.ConfigManager;
import com.qualerix.mobile.lib.xbase.storage.LocalDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class AppConfigManager {
   /**
    * Throttle window: 2 * 60 * 1000 = 120000 ms, so a refresh asked for within two minutes of the
    * last allowed one is refused.
    */
   private static final int REQUEST_INTERVAL_MS = 2 * 60 * 1000;
   private static final String CONFIG_PATH = "/conf/app_config";
   private static final String CONFIG_VERSION_KEY = "configVersion";
   private static final String APP_CATEGORY = "app";
   private static final String MEDIA_CATEGORY = "media";
   private static final int NO_INDEX = -1;
   private static volatile AppConfigManager instance;
   private static final int STATE_READY = 1;
   /**
    * Epoch millis of the last allowed refresh. It starts at 0 so the first check passes, and
    * AppConfigCallback sets it back to 0 when a fetch fails.
    */
   static AtomicLong lastRequestTime = new AtomicLong();
   /**
    * Live config. Its sidebar and binder fields are replaced by the apply task, and its internal
    * app list by splitAndSortApps.
    */
   AppConfigBean appConfig = new AppConfigBean();
   /**
    * Sorted media-category apps. The list is replaced only when a split yields at least one media
    * entry, so an update with no media keeps the previous list.
    */
   private List<InternalAppBean> mediaList = new ArrayList<>();
   private List<InternalAppBean> appList = new ArrayList<>();

   private AppConfigManager() {
   }

   /**
    * Seeds appConfig from the persisted sidebars and internal apps, falling back to ConfigManager
    * defaults when the store returns nothing. It then splits the apps and asks the server for
    * fresh data, subject to throttling.
    */
   private void loadCachedConfig() {
      List sidebarList = LocalDataManager.getConfigStore().getSavedSidebars();
      if (CollectionUtils.isEmpty(sidebarList)) {
         LocalDataManager.getConfigStore();
         sidebarList = ConfigManager.loadDefaultSidebars();
      }

      if (this.appConfig == null) {
         this.appConfig = new AppConfigBean();
      }

      this.appConfig.setSidebarList(sidebarList);
      List internalApps = LocalDataManager.getConfigStore().getSavedInternalApps();
      if (CollectionUtils.isEmpty(internalApps)) {
         LocalDataManager.getConfigStore();
         internalApps = ConfigManager.loadDefaultInternalApps();
      }

      this.appConfig.setInternalAppList(internalApps);
      // splitAndSortApps writes the list back to the store, so defaults loaded here get persisted
      // too.
      this.splitAndSortApps(internalApps);
      this.requestConfigFromServer();
   }

   /**
    * Both requests go out only when canRequestNow grants the slot. The GET to the app service
    * returns an AppConfigBean. The signed JSON body sent to the home-suggest URL returns the
    * internal app list, parsed with the type from MediaListTypeToken.
    */
   private void requestConfigFromServer() {
      if (!canRequestNow()) {
         Logger.d("The config Request time too short, so can't do it.");
      } else {
         Logger.d("Start to update the config for service.");
         BaseRequest paramsRequest = HttpRequest.newParamsBuilder();
         ConfigLocator.getEnvConfig();
         ((GetRequest) paramsRequest.url(EnvConfig2.getAppServiceUrl() + CONFIG_PATH))
                 .addParam(CONFIG_VERSION_KEY, "1.3.2").build()
                 .enqueue(AppConfigBean.class, new AppConfigCallback(this));

         // The body carries the confList intent plus the common params and is signed before it is
         // turned into JSON.
         String requestJson = (new CloudRequestHelper.Builder()).setIntent("confList").addCommonParams().build().sign().toJsonStr();
         Logger.d("getAppListFromService request Json= " + requestJson);
         BaseRequest bodyRequest = HttpRequest.newBodyBuilder();
         ConfigLocator.getEnvConfig();
         ((BodyRequest) ((BodyRequest) bodyRequest.url(EnvConfig2.getHomeSuggestUrl()))
                 .addParam("configVersion", "1.3.1")).setBodyJson(requestJson).build()
                 .enqueue((new MediaListTypeToken(this)).getType(), new MediaListCallback(this));
      }
   }

   /**
    * Sends only the second request of requestConfigFromServer and skips the throttle check, so it
    * neither consults nor moves lastRequestTime.
    */
   private void requestAppListFromServer() {
      String requestJson = (new CloudRequestHelper.Builder()).setIntent("confList").addCommonParams().build().sign().toJsonStr();
      Logger.d("getAppListFromService request Json= " + requestJson);
      BaseRequest bodyRequest = HttpRequest.newBodyBuilder();
      ConfigLocator.getEnvConfig();
      ((BodyRequest) ((BodyRequest) bodyRequest.url(EnvConfig2.getHomeSuggestUrl()))
              .addParam("configVersion", "1.3.1")).setBodyJson(requestJson).build()
              .enqueue((new MediaListTypeToken(this)).getType(), new MediaListCallback(this));
   }

   /**
    * Returns the cached sidebars. When they are empty, it stores whatever the config store returns
    * (which may itself be empty) and triggers a throttled refresh, so the server result lands in
    * appConfig later.
    */
   private List<SidebarBean> getSidebarList() {
      Logger.i("Get the LeftMenu List.");
      AppConfigBean config = this.appConfig;
      List sidebarList = null;
      if (config != null) {
         sidebarList = config.getSidebarList();
      }

      if (CollectionUtils.isEmpty(sidebarList)) {
         sidebarList = LocalDataManager.getConfigStore().getSavedSidebars();
         if (this.appConfig == null) {
            this.appConfig = new AppConfigBean();
         }

         this.appConfig.setSidebarList(sidebarList);
         this.requestConfigFromServer();
      }

      return sidebarList;
   }

   /**
    * Same pattern as getMediaList for the non-media entries: an empty cache triggers a resplit
    * from storage and a throttled refresh.
    */
   private List<InternalAppBean> getAppList() {
      Logger.i("Get the Media List.");
      if (CollectionUtils.isEmpty(this.appList)) {
         this.splitAndSortApps(LocalDataManager.getConfigStore().getSavedInternalApps());
         this.requestConfigFromServer();
      }

      return this.appList;
   }

   private BinderConfig getBinderConfig() {
      return this.appConfig.getBinderConfig();
   }

   // Allows a server request only when the previous one is older than the interval.
   private static synchronized boolean canRequestNow() {
      // Because the method is synchronized, reading and setting lastRequestTime act as one step,
      // so two concurrent callers cannot both claim the same slot.
      Long requestTime = System.currentTimeMillis();
      Long preRequestTime = lastRequestTime.get();
      Logger.d("The requestTime: " + requestTime + " ;PreRequestTime: " + preRequestTime);
      boolean canRequest;
      // Example: with the last request at 1000000 and now at 1100000, the gap of 100000 is within
      // 120000, so the request is refused. At 1130000 the gap is 130000, so the timestamp moves to
      // 1130000 and the request is allowed.
      if (requestTime - preRequestTime <= REQUEST_INTERVAL_MS) {
         canRequest = false;
      } else {
         lastRequestTime.set(requestTime);
         canRequest = true;
      }

      Logger.d("This is can request network?  " + canRequest);
      return canRequest;
   }

   /**
    * Lazy double-checked singleton. The volatile field makes the fully built instance visible to
    * other threads, and construction itself loads nothing.
    */
   static AppConfigManager getInstance() {
      if (instance == null) {
         synchronized (AppConfigManager.class) {
            if (instance == null) {
               instance = new AppConfigManager();
            }
         }
      }

      return instance;
   }

   /**
    * When the media list is empty, it resplits the stored internal apps and triggers a throttled
    * refresh. It returns whatever the split produced, which may still be the initial empty list.
    */
   public final List<InternalAppBean> getMediaList() {
      Logger.i("Get the Media List.");
      if (CollectionUtils.isEmpty(this.mediaList)) {
         this.splitAndSortApps(LocalDataManager.getConfigStore().getSavedInternalApps());
         this.requestConfigFromServer();
      }

      return this.mediaList;
   }

   /**
    * Persists the list and sets it on appConfig, then partitions it by category. Media entries
    * register a response adapter for their host, and every other entry goes to the app list. Each
    * part is sorted by sequence and replaces its field only if it is non-empty. A null or empty
    * input changes nothing.
    */
   final void splitAndSortApps(List<InternalAppBean> internalApps) {
      if (!CollectionUtils.isEmpty(internalApps)) {
         LocalDataManager.getConfigStore().saveInternalApps(internalApps);
         this.appConfig.setInternalAppList(internalApps);
         ArrayList mediaList = new ArrayList();
         ArrayList appList = new ArrayList();
         Iterator iterator = internalApps.iterator();

         while (iterator.hasNext()) {
            InternalAppBean bean = (InternalAppBean) iterator.next();
            String category = bean.getCategory();
            byte categoryIndex = -1;
            // A string switch on hashCode, confirmed with equals, sets categoryIndex to 0 for
            // media and 1 for app, and leaves it at -1 for any other category.
            switch (category.hashCode()) {
               case 96801:
                  if (category.equals("app")) {
                     categoryIndex = 1;
                  }
                  break;
               case 103772132:
                  if (category.equals("media")) {
                     categoryIndex = 0;
                  }
            }

            // Everything that is not "media" goes to the app list.
            if (categoryIndex != 0) {
               appList.add(bean);
            } else {
               // Registers a CloudResponseAdapter interceptor keyed by the host parsed from the
               // entry's request URL.
               String host = Uri.parse(bean.getRequestUrl()).getHost();
               Logger.i("get media request host: " + host + ", request version: " + bean.getRequestVersion());
               XBase.getInstance();
               XBase.addHttpInterceptor(new CloudResponseAdapter(host));
               mediaList.add(bean);
            }
         }

         // New lists are assigned instead of clearing the old ones, so a caller holding a
         // previously returned list keeps that snapshot.
         if (CollectionUtils.isNotEmpty(appList)) {
            if (!CollectionUtils.isEmpty(appList)) {
               Collections.sort(appList, new AppSequenceComparator(this));
            }

            this.appList = appList;
         }

         if (CollectionUtils.isNotEmpty(mediaList)) {
            if (!CollectionUtils.isEmpty(mediaList)) {
               Collections.sort(mediaList, new MediaSequenceComparator(this));
            }

            this.mediaList = mediaList;
         }

      }
   }

   /**
    * Same steps as the sidebar branch of AppConfigApplyTask: sort by sequence, store in appConfig,
    * then persist. An empty list is ignored.
    */
   private void saveSidebarList(List<SidebarBean> sidebarList) {
      if (!CollectionUtils.isEmpty(sidebarList)) {
         if (!CollectionUtils.isEmpty(sidebarList)) {
            Collections.sort(sidebarList, new SidebarSequenceComparator(this));
         }

         this.appConfig.setSidebarList(sidebarList);
         LocalDataManager.getConfigStore().saveSidebars(sidebarList);
      }
   }

   /**
    * Performs the same host registration as the media branch of splitAndSortApps, for a single
    * bean.
    */
   private static void registerMediaHost(InternalAppBean bean) {
      String host = Uri.parse(bean.getRequestUrl()).getHost();
      Logger.i("get media request host: " + host + ", request version: " + bean.getRequestVersion());
      XBase.getInstance();
      XBase.addHttpInterceptor(new CloudResponseAdapter(host));
   }
}
