/*
 * Fetches the file at the given URL on OkHttp's own thread and writes it to external storage.
 * onStartCommand checks the extra and enqueues the call, then returns at once; onResponse streams
 * the body through save and hands the UpdateEvent post to MyApp.post. Each path ends in
 * stopSelf(startId), whether the URL is empty, the call fails, the status is not a success or the
 * write throws.
 */
package com.melteren.watermeter.boot.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.melteren.watermeter.MyApp;
import com.melteren.watermeter.event.UpdateEvent;
import com.melteren.watermeter.http.HttpUtil;
import com.melteren.watermeter.util.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new app version named by the "downloadUrl" extra to Download/meter.apk on the
 * external storage (the path the upgrade check looks for) and then posts UpdateEvent 213 with the
 * file's path, which marks the upgrade ready to install. A failed download posts nothing. The
 * service stops itself when the download ends.
 */
public class DownLoadService extends Service {

    /**
     * A fixed name, so each download replaces the file an earlier one left.
     */
    static final String APK_NAME = "meter.apk";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null lets no client bind.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent is treated like a missing URL.
        String url = intent == null ? null : intent.getStringExtra("downloadUrl");
        if (TextUtils.isEmpty(url)) {
            // stopSelf with a start id stops the service only if no later start has arrived, so a
            // newer download keeps it running.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        Request request = new Request.Builder().url(url).build();
        // enqueue returns immediately; the callbacks below run on an OkHttp thread, not the main
        // thread.
        HttpUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.logError("apk download failed: " + e);
                stopSelf(startId);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        LogUtils.logError("apk download failed: HTTP " + response.code());
                        // The return still passes through the finally block, so the response is
                        // closed and the service stopped.
                        return;
                    }
                    final File apk = save(response, dir);
                    // The event is handed to MyApp.post rather than posted from the network
                    // thread.
                    MyApp.post(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new UpdateEvent(213, apk.getAbsolutePath()));
                        }
                    });
                } catch (IOException e) {
                    LogUtils.logError("apk download failed: " + e);
                } finally {
                    // Runs for every outcome, success included, so no response is left open and
                    // each start id is stopped once.
                    response.close();
                    stopSelf(startId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    private static File save(Response response, File dir) throws IOException {
        // A directory that cannot be made throws here; onResponse catches it, so no event is
        // posted.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File apk = new File(dir, APK_NAME);
        InputStream in = response.body().byteStream();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            byte[] buf = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the body.
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        }
        return apk;
    }
}
