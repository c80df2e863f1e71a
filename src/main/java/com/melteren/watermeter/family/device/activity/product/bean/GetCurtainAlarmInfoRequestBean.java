/*
 * Alarm query request that adds one boxed timeFlag, null unless set, to the shared paging fields.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class GetCurtainAlarmInfoRequestBean extends BaseRequestAlarmBean {

  private Integer timeFlag;

  public Integer getTimeFlag() {
    return timeFlag;
  }

  public void setTimeFlag(Integer timeFlag) {
    this.timeFlag = timeFlag;
  }
}
