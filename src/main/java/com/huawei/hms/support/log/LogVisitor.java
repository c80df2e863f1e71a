package com.huawei.hms.support.log;

/**
 * Receives each open log record (see {@link LogRecord#accept(LogVisitor)}).
 */
public interface LogVisitor {
  void accept(LogRecord record);
}
