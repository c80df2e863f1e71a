package com.velravik.sdk.dns;

import java.util.Map;

/** The DNS service's answer: code 0 and an address for each host name asked. */
public class DnsParseResponse {
    private int code;
    private Map<String, String> result;

    public int getCode() {
        return code;
    }

    public Map<String, String> getResult() {
        return result;
    }
}
