package com.melteren.watermeter.bean;

/**
 * Adds no fields. The request is BaseRequestBean under its own type.
 */
public class QueryOperatorList extends BaseRequestBean {
}
