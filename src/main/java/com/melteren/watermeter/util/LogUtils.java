/*
 * Static logging helpers that append tagged lines to a per-day text file on external storage when
 * logToFile is set. Each level method picks a level letter and a tag and routes the message
 * through writeLogFile. writeLogFile names the file by today's date, creates the directory and
 * file if they are missing, and appends one line of timestamp, level, tag and message separated by
 * four spaces. logToFile is private, starts false and is assigned nowhere in this class;
 * logLongInfo additionally requires debug.
 */
package com.melteren.watermeter.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 日志打印
 */
public class LogUtils {
    public static final boolean verbose = false;
    private static final String TAG = "meterInfo";

    public static boolean debug;
    static private Boolean logToFile = false;
    static private String logDir = "/watermeterapp/log";
    static private String logFileName = "Log.txt";
    /**
     * Both formatters are shared by every writeLogFile call; dateFormat's output prefixes the file
     * name, so each day gets its own file ending in Log.txt.
     */
    static private SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    static private SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy-MM-dd");

    /**
     * Throwing here means the class is used only through its static members, even if the
     * constructor is reached by reflection.
     */
    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static <T> void logDebug(T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("d", TAG, msg.toString());
        }
    }

    public static <T> void logError(T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("e", TAG, msg.toString());
        }
    }

    public static <T> void logInfo(T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("i", TAG, msg.toString());
        }
    }

    public static <T> void logVerbose(T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("v", TAG, msg.toString());
        }
    }

    public static <T> void logDebugWithTag(String tag, T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("d", tag, msg.toString());
        }
    }

    public static <T> void logErrorWithTag(String tag, T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("e", tag, msg.toString());
        }
    }

    public static <T> void logInfoWithTag(String tag, T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("i", tag, msg.toString());
        }
    }

    public static <T> void logVerboseWithTag(String tag, T msg) {
        if (debug) {
            String s = msg.toString();
        }
        if(logToFile) {
            writeLogFile("v", tag, msg.toString());
        }
    }

    public static void warnDeprecatedAttr(String arg1, String arg2) {
        if (debug) {
            String msg = "You\'re using the deprecated " + arg1 + " attr, please switch over to " + arg2;
        }

    }

    public static void logLongInfo(String msg) {
        if (debug) {
            int max_str_length = 1992;

            String subStr;
            // Cuts msg into 1992-character pieces, writes each full piece as its own line, then
            // writes the remainder. For example, 5000 characters give lines of 1992, 1992 and
            // 1016. Nothing is written unless debug is true.
            for(; msg.length() > max_str_length; msg = msg.substring(max_str_length)) {
                subStr = msg.substring(0, max_str_length);
                if(logToFile) {
                    subStr = msg.substring(0, max_str_length);
                    writeLogFile("i", TAG, subStr);
                }
            }
            if(logToFile) {
                writeLogFile("i", TAG, msg);
            }
        }

    }


    /**
     * The TAG parameter shadows the class constant, so callers' tags reach the file unchanged.
     */
    public static void writeLogFile(String LogLevel, String TAG, String msg) {
        try {
            Date now = new Date();
            //获取现在日期
            String today = dateFormat.format(now);
            //每行文件记录日志的前缀
            String filePrefix = dateTimeFormat.format(now) + "    " + LogLevel + "    " + TAG + "    ";
            String logStr = filePrefix + msg;
            //获取SDCARD目录
            File root = Environment.getExternalStorageDirectory();
            //创建目录
            File dir = new File(root, logDir);
            // mkdirs creates any missing parent folders under the external storage root. A failure
            // there surfaces later as an exception from createNewFile or FileWriter, which is
            // caught below.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The date-prefixed name starts a new file each day; calls within the same day append
            // to one file.
            File file = new File(dir.toString(), today + logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The true flag opens the file in append mode instead of truncating it.
            FileWriter fw = new FileWriter(file, true);

            BufferedWriter buffW = new BufferedWriter(fw);
            //写入内容
            buffW.write(logStr);
            buffW.newLine();
            //关闭Writer
            buffW.close();
            //关闭FileWriter
            fw.close();
        } catch (Exception ex) {
            // Any Exception, such as one from unavailable external storage, is caught here, so
            // logging never passes an exception to its caller.
            String getMsg = ex.getMessage();
        }
    }

}
