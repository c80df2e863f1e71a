package com.melteren.watermeter.bean;

/**
 * Asks for the water prices of the operator's areas.
 */
public class QueryPrice extends BaseRequestBean {
}
