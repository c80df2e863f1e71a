package com.brinovio.lib;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * CalibrationManager - controls the calibration process.
 *
 * <p>This singleton manages starting, stopping, and reporting of camera calibration.
 * It interacts with the renderer SDK to feed captured frames.</p>
 *
 * <p>The calibration workflow includes:
 * <ul>
 *     <li>Verifying permissions</li>
 *     <li>Starting and stopping calibration</li>
 *     <li>Feeding frame data to the renderer</li>
 *     <li>Reporting calibration results and timing to the server</li>
 * </ul>
 * </p>
 */
public final class CalibrationManager {

    // =============================================================
    // SINGLETON INSTANCE HANDLING
    // =============================================================

    private static CalibrationManager instance;
    private static final Object instanceLock = CalibrationManager.class;

    private CalibrationListener listener;
    private InternalCalibrationListener internalListener;

    /** Indicates if calibration is currently running. */
    private volatile boolean calibrating = false;

    /** Indicates if a permission query is awaiting its reply. */
    private boolean permissionPending = false;

    /** Weak reference to the original calibration context. */
    private WeakReference<Context> contextRef = null;

    /** Timestamp (millis) when calibration started. */
    private long startTimeMillis;

    /** ID reported as "eid" with each calibration action. */
    private String eid;

    /** Thread for background tasks. */
    private HandlerThread workerThread = new HandlerThread(CalibrationManager.class.getName());

    /** Handler for background operations. */
    private Handler workerHandler;

    /** Handler used to send callbacks on the main thread. */
    private Handler mainHandler;

    /**
     * Returns the singleton instance.
     *
     * @return The global CalibrationManager instance.
     */
    public static CalibrationManager getInstance() {
        synchronized (instanceLock) {
            if (instance == null) {
                instance = new CalibrationManager();
            }
        }
        return instance;
    }

    /**
     * Private constructor. Initializes background threads.
     */
    private CalibrationManager() {
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Sets a listener for calibration events.
     *
     * @param listener Callback for calibration result and errors.
     */
    public void setListener(CalibrationListener listener) {
        synchronized (instanceLock) {
            if (internalListener == null) {
                internalListener = new InternalCalibrationListener();
                BrinovioCallback.getInstance().registerListener(internalListener);
            }
        }
        this.listener = listener;
    }

    /**
     * Starts the calibration process.
     * <p>
     * This method first verifies user permissions via the server before starting calibration.
     * </p>
     *
     * @param eid     ID reported with calibration actions.
     * @param context The current Android Context.
     */
    public void start(final String eid, final Context context) {
        synchronized (this) {
            if (calibrating || permissionPending) return;
            if (context != null) permissionPending = true;
        }

        if (context == null)
            notifyFinished();
        else {
            contextRef = new WeakReference<Context>(context);
            this.eid = eid;
            /* First, ask the license server if the user actually has calibrate permission. */
            queryPermission(context,
                    context.getSharedPreferences("EPCookies", Context.MODE_PRIVATE)
                            .getString("BrinovioCookie", ""));
        }
    }

    /**
     * Stops the calibration process.
     * <p>
     * Reports a cancellation event to the server if a calibration was in progress.
     * </p>
     *
     * @param context The Android context for accessing shared preferences.
     * @throws NullPointerException if the context is null.
     */
    public void stop(Context context) {
        if (context == null)
            throw new NullPointerException();

        synchronized (this) {
            permissionPending = false;
        }

        if (calibrating)
            reportCancelledCalibration(context);

        if (workerHandler != null) {
            workerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (calibrating) {
                        BrinovioRenderSDK.getInstance().stopCalibrate();
                        calibrating = false;
                    }
                }
            });
        }
    }

    /**
     * Uploads calibration data to a device and reports the saved result to the server.
     *
     * @param context Android context for network operations.
     * @param url     Host of the device receiving the data.
     * @param id      ID reported with the action.
     * @param data    Calibration data string.
     */
    public void verifyLicense(Context context, final String url, final String id, final String data) {
        if (data == null || data.isEmpty() || context == null || url == null || url.isEmpty()) {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (listener != null)
                            listener.onSaveResult(false);
                    }
                });
            }
            return;
        }

        LicenseUploader.upload(context, url, data, new UploadResultHandler());
        reportSavedResult(context, id, data);
    }

    /**
     * Feeds raw camera frame data to the renderer during calibration.
     * <p>
     * This method pushes frames into the worker thread queue.
     * </p>
     *
     * @param data   Raw frame byte array.
     * @param width  Frame width in pixels.
     * @param height Frame height in pixels.
     */
    public void feedFrame(final byte[] data, final int width, final int height) {
        workerHandler.post(new Runnable() {
            @Override
            public void run() {
                if (data == null) return;
                if (calibrating) {
                    BrinovioRenderSDK.getInstance().feedCalibrateFrame(data, width, height);
                }
            }
        });
    }

    // =============================================================
    // INTERNAL HELPERS
    // =============================================================

    /**
     * Queries the server for calibration permissions using stored cookies.
     *
     * @param context    Android context.
     * @param savedAuth  Saved authentication cookie.
     */
    private void queryPermission(final Context context, final String savedAuth) {
        if (savedAuth != null && !savedAuth.isEmpty()) {

            LicenseRequest r = LicenseRequest.create(
                    ApiEndpoints.BASE_URL + ApiEndpoints.QUERY_PERMISSION_PATH,
                    null,
                    new ResponseHandler(),
                    ApiEndpoints.AUTH_AUTO_CALIBRATE_TAG,
                    context
            );

            r.addHeader("Cookie", savedAuth);
            r.get();

        } else {
            notifyFinished();
        }
    }

    /**
     * Handles callback events for calibration completion success/failure.
     */
    private class InternalCalibrationListener implements  CalibrationListener {

        @Override
        public void onStartFailed() {

        }

        @Override
        public void onCalibrateSuccess(final String key) {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        calibrating = false;
                        if (contextRef != null
                                && contextRef.get() != null)
                            reportCalibrateResult(contextRef.get(), true);
                        if (listener != null)
                            listener.onCalibrateSuccess(key);
                    }
                });
            }
        }

        @Override
        public void onCalibrateFailed() {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        calibrating = false;

                        if (contextRef != null
                                && contextRef.get() != null) {
                            reportCalibrateResult(contextRef.get(), false);
                        }

                        if (listener != null) {
                            listener.onCalibrateFailed();
                        }
                    }
                });
            }
        }

        @Override
        public void onSaveResult(boolean flags) {

        }
    }

    /**
     * Handles the asynchronous server response for permission queries.
     */
    private class ResponseHandler implements RequestCallback {

        @Override
        public void onResponse(String tag, String result, Context context) {
            switch (tag) {
            case ApiEndpoints.AUTH_AUTO_CALIBRATE_TAG: {
                if (result == null || result.isEmpty()) {
                    notifyFinished();
                    return;
                }

                LicenseResponse rsp = (LicenseResponse) JsonParser.fromJson(result, LicenseResponse.class);
                if (rsp == null)
                    notifyFinished();
                else if (rsp.getStatus() == 0) {
                    onCalibrationStarted();
                } else
                    notifyFinished();
                break;
            }
            default:
                break;
            }
        }
    }

    /**
     * Called when calibration begins after permission verification.
     * Starts the renderer and records timing.
     */
    private void onCalibrationStarted() {
        if (workerHandler != null) {
            workerHandler.post(new Runnable() {
                public void run() {
                    synchronized (CalibrationManager.this) {
                        if (!permissionPending) return;
                        permissionPending = false;
                        calibrating = true;
                    }
                    recordStartTime();
                    BrinovioRenderSDK.getInstance().startCalibrate();
                }
            });
        }
    }

    private void recordStartTime() {
        startTimeMillis = System.currentTimeMillis();
    }

    /**
     * Notifies the listener on the main thread that calibration could not be started.
     */
    private void notifyFinished() {
        synchronized (this) {
            permissionPending = false;
        }

        if (mainHandler != null) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (listener != null)
                        listener.onStartFailed();
                }
            });
        }
    }

    /**
     * Reports the calibration result and its duration to the server on the worker thread.
     *
     * @param context Android context used for the HTTP request.
     * @param success Whether calibration succeeded.
     */
    private void reportCalibrateResult(final Context context, final boolean success) {
        if (workerHandler != null) {
            workerHandler.post(new Runnable() {
                public void run() {
                    String result = success ? "success" : "failed";
                    int cost = (int)((System.currentTimeMillis() - startTimeMillis) / 1000);

                    try {
                        JSONArray jArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("action", "calibrate");
                        jsonObject.put("eid", eid);
                        jsonObject.put("startTime", String.valueOf(startTimeMillis));
                        jsonObject.put("endTime",String.valueOf(System.currentTimeMillis()));

                        String str = "";
                        str += ("calibrateResult=" + result + ",time=" + cost);
                        jsonObject.put("content", str);
                        jArray.put(jsonObject);
                        sendUploadRequest(context, jArray.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Reports when the user cancels calibration before termination.
     * Sends cancellation data including elapsed time.
     *
     * @param context Android context used for HTTP request.
     */
    private void reportCancelledCalibration(final Context context) {

        if (workerHandler != null) {
            workerHandler.post(new Runnable() {
                public void run() {
                    try {
                        int cost = (int)((System.currentTimeMillis() - startTimeMillis) / 1000);
                        JSONArray jArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("action", "calibrate");
                        jsonObject.put("eid", eid);
                        jsonObject.put("startTime", String.valueOf(startTimeMillis));
                        jsonObject.put("endTime", String.valueOf(System.currentTimeMillis()));

                        String str = "";
                        str += ("calibrateResult=cancel;time="+cost);
                        jsonObject.put("content", str);
        
                        jArray.put(jsonObject);
                        sendUploadRequest(context, jArray.toString());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Reports a saved calibration result to the server.
     *
     * @param context Android application context.
     * @param eid     ID reported with the action.
     * @param content Saved calibration data.
     */
    private void reportSavedResult(final Context context, final String eid, final String content) {

        if (workerHandler != null) {
            workerHandler.post(new Runnable() {
                public void run() {
                    try {
                        JSONArray jArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("action", "calibrate");
                        jsonObject.put("eid", eid);
                        jsonObject.put("startTime", String.valueOf(System.currentTimeMillis()));
                        jsonObject.put("endTime", String.valueOf(System.currentTimeMillis()));

                        String str = "";
                        str += ("saveCalibrateResult=" + content);
                        jsonObject.put("content", str);

                        jArray.put(jsonObject);
                        sendUploadRequest(context, jArray.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void sendUploadRequest(final Context context, final String content) {
        LicenseRequest r = LicenseRequest.create(
                ApiEndpoints.BASE_URL + ApiEndpoints.ACTION_URI_PATH,
                content,
                new ResponseHandler(),
                ApiEndpoints.AUTO_CALIBRATE_UPLOAD_TYPE_TAG,
                context);

        r.addHeader("Cookie", context
                .getSharedPreferences("EPCookies", Context.MODE_PRIVATE)
                .getString("BrinovioCookie", ""));
        r.post();
    }

    /**
     * Internal callback handler for upload results.
     */
    private class UploadResultHandler implements LicenseUploader.UploadCallback {

        @Override
        public void onResult(final boolean flag) {
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (listener != null)
                            listener.onSaveResult(flag);
                    }
                });
            }
        }
    }
}
