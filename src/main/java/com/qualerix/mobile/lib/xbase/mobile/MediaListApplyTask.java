/*
 * Runnable posted by MediaListCallback. It passes a fetched internal app list to splitAndSortApps,
 * which persists it and rebuilds the media and app lists. A null or empty list is skipped.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.base.util.CollectionUtils;

import java.util.List;

final class MediaListApplyTask implements Runnable {
   final MediaListCallback callback;
   final List mediaList;

   MediaListApplyTask(MediaListCallback callback, List mediaList) {
      this.callback = callback;
      this.mediaList = mediaList;
   }

   @Override
   public final void run() {
      if (!CollectionUtils.isEmpty(this.mediaList)) {
         this.callback.manager.splitAndSortApps(this.mediaList);
      }
   }
}
