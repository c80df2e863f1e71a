package com.melteren.watermeter.util;

/**
 * Small HTML snippets for Html.fromHtml.
 */
public class HtmlUtils {

    private HtmlUtils() {
    }

    /**
     * A label in one colour followed by a value in another, e.g.
     * colorize("#999999", "余量", "#ffB430", "3.5") gives
     * {@code <font color="#999999">余量</font><font color="#ffB430">3.5</font>}. A null value is
     * written as an empty string.
     */
    public static String colorize(String labelColor, String label, String valueColor, String value) {
        return "<font color=\"" + labelColor + "\">" + (label == null ? "" : label) + "</font>"
                + "<font color=\"" + valueColor + "\">" + (value == null ? "" : value) + "</font>";
    }
}
