/*
 * Static facade over one shared LogWriter. init sets LogWriter's file path and level, then builds
 * a file-writing writer for the tag. Every log and is*Enabled method first checks that init has
 * run. Before that, messages are dropped and the checks return false.
 */
package com.huawei.hms.support.log;

public abstract class Logger2 {

  private static LogWriter writer ;

  public static void init(String filePath, LogLevel level, String tag) {
    // The path is plain concatenation: LogManager passes a directory ending in "/Log/" and tag
    // "HMSSDK", which gives ".../Log/HMSSDK.log". A directory without a trailing separator would
    // merge into the file name.
    LogWriter.setFilePath(filePath + tag + ".log");
    LogWriter.setLevel(level);
    // Calling init again replaces the shared writer for all later calls.
    writer = new LogWriter.LogWriterBuilder(tag).setWriteToFile(true).build();
  }


  public static void debug(String tag, String message) {
    if(isInitialized()) {
      writer.debug(tag,message);
    }
  }


  public static void debugWithThrowable(String tag, String message, Throwable e) {
    if(isInitialized()) {
      writer.debug(tag,message,e);
    }
  }


  public static boolean isDebugEnabled() {
    return isInitialized() && writer.isLoggable(LogLevel.DEBUG);
  }


  public static void info(String tag, String message) {
    if(isInitialized()) {
      writer.info(tag,message);
    }
  }

  public static boolean isInfoEnabled() {
    return isInitialized() && writer.isLoggable(LogLevel.INFO);
  }


  public static void warn(String tag, String message) {
    if(isInitialized()) {
      writer.warn(tag,message);
    }
  }


  public static boolean isWarnEnabled() {
    return isInitialized() && writer.isLoggable(LogLevel.WARN);
  }


  public static void error(String tag, String message) {
    if(isInitialized()) {
      writer.error(tag,message);
    }
  }


  public static boolean isErrorEnabled() {
    return isInitialized() && writer.isLoggable(LogLevel.ERROR);
  }

  private static boolean isInitialized(){
    return (writer != null);
  }
}
