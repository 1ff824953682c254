/*
 * Wraps the JDK Cipher for AES in CBC mode with PKCS7 padding, and adds a repeating-key XOR
 * transform. One key byte array, given through setKey, serves as both the AES key and the IV.
 * setKey must be called before encrypt, decrypt or transform. generateKey only returns fresh key
 * bytes and does not store them in the key field.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = ALGORITHM + "/CBC/PKCS7Padding";

    /**
     * createCipher and transform both read it; it is the array passed to setKey, kept as that same
     * reference.
     */
    private byte[] key;

    public byte[] encrypt(byte[] input) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
            return cipher.doFinal(input);
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        // Null means the cipher threw one of the caught exceptions; AuthCipher turns it into an
        // empty string.
        return null;
    }

    public byte[] decrypt(byte[] cipherText) {
        try {
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
            return cipher.doFinal(cipherText);
        } catch (IllegalBlockSizeException | InvalidKeyException | BadPaddingException | NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }
        // A BadPaddingException, as from a wrong key or damaged cipher text, also ends here as
        // null.
        return null;
    }

    public byte[] generateKey(int keySize) {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(ALGORITHM);
            // keySize is in bits: 128 yields a 16-byte array, which then has to be handed to
            // setKey.
            keyGenerator.init(keySize);
            SecretKey secretKey = keyGenerator.generateKey();
            return secretKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Cipher createCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException {
        SecretKey k = new SecretKeySpec(key, ALGORITHM);
        // The key bytes also become the IV, and CBC with AES needs a 16-byte IV, so only a 16-byte
        // key lets init succeed.
        IvParameterSpec iv = new IvParameterSpec(key);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(mode, k, iv);
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return cipher;
    }

    /**
     * Login-nonce transform: each byte of the nonce XOR the key byte at the same position (the key
     * repeats). The lock recomputes it with the same key to check a login key.
     */
    public byte[] transform(byte[] nonce) {
        if (nonce == null) {
            return null;
        }
        byte[] out = new byte[nonce.length];
        for (int i = 0; i < nonce.length; i++) {
            // With a 16-byte key, nonce byte 17 is XORed with key[1], since 17 % 16 = 1. A null or
            // empty key copies the nonce unchanged, and the output is always as long as the nonce.
            out[i] = key == null || key.length == 0 ? nonce[i] : (byte) (nonce[i] ^ key[i % key.length]);
        }
        return out;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }
}
