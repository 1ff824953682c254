/*
 * Converts between bytes and hex text, two digits per byte, high nibble first.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

/**
 * Hex text and bytes. Output is upper case; input of either case is read, odd trailing digits and
 * non-hex characters make hexToBytes return null.
 */
public final class HexUtils {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtils() {
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift drops the sign bits of a negative byte: byte 0xAB shifts to
            // -6, and & 0x0F leaves 0xA.
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        return bytesToHex(new byte[]{b});
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // Surrounding whitespace is trimmed before the length check, so " 0a " reads as one byte
        // 0x0A; an empty string gives an empty array.
        String s = hex.trim();
        if (s.length() % 2 != 0) {
            return null;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a character that is not a digit in base 16, which
            // rejects the whole text.
            if (hi < 0 || lo < 0) {
                return null;
            }
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
