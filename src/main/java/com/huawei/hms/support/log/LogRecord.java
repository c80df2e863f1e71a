/*
 * Holds one log entry: level, category, optional tag, time, thread, process id, caller file and
 * line, plus a message body built by chained appends. LogRecordBuilder sets category, level, tag
 * and stack depth, then build() calls begin(), which stamps time, thread, pid and caller position
 * and creates the body. A non-null body marks a record as begun; accept hands only such records to
 * a visitor. toString joins the header and body into one line.
 */
package com.huawei.hms.support.log;

import android.annotation.SuppressLint;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

@SuppressLint("SimpleDateFormat")
public class LogRecord {
  String category;
  LogLevel level;
  long timestamp;
  long threadId;
  String threadName;
  int pid;
  String tag;
  int stackDepth;
  String fileName;
  int lineNumber;
  StringBuilder body;
  /**
   * Each record owns its formatter, so records formatted on different threads never share one
   * SimpleDateFormat instance.
   */
  private SimpleDateFormat dateFormat;

  protected LogRecord() {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    tag = null;
    category = "HMS";
    level = null;
    timestamp = 0L;
    threadId = 0L;
    threadName = null;
    stackDepth = 0;
    body = null;
  }

  protected LogRecord(String category, LogLevel level) {
    dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    tag = null;
    this.category = "HMS";
    stackDepth = 0;
    timestamp = 0L;
    threadId = 0L;
    threadName = null;
    body = null;
    // A null category keeps the default "HMS".
    if (category != null) {
      this.category = category;
    }

    this.level = level;
  }

  private LogMessageBuilder appendHeader(LogMessageBuilder lb) {
    // The header is the formatted timestamp followed by bracketed pid, optional tag, category and
    // level, with no spaces between the parts.
    lb.append(dateFormat.format(timestamp));
    lb.append('[').append(pid).append(']');
    if (tag != null) {
      lb.append('[').append(tag).append(']');
    }

    lb.append('[').append(category).append(']');
    lb.append('[').append(level).append(']');
    return lb;
  }

  public static boolean isNullOrFinished(LogRecord logRecord) {
    return logRecord == null || logRecord.isFinished();
  }

  private LogMessageBuilder appendBody(LogMessageBuilder lb) {
    // thread name and id
    lb.append("[");
    lb
        .append(threadName)
        .append('{')
        .append(threadId)
        .append('}');
    lb.append("]");
    // body must be non-null here, so getBody() or toString() before begin() throws a
    // NullPointerException; a null level fails the same way on the next line.
    lb.append(' ').append(body.toString());
    // Only levels whose value is below OUT's get the "(file:line)" suffix.
    if (level.value() < LogLevel.OUT.value()) {
      lb.append(' ').append('(');
      lb
          .append(fileName)
          .append(':')
          .append(lineNumber);
      lb.append(')');
    }
    return lb;
  }

  private <T> LogRecord append2(T param) {
    body.append(param);
    return this;
  }

  /**
   * A null throwable gives an empty string, so appendThrowable then adds just a newline.
   */
  public static String stackTraceToString(Throwable throwable) {
    if (throwable == null) {
      return "";
    } else {
      StringWriter sw = new StringWriter();
      PrintWriter pw = new PrintWriter(sw);
      throwable.printStackTrace(pw);
      return sw.toString();
    }
  }

  protected LogRecord begin() {
    timestamp = System.currentTimeMillis();
    Thread currentThread = Thread.currentThread();
    threadId = currentThread.getId();
    threadName = currentThread.getName();
    pid = android.os.Process.myPid();
    try {
      // The fixed offset of 7 plus stackDepth picks the frame taken as the caller. If the stack is
      // shorter, the out-of-range index throws, the exception is swallowed, and fileName stays
      // null and lineNumber 0.
      StackTraceElement stackTraceElement = currentThread.getStackTrace()[stackDepth + 7];
      fileName = stackTraceElement.getFileName();
      lineNumber = stackTraceElement.getLineNumber();
    } catch (Exception e) {
      // ignored
    }

    // Creating the body last is what makes isFinished() false and lets accept() pass the record
    // on.
    body = new StringBuilder(32);
    return this;
  }

  public <T> LogRecord append(T param) {
    this.append2(param);
    return this;
  }

  public LogRecord appendThrowable(Throwable throwable) {
    this.append2(Character.valueOf('\n')).append2(stackTraceToString(throwable));
    return this;
  }

  /**
   * A record whose body is still null (begin never ran) is silently skipped.
   */
  public void accept(LogVisitor visitor) {
    if (body != null) {
      visitor.accept(this);
    }
  }

  public boolean isFinished() {
    return body == null;
  }

  public LogRecord appendNewLine() {
    return this.append(Character.valueOf('\n'));
  }

  public String getHeader() {
    LogMessageBuilder lb = LogMessageBuilder.create();
    this.appendHeader(lb);
    return lb.finish();
  }

  public String getBody() {
    LogMessageBuilder lb = LogMessageBuilder.create();
    this.appendBody(lb);
    return lb.finish();
  }


  @Override
  public String toString() {
    LogMessageBuilder lb = LogMessageBuilder.create();
    this.appendHeader(lb);
    this.appendBody(lb);
    return lb.finish();
  }

  public static class LogRecordBuilder {
    LogRecord record;

    public LogRecordBuilder(String category, LogLevel level) {
      this.record = new LogRecord(category, level);
    }

    public LogRecordBuilder setStackDepth(int stackDepth) {
      this.record.stackDepth = stackDepth;
      return this;
    }

    public LogRecordBuilder setTag(String tag) {
      this.record.tag = tag;
      return this;
    }

    public LogRecord build() {
      // build() returns the same record each time and restamps it, replacing any body already
      // appended.
      return this.record.begin();
    }
  }

}
