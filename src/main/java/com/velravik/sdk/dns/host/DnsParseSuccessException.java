package com.velravik.sdk.dns.host;

import com.velravik.sdk.dns.DnsParseResult;

/** Ends the DNS chain early: one service answered, with this result. */
public class DnsParseSuccessException extends Exception {
    private final DnsParseResult result;

    public DnsParseSuccessException(String message, DnsParseResult result) {
        super(message);
        this.result = result;
    }

    public DnsParseResult getResult() {
        return result;
    }
}
