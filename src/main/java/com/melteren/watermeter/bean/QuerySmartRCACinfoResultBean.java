package com.melteren.watermeter.bean;

/**
 * Answer of the air conditioner state query of a smart remote control.
 */
public class QuerySmartRCACinfoResultBean extends BaseResultBean {
}
