/*
 * Wraps the cloud HTTP calls in one eagerly created instance. getCloudConfig builds its query from
 * NetConfig and fetches and parses inside an Observable. The value, or any thrown error, goes to
 * the CloudCallback.
 */
package cn.quarovia.nativelibs.api

import cn.quarovia.nativelibs.api.callback.CloudCallback
import cn.quarovia.nativelibs.config.ApiPaths
import cn.quarovia.nativelibs.config.NetConfig
import cn.quarovia.nativelibs.model.DeviceInitInfo
import cn.quarovia.nativelibs.rx.RxSchedulerHelper
import io.reactivex.Observable
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Requests to the door viewer's cloud server (NetConfig).
 */
class CloudApi private constructor() {

    /**
     * GET the device's configuration; on success the callback gets id 0 and a DeviceInitInfo read
     * from the JSON answer ("deviceInitString", "deviceDID").
     */
    fun getCloudConfig(hardwareId: String, callback: CloudCallback) {
        Observable.create<DeviceInitInfo> { e ->
            val config = NetConfig.getInstance()
            // Each query value is URL-encoded, so a hardware id of "a b" is sent as "a+b".
            val url = ApiPaths.baseUrl() + ApiPaths.DEVICE_CONFIG +
                    "?hardwareId=" + URLEncoder.encode(hardwareId, "UTF-8") +
                    "&product=" + URLEncoder.encode(config.productName, "UTF-8") +
                    "&version=" + URLEncoder.encode(config.version, "UTF-8")
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                // Status 400 or above throws, which the Observable passes to callback.onError; the
                // finally still closes the connection.
                if (connection.responseCode >= 400) {
                    throw IllegalStateException("cloud config failed: HTTP ${connection.responseCode}")
                }
                val body = connection.inputStream.bufferedReader().use { it.readText() }
                val json = JSONObject(body)
                val info = DeviceInitInfo()
                // A missing key leaves the field null rather than failing the request.
                info.deviceInitString = if (json.has("deviceInitString")) json.getString("deviceInitString") else null
                info.deviceDID = if (json.has("deviceDID")) json.getString("deviceDID") else null
                // A body that is not a JSON object makes JSONObject throw, which also ends in
                // onError.
                e.onNext(info)
                e.onComplete()
            } finally {
                connection.disconnect()
            }
        }.compose(RxSchedulerHelper.newThreadToMain())
            .subscribe({ info -> callback.onSuccess(0, info) }, { error -> callback.onError(error) })
    }

    companion object {
        /**
         * Used for both the connect and read timeouts, in milliseconds (15 seconds).
         */
        private const val TIMEOUT_MS = 15000
        private val instance = CloudApi()

        @JvmStatic
        fun getInstance(): CloudApi = instance
    }
}
