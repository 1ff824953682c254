/*
 * Builds a framed byte array for a function request. Byte 0 is 0xEF and byte 1 stays zero. Bytes
 * 2-3 hold the function type, 4-7 the serial number and 8-9 the total frame length. The payload
 * starts at 10 and the final byte is a parity flag. wrap fills every field and calls setParity
 * last, since parity covers every byte written before it.
 */
package com.zalmerio.sherlockble.bluetooth.entities;

import com.zalmerio.sherlockble.bluetooth.crypto.BitUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;

public class Packet {

    byte[] buffer;

    public byte[] getBuffer() {
        return this.buffer;
    }

    public Packet(int length) {
        this.buffer = new byte[length];
    }

    public static Packet wrap(int funcType, int serialNumber, byte[] data) {
        // Eleven bytes of overhead are the ten header bytes plus the parity byte, so a 5-byte
        // payload gives a 16-byte frame, and 16 is what goes into bytes 8-9.
        Packet pk = new Packet(data.length + 11);
        pk.buffer[0] = (byte) 0xEF;
        byte[] typeBytes = ByteUtils.toBytes((short) funcType, false);
        byte[] snBytes = ByteUtils.toBytes(serialNumber, false);
        byte[] lengthBytes = ByteUtils.toBytes((short) pk.buffer.length, false);

        System.arraycopy(typeBytes, 0, pk.buffer, 2, 2);
        System.arraycopy(snBytes, 0, pk.buffer, 4, 4);
        System.arraycopy(lengthBytes, 0, pk.buffer, 8, 2);

        System.arraycopy(data, 0, pk.buffer, 10, data.length);
        pk.setParity();

        return pk;
    }

    /**
     * Counts the '1' characters in BitUtils' bit string of the whole buffer and stores 1 when that
     * count is even, 0 when odd; for example, 37 set bits give 0. The last byte is still zero on
     * the first call, but a second call also counts the earlier parity value.
     */
    public void setParity() {
        String bit_str = BitUtils.toBits(this.buffer).replaceAll(" ", "");
        int bit_len = bit_str.length();
        int bit_count = bit_str.replaceAll("1", "").length();
        int byte_count = (bit_len - bit_count) % 2 == 0 ? 1 : 0;
        this.buffer[this.buffer.length - 1] = (byte) byte_count;
    }
}
