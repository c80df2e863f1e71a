package com.velravik.sdk.http.retrofit;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.http.annotation.Host;
import com.velravik.sdk.http.annotation.Port;
import com.velravik.sdk.platform.cache.UserCache;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the SDK's Retrofit interfaces. Each is served from the host its @Host / @Port names,
 * unless the system property velravik.host (for example http://127.0.0.1:8080) points every
 * interface at one server. The client_id and token query parameters of the paths are filled from
 * the configuration asset and the logged-in user, whose token also goes in the "token" header.
 */
public class RetrofitFactory {
    public static final String HOST_PROPERTY = "velravik.host";

    public static <T> T create(Class<T> api) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(withToken(chain.request().newBuilder()
                        .url(fillQuery(chain.request().url()))).build()))
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl(api))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }

    static String baseUrl(Class<?> api) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null) {
            host = api.getAnnotation(Host.class).value();
            if (!host.startsWith("http")) {
                host = "https://" + host;
            }
            Port port = api.getAnnotation(Port.class);
            if (port != null) {
                host = host + ":" + port.value();
            }
        }
        return host.endsWith("/") ? host : host + "/";
    }

    /** Puts the app's client id in place of the path's "%1s" and an empty token by the user's. */
    static HttpUrl fillQuery(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        if ("%1s".equals(url.queryParameter("client_id"))) {
            builder.setQueryParameter("client_id", clientId());
        }
        if ("".equals(url.queryParameter("token"))) {
            String token = UserCache.getCache().getUser().getToken();
            builder.setQueryParameter("token", token == null ? "" : token);
        }
        return builder.build();
    }

    /** Paths without a token parameter carry the logged-in user's token in the "token" header. */
    static Request.Builder withToken(Request.Builder request) {
        String token = UserCache.getCache().getUser().getToken();
        return token == null ? request : request.header("token", token);
    }

    private static String clientId() {
        try {
            return ConfigParseHelper.getInstance().getClientId(Velravik.get().getBuilder().getContext());
        } catch (DanaConfigVerifyError error) {
            return "";
        }
    }
}
