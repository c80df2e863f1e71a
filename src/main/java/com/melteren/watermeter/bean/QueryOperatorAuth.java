package com.melteren.watermeter.bean;

/**
 * Asks for the functions the logged-in operator may use.
 */
public class QueryOperatorAuth extends BaseRequestBean {
}
