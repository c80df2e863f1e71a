package com.melteren.watermeter.bean;

/**
 * Answer of sending a notice; only retCode and retMsg are read.
 */
public class PushMessageResult extends BaseResultBean {
}
