/*
 * Holds the asset URL of a blank local page.
 */
package com.qualerix.mobile.webview.lib

val BLANK_URL = "file:///android_asset/blank.html"
