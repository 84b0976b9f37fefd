/*
 * Stand-in for the security services' password encoding of jazn-data.xml ("{903}" + encoded text;
 * callers add and strip the prefix). An own reversible encoding: the UTF-8 bytes XORed with a
 * fixed key, written as upper-case hex. It only hides the password from a casual look.
 */
package oracle.security.jps.internal.core.util;

import java.nio.charset.StandardCharsets;

public final class ChecksumHelper {
    private static final byte[] KEY = "jazn-data stand-in".getBytes(StandardCharsets.US_ASCII);

    private ChecksumHelper() {
    }

    public static String encAsc(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        StringBuilder encoded = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            encoded.append(String.format("%02X", (bytes[i] ^ KEY[i % KEY.length]) & 0xFF));
        }
        return encoded.toString();
    }

    /** Turns encAsc's text back; text that encAsc did not make gives some other string. */
    public static String dbAsc(String encoded) {
        byte[] bytes = new byte[encoded.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = Character.digit(encoded.charAt(2 * i), 16) << 4 | Character.digit(encoded.charAt(2 * i + 1), 16);
            bytes[i] = (byte)(value ^ KEY[i % KEY.length]);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
