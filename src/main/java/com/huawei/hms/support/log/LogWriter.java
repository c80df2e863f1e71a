/*
 * Writes log records through writers built with LogWriterBuilder, each with a category and a file
 * flag. All writers share one level and one file path, held as statics. log builds a LogRecord
 * from the message and passes it back to accept. accept prints the record to logcat and, when
 * enabled, appends its text plus a newline to the file.
 */
package com.huawei.hms.support.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes records at or above the set level to logcat and, when asked, appends them to the log file.
 */
public class LogWriter implements LogVisitor {

  private static String filePath;

  private static LogLevel level = LogLevel.INFO;

  private final String category;

  /**
   * False unless the builder sets it, so a writer logs only to logcat by default.
   */
  private boolean writeToFile;

  private LogWriter(String category) {
    this.category = category;
  }

  public static void setFilePath(String path) {
    filePath = path;
  }

  public static void setLevel(LogLevel logLevel) {
    level = logLevel;
  }

  public boolean isLoggable(LogLevel logLevel) {
    // A null level on either side makes nothing loggable; with the default INFO, debug calls are
    // dropped because 3 < 4.
    return logLevel != null && level != null && logLevel.value() >= level.value();
  }

  public void debug(String tag, String message) {
    log(LogLevel.DEBUG, tag, message, null);
  }

  public void debug(String tag, String message, Throwable e) {
    log(LogLevel.DEBUG, tag, message, e);
  }

  public void info(String tag, String message) {
    log(LogLevel.INFO, tag, message, null);
  }

  public void warn(String tag, String message) {
    log(LogLevel.WARN, tag, message, null);
  }

  public void error(String tag, String message) {
    log(LogLevel.ERROR, tag, message, null);
  }

  private void log(LogLevel logLevel, String tag, String message, Throwable e) {
    if (!isLoggable(logLevel)) {
      return;
    }
    LogRecord record = new LogRecord.LogRecordBuilder(category, logLevel).setTag(tag).build();
    record.append(message);
    if (e != null) {
      record.appendThrowable(e);
    }
    // The record hands itself back to this writer's accept, which does the output.
    record.accept(this);
  }

  @Override
  public void accept(LogRecord record) {
    // Logcat gets the body under the level's priority, while the file line is record.toString().
    Log.println(record.level.value(), record.tag, record.getBody());
    if (writeToFile && filePath != null) {
      File file = new File(filePath);
      File dir = file.getParentFile();
      // Missing parent folders are created before each write, so a path set before its folder
      // exists still works.
      if (dir != null && !dir.exists()) {
        dir.mkdirs();
      }
      // Opened in append mode and closed after each record, so lines accumulate across writes; an
      // IOException drops only that record.
      try (FileWriter fileWriter = new FileWriter(file, true)) {
        fileWriter.write(record.toString());
        fileWriter.write('\n');
      } catch (IOException ignored) {
        // a log line that cannot be written is dropped
      }
    }
  }

  /**
   * build returns the same instance every time, so a later setWriteToFile also changes a writer
   * already handed out.
   */
  public static class LogWriterBuilder {
    private final LogWriter writer;

    public LogWriterBuilder(String category) {
      this.writer = new LogWriter(category);
    }

    public LogWriterBuilder setWriteToFile(boolean writeToFile) {
      this.writer.writeToFile = writeToFile;
      return this;
    }

    public LogWriter build() {
      return this.writer;
    }
  }
}
