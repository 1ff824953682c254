/*
 * Runs one BLE session with a device that takes lock, unlock, setup and other commands: it
 * connects, subscribes to one notify characteristic, completes a key handshake, then sends setup
 * or business commands and hands replies to callbacks. Outgoing commands are built in
 * dispatchCommand, encrypted with AesCipher under the setup, auth or session key, wrapped in a
 * Packet and written in 20-byte chunks, each chunk sent only after the previous write succeeds.
 * Incoming notifications are reassembled by the length in their header, decrypted and routed by
 * message id, and some of them trigger replies back through dispatchCommand. Keys, the receive
 * buffer, the current command and the callbacks are instance state shared by all these paths, and
 * removeDevice clears the connection part of it.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.zalmerio.sherlockble.bluetooth.bluetooth.BluetoothClient;
import com.zalmerio.sherlockble.bluetooth.callback.BusinessCallback;
import com.zalmerio.sherlockble.bluetooth.callback.DeviceCallback;
import com.zalmerio.sherlockble.bluetooth.callback.SetupCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;
import com.zalmerio.sherlockble.bluetooth.entities.Packet;
import com.zalmerio.sherlockble.bluetooth.entities.request.AuthRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.DeleteSKeyRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.InitRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ResetKeyDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.ReversedRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SecurityModeRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.SetupRequest;
import com.zalmerio.sherlockble.bluetooth.entities.request.TouchBarDisabledRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.AuthResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.BusinessResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.InitResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SKeyUpdateResponse;
import com.zalmerio.sherlockble.bluetooth.entities.response.SetupResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.crypto.AesCipher;
import com.zalmerio.sherlockble.bluetooth.crypto.BitUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteArrayUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.crypto.RandomUtils;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.google.gson.Gson;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.model.BleGattProfile;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;

/**
 * A process-wide singleton holding a single deviceAddress, so a second connectDevice call replaces
 * the address and callback used by every later write and notification.
 */
public class SherlockBluetoothClientManager implements BluetoothClient {
    private final static String TAG = "SherlockBle-S";

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private volatile static SherlockBluetoothClientManager instance;

    // Bluetooth Properties
    private final static int CONNECT_PRIORITY = 1;
    /**
     * Timeouts and retry count handed to the connect options built in connectDevice.
     */
    private final static int CONNECT_TIMEOUT_MS = 10000;
    private final static int CONNECT_RETRY = 3;
    private final static int SERVICE_DISCOVER_TIMEOUT_MS = 10000;
    /**
     * Maximum bytes per characteristic write; splitIntoChunks cuts each packet to this size.
     */
    private final static int CHUNK_SIZE = 20;
    /**
     * Delay after a successful connect response before mAuthenticateRunnable reports an error if
     * the handshake hasn't finished.
     */
    private final static long AUTH_TIMEOUT_MS = 15000;
    private final static long RECEIVE_TIMEOUT_MS = 15000;
    /**
     * Writes go to WRITE_CHARACTERISTIC_UUID and replies arrive as notifications on
     * NOTIFY_CHARACTERISTIC_UUID, both under SERVICE_UUID; onNotify ignores any other service and
     * characteristic pair.
     */
    private final static UUID SERVICE_UUID = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    private final static UUID WRITE_CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    private final static UUID NOTIFY_CHARACTERISTIC_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    private String deviceAddress;
    /**
     * Set only by mConnectStatusListener and cleared by removeDevice; dispatchCommand refuses to
     * send while it is false.
     */
    private boolean connected;
    /**
     * True after removeDevice asks for a disconnect, so the status listener swallows the next
     * qualifying event without reporting it and clears the flag again.
     */
    private boolean initiativeDisconnect;
    /**
     * Timestamps of the last connect and last disconnect events, subtracted in the status listener
     * to get a duration in seconds.
     */
    private long connectedTime;
    private long disconnectedTime;
    /**
     * Set true only in handleInitRequest and reported by isReady; connectDevice and removeDevice
     * clear it.
     */
    private boolean authenticated;
    /**
     * setupKey comes from a setup request; authKey from setAuthKey or a setup request; sessionKey
     * is generated fresh on every Auth reply.
     */
    private byte[] setupKey;
    private byte[] authKey;
    private byte[] sessionKey;
    /**
     * Counts disconnect events since connectDevice; the listener reports a failure only from the
     * second one on.
     */
    private int connectRetry;
    /**
     * Chunks of the packet being written; replaced wholesale by each enqueueAndSend, so a new
     * command drops any chunks the previous one had not sent yet.
     */
    private Queue<byte[]> sendQueue = new LinkedList<>();
    private final SecureRandom secureRandom = new SecureRandom();

    // Receive Properties
    private byte[] receiveBuffer = null; // 接收缓存
    /**
     * Taken from header bytes 8 and 9; it counts the header too, since the buffer is filled
     * starting with the header chunk.
     */
    private int receiveLength; // 接收总长度
    /**
     * Grows by the full size of every chunk, even bytes cut off because they overran the buffer,
     * so it can exceed receiveLength.
     */
    private int receiveOffset; // 接收缓存偏移量
    /**
     * Refreshed by every notification; mReceiveRunnable measures the silence since this moment.
     */
    private long lastReceiveTime; // 上一次接收数据时间
    /**
     * Keeps startReceiveTimer from posting a second runnable while one is already scheduled.
     */
    private boolean receiveTimerActive; // 接收定时器是否处于激活状态

    // Callback Properties
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * deviceCallback gets connection, handshake and status events, setupCallback the setup reply,
     * businessCallback business replies; each is replaced by the next call that sets it.
     */
    private DeviceCallback deviceCallback;
    private SetupCallback setupCallback;
    private BusinessCallback businessCallback;

    /**
     * The last command passed to dispatchCommand, stored even when that command is then rejected;
     * the error and timeout paths read it to choose between setupCallback and businessCallback.
     */
    private Command currentCommand;

    /**
     * Refuses to build a second object once instance is set, so getInstance stays the only source.
     */
    private SherlockBluetoothClientManager() {
        if (instance != null) {
            throw new IllegalStateException("Already initialized.");
        }
    }

    /**
     * Double-checked lazy creation: the lock is taken only while instance is still null, and the
     * inner check stops two racing threads from both constructing.
     */
    public static SherlockBluetoothClientManager getInstance() {
        if (instance == null) {
            synchronized (SherlockBluetoothClientManager.class) {
                if (instance == null) {
                    instance = new SherlockBluetoothClientManager();
                }
            }
        }
        return instance;
    }

    /**
     * Decodes the hex string into authKey; null or empty clears it, after which an incoming auth
     * request disconnects the device. A later setup command overwrites whatever key was set here.
     */
    @Override
    public void setAuthKey(String authorizeKey) {
        /// 保存 Authorize Key
        if (!TextUtils.isEmpty(authorizeKey)) {
            authKey = HexUtils.hexToBytes(authorizeKey);
        } else {
            authKey = null;
        }
    }

    @Override
    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Becomes true only after the device's init request has been answered, not merely on connect.
     */
    @Override
    public boolean isReady() {
        return this.authenticated;
    }

    /**
     * Resets per-connection flags, registers the status listener before connecting so events
     * during the attempt are seen, then connects. On code 0 it arms the auth timeout and
     * subscribes; the handshake proper starts when the device sends its auth request. Code -1
     * calls onStart and other codes do nothing here.
     */
    @Override
    public void connectDevice(String address, DeviceCallback callback) {
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(CONNECT_PRIORITY)
                .setConnectTimeout(CONNECT_TIMEOUT_MS)
                .setServiceDiscoverRetry(CONNECT_RETRY)
                .setServiceDiscoverTimeout(SERVICE_DISCOVER_TIMEOUT_MS)
                .build();
        // With the counter at zero, the first disconnect after this call is counted but not
        // reported.
        this.connectRetry = 0;
        this.initiativeDisconnect = false;
        this.authenticated = false;
        this.deviceAddress = address;
        this.deviceCallback = callback;
        BluetoothClientHolder.getClient().registerConnectStatusListener(address, mConnectStatusListener);
        BluetoothClientHolder.getClient().connect(this.deviceAddress, options, new com.inuker.bluetooth.library.connect.response.BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                Log.d(TAG, "connectDevice onResponse " + "mConnectRetry:" + connectRetry + ", code:" + code + ", profile:" + new Gson().toJson(data));
                if (code == 0) {
                    // authenticated was cleared just above, so in practice the timeout is armed on
                    // every successful connect response.
                    if (!authenticated) {
                        mainHandler.postDelayed(mAuthenticateRunnable, AUTH_TIMEOUT_MS);
                    }
                    // Notifications must be on before the device's auth request can be received.
                    subscribeNotify();
                } else if (code == -1) {
                    callback.onStart();
                }
            }
        });
    }

    @Override
    public void close() {
        // Uses the stored address; if none was ever set, removeDevice returns without doing
        // anything.
        removeDevice(deviceAddress);
    }

    /**
     * Tears down in a fixed order: the flag first so the listener ignores the resulting event,
     * then timers, notifications, pending handler work, the link, the listener and queued library
     * requests. Keys and callbacks other than deviceCallback survive; nulling deviceCallback means
     * any caller that reports afterwards must hold it first, as the status listener does. A null
     * or empty address leaves all state untouched.
     */
    @Override
    public void removeDevice(String address) {
        Log.d(TAG, "disconnectDevice: " + address);
        if (!TextUtils.isEmpty(address)) {
            initiativeDisconnect = true;
            stopReceiveTimer();
            unNotifyDevice();
            mainHandler.removeCallbacks(mAuthenticateRunnable);
            mReceiveHandler.removeCallbacks(mReceiveRunnable);
            BluetoothClientHolder.getClient().disconnect(address);
            BluetoothClientHolder.getClient().unregisterConnectStatusListener(address, mConnectStatusListener);
            BluetoothClientHolder.getClient().clearRequest(address, 0);
            connected = false;
            authenticated = false;
            deviceCallback = null;
        }
    }

    private void subscribeNotify() {
        BluetoothClientHolder.getClient().notify(this.deviceAddress, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, new com.inuker.bluetooth.library.connect.response.BleNotifyResponse() {
            @Override
            public void onNotify(UUID service, UUID character, byte[] value) {
                Log.d(TAG, "onNotify: " + HexUtils.bytesToHex(value));
                // The library may deliver notifications for other characteristics through this
                // callback; only the expected pair is assembled.
                if (service.equals(SERVICE_UUID) && character.equals(NOTIFY_CHARACTERISTIC_UUID)) {
                    Log.d(TAG, "onNotifyNeed: " + HexUtils.bytesToHex(value));
                    handleReceivedData(value);
                }
            }

            @Override
            public void onResponse(int code) {
                Log.d(TAG, "onResponse: " + code);
            }
        });
    }

    /**
     * Public so callers can stop notifications on their own; the result code is only logged.
     */
    public void unNotifyDevice() {
        BluetoothClientHolder.getClient().unnotify(this.deviceAddress, SERVICE_UUID, NOTIFY_CHARACTERISTIC_UUID, new com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse() {
            @Override
            public void onResponse(int code) {
                Log.d(TAG, "unNotifyDevice onResponse: " + " " + code);
            }
        });
    }

    /**
     * Returns dispatchCommand's result; the reply, a failure or a timeout arrives later on
     * setupCallback.
     */
    @Override
    public boolean setupDevice(SetupRequest request, SetupCallback callback) {
        setupCallback = callback;
        return dispatchCommand(request);
    }

    /**
     * Returns dispatchCommand's result; the reply, a failure or a timeout arrives later on
     * businessCallback.
     */
    @Override
    public boolean sendCommand(Command command, BusinessCallback callback) {
        businessCallback = callback;
        return dispatchCommand(command);
    }

    /**
     * 写入数据到蓝牙
     */
    private boolean dispatchCommand(Command command) {
        // Builds the packet for the command type, writes it and arms the receive timer when
        // needed. Returns false when not connected, when a needed key is missing, or when the type
        // has no branch here; true means only that the write of the first chunk was started.
        DebugLog.debug(new Object[]{GsonProvider.getGson().toJson(command)});
        // Stored before the connection check, so even a rejected command decides which callback
        // later error paths use.
        currentCommand = command;
        if (!this.connected) {
            Log.e(TAG, "Please connect device first ");
            return false;
        }

        byte[] data = null;  // 写入数据

        // 命令数据
        CommandType type = command.getCommandType();
        // Whole seconds since the epoch, truncated to int, go into every packet header.
        int time = (int) (System.currentTimeMillis() / 1000); // 升序时间
        if (type == CommandType.Setup) {
            SetupRequest request = (SetupRequest) command;
            // Setup replaces both stored keys with the request's, overriding any key from
            // setAuthKey.
            setupKey = request.getSetupKeyData();
            authKey = request.getAuthKeyData();
            if (setupKey == null || authKey == null) {
                Log.e(TAG, "setup request requires setup key and auth key");
                return false;
            }
            // md5DeviceUuidData + authKey + random
            byte[] md5DeviceUuidData = request.getMd5DeviceUuidData();
            // Fresh random bytes per request, so repeated setup requests never encrypt the same
            // plaintext.
            byte[] random = randomBytes(16);
            byte[] decodeData = ByteUtils.concat(new byte[][]{md5DeviceUuidData, authKey, random});
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKey(setupKey);
            byte[] frameData = aesCipher.encrypt(decodeData);
            Log.d(TAG, "setup request");
            // The device's answer is handled under message id 20011 in handleReceivedData.
            Packet packet = Packet.wrap(10011, time, frameData);
            data = packet.getBuffer();
        } else if (type == CommandType.Auth) {
            AuthResponse response = (AuthResponse) command;
            if (authKey == null) {
                Log.e(TAG, "auth response requires auth key");
                return false;
            }
            // cmdId(2byte) + make_sessionKeyId(16byte) + answerId(16byte) + errcode(1byte)
            byte[] cmdId = {response.getErrorId(), response.getResponseId()};
            // A new session key on every Auth reply, sent to the device inside the frame encrypted
            // with authKey; Init, SKeyUpdate and business packets and their replies then use it.
            sessionKey = randomBytes(16);
            byte[] answerId = randomBytes(16);
            byte[] errcode = {0};
            byte[] decodeData = ByteUtils.concat(new byte[][]{cmdId, sessionKey, answerId, errcode});
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKey(authKey);
            byte[] encodeData = aesCipher.encrypt(decodeData);
            Log.d(TAG, "auth response");
            Packet packet = Packet.wrap(20001, time, encodeData);
            data = packet.getBuffer();
        } else if (type == CommandType.Init) {
            // Echoes the challenge from the device's init request, encrypted under the session key
            // made by the preceding Auth reply.
            InitResponse response = (InitResponse) command;
            byte[] answerData = response.getChallengeAnswerData();
            byte[] cmdId = {response.getErrorId(), response.getResponseId()};
            byte[] decodeData = ByteUtils.concat(new byte[][]{cmdId, answerData});
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKey(sessionKey);
            byte[] frameData = aesCipher.encrypt(decodeData);
            Log.d(TAG, "init response");
            Packet packet = Packet.wrap(20003, time, frameData);
            data = packet.getBuffer();
        } else if (type == CommandType.SKeyUpdate) {
            // Same layout as the Init reply, sent under message id 20013.
            SKeyUpdateResponse response = (SKeyUpdateResponse) command;
            byte[] answerData = response.getChallengeAnswerData();
            byte[] cmdId = {response.getErrorId(), response.getResponseId()};
            byte[] decodeData = ByteUtils.concat(new byte[][]{cmdId, answerData});
            AesCipher aesCipher = new AesCipher();
            aesCipher.setKey(sessionKey);
            byte[] frameData = aesCipher.encrypt(decodeData);
            Log.d(TAG, "smart key update response");
            Packet packet = Packet.wrap(20013, time, frameData);
            data = packet.getBuffer();
        } else if (type == CommandType.Lock) {
            // Business commands differ only by the one-byte id in front of the plaintext and an
            // optional value; buildBusinessPacket returns null before any session key exists,
            // which makes this method return false.
            data = buildBusinessPacket(time, (byte) 2);
        } else if (type == CommandType.Unlock) {
            data = buildBusinessPacket(time, (byte) 1);
        } else if (type == CommandType.DeviceUnbindAccessories) {
            data = buildBusinessPacket(time, (byte) 28);
        } else if (type == CommandType.TrimSave) {
            data = buildBusinessPacket(time, (byte) 3);
        } else if (type == CommandType.Trim) {
            data = buildBusinessPacket(time, (byte) 4);
        } else if (type == CommandType.FactoryReset) {
            data = buildBusinessPacket(time, (byte) 5);
        } else if (type == CommandType.Reboot) {
            data = buildBusinessPacket(time, (byte) 6);
        } else if (type == CommandType.AddSKey) {
            data = buildBusinessPacket(time, (byte) 7);
        } else if (type == CommandType.DeleteSKey) {
            // DeleteSKey appends the request's address bytes, while the four branches after it
            // append a single value byte.
            DeleteSKeyRequest request = (DeleteSKeyRequest) command;
            data = buildBusinessPacket(time, (byte) 8, request.getAddressData());
        } else if (type == CommandType.SecurityMode) {
            SecurityModeRequest request = (SecurityModeRequest) command;
            data = buildBusinessPacket(time, (byte) 9, new byte[]{request.getValue()});
        } else if (type == CommandType.Reversed) {
            ReversedRequest request = (ReversedRequest) command;
            data = buildBusinessPacket(time, (byte) 11, new byte[]{request.getValue()});
        } else if (type == CommandType.TouchBarDisabled) {
            TouchBarDisabledRequest request = (TouchBarDisabledRequest) command;
            data = buildBusinessPacket(time, (byte) 15, new byte[]{request.getValue()});
        } else if (type == CommandType.ResetKeyDisabled) {
            ResetKeyDisabledRequest request = (ResetKeyDisabledRequest) command;
            data = buildBusinessPacket(time, (byte) 22, new byte[]{request.getValue()});
        }

        // 发送数据
        if (data == null || data.length == 0) {
            Log.e(TAG, "no data to send");
            return false;
        }
        // Receive state is cleared after the first write starts, discarding any half-received
        // packet from before.
        enqueueAndSend(data);
        resetReceiveState();
        // Handshake replies don't arm the receive timer; setup and business commands do, and it
        // stays armed until a complete packet arrives or about 15 s pass with no data.
        if (type != CommandType.Auth && type != CommandType.Init && type != CommandType.SKeyUpdate) {
            startReceiveTimer();
        }
        return true;
    }

    /**
     * Uses the shared SecureRandom for both the setup nonce and the session key.
     */
    private byte[] randomBytes(int length) {
        byte[] bytes = new byte[length];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    /**
     * Overload for commands that carry no value: the plaintext is the business id alone.
     */
    private byte[] buildBusinessPacket(int time, byte businessId) {
        return buildBusinessPacket(time, businessId, new byte[0]);
    }

    /**
     * Plaintext is the business id followed by value; for example SecurityMode with value 1
     * encrypts the two bytes {9, 1} and wraps them as message 30001.
     */
    private byte[] buildBusinessPacket(int time, byte businessId, byte[] value) {
        if (sessionKey == null) {
            Log.e(TAG, "business request requires session key");
            return null;
        }
        byte[] coded = ByteUtils.concat(new byte[][]{new byte[]{businessId}, value});
        AesCipher aesCipher = new AesCipher();
        aesCipher.setKey(sessionKey);
        byte[] frameData = aesCipher.encrypt(coded);
        Log.d(TAG, "businessId hex string：" + HexUtils.byteToHex(businessId));
        Packet packet = Packet.wrap(30001, time, frameData);
        return packet.getBuffer();
    }

    /**
     * 入队并发送
     */
    private void enqueueAndSend(byte[] data) {
        // Any chunks still waiting from an earlier command are dropped here.
        sendQueue.clear(); // 清理发送队列
        sendQueue = this.splitIntoChunks(data, CHUNK_SIZE); // 重新分包
        Log.d(TAG, "send data queue size:" + sendQueue.size());
        sendNextChunk(); // 发送首包
    }

    /**
     * 发送分包数据
     */
    private void sendNextChunk() {
        // An empty queue ends the write chain quietly; it is also how writeCallback stops after
        // the last chunk.
        if (sendQueue == null || sendQueue.isEmpty() || sendQueue.peek() == null) {
            return;
        }
        byte[] data = sendQueue.poll();
        Log.d(TAG, "send data:" + HexUtils.bytesToHex(data));
        // writeCallback sends the next chunk only when this write succeeds, so chunks go out
        // strictly one at a time and in order.
        BluetoothClientHolder.getClient().write(deviceAddress, SERVICE_UUID, WRITE_CHARACTERISTIC_UUID, data, writeCallback);
    }

    /**
     * 分包
     */
    private Queue<byte[]> splitIntoChunks(byte[] data, int chunkSize) {
        // Cuts data into chunkSize pieces in order with a shorter last piece: 45 bytes at size 20
        // give 20, 20 and 5. Null data or a non-positive size gives an empty queue, while an empty
        // array still yields one empty chunk because the loop body runs once.
        byte[] newData;
        int index = 0;
        byte[] chunkData = null;
        Queue<byte[]> queue = new LinkedList<>();
        if (data == null || chunkSize <= 0) {
            return queue;
        }
        do {
            // The remainder is copied on every pass; it is used only to measure what is left and
            // as the source of the final piece.
            newData = new byte[data.length - index];
            System.arraycopy(data, index, newData, 0, data.length - index);
            if (newData.length <= chunkSize) {
                chunkData = new byte[newData.length];
                System.arraycopy(newData, 0, chunkData, 0, newData.length);
                index += newData.length;
            } else {
                chunkData = new byte[chunkSize];
                System.arraycopy(data, index, chunkData, 0, chunkSize);
                index += chunkSize;
            }
            queue.offer(chunkData);
        } while (index < data.length);
        return queue;
    }

    /**
     * 重置接收状态
     */
    private void resetReceiveState() {
        // Must zero the offset together with the buffer, since the header branch of
        // handleReceivedData adds to the offset assuming it starts at zero.
        this.receiveBuffer = null;
        this.receiveLength = 0;
        this.receiveOffset = 0;
    }

    /**
     * 启动接收定时器
     */
    private void startReceiveTimer() {
        // A second call while running does nothing and keeps the earlier lastReceiveTime; the
        // first check runs 1 s later.
        if (receiveTimerActive) {
            return;
        }
        receiveTimerActive = true;
        lastReceiveTime = System.currentTimeMillis();
        mReceiveHandler.postDelayed(mReceiveRunnable, 1000);
    }

    /**
     * 停止接收定时器
     */
    private void stopReceiveTimer() {
        // Also called from removeDevice, so no stale runnable fires after a disconnect.
        receiveTimerActive = false;
        mReceiveHandler.removeCallbacks(mReceiveRunnable);
    }

    /**
     * 处理接收包
     */
    private void handleReceivedData(byte[] data) {
        // Assembles one packet across notifications: the first chunk must begin with 0xEF and hold
        // the 10-byte header, whose bytes 8 and 9 give the full length, and later chunks are
        // appended until that many bytes are in. The command id (bytes 2 and 3) then selects a
        // branch that decrypts the frame and calls a callback, answers the device, or disconnects.
        if (data == null || data.length == 0) {
            Log.e(TAG, "no data to receive");
            return;
        }
        // Refreshed before validation, so even a rejected chunk keeps the receive timer from
        // expiring.
        lastReceiveTime = System.currentTimeMillis();
        if (receiveBuffer == null) {
            // A chunk arriving with no packet in progress that doesn't look like a header is
            // dropped without a reset.
            if (data[0] != (byte) 0xEF || data.length < 10) {
                Log.d(TAG, "receiveData: invalid data");
                return;
            }
            byte type = data[1];
            byte[] commandId = new byte[2];
            byte[] timestamp = new byte[4];
            byte[] length = new byte[2];
            System.arraycopy(data, 2, commandId, 0, 2);
            System.arraycopy(data, 4, timestamp, 0, 4);
            System.arraycopy(data, 8, length, 0, 2);
            receiveLength = ByteUtils.toInt(length, false);
            receiveBuffer = new byte[receiveLength];
            // The offset is zero at this point because every path that nulls receiveBuffer zeroes
            // it too.
            receiveOffset += data.length;
            System.arraycopy(data, 0, receiveBuffer, 0, data.length);
            Log.d(TAG, "receive header");
        } else {
            Log.d(TAG, "received mReceiveData.length:" + receiveBuffer.length + ", mReceiveOffset:" + receiveOffset + ", mReceiveLength:" + receiveLength + ", data.length:" + data.length);
            int copyLength = data.length;
            // Bytes past the announced length are cut off so the copy stays inside the buffer.
            if (receiveOffset + data.length > receiveBuffer.length) {
                copyLength = receiveBuffer.length - receiveOffset;
            }
            System.arraycopy(data, 0, receiveBuffer, receiveOffset, copyLength);
            receiveOffset += data.length;
            Log.d(TAG, "received " + receiveOffset + "/" + receiveLength);
        }

        // Complete once the counted bytes reach the header's length.
        if (receiveOffset >= receiveLength && receiveLength > 0) {
            // 停止接收定时器
            stopReceiveTimer();
            // 奇校验
            hasOddBitCount(receiveBuffer);
            // 解析
            byte[] commandId = new byte[2];
            byte[] timestamp = new byte[4];
            // The frame starts at byte 10 and is receiveLength - 11 bytes long, so the packet's
            // final byte is left out: a 32-byte packet gives a 21-byte frame from bytes 10 to 30.
            byte[] frameData = new byte[receiveLength - 11];
            System.arraycopy(receiveBuffer, 2, commandId, 0, 2);
            System.arraycopy(receiveBuffer, 4, timestamp, 0, 4);
            System.arraycopy(receiveBuffer, 10, frameData, 0, frameData.length);
            // Cleared before routing, so a callback or reply that sends a new command starts from
            // an empty buffer.
            resetReceiveState();
            int messageId = ByteUtils.toInt(commandId, false);
            int time = ByteUtils.toInt(timestamp, false);
            // On message 29999 the finish callback is chosen by the type of currentCommand, then
            // the link is torn down.
            if (messageId == 29999) {
                Log.e(TAG, "received decode error response");
                if (currentCommand instanceof SetupRequest) {
                    if (setupCallback != null) {
                        setupCallback.onFinish();
                    }
                } else if (businessCallback != null) {
                    businessCallback.onFinish();
                }
                removeDevice(deviceAddress);
            } else if (messageId == 20011) {
                Log.d(TAG, "received setup response");
                if (setupKey != null) {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(setupKey);
                    byte[] data_1 = aesCipher.decrypt(frameData);
                    if (data_1 != null && data_1.length >= 2) {
                        byte error = data_1[0];
                        byte responseId = data_1[1];
                        byte[] derivedEspKey = new byte[16];
                        byte[] espMac = new byte[24];
                        if (error == 0 && responseId == 0 && data_1.length >= 42) {
                            System.arraycopy(data_1, 2, derivedEspKey, 0, 16);
                            System.arraycopy(data_1, 18, espMac, 0, 24);
                        }
                        if (setupCallback != null) {
                            SetupResponse response = new SetupResponse(error, responseId, derivedEspKey, espMac);
                            setupCallback.onResponse(response);
                        }
                    } else {
                        Log.e(TAG, "decode error or received invalid data");
                        if (setupCallback != null) {
                            setupCallback.onFinish();
                        }
                        removeDevice(deviceAddress);
                    }
                } else {
                    Log.e(TAG, "setupKey is null");
                    removeDevice(deviceAddress);
                }
            } else if (messageId == 10001) {
                Log.d(TAG, "received auth request");
                if (authKey != null) {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(authKey);
                    byte[] data_1 = aesCipher.decrypt(frameData);
                    if (data_1 != null && data_1.length >= 22) {
                        byte[] b_mac = new byte[6];
                        byte[] make_sessionKeyId = new byte[16];
                        System.arraycopy(data_1, 0, b_mac, 0, 6);
                        System.arraycopy(data_1, 6, make_sessionKeyId, 0, 16);
                        AuthRequest request = new AuthRequest(b_mac, make_sessionKeyId);
                        handleAuthRequest(request);
                    } else {
                        Log.e(TAG, "decode error or received invalid data");
                        if (deviceCallback != null) {
                            deviceCallback.onFinish();
                        }
                        removeDevice(deviceAddress);
                    }
                } else {
                    Log.e(TAG, "authKey is null");
                    removeDevice(deviceAddress);
                }
            } else if (messageId == 10003) {
                Log.d(TAG, "received init request");
                if (sessionKey != null) {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(sessionKey);
                    byte[] data_1 = aesCipher.decrypt(frameData);
                    if (data_1 != null && data_1.length >= 4) {
                        byte[] challengeData = new byte[4];
                        byte[] statusData = new byte[data_1.length - 4];
                        System.arraycopy(data_1, 0, challengeData, 0, 4);
                        System.arraycopy(data_1, 4, statusData, 0, statusData.length);
                        DeviceStatus status = parseDeviceStatus(statusData);
                        InitRequest request = new InitRequest(challengeData, status);
                        handleInitRequest(request);
                    } else {
                        Log.e(TAG, "decode error or received invalid data");
                        if (deviceCallback != null) {
                            deviceCallback.onFinish();
                        }
                        removeDevice(deviceAddress);
                    }
                } else {
                    Log.e(TAG, "sessionKey is null");
                    removeDevice(deviceAddress);
                }
            } else if (messageId == 10013) {
                // Byte 4 of the decrypted frame gives how many 6-byte addresses follow the 4-byte
                // challenge.
                Log.d(TAG, "received skey update request");
                if (sessionKey != null) {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(sessionKey);
                    byte[] data_1 = aesCipher.decrypt(frameData);
                    if (data_1 != null && data_1.length >= 5) {
                        byte[] challengeData = new byte[4];
                        byte[] countData = new byte[1];
                        System.arraycopy(data_1, 0, challengeData, 0, 4);
                        System.arraycopy(data_1, 4, countData, 0, 1);
                        int count = ByteUtils.toInt(countData, false);
                        int dataLength = data_1.length - 5;
                        List<String> macList = new ArrayList<>();
                        // Addresses are read only when the count matches the remaining length: 17
                        // bytes with count 2 leave 12 bytes, giving two addresses from offsets 5
                        // and 11. Any mismatch still forwards the request, but with an empty list.
                        if (count > 0 && dataLength == count * 6) {
                            for (int i = 5; i + 6 <= data_1.length; i += 6) {
                                byte[] macData = new byte[6];
                                System.arraycopy(data_1, i, macData, 0, 6);
                                macList.add(ByteArrayUtils.toMacString(macData));
                            }
                        }
                        SKeyUpdateRequest request = new SKeyUpdateRequest(challengeData, macList);
                        handleSKeyUpdateRequest(request);
                    } else {
                        Log.e(TAG, "decode error or received invalid data");
                        if (deviceCallback != null) {
                            deviceCallback.onFinish();
                        }
                        removeDevice(deviceAddress);
                    }
                } else {
                    Log.e(TAG, "sessionKey is null");
                    removeDevice(deviceAddress);
                }
            } else if (messageId == 10002) {
                Log.d(TAG, "received business response");
                if (sessionKey != null) {
                    AesCipher aesCipher = new AesCipher();
                    aesCipher.setKey(sessionKey);
                    byte[] data_1 = aesCipher.decrypt(frameData);
                    if (data_1 != null && data_1.length >= 3) {
                        byte errcode = data_1[0];
                        byte errid = data_1[1];
                        byte businessId = data_1[2];
                        BusinessResponse response = new BusinessResponse(businessId, errcode, errid);
                        if (businessCallback != null) {
                            businessCallback.onResponse(response);
                        }
                    } else {
                        Log.e(TAG, "decode error or received invalid data");
                        if (businessCallback != null) {
                            businessCallback.onFinish();
                        }
                        removeDevice(deviceAddress);
                    }
                } else {
                    Log.e(TAG, "sessionKey is null");
                    removeDevice(deviceAddress);
                }
            }
        }
    }

    /**
     * Answers each valid auth request with a zero-error Auth reply, and building that reply is
     * what generates the session key.
     */
    private void handleAuthRequest(AuthRequest request) {
        byte errid = 0;
        byte errcode = 0;
        AuthResponse response = new AuthResponse(errid, errcode);
        dispatchCommand(response);
    }

    /**
     * Sends the challenge back, then marks the session authenticated, cancels the auth timeout and
     * reports the parsed status; authenticated is set whatever dispatchCommand returns.
     */
    private void handleInitRequest(InitRequest request) {
        byte[] challengeData = request.getChallengeData();
        byte errid = 0;
        byte errcode = 0;
        InitResponse response = new InitResponse(errid, errcode, challengeData);
        dispatchCommand(response);
        authenticated = true;
        if (mainHandler != null && mAuthenticateRunnable != null) {
            mainHandler.removeCallbacks(mAuthenticateRunnable);
        }
        if (deviceCallback != null) {
            deviceCallback.onStatus(request.getDeviceStatus());
        }
    }

    /**
     * Only forwards the request to deviceCallback; this method sends no reply to the device.
     */
    private void handleSKeyUpdateRequest(SKeyUpdateRequest request) {
        if (deviceCallback != null) {
            deviceCallback.onKeyUpdate(request);
        }
    }

    /**
     * Reads records of one type byte, two length bytes and that many value bytes. For {0x01, 0x00,
     * 0x01, 0x01}, read as length 1, the check 1 + 1 + 2 = 4 <= 4 passes, the value is byte 3 and
     * bound is set; index then moves to 4 and the loop ends.
     */
    private DeviceStatus parseDeviceStatus(byte[] data) {
        DeviceStatus status = new DeviceStatus();
        int len = data.length;
        byte[] type = new byte[1];
        byte[] length = new byte[2];
        int index = 0;
        // More than three bytes must remain, so a trailing record that is only a header, with no
        // value bytes, is never read.
        while ((index + 3) < len) {
            System.arraycopy(data, index, type, 0, 1);
            index += 1;
            System.arraycopy(data, index, length, 0, 2);
            int dataLen = ByteUtils.toInt(length, false);
            // A record whose length runs past the end is skipped, and the index still moves past
            // it, which ends the loop.
            if ((index + dataLen + 2) <= len) {
                byte[] value = new byte[dataLen];
                System.arraycopy(data, index + 2, value, 0, dataLen);
                if (type[0] == 0x01) {
                    status.bound = value[0] == 1;
                } else if (type[0] == 0x03) {
                    status.securityMode = value[0] == 1;
                } else if (type[0] == 0x04) {
                    // Multi-byte numbers are decoded with ByteUtils.toInt over the whole value,
                    // whatever its length.
                    status.lockCounts = ByteUtils.toInt(value, false);
                } else if (type[0] == 0x05) {
                    status.battery = ByteUtils.toInt(value, false);
                } else if (type[0] == 0x06) {
                    status.keyPush = value[0] == 1;
                } else if (type[0] == 0x07) {
                    status.keyTurn = value[0] == 1;
                } else if (type[0] == 0x08) {
                    status.firmwareVersion = String.valueOf(ByteUtils.toInt(value, false));
                } else if (type[0] == 0x09) {
                    status.reversed = value[0] == 1;
                } else if (type[0] == 0x0C) {
                    status.touchBarDisabled = value[0] == 1;
                } else if (type[0] == 0x0F) {
                    status.resetKeyDisabled = value[0] == 1;
                }
            }
            index += dataLen + 2;
        }
        return status;
    }

    /**
     * Counts the '1' characters in BitUtils.toBits output after removing spaces and returns true
     * for an odd count; a string with three '1' characters gives true.
     */
    private boolean hasOddBitCount(byte[] data) {
        String bits = BitUtils.toBits(data);
        String s1 = bits.replaceAll(" ", "");
        String s2 = s1.replaceAll("1", "");
        int diff = s1.length() - s2.length();
        return diff % 2 == 1;
    }

    /**
     * Receives link events for the address registered in connectDevice and decides which of them
     * reach deviceCallback, using connectRetry, initiativeDisconnect and the connect duration.
     */
    @Keep
    com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener mConnectStatusListener = new com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String address, int status) {
            // Status 16 is treated as connected; every other value counts as disconnected.
            connected = (status == 16);
            if (connected) {
                connectedTime = System.currentTimeMillis();
            } else {
                disconnectedTime = System.currentTimeMillis();
            }
            Log.d(TAG, "onConnectStatusChanged: " + "mConnected: " + connected + "mConnectRetry: " + connectRetry + "mInitiativeDisconnect: " + initiativeDisconnect);
            // Any change of link state discards a half-received packet.
            resetReceiveState();

            // Whole seconds between the stored disconnect and connect timestamps, for example 30
            // 500 ms gives 30, which the window below skips.
            long time = (disconnectedTime - connectedTime) / 1000;
            Log.d(TAG, "onConnectStatusChanged: connectedTime" + time);
            if (!connected) {
                // The first disconnect after connectDevice only increments the counter; from the
                // second on, a self-initiated disconnect is swallowed and any other one tears down
                // and reports false.
                connectRetry++;
                if (connectRetry > 1) {
                    Log.e(TAG, "onConnectStatusChanged max retry");
                    if (initiativeDisconnect) {
                        initiativeDisconnect = false;
                        return;
                    }
                    // removeDevice clears deviceCallback, so the result goes to the one held before.
                    DeviceCallback callback = deviceCallback;
                    removeDevice(address);
                    if (callback != null) {
                        callback.onResult(connected);
                    }
                }
            } else {
                if (initiativeDisconnect) {
                    initiativeDisconnect = false;
                    return;
                }
                // 连接时长在 29~31 秒之间时不回调
                if (time >= 29 && time <= 31) {
                    return;
                }
                if (deviceCallback != null) {
                    deviceCallback.onResult(connected);
                }
            }
        }
    };

    /**
     * A non-zero status stops the chain, and the unsent chunks wait in the queue until the next
     * enqueueAndSend clears them.
     */
    private com.inuker.bluetooth.library.connect.response.BleWriteResponse writeCallback = new com.inuker.bluetooth.library.connect.response.BleWriteResponse() {
        @Override
        public void onResponse(int status) {
            if (status == 0) {
                if (sendQueue.peek() != null) {
                    sendNextChunk();
                }
            }
        }
    };

    /**
     * Posted on each successful connect response and removed by handleInitRequest and
     * removeDevice; when it runs it calls onError only if the handshake still hasn't finished and
     * a callback is set.
     */
    @Keep
    private Runnable mAuthenticateRunnable = new Runnable() {
        @Override
        public void run() {
            if (!authenticated && deviceCallback != null) {
                deviceCallback.onError();
            }
        }
    };

    /**
     * Runs on the main looper, the same thread as mainHandler, so the timer's checks are
     * serialized with the auth timeout.
     */
    @Keep
    Handler mReceiveHandler = new Handler(Looper.getMainLooper());

    /**
     * Polls once a second; when more than 15000 ms pass after the last notification it drops the
     * partial packet, stops itself and calls onStart on the setup or business callback chosen by
     * currentCommand. A command that gets no reply at all is reported about 16 s after it is sent.
     */
    @Keep
    Runnable mReceiveRunnable = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - lastReceiveTime > 15000) {
                resetReceiveState();
                stopReceiveTimer();
                if (currentCommand instanceof SetupRequest) {
                    if (setupCallback != null) {
                        setupCallback.onStart();
                    }
                } else {
                    if (businessCallback != null) {
                        businessCallback.onStart();
                    }
                }
            } else {
                mReceiveHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Returns the field itself, so a caller changing the array changes the key in use; null until
     * the first Auth reply.
     */
    public byte[] getSessionKey() {
        return sessionKey;
    }
}
