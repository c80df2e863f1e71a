package com.melteren.watermeter.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The form a password is sent in at registration and login: the same text always gives the same
 * form, and the plain text is never sent.
 */
public class EncryptUtilTest {

    @Test
    public void passwordIsSentAsItsMd5Hex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.encrypt("123456"));
        assertEquals(EncryptUtil.encrypt("pass word"), EncryptUtil.encrypt("pass word"));
        assertNotEquals(EncryptUtil.encrypt("123456"), EncryptUtil.encrypt("123457"));
    }
}
