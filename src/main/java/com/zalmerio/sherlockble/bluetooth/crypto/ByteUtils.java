/*
 * Joins byte arrays and turns numbers into byte arrays of fixed width and back, in either byte
 * order. All numeric paths go through the private toBytes(long, int, boolean) and toInt, so both
 * directions share one rule for byte order.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

import java.io.ByteArrayOutputStream;

/**
 * Numbers and bytes. The boolean of the two-argument forms says little-endian; both protocols use
 * false (big-endian, most significant byte first), and the one-argument forms are big-endian too.
 * byte[] to int reads the bytes as unsigned.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    /**
     * Null parts, and a null parts array, are skipped, so the result may be empty but is never
     * null.
     */
    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (parts != null) {
            for (byte[] part : parts) {
                if (part != null) {
                    out.write(part, 0, part.length);
                }
            }
        }
        return out.toByteArray();
    }

    /**
     * Shorts and ints are widened to long with their sign, but only the low length bytes are kept,
     * so negative values come out as two's complement.
     */
    private static byte[] toBytes(long value, int length, boolean littleEndian) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            // Byte i takes the bits 8 * (length - 1 - i) up, so 0x01020304 gives 01, 02, 03, 04 in
            // that order.
            byte b = (byte) (value >>> (8 * (length - 1 - i)));
            // Little-endian only mirrors the write position, so the same value gives 04, 03, 02,
            // 01.
            out[littleEndian ? length - 1 - i : i] = b;
        }
        return out;
    }

    public static byte[] toBytes(byte value) {
        return new byte[]{value};
    }

    public static byte[] toBytes(short value) {
        return toBytes(value, 2, false);
    }

    public static byte[] toBytes(int value) {
        return toBytes(value, 4, false);
    }

    public static byte[] toBytes(long value) {
        return toBytes(value, 8, false);
    }

    public static byte[] toBytes(short value, boolean littleEndian) {
        return toBytes(value, 2, littleEndian);
    }

    public static byte[] toBytes(int value, boolean littleEndian) {
        return toBytes(value, 4, littleEndian);
    }

    /** Four bytes, index 3 holds the low byte. */
    public static byte[] intToBytes(int value) {
        return toBytes(value, 4, false);
    }

    /**
     * Null or empty input gives 0.
     */
    public static int toInt(byte[] bytes, boolean littleEndian) {
        int value = 0;
        if (bytes == null) {
            return 0;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF keeps a byte such as 0xFF from turning negative, so {0xFF, 0x00}
            // reads as 65280.
            int b = bytes[littleEndian ? bytes.length - 1 - i : i] & 0xFF;
            // Each step shifts the earlier bytes up 8 bits, so with more than four bytes only the
            // last four read survive.
            value = (value << 8) | b;
        }
        return value;
    }

    public static int bytesToInt(byte[] bytes, boolean littleEndian) {
        return toInt(bytes, littleEndian);
    }

    public static int bytesToInt(byte[] bytes) {
        return toInt(bytes, false);
    }
}
