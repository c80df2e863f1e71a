package com.melteren.watermeter.bean;

/**
 * Asks for the areas the operator (the logged-in user) manages. Only token and userId are
 * sent; ReParamBean carries nothing.
 */
public class QueryOperatorArea extends BaseRequestBean {

    public static class ReParamBean {
    }
}
