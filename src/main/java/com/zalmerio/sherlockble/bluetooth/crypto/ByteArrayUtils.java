package com.zalmerio.sherlockble.bluetooth.crypto;

/**
 * MAC address text (AA:BB:CC:DD:EE:FF, any case, colons optional) and its six bytes.
 */
public final class ByteArrayUtils {
    private ByteArrayUtils() {
    }

    /** The bytes of a MAC address text; null when it is not six hex bytes. */
    public static byte[] addressToBytes(String address) {
        if (address == null) {
            return null;
        }
        byte[] bytes = HexUtils.hexToBytes(address.replace(":", "").replace("-", ""));
        return bytes != null && bytes.length == 6 ? bytes : null;
    }

    /** MAC address text of six bytes, upper case with colons. */
    public static String bytesToAddress(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(HexUtils.byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String toMacString(byte[] bytes) {
        return bytesToAddress(bytes);
    }
}
