/*
 * Fixed BLE parameters for the locks: GATT service and characteristic UUIDs, timeouts in
 * milliseconds, retry counts, packet size and the advertised name prefix.
 */
package com.zalmerio.sherlockble.bluetooth.constants;

import java.util.UUID;

public final class BleConstants {

    /**
     * 服务的UUID
     */
    public static final UUID SERVICE_UUID = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");

    /**
     * The write and notify characteristics share one base UUID and differ only in the last digit,
     * …600 versus …601.
     */
    public static final UUID WRITE_CHAR_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");

    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");

    /**
     * 连接超时时间
     */
    public static final int CONNECT_TIMEOUT = 10000;

    /**
     * 扫描超时时间
     */
    public static final int SCAN_TIMEOUT = 10000;

    /**
     * 重试次数
     */
    public static final int RETRY_COUNT = 1;

    public static final int MAX_RETRIES = 3;

    /**
     * 默认MTU大小
     */
    public static final int MTU_SIZE = 20;

    /**
     * 蓝牙名称的前缀
     */
    public static final String DEVICE_NAME_PREFIX = "SherLock_";

    /**
     * OTA升级超时
     */
    public static final long OTA_TIMEOUT = 15 * 1000;

    /**
     * 配网超时
     */
    public static final long SETUP_TIMEOUT = 15 * 1000;
}
