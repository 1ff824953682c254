/*
 * Hex-string front end to AesCipher: each method turns the hex key and input into bytes, runs a
 * new AesCipher, and hex-encodes the result.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

import android.text.TextUtils;

/**
 * AES 加解密
 */
public class AuthCipher {

    public static String encrypt(String key, String in) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(in)) {
            // A null or empty key or input returns an empty string, the same value a failed cipher
            // call gives, so callers cannot tell the two apart.
            return "";
        }
        String out = "";
        byte[] bytes = HexUtils.hexToBytes(in);
        AesCipher cipher = new AesCipher();
        byte[] key1 = HexUtils.hexToBytes(key);
        cipher.setKey(key1);
        byte[] cipherText = cipher.encrypt(bytes);
        if (cipherText != null) {
            out = HexUtils.bytesToHex(cipherText);
        }
        return out;
    }

    public static String decrypt(String key, String in) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(in)) {
            return "";
        }
        String out = "";
        byte[] bytes = HexUtils.hexToBytes(in);
        byte[] key1 = HexUtils.hexToBytes(key);
        AesCipher cipher = new AesCipher();
        cipher.setKey(key1);
        byte[] cipherText = cipher.decrypt(bytes);
        if (cipherText != null) {
            out = HexUtils.bytesToHex(cipherText);
        }
        return out;
    }
}
