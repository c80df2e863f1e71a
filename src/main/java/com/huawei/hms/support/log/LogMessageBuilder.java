/*
 * Chainable wrapper over a StringBuilder for assembling one log string. After finish() returns the
 * text, the buffer is dropped: later appends are ignored, and both finish() and toString() return
 * an empty string.
 */
package com.huawei.hms.support.log;

public class LogMessageBuilder {
  /**
   * Starts with capacity 64 and grows as needed; null marks a finished builder.
   */
  private StringBuilder buffer = new StringBuilder(64);

  public static LogMessageBuilder create() {
    return new LogMessageBuilder();
  }

  public LogMessageBuilder appendNewLine() {
    return this.append(Character.valueOf('\n'));
  }

  public <T> LogMessageBuilder append(T param) {
    if (this.buffer != null) {
      this.buffer.append(param);
    }

    return this;
  }

  public String finish() {
    if (this.buffer == null) {
      return "";
    } else {
      String result = this.buffer.toString();
      this.buffer = null;
      return result;
    }
  }

  @Override
  public String toString() {
    return this.buffer == null ? "" : this.buffer.toString();
  }
}
