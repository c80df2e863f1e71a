/*
 * Holds a single private long constant and declares no other members or behavior.
 */
package com.brinovio.lib;

public class ConstantsHolder {
    private static final long SERIAL_VERSION_UID = 7234796519009099506L;
}
