package com.zalmerio.sherlockble.bluetooth.crypto;

import android.text.TextUtils;

/**
 * AES 加解密
 */
public class AuthCipher {

    public static String encrypt(String key, String in) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(in)) {
            return "";
        }
        String out = "";
        byte[] bytes = HexUtils.fromHex(in);
        AesCipher cipher = new AesCipher();
        byte[] key1 = HexUtils.fromHex(key);
        cipher.setKey(key1);
        byte[] cipherText = cipher.encrypt(bytes);
        if (cipherText != null) {
            out = HexUtils.toHex(cipherText);
        }
        return out;
    }

    public static String decrypt(String key, String in) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(in)) {
            return "";
        }
        String out = "";
        byte[] bytes = HexUtils.fromHex(in);
        byte[] key1 = HexUtils.fromHex(key);
        AesCipher cipher = new AesCipher();
        cipher.setKey(key1);
        byte[] cipherText = cipher.decrypt(bytes);
        if (cipherText != null) {
            out = HexUtils.toHex(cipherText);
        }
        return out;
    }
}
