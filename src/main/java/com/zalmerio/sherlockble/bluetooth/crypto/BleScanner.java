package com.zalmerio.sherlockble.bluetooth.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Key derivation from the sign-in time: the AES key that protects a lock's auth key on the way from
 * the server (AuthCipher.decrypt(deriveKey(LOGIN_TIME), auth_key)). The key is the MD5 of the
 * login-time text (UTF-8), as 32 hex digits (16 bytes). The server stand-in encrypts with the same
 * key (AuthCipher.encrypt(deriveKey(login_time), authKeyHex)).
 */
public final class BleScanner {
    private BleScanner() {
    }

    public static String deriveKey(String loginTime) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((loginTime == null ? "" : loginTime).getBytes(StandardCharsets.UTF_8));
            return HexUtils.bytesToHex(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
