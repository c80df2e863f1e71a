/*
 * Writes a crash report to external storage when a thread dies with an uncaught exception, then
 * hands the exception to the handler that was the default before. init installs the single shared
 * instance as the process-wide default and keeps the application context. uncaughtException calls
 * saveCrashLog, which writes a timestamped .trace file with app version, OS and device details and
 * the stack trace. No file is written unless init got a non-null context and external storage is
 * mounted.
 */
package com.brinovio.lib;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final boolean ENABLED = true;
    /** Default Tag name. */
    private static final String TAG = "BrinovioCrashHandler";
    /** The Constant CRASH_PREFIX. */
    private static final String CRASH_PREFIX = "crash";

    private static final String TRACE_SUFFIX = ".trace";

    /**
     * Built once at class load: the external storage root plus a "crash" subdirectory, shared by
     * every report.
     */
    private static final String crashDir
            = Environment.getExternalStorageDirectory().getPath() + File.separator + CRASH_PREFIX;

    private static CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Static and set by init, so it holds whichever handler was the default at the most recent
     * init call.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类
    private Context context; // 程序的Context对象

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Failures while writing the report are only printed, so the exception still reaches the
        // previous handler below.
        try {
            saveCrashLog(ex);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ex.printStackTrace();
        if (defaultHandler != null)
            defaultHandler.uncaughtException(thread, ex);
    }

    public void init(Context context) {
        // The current default must be read before it is replaced with this, or the chain to it
        // would be lost.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        if (context != null)
            this.context = context.getApplicationContext();
    }

    private void saveCrashLog(Throwable ex) throws IOException,
            PackageManager.NameNotFoundException {
        // Without a context there is no package data to record, so nothing is written; the same
        // holds when storage isn't mounted.
        if (context == null || !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }
        File dir = new File(crashDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        long current = System.currentTimeMillis();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
                current));
        // The name joins the prefix, the second-precision time and .trace, so two crashes in the
        // same second share one file, which FileWriter overwrites.
        File file = new File(crashDir + File.separator + CRASH_PREFIX + time + TRACE_SUFFIX);
        PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
        pw.println(time);

        PackageManager pm = context.getPackageManager();
        // A NameNotFoundException here propagates to uncaughtException, which prints it.
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES);
        pw.println("App Version:" + pi.versionName + "_" + pi.versionCode);
        pw.println("OS version:" + android.os.Build.VERSION.RELEASE + "_"
                + android.os.Build.VERSION.SDK_INT);
        pw.println("Vendor:" + android.os.Build.MANUFACTURER);
        pw.println("Model:" + android.os.Build.MODEL);
        pw.println("CPU ABI:" + android.os.Build.CPU_ABI);
        ex.printStackTrace(pw);
        pw.close();
    }
}
