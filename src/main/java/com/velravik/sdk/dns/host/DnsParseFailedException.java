package com.velravik.sdk.dns.host;

/** No DNS service answered. */
public class DnsParseFailedException extends Exception {
    public DnsParseFailedException(String message) {
        super(message);
    }
}
