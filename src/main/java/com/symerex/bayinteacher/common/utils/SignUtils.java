/*
 * Turns a string into its MD5 digest written as 32 lower-case hex characters, encoding the text as
 * UTF-8 first.
 */
package com.symerex.bayinteacher.common.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String sign(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into an int in 0-255, and %02x pads it to two
                // digits, so 10 prints as 0a and -1 as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
