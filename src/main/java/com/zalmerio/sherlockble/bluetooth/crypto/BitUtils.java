/*
 * Converts bytes, and numbers through ByteUtils.toBytes, into strings of 8-digit binary groups,
 * and parses such strings back into bytes.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

public class BitUtils {
    public static String toBits(byte... bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte data : bytes) {
            // toBinaryString of a negative byte gives 32 sign-extended digits, so only the last 8
            // are kept: -1 becomes 11111111.
            String bitString = Integer.toBinaryString(data);
            int bitStringLength = bitString.length();
            if (bitStringLength > 8) {
                sb.append(bitString.substring(bitStringLength - 8));
                sb.append(" ");
            } else {
                // Reading the digits as a decimal number lets %08d zero-pad them: 5 gives 101,
                // printed as 00000101. Every group, the last included, ends with a space.
                sb.append(String.format("%08d", Integer.parseInt(bitString)));
                sb.append(" ");
            }
        }
        return sb.toString();
    }

    public static String toBits(long value) {
        byte[] bytes = ByteUtils.toBytes(value);
        return toBits(bytes);
    }

    public static String toBits(int value) {
        byte[] bytes = ByteUtils.toBytes(value);
        return toBits(bytes);
    }

    public static String toBits(short value) {
        byte[] bytes = ByteUtils.toBytes(value);
        return toBits(bytes);
    }

    public static byte[] fromBits(String bits) {
        if (bits == null) {
            return null;
        }
        // Only spaces are removed; any other non-binary character makes parseInt throw.
        bits = bits.replaceAll(" ", "");
        if (bits.isEmpty()) {
            return new byte[0];
        }
        int bitLength = bits.length();

        // + binds before >>>, so this rounds up: 12 bits give 19 >>> 3 = 2 bytes.
        int byteArrayLength = bitLength + 7 >>> 3;

        int remainingBits = bitLength & 7;
        byte[] bytes = new byte[byteArrayLength];

        int startIndex = 0;
        int endIndex = 0;
        // When the bit count is not a multiple of 8, the short group comes first: for 12 bits,
        // bytes[0] takes bits 0-3 and bytes[1] takes bits 4-11.
        if (remainingBits != 0) {
            startIndex = 0;
            endIndex = remainingBits;
            bytes[0] = (byte) Integer.parseInt(bits.substring(startIndex, endIndex), 2);
        } else {
            startIndex = 0;
            endIndex = 8;
            bytes[0] = (byte) Integer.parseInt(bits.substring(startIndex, endIndex), 2);
        }

        for (int i = 1; i < byteArrayLength; i++) {
            startIndex = endIndex;
            endIndex = endIndex + 8;
            bytes[i] = (byte) Integer.parseInt(bits.substring(startIndex, endIndex), 2);
        }
        return bytes;
    }
}
