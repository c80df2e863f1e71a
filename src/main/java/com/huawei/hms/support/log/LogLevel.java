package com.huawei.hms.support.log;

/**
 * Log levels with their android.util.Log priorities; OUT is above ERROR and always written.
 */
public enum LogLevel {
  DEBUG(3), INFO(4), WARN(5), ERROR(6), OUT(7);

  private final int value;

  LogLevel(int value) {
    this.value = value;
  }

  public int value() {
    return this.value;
  }
}
