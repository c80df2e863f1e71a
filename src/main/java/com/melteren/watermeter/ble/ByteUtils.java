/*
 * Two trivial helpers: one returns its argument, one does nothing.
 */
package com.melteren.watermeter.ble;

public class ByteUtils {

	public static byte[] identity(byte[] content) {
		return content != null ? content : null;
	}
	
	public static void noop() { }
}
