/*
 * Section item for a grouped alarm list: one constructor builds a header row with its title, the
 * other wraps one alarm entry.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<BaseAlarmBean> {
  public MySection(boolean isHeader, String header) {
    super(isHeader, header);
  }
  public MySection(BaseAlarmBean baseAlarmBean) {
    super(baseAlarmBean);
  }
}
