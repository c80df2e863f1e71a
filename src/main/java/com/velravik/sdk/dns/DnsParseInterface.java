package com.velravik.sdk.dns;

import com.velravik.sdk.http.annotation.ApiVersion;

import t.b_2;
import t.s.a;
import t.s.o_2;
import t.s.x;

import u.g_2;

@ApiVersion(ApiVersion.Version.CMS_V3)
public interface DnsParseInterface {

    @o_2
    b_2<DnsParseResponse> parseDns(@x String url, @a DnsParseRequest request);

    @o_2
    g_2<DnsParseResponse> rxParseDns(@x String url, @a DnsParseRequest request);
}
