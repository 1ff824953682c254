/*
 * Runs one Bluetooth LE session to a device through the shared client from BluetoothClientHolder.
 * subscribeCode connects and turns on notifications. sendCommand turns each Command into a framed
 * packet, and replies that arrive as notifications are reassembled, checksummed, decoded and
 * passed to the last DeviceResponseCallback. Outgoing frames are cut into 20-byte chunks and
 * written one at a time, each write started by the acknowledgement of the previous one. Business
 * and report frames are AES-encrypted with the key stored by notifyData, so that key must be set
 * before those commands are sent. The callbacks share a main-looper timeout, the receive buffer,
 * the connection flags and a retry counter, and a failure usually ends in reset, which tears the
 * connection down.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.bluetooth.DeviceSession;
import com.zalmerio.sherlockble.bluetooth.callback.CodeCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceResponseCallback;
import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.SLPacket;
import com.zalmerio.sherlockble.bluetooth.entities.request.AddPasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.AutoLockRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteFingerprintRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeletePasswordRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteSKeyRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReportFingerprintAddingRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ResetKeyDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReversedRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLAuthCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindCheckRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SLBindSignRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SecurityModeRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.TouchBarDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.BusinessResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetDeviceStatusResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetFingerprintsResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.GetPasswordsResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.ReportResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLAuthCheckResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLAuthNonceResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLBindCheckResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLBindCompleteResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLBindInfoResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SLBindSignResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.util.LinkedList;
import java.util.Queue;
import java.util.UUID;

/**
 * Held as a process-wide singleton, so every caller shares one set of flags, buffers and callbacks
 * and only one device address is tracked at a time.
 */
public class SherlockBleConnection implements DeviceSession {
    /**
     * volatile lets the double-checked locking in getInstance publish the instance safely across
     * threads.
     */
    private static volatile SherlockBleConnection instance = null;
    private static final String LOG_TAG = "k";

    /**
     * First byte of every outgoing frame, and the byte onDataReceived requires at index 0 of the
     * first chunk of every reply.
     */
    private static final byte PACKET_HEADER = (byte) 0xED;
    /**
     * Largest piece handed to a single characteristic write; splitIntoChunks cuts frames to this
     * size.
     */
    private static final int CHUNK_SIZE = 20;

    /**
     * Used as the Message.what code of the response timeout, not as a delay; the delay is
     * RESPONSE_WAIT_MS.
     */
    private static final int MSG_TIMEOUT = 10000;
    /**
     * If no complete reply arrives within 15 seconds, timeoutHandler reports code 2 and resets.
     */
    private static final long RESPONSE_WAIT_MS = 15000;

    /**
     * These values go into BleConnectOptions in subscribeCode: a 10-second connect timeout, 3
     * service-discovery retries and a 10-second discovery timeout.
     */
    private static final int CONNECT_TIMEOUT_MS = 10000;
    private static final int CONNECT_RETRY_TIMES = 3;
    private static final int RESPONSE_TIMEOUT_MS = 10000;
    private static final int MAX_RETRY_COUNT = 1;

    // GATT UUIDs
    private static final UUID SERVICE_UUID = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    private static final UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    /**
     * Chunks of the current frame still to be written; enqueueData replaces it for each command
     * and writeCallback drains it.
     */
    private Queue<byte[]> sendQueue = new LinkedList<>();
    /**
     * Null while waiting for the first chunk of a reply; the header chunk sizes it to
     * expectedLength, and later chunks are appended at receivedLength.
     */
    private byte[] receiveBuffer = null;
    private int expectedLength;
    private int receivedLength;
    /**
     * Keeps startTimeout from posting a second timeout message while one is pending; cancelTimeout
     * clears it.
     */
    private boolean timeoutScheduled;

    private DeviceResponseCallback responseCallback;
    private byte[] pendingKey;
    /**
     * Set by notifyData and used as the AES key for business and report frames and their replies;
     * while it is null those frames cannot be built and such replies fail with code 101.
     */
    private byte[] sessionKey;

    private boolean unusedFlag;
    /**
     * Receives connection-level codes: 0 when notifications are on, 1 when connect or notify
     * fails, 10 on a disconnect that is reported.
     */
    private CodeCallback connectListener;
    private String deviceMac;

    /**
     * Counts disconnects since subscribeCode; from the second one on, the listener releases the
     * connection.
     */
    private int retryCount;
    private boolean connected;
    private boolean authenticated;
    /**
     * Marks a disconnect the app caused, so the status listener does not report it as code 10.
     */
    private boolean manualDisconnect;
    /**
     * Together with connectedTimeMillis this gives the length of the last connection, which
     * decides whether a disconnect is reported.
     */
    private long disconnectedTimeMillis;
    private long connectedTimeMillis;

    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_TIMEOUT) {
                // Drops any partial reply, clears the scheduled flag and tears the connection
                // down, then reports code 2 to the callback of the pending command.
                resetReceiveState();
                cancelTimeout();
                reset();
                responseCallback.onResponse(2, null);
            }
        }
    };

    /**
     * Registered for the address in subscribeCode and unregistered in releaseConnection; it tracks
     * link state and decides whether a disconnect reaches connectListener.
     */
    final com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener connectStatusListener = new com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String address, int status) {
            // Only status 16 counts as connected; every other status is handled as a disconnect.
            connected = status == 16;
            if (connected) {
                connectedTimeMillis = System.currentTimeMillis();
            } else {
                disconnectedTimeMillis = System.currentTimeMillis();
            }
            DebugLog.log("蓝牙是否处于连接状态:" + connected, "重试次数:" + retryCount, manualDisconnect);

            // Any change of link state discards a half-received reply and its timeout, so a stale
            // partial frame is not joined to data from a later link.
            resetReceiveState();
            cancelTimeout();
            if (!connected) {
                // The first disconnect only counts. From the second on, the connection is released
                // and manualDisconnect is restored afterwards, because releaseConnection always
                // sets it to true and would otherwise hide this disconnect from the check below.
                retryCount++;
                if (retryCount > 1) {
                    Log.e(LOG_TAG, "onConnectStatusChanged max retry");
                    boolean wasManual = manualDisconnect;
                    releaseConnection();
                    manualDisconnect = wasManual;
                }

                // A disconnect caused by connect or reset is consumed here without being reported,
                // and the flag is cleared so the next disconnect is judged afresh.
                if (manualDisconnect) {
                    manualDisconnect = false;
                    return;
                }

                // A disconnect after 29 to 31 seconds of connection is not reported
                long offset = (disconnectedTimeMillis - connectedTimeMillis) / 1000;
                DebugLog.log(offset);
                if (offset >= 29 && offset <= 31) {
                    return;
                }
                connectListener.onCode(10);
            }
        }
    };

    /**
     * Chains the chunk writes: each write with status 0 sends the next queued chunk. After a
     * failed write nothing further is sent, and the rest of that frame stays queued until the next
     * enqueueData clears it.
     */
    private com.inuker.bluetooth.library.connect.response.BleWriteResponse writeCallback = new com.inuker.bluetooth.library.connect.response.BleWriteResponse() {
        @Override
        public void onResponse(int status) {
            if (status == 0 && sendQueue.peek() != null) {
                sendNextChunk();
            }
        }
    };

    /**
     * Private so that getInstance is the way in; constructing again once an instance exists
     * throws.
     */
    private SherlockBleConnection() {
        if (instance != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }

    /**
     * The check outside the lock avoids locking once the instance exists, and the second check
     * inside the lock stops two threads from both creating one.
     */
    public static SherlockBleConnection getInstance() {
        if (instance == null) {
            synchronized (SherlockBleConnection.class) {
                if (instance == null) {
                    instance = new SherlockBleConnection();
                }
            }
        }
        return instance;
    }

    @Override
    public void start() {
    }

    @Override
    public void write(byte[] data) {
        pendingKey = data;
    }

    @Override
    public void notifyData(byte[] data) {
        sessionKey = data;
    }

    @Override
    public boolean isConnected() {
        return connected;
    }

    @Override
    public boolean isReady() {
        return authenticated;
    }

    @Override
    public void subscribeCode(String address, CodeCallback callback) {
        BleConnectOptions options = new BleConnectOptions.Builder().setConnectRetry(1).setConnectTimeout(CONNECT_TIMEOUT_MS).setServiceDiscoverRetry(CONNECT_RETRY_TIMES).setServiceDiscoverTimeout(RESPONSE_TIMEOUT_MS).build();
        authenticated = false;
        manualDisconnect = false;
        deviceMac = address;
        connectListener = callback;
        // retryCount starts again at 0, so the listener's allowance of one disconnect applies to
        // each session.
        retryCount = 0;
        // Registered before connect so that status changes during connecting are seen.
        BluetoothClientHolder.getClient().registerConnectStatusListener(address, connectStatusListener);
        BluetoothClientHolder.getClient().connect(address, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile profile) {
                DebugLog.trace("重试次数：" + retryCount, "返回码" + code, new Gson().toJson(profile));
                if (code == 0) {
                    enableNotify();
                } else if (code == -1) {
                    callback.onCode(1);
                    reset();
                }
            }
        });
    }

    @Override
    public void connect(String macAddress) {
        DebugLog.log(macAddress);
        manualDisconnect = true;
        if (!TextUtils.isEmpty(deviceMac)) {
            BluetoothClientHolder.getClient().disconnect(deviceMac);
        }
        releaseConnection();
    }

    @Override
    public void reset() {
        connect(deviceMac);
    }

    /**
     * If an address is known, it unregisters the status listener and calls clearRequest with type
     * 0 for it, then marks the session down. Setting manualDisconnect here is why the status
     * listener saves and restores that flag around this call.
     */
    private void releaseConnection() {
        if (!TextUtils.isEmpty(deviceMac)) {
            BluetoothClientHolder.getClient().unregisterConnectStatusListener(deviceMac, connectStatusListener);
            BluetoothClientHolder.getClient().clearRequest(deviceMac, 0);
        }
        manualDisconnect = true;
        authenticated = false;
        connected = false;
    }

    @Override
    public void sendCommand(Command command, DeviceResponseCallback callback) {
        responseCallback = callback;
        sendPacket(command);
    }

    /**
     * Subscribes to the notify characteristic. Code 0 tells connectListener the session is usable
     * (code 0); any other code reports 1 and resets.
     */
    private void enableNotify() {
        BluetoothClientHolder.getClient().notify(deviceMac, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, new BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID characteristic, byte[] value) {
                Log.d(LOG_TAG, "notifyDevice onNotify receive data:" + HexUtils.bytesToHex(value));
                // Only data from the expected service and characteristic reaches the reassembler.
                if (service.equals(SERVICE_UUID) && characteristic.equals(NOTIFY_CHARACTERISTIC_UUID)) {
                    onDataReceived(value);
                }
            }

            @Override
            public void onResponse(int code) {
                Log.d(LOG_TAG, "notifyDevice onResponse code:" + code);
                if (code == 0) {
                    connectListener.onCode(0);
                } else {
                    connectListener.onCode(1);
                    reset();
                }
            }
        });
    }

    /**
     * Calls unnotify for the same characteristic and only logs the result code.
     */
    private void disableNotify() {
        BluetoothClientHolder.getClient().unnotify(deviceMac, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, new BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
                Log.d(LOG_TAG, "onResponse: " + code);
            }
        });
    }

    /**
     * Builds the frame for the command, queues it for chunked writing and arms the reply timeout.
     * Bind (category 0x01) and auth (category 0x02) frames carry their data unencrypted; the other
     * branches go through wrapBusinessPacket or wrapReportPacket and need sessionKey.
     */
    private void sendPacket(Command command) {
        SLPacket packet = null;
        CommandType type = command.getCommandType();

        // Bind and auth requests use odd type bytes, and onDataReceived matches each reply on the
        // next even value; BindSign, for example, is sent as 0x03 and answered as 0x04.
        if (type == CommandType.BindInfo) {
            packet = SLPacket.wrap(PACKET_HEADER, (byte) 0x01, (byte) 0x01, new byte[0]);
        } else if (type == CommandType.BindSign) {
            SLBindSignRequest request = (SLBindSignRequest) command;
            packet = SLPacket.wrap(PACKET_HEADER, (byte) 0x01, (byte) 0x03, request.getChallengeData());
        } else if (type == CommandType.BindCheck) {
            SLBindCheckRequest request = (SLBindCheckRequest) command;
            packet = SLPacket.wrap(PACKET_HEADER, (byte) 0x01, (byte) 0x05, request.getBindingKeyData());
        } else if (type == CommandType.BindComplete) {
            packet = SLPacket.wrap(PACKET_HEADER, (byte) 0x01, (byte) 0x07, new byte[0]);
        } else if (type == CommandType.AuthNonce) {
            packet = SLPacket.wrap(PACKET_HEADER, (byte) 0x02, (byte) 0x01, new byte[0]);
        } else if (type == CommandType.AuthCheck) {
            SLAuthCheckRequest request = (SLAuthCheckRequest) command;
            packet = SLPacket.wrap(PACKET_HEADER, (byte) 0x02, (byte) 0x03, request.getLoginKeyData());
        } else if (type == CommandType.Lock) {
            // A command without arguments sends only its one-byte command code, encrypted, inside
            // a category 0x03 frame.
            packet = buildSimplePacket((byte) 0x02);
        } else if (type == CommandType.Unlock) {
            packet = buildSimplePacket((byte) 0x01);
        } else if (type == CommandType.TrimSave) {
            packet = buildSimplePacket((byte) 0x03);
        } else if (type == CommandType.Trim) {
            packet = buildSimplePacket((byte) 0x04);
        } else if (type == CommandType.FactoryReset) {
            packet = buildSimplePacket((byte) 0x05);
        } else if (type == CommandType.Reboot) {
            packet = buildSimplePacket((byte) 0x06);
        } else if (type == CommandType.OtaMode) {
            packet = buildSimplePacket((byte) 0x17);
        } else if (type == CommandType.AddSKey) {
            packet = buildSimplePacket((byte) 0x07);
        } else if (type == CommandType.DeleteSKey) {
            DeleteSKeyRequest request = (DeleteSKeyRequest) command;
            packet = wrapBusinessPacket((byte) 0x08, request.getAddressData());
        } else if (type == CommandType.SecurityMode) {
            SecurityModeRequest request = (SecurityModeRequest) command;
            packet = wrapBusinessPacket((byte) 0x09, new byte[]{request.getValue()});
        } else if (type == CommandType.Reversed) {
            ReversedRequest request = (ReversedRequest) command;
            packet = wrapBusinessPacket((byte) 0x0b, new byte[]{request.getValue()});
        } else if (type == CommandType.TouchBarDisabled) {
            TouchBarDisabledRequest request = (TouchBarDisabledRequest) command;
            packet = wrapBusinessPacket((byte) 0x0f, new byte[]{request.getValue()});
        } else if (type == CommandType.ResetKeyDisabled) {
            ResetKeyDisabledRequest request = (ResetKeyDisabledRequest) command;
            packet = wrapBusinessPacket((byte) 0x16, new byte[]{request.getValue()});
        } else if (type == CommandType.AutoLock) {
            AutoLockRequest request = (AutoLockRequest) command;
            packet = wrapBusinessPacket((byte) 0x0d, new byte[]{request.getValue()});
        } else if (type == CommandType.AddFingerprint) {
            packet = buildSimplePacket((byte) 0x12);
        } else if (type == CommandType.DeleteFingerprint) {
            DeleteFingerprintRequest request = (DeleteFingerprintRequest) command;
            // Only the fourth of the four bytes from ByteUtils.intToBytes is kept, so the index
            // travels as a single byte.
            byte[] buffer = ByteUtils.intToBytes(IntUtil.parseInteger(request.getIndex()));
            byte[] data = new byte[1];
            System.arraycopy(buffer, 3, data, 0, 1);
            packet = wrapBusinessPacket((byte) 0x13, data);
        } else if (type == CommandType.GetFingerprints) {
            packet = buildSimplePacket((byte) 0x14);
        } else if (type == CommandType.AddPassword) {
            AddPasswordRequest request = (AddPasswordRequest) command;
            // Data is one index byte followed by the password bytes in the platform default
            // charset; a password of "1234" gives 1 + 4 = 5 data bytes before the command byte is
            // prepended.
            byte[] indexBuffer = ByteUtils.intToBytes(IntUtil.parseInteger(request.getIndex()));
            byte[] passwordBuffer = request.getPassword().getBytes();
            byte[] data = new byte[1 + passwordBuffer.length];
            System.arraycopy(indexBuffer, 3, data, 0, 1);
            System.arraycopy(passwordBuffer, 0, data, 1, passwordBuffer.length);
            packet = wrapBusinessPacket((byte) 0x0c, data);
        } else if (type == CommandType.DeletePassword) {
            DeletePasswordRequest request = (DeletePasswordRequest) command;
            byte[] buffer = ByteUtils.intToBytes(IntUtil.parseInteger(request.getIndex()));
            byte[] data = new byte[1];
            System.arraycopy(buffer, 3, data, 0, 1);
            packet = wrapBusinessPacket((byte) 0x0e, data);
        } else if (type == CommandType.GetPasswords) {
            packet = buildSimplePacket((byte) 0x1B);
        } else if (type == CommandType.GetDeviceStatus) {
            packet = buildSimplePacket((byte) 0x19);
        } else if (type == CommandType.DeviceUnbindAccessories) {
            packet = buildSimplePacket((byte) 0x1C);
        } else if (type == CommandType.ReportFingerprintAdding) {
            // The command is cast to ReportResponse here; onDataReceived passes such an object
            // back after a category 0x04 report.
            ReportResponse response = (ReportResponse) command;
            packet = buildReportPacket(response.getErrorId(), response.getResponseId(), (byte) 0x01);
        }

        // A null packet or an empty buffer reports code 100 and tears the session down. A null
        // packet comes from an unmatched command type or a missing sessionKey.
        byte[] sendData = packet != null ? packet.getBuffer() : null;
        if (sendData == null || sendData.length == 0) {
            Log.e(LOG_TAG, "send data:nothing");
            responseCallback.onResponse(100, null);
            reset();
            return;
        }

        // The frame is queued and the receive state cleared before the timeout is armed, so the
        // reply starts from an empty buffer.
        enqueueData(sendData);
        resetReceiveState();
        // No timeout is armed for the report answer, so nothing waits for a reply to it.
        if (type != CommandType.ReportFingerprintAdding) {
            startTimeout();
        }
    }

    private SLPacket buildSimplePacket(byte command) {
        return wrapBusinessPacket(command, new byte[0]);
    }

    /**
     * Prepends the command byte to the data and encrypts the result with sessionKey. The
     * ciphertext becomes the body of a category 0x03, type 0x01 frame. Returns null when there is
     * no key.
     */
    private SLPacket wrapBusinessPacket(byte command, byte[] data) {
        byte[] payload = ByteUtils.concat(new byte[][]{{command}, data});
        Log.d(LOG_TAG, "wrapBusinessPacket payload length:" + payload.length);
        if (sessionKey == null) {
            Log.e(LOG_TAG, "wrapBusinessPacket encrypt failed:sessionKey is null");
            return null;
        }
        AesCipher cipher = new AesCipher();
        cipher.setKey(sessionKey);
        byte[] encrypted = cipher.encrypt(payload);
        Log.d(LOG_TAG, "wrapBusinessPacket encrypt payload:" + HexUtils.bytesToHex(encrypted));
        return SLPacket.wrap(PACKET_HEADER, (byte) 0x03, (byte) 0x01, encrypted);
    }

    private SLPacket buildReportPacket(byte errorCode, byte deviceId, byte status) {
        return wrapReportPacket(errorCode, deviceId, status, new byte[0]);
    }

    /**
     * Only the status byte and data are encrypted. errorCode and deviceId sit unencrypted in front
     * of the ciphertext, in a category 0x04, type 0x02 frame.
     */
    private SLPacket wrapReportPacket(byte errorCode, byte deviceId, byte status, byte[] data) {
        byte[] payload = ByteUtils.concat(new byte[][]{{status}, data});
        Log.d(LOG_TAG, "wrapReportPacket payload:" + HexUtils.bytesToHex(payload));
        if (sessionKey == null) {
            Log.e(LOG_TAG, "wrapReportPacket encrypt failed:sessionKey is null");
            return null;
        }
        AesCipher cipher = new AesCipher();
        cipher.setKey(sessionKey);
        byte[] encrypted = cipher.encrypt(payload);
        Log.d(LOG_TAG, "wrapReportPacket encrypt payload:" + HexUtils.bytesToHex(encrypted));
        return SLPacket.wrap(PACKET_HEADER, (byte) 0x04, (byte) 0x02, ByteUtils.concat(new byte[][]{{errorCode, deviceId}, encrypted}));
    }

    /**
     * Drops any unsent chunks of an earlier frame, then writes the first chunk; writeCallback
     * sends the rest.
     */
    private void enqueueData(byte[] data) {
        sendQueue.clear();
        sendQueue = splitIntoChunks(data, CHUNK_SIZE);
        Log.d(LOG_TAG, "send data queue size:" + sendQueue.size());
        sendNextChunk();
    }

    private void sendNextChunk() {
        if (sendQueue == null || sendQueue.isEmpty() || sendQueue.peek() == null) {
            return;
        }
        byte[] chunk = sendQueue.poll();
        Log.d(LOG_TAG, "send data:" + HexUtils.bytesToHex(chunk));
        BluetoothClientHolder.getClient().write(deviceMac, SERVICE_UUID, WRITE_CHARACTERISTIC_UUID, chunk, writeCallback);
    }

    /**
     * Cuts data, in order, into pieces of at most chunkSize bytes: a 45-byte frame with size 20
     * gives 20, 20 and 5. Null data or a size of zero or less gives an empty queue. An empty array
     * still yields one empty chunk, because the loop body runs once.
     */
    private Queue<byte[]> splitIntoChunks(byte[] data, int chunkSize) {
        Queue<byte[]> queue = new LinkedList<>();
        if (data == null || chunkSize <= 0) {
            return queue;
        }
        int offset = 0;
        do {
            // temp holds the bytes not yet taken; the last piece is copied from it whole, while
            // longer remainders are cut straight from data.
            byte[] temp = new byte[data.length - offset];
            System.arraycopy(data, offset, temp, 0, data.length - offset);
            byte[] chunk;
            if (temp.length <= chunkSize) {
                chunk = new byte[temp.length];
                System.arraycopy(temp, 0, chunk, 0, temp.length);
                offset += temp.length;
            } else {
                chunk = new byte[chunkSize];
                System.arraycopy(data, offset, chunk, 0, chunkSize);
                offset += chunkSize;
            }
            queue.offer(chunk);
        } while (offset < data.length);
        return queue;
    }

    private void resetReceiveState() {
        receiveBuffer = null;
        expectedLength = 0;
        receivedLength = 0;
    }

    private void startTimeout() {
        if (timeoutScheduled) {
            return;
        }
        timeoutScheduled = true;
        timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, RESPONSE_WAIT_MS);
    }

    private void cancelTimeout() {
        timeoutScheduled = false;
        timeoutHandler.removeMessages(MSG_TIMEOUT);
    }

    /**
     * Reassembles a reply from notification chunks. The first chunk must start with PACKET_HEADER
     * and hold at least 5 bytes, and its byte 3 gives the total frame length. When that length is
     * reached, the frame is checksummed, split into fields and dispatched by category and type,
     * and each outcome is reported to responseCallback.
     */
    private void onDataReceived(byte[] value) {
        if (value == null || value.length == 0) {
            Log.e(LOG_TAG, "no data to receive");
            return;
        }

        if (receiveBuffer == null) {
            if (value[0] != PACKET_HEADER || value.length < 5) {
                Log.e(LOG_TAG, "receive data:invalid header");
                responseCallback.onResponse(101, null);
                reset();
                return;
            }
            byte[] lengthBytes = new byte[4];
            // Only byte 3 is copied, into the last slot of a zeroed four-byte buffer, so the
            // length is the single byte that ByteUtils.bytesToInt decodes from it.
            System.arraycopy(value, 3, lengthBytes, 3, 1);
            expectedLength = ByteUtils.bytesToInt(lengthBytes);
            // A first chunk longer than the announced frame is rejected with code 101. A first
            // chunk that is shorter or of equal length starts the buffer.
            if (expectedLength < value.length) {
                Log.e(LOG_TAG, "receive data:invalid length");
                resetReceiveState();
                responseCallback.onResponse(101, null);
                reset();
                return;
            }
            receiveBuffer = new byte[expectedLength];
            receivedLength += value.length;
            System.arraycopy(value, 0, receiveBuffer, 0, value.length);
            Log.d(LOG_TAG, "receive header, length:" + expectedLength);
        } else {
            int nextLength = value.length;
            // A chunk that would overrun the buffer is copied only up to its end, but
            // receivedLength still grows by the full chunk length, so the frame then counts as
            // complete.
            if (receivedLength + value.length > receiveBuffer.length) {
                nextLength = receiveBuffer.length - receivedLength;
            }
            System.arraycopy(value, 0, receiveBuffer, receivedLength, nextLength);
            receivedLength += value.length;
        }

        Log.d(LOG_TAG, "received " + receivedLength + "/" + expectedLength);
        if (receivedLength < expectedLength || expectedLength <= 0) {
            return;
        }

        // The frame is whole, so the timeout is cancelled before validation; a failed checksum
        // reports 101 and resets.
        cancelTimeout();
        if (!verifyChecksum(receiveBuffer)) {
            Log.e(LOG_TAG, "receive data:check sum failed");
            responseCallback.onResponse(101, null);
            reset();
            return;
        }

        byte[] headerBuf = new byte[1];
        byte[] categoryBuf = new byte[1];
        byte[] typeBuf = new byte[1];
        byte[] lengthBuf = new byte[4];
        byte[] statusBuf = new byte[1];
        byte[] errorBuf = new byte[1];
        byte[] payload = new byte[0];

        // Byte 0 is the header, 1 the category, 2 the type and 3 the length, and the last byte is
        // the checksum.
        System.arraycopy(receiveBuffer, 0, headerBuf, 0, 1);
        System.arraycopy(receiveBuffer, 1, categoryBuf, 0, 1);
        System.arraycopy(receiveBuffer, 2, typeBuf, 0, 1);
        System.arraycopy(receiveBuffer, 3, lengthBuf, 3, 1);

        // Report frames (category 0x04) have no status or error byte: everything from byte 4 up to
        // the checksum is payload, so a 9-byte report gives bytes 4 to 7.
        if (categoryBuf[0] == 0x04) {
            payload = new byte[receiveBuffer.length - 5];
            System.arraycopy(receiveBuffer, 4, payload, 0, payload.length);
        } else {
            // Other frames carry status at byte 4. Only when status is 0 is the error read at byte
            // 5 and the payload from byte 6 up to the checksum; a 9-byte frame gives a 2-byte
            // payload at bytes 6 and 7. In frames too short for a field, that field keeps its
            // default of 0 or an empty array.
            if (receiveBuffer.length >= 6) {
                System.arraycopy(receiveBuffer, 4, statusBuf, 0, 1);
            }
            if (statusBuf[0] == 0) {
                if (receiveBuffer.length >= 7) {
                    System.arraycopy(receiveBuffer, 5, errorBuf, 0, 1);
                }
                if (receiveBuffer.length >= 8) {
                    payload = new byte[receiveBuffer.length - 7];
                    System.arraycopy(receiveBuffer, 6, payload, 0, payload.length);
                }
            }
        }

        // Any nonzero device status ends the exchange with its mapped code and a reset; report
        // frames keep status 0 and go on.
        int mappedStatus = mapErrorCode(statusBuf[0]);
        if (mappedStatus != 0) {
            responseCallback.onResponse(mappedStatus, null);
            reset();
            return;
        }

        byte category = categoryBuf[0];
        byte type = typeBuf[0];
        byte status = statusBuf[0];
        byte error = errorBuf[0];

        // Category and type pairs not matched below produce no callback; only the receive state is
        // cleared at the end.
        if (category == 0x01) {
            if (type == 0x02) {
                SLBindInfoResponse response = new SLBindInfoResponse(status, error, payload);
                Log.d(LOG_TAG, "receive bind info response:" + response.getBindInfo());
                responseCallback.onResponse(0, response);
            } else if (type == 0x04) {
                SLBindSignResponse response = new SLBindSignResponse(status, error, payload);
                Log.d(LOG_TAG, "receive bind sign:" + response.getBindSign());
                responseCallback.onResponse(0, response);
            } else if (type == 0x06) {
                SLBindCheckResponse response = new SLBindCheckResponse(status, error);
                Log.d(LOG_TAG, "receive bind check");
                responseCallback.onResponse(0, response);
            } else if (type == 0x08) {
                SLBindCompleteResponse response = new SLBindCompleteResponse(status, error);
                Log.d(LOG_TAG, "receive bind complete");
                responseCallback.onResponse(0, response);
            }
        } else {
            if (category == 0x02) {
                if (type == 0x02) {
                    SLAuthNonceResponse response = new SLAuthNonceResponse(status, error, payload);
                    Log.d(LOG_TAG, "receive auth nonce response:" + HexUtils.bytesToHex(response.getNonceData()));
                    responseCallback.onResponse(0, response);
                } else if (type == 0x04) {
                    SLAuthCheckResponse response = new SLAuthCheckResponse(status, error);
                    // authenticated follows the device's verdict, and isReady reports it.
                    authenticated = response.isSuccess();
                    Log.d(LOG_TAG, "receive auth check response");
                    responseCallback.onResponse(0, response);
                }
            } else if (category == 0x03) {
                Log.d(LOG_TAG, "received business response");
                if (type == 0x02) {
                    if (sessionKey == null) {
                        Log.e(LOG_TAG, "sessionKey is null");
                        responseCallback.onResponse(101, null);
                        reset();
                    } else {
                        AesCipher cipher = new AesCipher();
                        cipher.setKey(sessionKey);
                        byte[] decrypted = cipher.decrypt(payload);
                        if (decrypted == null || decrypted.length < 1) {
                            Log.e(LOG_TAG, "decode error or received invalid data");
                            responseCallback.onResponse(101, null);
                            reset();
                        } else {
                            Log.d(LOG_TAG, "decrypt payload:" + HexUtils.bytesToHex(decrypted));
                            byte command = decrypted[0];
                            // 0x14, 0x1B and 0x19 are the codes sent for GetFingerprints,
                            // GetPasswords and GetDeviceStatus, and their replies need data after
                            // the command byte. Every other command yields a plain
                            // BusinessResponse.
                            if (command != 0x14 && command != 0x1B && command != 0x19) {
                                BusinessResponse response = new BusinessResponse(command, status, error);
                                responseCallback.onResponse(0, response);
                            } else if (decrypted.length > 1) {
                                byte[] data = new byte[decrypted.length - 1];
                                System.arraycopy(decrypted, 1, data, 0, data.length);
                                BusinessResponse response = null;
                                if (command == 0x14) {
                                    response = new GetFingerprintsResponse(command, status, error, data);
                                } else if (command == 0x1B) {
                                    response = new GetPasswordsResponse(command, status, error, data);
                                } else if (command == 0x19) {
                                    response = new GetDeviceStatusResponse(command, status, error, data);
                                }
                                if (response != null) {
                                    responseCallback.onResponse(0, response);
                                }
                            } else {
                                Log.e(LOG_TAG, "decode error or received invalid data");
                                responseCallback.onResponse(101, null);
                                reset();
                            }
                        }
                    }
                }
            } else if (category == 0x04) {
                Log.d(LOG_TAG, "received report request");
                if (type == 0x01) {
                    if (sessionKey == null) {
                        Log.e(LOG_TAG, "sessionKey is null");
                        responseCallback.onResponse(101, null);
                        reset();
                    } else {
                        AesCipher cipher = new AesCipher();
                        cipher.setKey(sessionKey);
                        byte[] decrypted = cipher.decrypt(payload);
                        if (decrypted == null || decrypted.length < 1) {
                            Log.e(LOG_TAG, "decode error or received invalid data");
                            responseCallback.onResponse(101, null);
                            reset();
                        } else {
                            Log.d(LOG_TAG, "decrypt payload:" + HexUtils.bytesToHex(decrypted));
                            byte command = decrypted[0];
                            // A report with command 0x01 and data goes to the callback and is
                            // answered at once with a ReportResponse through sendPacket, which
                            // replaces the send queue. Reports with another command or without
                            // data get no callback.
                            if (command == 0x01 && decrypted.length > 1) {
                                byte[] data = new byte[decrypted.length - 1];
                                System.arraycopy(decrypted, 1, data, 0, data.length);
                                ReportFingerprintAddingRequest request = new ReportFingerprintAddingRequest(data);
                                responseCallback.onResponse(0, request);
                                sendPacket(new ReportResponse(command, (byte) 0x00, (byte) 0x00));
                            }
                        }
                    }
                }
            }
        }

        // Clears the buffer so the next notification is read as the header of a new frame.
        resetReceiveState();
    }

    // The last byte holds the byte sum of all preceding bytes
    private boolean verifyChecksum(byte[] data) {
        if (data == null || data.length <= 0) {
            return false;
        }
        byte checksum = 0;
        for (int i = 0; i < data.length - 1; i++) {
            checksum = (byte) (checksum + data[i]);
        }
        return data[data.length - 1] == checksum;
    }

    // Maps the device status byte to a result code
    private int mapErrorCode(byte code) {
        // Status 0x03 and any unlisted value fall to the default of 1. onDataReceived treats every
        // nonzero result as a failure.
        switch (code) {
            case 0x00:
                return 0;
            case 0x01:
                return 110;
            case 0x02:
                return 111;
            case 0x04:
                return 112;
            case 0x05:
                return 113;
            default:
                return 1;
        }
    }
}
