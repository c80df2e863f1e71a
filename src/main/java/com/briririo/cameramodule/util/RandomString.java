/*
 * Builds a string of the requested length, picking each character uniformly from the 62 letters
 * and digits with SecureRandom.
 */
package com.briririo.cameramodule.util;

import java.security.SecureRandom;

/**
 * Random strings of letters and digits.
 */
public class RandomString {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A length of zero gives an empty string, and a negative length throws from the StringBuilder
     * constructor.
     */
    public static String generateString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
