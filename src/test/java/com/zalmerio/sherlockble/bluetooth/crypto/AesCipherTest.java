/*
 * Checks that AesCipher turns a short frame into whole AES blocks that open again with the same
 * key, and that the sealed frame does not open to the same bytes under a different key.
 */
package com.zalmerio.sherlockble.bluetooth.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lock's frames are sealed with AesCipher: AES-128-CBC, PKCS#7 padding, the key as IV. */
@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void encryptsToWholeBlocksAndDecryptsBack() {
        AesCipher cipher = new AesCipher();
        byte[] key = cipher.generateKey(128);
        // generateKey(128) takes a size in bits, so a 128-bit key is 16 bytes.
        assertEquals(16, key.length);
        cipher.setKey(key);
        byte[] plain = "unlock:0001".getBytes(StandardCharsets.UTF_8);

        byte[] sealed = cipher.encrypt(plain);

        assertNotNull(sealed);
        // "unlock:0001" is 11 UTF-8 bytes, which fits in one block, so the padding brings it up to
        // exactly 16.
        assertEquals(16, sealed.length);
        assertArrayEquals(plain, cipher.decrypt(sealed));
    }

    @Test
    public void anotherKeyDoesNotOpenTheFrame() {
        AesCipher cipher = new AesCipher();
        // Sixteen ASCII characters give a 16-byte key, the length the first test gets from
        // generateKey(128).
        cipher.setKey("0123456789abcdef".getBytes(StandardCharsets.US_ASCII));
        byte[] plain = "lock:0002".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = cipher.encrypt(plain);

        cipher.setKey("fedcba9876543210".getBytes(StandardCharsets.US_ASCII));
        byte[] opened = cipher.decrypt(sealed);

        // A wrong key may make decrypt return null or some other bytes, so the test accepts either
        // result and fails only if the original frame comes back.
        assertFalse(opened != null && Arrays.equals(plain, opened));
    }
}
