/*
 * Builds a fixed banner of lines framed by '=' characters to mark the start of a log.
 */
package com.huawei.hms.support.log;

public final class LogHeader {
  /**
   * Lines are joined with explicit newlines.
   */
  public static String buildHeader() {
    LogMessageBuilder logMessageBuilder = LogMessageBuilder.create();
    logMessageBuilder.append("============================================================================\n");
    logMessageBuilder.append("====                 Log version ").append("3.5.00-00[20160701]")
        .append("                    ====\n");

    logMessageBuilder
        .append("====            Service version ")
        .append("product")
        .append('-').append("release").append('-').
        append("2.4.0.300")
        .append("               ====\n");

    logMessageBuilder.append("====       MIP(Mobile Interface Protocol) with MTK(Mini Tool Kit)       ====\n");
    logMessageBuilder.append("====        Copyright (c) 2011-2016 Example Software Makers Group       ====\n");
    // The closing rule has no trailing newline, so a caller that adds text after the banner must
    // supply its own line break.
    logMessageBuilder.append("============================================================================");
    // finish() drops the builder's buffer, so the banner is produced once per call and each call
    // starts from a new builder.
    return logMessageBuilder.finish();
  }
}
