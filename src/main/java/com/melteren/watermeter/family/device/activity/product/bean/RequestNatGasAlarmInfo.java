/*
 * Declares no fields of its own, so it carries only what BaseRequestAlarmBean holds.
 */
package com.melteren.watermeter.family.device.activity.product.bean;

public class RequestNatGasAlarmInfo extends BaseRequestAlarmBean {

}
