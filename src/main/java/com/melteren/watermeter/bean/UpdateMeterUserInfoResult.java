package com.melteren.watermeter.bean;

/**
 * Answer of updating a meter user's data; only retCode and retMsg are read.
 */
public class UpdateMeterUserInfoResult extends BaseResultBean {
}
