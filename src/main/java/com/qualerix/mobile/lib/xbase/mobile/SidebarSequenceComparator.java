/*
 * Sorts SidebarBean items by their sequence value through a raw Comparator, so sidebars come out
 * lowest sequence first.
 */
package com.qualerix.mobile.lib.xbase.mobile;

import com.qualerix.mobile.lib.xbase.mobile.bean.SidebarBean;

import java.util.Comparator;

/**
 * Orders sidebars by ascending sequence. Equal sequences give 0.
 */
final class SidebarSequenceComparator implements Comparator {
   final AppConfigManager manager;

   SidebarSequenceComparator(AppConfigManager manager) {
      this.manager = manager;
   }

   private static int compareSequence(SidebarBean bean) {
      return bean.getSequence() >= bean.getSequence() ? 1 : -1;
   }

   @Override
   public final int compare(Object first, Object second) {
      // Both arguments must be SidebarBean, or the cast throws ClassCastException.
      SidebarBean firstBean = (SidebarBean) first;
      SidebarBean secondBean = (SidebarBean) second;
      // Sequences 1 and 6 give -1, 6 and 1 give 1, and 8 and 8 give 0.
      return firstBean.getSequence() > secondBean.getSequence() ? 1 : (firstBean.getSequence() < secondBean.getSequence() ? -1 : 0);
   }
}
