package com.velravik.sdk.dns;

import java.util.Map;

/** Host name to address, as one DNS service resolved them. */
public class DnsParseResult {
    private final Map<String, String> dnsResult;

    public DnsParseResult(Map<String, String> dnsResult) {
        this.dnsResult = dnsResult;
    }

    public Map<String, String> getDnsResult() {
        return dnsResult;
    }
}
