package com.huawei.hms.support.log;

import android.content.Context;

public final class LogManager {

  private static LogManager instance = new LogManager();

  private LogManager() {
  }

  /**
   * Get logger manager
   *
   * @param context the app context.
   * @param logLevel one level for {@link LogLevel}
   * @return LogManager
   */
  public static LogManager getInstance(Context context,
      LogLevel logLevel) {
    StringBuilder logFilePathBuilder = new StringBuilder();
    // Logs go under the app's private files directory; the trailing slash matters because Logger2
    // appends "HMSSDK.log" directly, giving <filesDir>/Log/HMSSDK.log.
    logFilePathBuilder.append(context.getFilesDir().getAbsolutePath()).append("/Log/");
    return initLogger(logFilePathBuilder.toString(), logLevel);
  }

  /**
   * Re-runs Logger2.init on every call and always returns the one shared instance.
   */
  public static LogManager initLogger(String logFilePath, LogLevel logLevel) {
    Logger2.init(logFilePath, logLevel, "HMSSDK");
    return instance;
  }

  /**
   * Start log manager.
   *
   * @return LogManager
   */
  public LogManager start() {
    // Only enables push support; the logger itself is set up by getInstance or initLogger.
    return enablePush();
  }

  /**
   * Calls into the push support module.
   *
   * @return LogManager
   */
  public LogManager enablePush() {
    com.huawei.hms.support.api.push.utils.PushSupport.enable();
    return this;
  }

}
