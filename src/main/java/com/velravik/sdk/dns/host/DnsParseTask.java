/*
 * Sends the four configured platform host names to one DNS service address and turns its answer
 * into a host-to-address map. The caller supplies the OkHttp client and the full service url. Each
 * parse builds its own Retrofit interface and runs the call synchronously, so it blocks the
 * calling thread. Any failure, from reading the configuration to the network call, ends in a null
 * result.
 */
package com.velravik.sdk.dns.host;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.DnsParseInterface;
import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;

import android.content.Context;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Asks one DNS service address for the configured platform hosts. */
class DnsParseTask {
    private final OkHttpClient client;
    private final String url;

    DnsParseTask(OkHttpClient client, String url) {
        this.client = client;
        this.url = url;
    }

    /** Null when the service can't be reached or does not answer code 0. */
    DnsParseResult parse() {
        try {
            Context context = Velravik.get().getBuilder().getContext();
            ConfigParseHelper config = ConfigParseHelper.getInstance();
            // The order of the hosts is API, policy, blob, then face recognition address; if any
            // of them fails verification, the whole parse ends in null.
            DnsParseRequest request = new DnsParseRequest(Arrays.asList(config.getAppApiAddr(context),
                    config.getAppPolicyAddr(context), config.getAppBlobAddr(context), config.getFaceRecAddr(context)));
            DnsParseInterface api = new Retrofit.Builder().baseUrl(url.substring(0, url.lastIndexOf('/') + 1))
                    .client(client).addConverterFactory(GsonConverterFactory.create()).build()
                    .create(DnsParseInterface.class);
            Response<DnsParseResponse> response = api.parseDns(url, request).execute();
            DnsParseResponse body = response.body();
            // A non-2xx status, a missing body, a non-zero code or an absent map all count as no
            // answer.
            if (!response.isSuccessful() || body == null || body.getCode() != 0 || body.getResult() == null) {
                return null;
            }
            return new DnsParseResult(body.getResult());
        } catch (Exception | DanaConfigVerifyError e) {
            return null;
        }
    }
}
