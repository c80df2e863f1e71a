/*
 * Sorts InternalAppBean items by their sequence value through a raw Comparator, so media-category
 * entries come out lowest sequence first.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.xbase.mobile.bean.InternalAppBean;

import java.util.Comparator;

/**
 * Orders media-category items by ascending sequence. Equal sequences give 0.
 */
final class MediaSequenceComparator implements Comparator {
   final AppConfigManager manager;

   MediaSequenceComparator(AppConfigManager manager) {
      this.manager = manager;
   }

   private static int compareSequence(InternalAppBean bean) {
      return bean.getSequence() >= bean.getSequence() ? 1 : -1;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be InternalAppBean, or the cast throws ClassCastException.
      InternalAppBean firstBean = (InternalAppBean) first;
      InternalAppBean secondBean = (InternalAppBean) second;
      // Sequences 2 and 9 give -1, 9 and 2 give 1, and 4 and 4 give 0.
      return firstBean.getSequence() > secondBean.getSequence() ? 1
            : (firstBean.getSequence() < secondBean.getSequence() ? -1 : 0);
   }
}
