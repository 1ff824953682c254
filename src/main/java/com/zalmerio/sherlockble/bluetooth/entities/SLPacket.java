/*
 * Builds small frames with a header byte, source and destination bytes, a one-byte length and an
 * additive checksum at the end. The short wrap puts data right after the length at index 4 and
 * adds 5 bytes of overhead. The long wrap puts action and state at 4 and 5, starts data at 6 and
 * adds 7. Both fill every byte except the last before calling setSumCheck.
 */
package com.zalmerio.sherlockble.bluetooth.entities;

import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;

public class SLPacket {

    byte[] buffer;

    public byte[] getBuffer() {
        return this.buffer;
    }

    public SLPacket(int length) {
        this.buffer = new byte[length];
    }

    public static SLPacket wrap(byte head, byte src, byte dst, byte[] data) {
        SLPacket pk = new SLPacket(data.length + 5);

        pk.buffer[0] = head;
        byte[] lengthBytes = ByteUtils.intToBytes(pk.buffer.length);

        System.arraycopy(ByteUtils.toBytes(src), 0, pk.buffer, 1, 1);
        System.arraycopy(ByteUtils.toBytes(dst), 0, pk.buffer, 2, 1);
        // Only the byte at index 3 of intToBytes' result is copied into the frame, as the single
        // length byte.
        System.arraycopy(lengthBytes, 3, pk.buffer, 3, 1);

        System.arraycopy(data, 0, pk.buffer, 4, data.length);
        pk.setSumCheck();

        return pk;
    }

    public static SLPacket wrap(byte head, byte src, byte dst, byte action, byte state, byte[] data) {
        SLPacket pk = new SLPacket(data.length + 7);

        pk.buffer[0] = head;
        byte[] lengthBytes = ByteUtils.intToBytes(pk.buffer.length);

        System.arraycopy(ByteUtils.toBytes(src), 0, pk.buffer, 1, 1);
        System.arraycopy(ByteUtils.toBytes(dst), 0, pk.buffer, 2, 1);
        System.arraycopy(lengthBytes, 3, pk.buffer, 3, 1);
        System.arraycopy(ByteUtils.toBytes(action), 0, pk.buffer, 4, 1);
        System.arraycopy(ByteUtils.toBytes(state), 0, pk.buffer, 5, 1);

        System.arraycopy(data, 0, pk.buffer, 6, data.length);
        pk.setSumCheck();

        return pk;
    }

    /**
     * Adds every byte except the last with byte overflow, so the sum wraps modulo 256; for
     * example, 0x10 + 0x20 + 0xF0 = 0x120 stores 0x20.
     */
    private void setSumCheck() {
        byte value = 0;

        for (int i = 0; i < this.buffer.length - 1; i++) {
            value = (byte) (value + this.buffer[i]);
        }

        this.buffer[this.buffer.length - 1] = value;
    }
}
