package com.velravik.sdk.dns;

/** A DNS service address; named only by DnsManager's fields. */
public class VelravikDns {
}
