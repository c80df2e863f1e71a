/*
 * Resolves service host names to IP addresses through an HTTP DNS query endpoint with a fallback
 * chain, and keeps the result in a process-wide singleton. parse() first rebuilds the endpoint
 * list from config and creates a new OkHttpClient, then calls execute(). execute() runs an RxJava
 * chain on the io scheduler: it tries the main endpoint, then each alternative endpoint in order
 * until one returns a non-null DnsParseResult. Both outcomes reach the error handler as
 * exceptions, which then calls parseSucceed or parseFailed. parseSucceed stores the map, adds
 * entries under fixed keys and notifies the registered DnsResultCallbacks, while parseState keeps
 * a second run from starting while one is in progress.
 */
package com.velravik.sdk.dns.host;

import androidx.annotation.NonNull;

import com.velravik.analysis.google.AnalysisCenter;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigVerifyError;
import com.velravik.sdk.dns.VelravikDns;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.OkHttpClientType;
import com.velravik.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DnsManager {

    /**
     * These are the values of parseState, which getParseState exposes to callers.
     */
    public static final int DNS_IDLE = 0;
    public static final int DNS_PARSING = 1;
    public static final int DNS_SUCCESS = 2;
    public static final int DNS_FAILED = 3;


    private static final String PROTOCOL_HTTPS = "https://";
    private static final String PROTOCOL_HTTP = "http://";
    private static final String PORT_443 = ":443";
    private static final String PORT_80 = ":80";
    private static final String PORT_8080 = ":8080";

    private static final String API_APPEND = "/query";
    private static final String TAG = "NewDnsManager";
    private String mainHost;
    private List<String> alertnativeHosts;
    private ExecutorService executor;
    private OkHttpClient okHttpClient;
    private List<VelravikDns> failedDns;
    private List<VelravikDns> totalDns;

    /**
     * host2Ip stays null until the first success. After that, later parseSucceed calls leave it
     * unchanged, until init() clears it at the start of the next parse().
     */
    private Map<String, String> host2Ip;
    private List<String> finalHostIps;

    private int parseState = DNS_IDLE;

    private CopyOnWriteArrayList<DnsResultCallback> mCallbackList;

    /**
     * Counts the endpoint queries made in the current run for the success report, and is reset to
     * 0 after each run.
     */
    private int parseTime = 0;
    /**
     * The field is volatile so that the unsynchronized first check in getInstance sees a fully
     * built instance.
     */
    private static volatile DnsManager manager;

    private DnsManager() {
    }

    public static DnsManager getInstance() {
        if (manager == null) {
            synchronized (DnsManager.class) {
                if(manager==null){
                    manager = new DnsManager();
                }
            }

        }

        return manager;
    }

    /**
     * Returns without doing anything if a run is already in progress. Otherwise it marks the state
     * as parsing and starts the chain asynchronously, so it returns before any query finishes.
     */
    private void execute() {
        if (parseState == DNS_PARSING) {
            return;
        }
        final long startTime = System.currentTimeMillis();
        parseState = DNS_PARSING;
        Observable.just(mainHost)
                .map(new Func1<String, DnsParseResult>() {
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        DnsParseTask dnsParseTask = new DnsParseTask(okHttpClient, host);
                        return dnsParseTask.parse();
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult result) {
                        // When the main endpoint returns a result, an error is raised at once,
                        // carrying that result inside DnsParseSuccessException. This skips every
                        // later stage, so no alternative endpoint is queried.
                        if(result == null) {
                            return Observable.from(alertnativeHosts);
                        } else {
                            return Observable.error(new DnsParseSuccessException("main dns parse success!", result));
                        }
                    }
                })
                .map(new Func1<String, DnsParseResult>() {
                    // Endpoints are queried lazily, one at a time. firstOrDefault unsubscribes
                    // after the first non-null result. For example, if the https:443 endpoint
                    // returns null and http:80 succeeds, http:8080 is never queried.
                    @Override
                    public DnsParseResult call(String host) {
                        parseTime++;
                        return new DnsParseTask(okHttpClient, host).parse();
                    }
                })
                .firstOrDefault(null, new Func1<DnsParseResult, Boolean>() {
                    @Override
                    public Boolean call(DnsParseResult dnsParseResult) {
                        return dnsParseResult != null;
                    }
                })
                .flatMap(new Func1<DnsParseResult, Observable<String>>() {
                    @Override
                    public Observable<String> call(DnsParseResult result) {
                        // Both branches end in an error, so the chain never emits a value. The
                        // onNext action only logs, and the results are handled in the error
                        // action.
                        if(result == null)
                        {
                            return Observable.error(new DnsParseFailedException("Dns Parse Failed!"));
                        } else {
                            return Observable.error(new DnsParseSuccessException("alert dns parse success!", result));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        LogUtil.i("dnsParse","next o = "+o);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure is reported with code -1001 and success with code -1002, each
                        // with the time elapsed since the run started. On success the result's map
                        // goes to parseSucceed.
                        LogUtil.i("dnsParse","throwable :"+throwable.getMessage());
                        if (throwable instanceof DnsParseFailedException) {
                            AnalysisCenter.reportInterfaceTime("dns_parse",-1001
                                    ,"dnsParse failed"
                                    ,System.currentTimeMillis()-startTime);
                            LogUtil.i("dnsParse","DnsParseFailedException ");
                            parseFailed("parse failed");
                            LogUtil.i("dnsParse","DnsParseFailedException end");
                        } else if(throwable instanceof DnsParseSuccessException){
                            AnalysisCenter.reportInterfaceTime("dns_parse",-1002
                                    ,"dnsParse success"+", parse times = "+ parseTime
                                    ,System.currentTimeMillis()-startTime);
                            DnsParseResult result = ((DnsParseSuccessException) throwable).getResult();
                            parseSucceed(result.getDnsResult());
                        }
                        parseTime = 0;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        parseTime = 0;
                        LogUtil.d("dnsParse","complate");
                    }
                });
    }

    /**
     * host2Ip is cleared here so that parseSucceed accepts the new run's result. The client is
     * rebuilt on every parse(), with a logging interceptor whose logger discards all messages.
     */
    private void init() {
        host2Ip = null;
        initHost();
        okHttpClient = new OkHttpClient();
        okHttpClient = okHttpClient.newBuilder()
                .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                    }
                }))
                .build();
    }

    /**
     * The main endpoint uses the configured DNS address over https on port 443. The alternatives
     * use the configured IP address and are tried in the order https:443, http:80, http:8080. If
     * config verification fails, both are set to null, and parse() then treats the run as failed.
     */
    private void initHost() {
        try {
            mainHost = PROTOCOL_HTTPS + ConfigParseHelper.getInstance().getMainDnsAddr(
                    Velravik.get().getBuilder().getContext()) + PORT_443 + API_APPEND;
            alertnativeHosts = new ArrayList<>();
            alertnativeHosts.add(PROTOCOL_HTTPS
                    + ConfigParseHelper.getInstance().getMainDnsAddrIp(
                    Velravik.get().getBuilder().getContext(),"en") + PORT_443 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP
                    + ConfigParseHelper.getInstance().getMainDnsAddrIp(
                    Velravik.get().getBuilder().getContext(),"en") + PORT_80 + API_APPEND);
            alertnativeHosts.add(PROTOCOL_HTTP
                    + ConfigParseHelper.getInstance().getMainDnsAddrIp(
                    Velravik.get().getBuilder().getContext(),"en") + PORT_8080 + API_APPEND);

        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
            mainHost = null;
            alertnativeHosts = null;
        }

    }

    /**
     * The list is created on first use. Duplicates are not checked, so a callback added twice is
     * notified twice. CopyOnWriteArrayList lets notification iterate while callbacks are added or
     * removed.
     */
    public synchronized void addDnsResultCallback(DnsResultCallback callback){
        if (callback == null) {
            return;
        }
        if(mCallbackList == null){
            mCallbackList = new CopyOnWriteArrayList<>();
        }
        mCallbackList.add(callback);
    }

    /**
     * Returns an empty string before any successful parse, and null if the stored map has no value
     * for this key.
     */
    public String getVelravikHostAddr() {
        String host = "";
        if (host2Ip != null) {
            host = host2Ip.get("video-cms.ictun.com");
        }
        return host;
    }

    /**
     * Returns the stored map itself, not a copy, and returns null until a parse succeeds.
     */
    public Map<String, String> getDnsResult() {
        return host2Ip;
    }

    public int getParseState() {
        return parseState;
    }

    /**
     * Callbacks run on the caller's thread; when called from parseSucceed after a run, that is the
     * io scheduler thread.
     */
    public void notifyAllDnsResultCallback(Map<String, String> dnsResultTemp){
        if(mCallbackList != null) {
            for (DnsResultCallback callback : mCallbackList) {
                callback.onResult(dnsResultTemp);
            }
        }
    }

    /**
     * Synchronized together with parseSucceed and parseFailed. A config failure moves the state
     * straight to failed without any network query.
     */
    public synchronized void parse(){
        if (parseState == DNS_PARSING) {
            return;
        }
        init();
        if (mainHost == null) {
            parseFailed("config verify failed");
            return;
        }
        execute();
    }

    public synchronized void parseFailed(String cause) {
        LogUtil.i(TAG," DnsParse failed :"+cause);
        parseState = DNS_FAILED;
    }

    /**
     * The first result wins until the next init(). The caller's map is stored as it is, so it must
     * be mutable. Each fixed key then receives the IP the map holds for the matching configured
     * address. A config verification error stops the remaining puts, but the state is still set to
     * success, and callbacks receive the same map including any keys already added.
     */
    public synchronized void parseSucceed(@NonNull Map<String, String> dnsResultTemp) {
        if(host2Ip != null) {
            LogUtil.i(TAG," DnsParse Successed and give up results ");
            return;
        }
        LogUtil.i(TAG, " DnsParse success, result :" + dnsResultTemp);
        host2Ip = dnsResultTemp;
        try {
            host2Ip.put("video-cms.ictun.com", dnsResultTemp.get(ConfigParseHelper.getInstance().getAppApiAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("video-policy.ictun.com",dnsResultTemp.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("app-conn-policy.ictun.com",dnsResultTemp.get(ConfigParseHelper.getInstance().getAppPolicyAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("app-blob.ictun.com",dnsResultTemp.get(ConfigParseHelper.getInstance().getAppBlobAddr(Velravik.get().getBuilder().getContext())));
            host2Ip.put("http://120.77.31.144",dnsResultTemp.get(ConfigParseHelper.getInstance().getFaceRecAddr(Velravik.get().getBuilder().getContext())));
        } catch (DanaConfigVerifyError danaConfigVerifyError) {
            danaConfigVerifyError.printStackTrace();
        }
        parseState = DNS_SUCCESS;
        notifyAllDnsResultCallback(dnsResultTemp);
    }

    /**
     * Removing a callback that was never added, or passing null, changes nothing.
     */
    public synchronized void removeDnsResultCallback(DnsResultCallback callback){
        if (callback == null) {
            return;
        }
        if(mCallbackList != null){
            mCallbackList.remove(callback);
        }
    }

    /**
     * onResult receives the live result map, on whichever thread called parseSucceed.
     */
    public interface DnsResultCallback
    {
        void onResult(Map<String, String> dnsResult);
    }
}
