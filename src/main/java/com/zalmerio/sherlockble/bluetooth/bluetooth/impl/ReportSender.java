/*
 * Sends encrypted replies to a lock through a GATT write characteristic, split into writes of at
 * most 20 bytes. sendCommand builds the packet and remembers the target address; only a smart-key
 * update response produces data. It then hands the bytes to queueAndSend, which replaces the queue
 * with fresh chunks and writes the first one. Each later chunk is written from writeCallback once
 * the previous write reports status 0. The queue and macAddress are therefore shared between a
 * send and its completion callbacks, and a new send discards whatever was left of the previous
 * one.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.Packet;
import com.zalmerio.sherlockble.bluetooth.entities.response.SKeyUpdateResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockblenet.api2.GsonProvider;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

public class ReportSender {

    /**
     * 20 bytes is the payload that a default BLE ATT MTU of 23 leaves for one write.
     */
    private static final int PACKET_SIZE = 20;
    private static final String LOG_TAG = "SherlockBle-Report";

    private static volatile ReportSender INSTANCE = null;

    private static final UUID SERVICE_UUID = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    private static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    /**
     * Holds chunks not yet written; each queueAndSend replaces it wholesale.
     */
    private Queue<byte[]> sendQueue = new LinkedList<>();
    /**
     * Target for every chunk of the current send, including chunks written later from
     * writeCallback.
     */
    private String macAddress;

    /**
     * 单例模式
     */
    private ReportSender() {
        if (INSTANCE != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }
    public static ReportSender getInstance() {
        if (INSTANCE == null) {
            synchronized (ReportSender.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ReportSender();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 发送指令，目前只处理 SKeyUpdate 应答
     */
    public boolean sendCommand(Command cmd, String macAddress) {
        DebugLog.debug(new Object[]{GsonProvider.getGson().toJson(cmd), macAddress});
        this.macAddress = macAddress;
        CommandType cmdType = cmd.getCommandType();

        byte[] data = null;
        // Seconds since the Unix epoch, cast to int for the packet.
        final  int timestamp = (int)(System.currentTimeMillis() / 1000);
        if (cmdType == CommandType.SKeyUpdate) {
            SKeyUpdateResponse resp = (SKeyUpdateResponse)cmd;
            // The plain payload is the error id byte, then the response id byte, then the
            // challenge answer bytes, and the whole of it is encrypted with the current session
            // key.
            byte[] payload = ByteUtils.concat(new byte[][]{
                new byte[]{resp.getErrorId(), resp.getResponseId()},
                resp.getChallengeAnswerData()
            });

            AesCipher cipher = new AesCipher();
            cipher.setKey(SherlockBluetoothClientManager.getInstance().getSessionKey());
            payload = cipher.encrypt(payload);

            Log.d(LOG_TAG, "smart key update response");
            // 20013: SKeyUpdate 应答的包类型
            Packet p = Packet.wrap(20013, timestamp, payload);
            data = p.getBuffer();
        }

        // Any command type other than SKeyUpdate leaves data null and returns false without
        // touching the queue.
        if (data == null || data.length == 0) {
            Log.e(LOG_TAG, "no data to send");
            return false;
        } else {
            queueAndSend(data);
            return true;
        }
    }

    /**
     * 分片入队并发送第一个数据包
     */
    private void queueAndSend(byte[] buffer) {
        sendQueue.clear();
        sendQueue = splitIntoChunks(buffer, PACKET_SIZE);
        Log.d(LOG_TAG, "send data queue size:" + sendQueue.size());
        // Only the first chunk is written here; the rest follow from writeCallback.
        sendNextChunk();
    }

    /**
     * 发送下一个数据包
     */
    private void sendNextChunk() {
        if (sendQueue != null && !sendQueue.isEmpty() && sendQueue.peek() != null) {
            byte[] buffer = sendQueue.poll();
            Log.d(LOG_TAG, "send data:" + HexUtils.bytesToHex(buffer));
            BluetoothClientHolder.getClient().write(
                    macAddress,
                    SERVICE_UUID, WRITE_CHARACTERISTIC_UUID,
                    buffer,
                    writeCallback
            );
        }
    }


    /**
     * 按 packetSize 分片
     */
    private Queue<byte[]> splitIntoChunks(byte[] buffer, int packetSize) {
        Queue<byte[]> chunks = new LinkedList<byte[]>();

        // A null buffer or a non-positive size yields an empty queue. Example: a 45-byte buffer
        // gives chunks of 20, 20 and 5 bytes, and a buffer of exactly 20 bytes gives one chunk.
        if (buffer != null && packetSize > 0) {
            int pos = 0;
            do {
                byte[] src = new byte[buffer.length - pos];
                System.arraycopy(buffer, pos, src, 0, buffer.length - pos);
                byte[] dst;
                if (src.length <= packetSize) {
                    dst = new byte[src.length];
                    System.arraycopy(src, 0, dst, 0, src.length);
                    pos += src.length;
                } else {
                    dst = new byte[packetSize];
                    System.arraycopy(buffer, pos, dst, 0, packetSize);
                    pos += packetSize;
                }
                chunks.offer(dst);
            } while (pos < buffer.length);
        }
        return chunks;
    }

    private com.inuker.bluetooth.library.connect.response.BleWriteResponse writeCallback = new com.inuker.bluetooth.library.connect.response.BleWriteResponse() {
        @Override
        public void onResponse(int status) {
            // On a non-zero status the remaining chunks stay queued, and nothing further is
            // written until the next send clears them.
            if (status == 0) {
                // 发送下一个包
                if (sendQueue.peek() != null) {
                    sendNextChunk();
                }
            }
        }
    };


}
