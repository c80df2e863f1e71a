package com.velravik.sdk.dns;

import java.util.List;

/** The host names the DNS service is asked to resolve. */
public class DnsParseRequest {
    private List<String> hosts;

    public DnsParseRequest(List<String> hosts) {
        this.hosts = hosts;
    }

    public List<String> getHosts() {
        return hosts;
    }
}
