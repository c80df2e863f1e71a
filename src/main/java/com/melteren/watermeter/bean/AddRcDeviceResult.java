package com.melteren.watermeter.bean;

/**
 * Answer of adding a remote-controlled device; only retCode and retMsg are read.
 */
public class AddRcDeviceResult extends BaseResultBean {
}
