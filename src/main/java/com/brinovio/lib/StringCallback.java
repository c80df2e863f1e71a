/*
 * Receives one string result; implementations may throw UnsatisfiedLinkError or SecurityException.
 */
package com.brinovio.lib;

interface StringCallback {

    void onResult(String result) throws UnsatisfiedLinkError, SecurityException;
}
