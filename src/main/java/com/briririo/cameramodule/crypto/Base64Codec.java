/*
 * Decodes Base64 text into bytes for AesUtil, reading the text as UTF-8 under Android's default
 * flags.
 */
package com.briririo.cameramodule.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 text to bytes for AesUtil.
 */
class Base64Codec {

    static byte[] decode(String in) throws UnsupportedEncodingException {
        return Base64.decode(in.getBytes("UTF-8"), Base64.DEFAULT);
    }
}
