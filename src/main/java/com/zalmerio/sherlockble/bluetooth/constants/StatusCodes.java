/*
 * Status values grouped by high nibble: 0x1x connection, 0x2x ready or busy, 0x3x setup, 0x4x OTA,
 * 0x5x failures. connectAndWait waits for STATUS_READY (0x20).
 */
package com.zalmerio.sherlockble.bluetooth.constants;

public interface StatusCodes {

        int STATUS_OK = 0x00;

        int STATUS_CONNECTING = 0x10;

        int STATUS_CONNECTED = 0x11;

        int STATUS_READY = 0x20;

        int STATUS_BUSY = 0x21;

        int STATUS_SETUP = 0x30;

        int STATUS_OTA = 0x40;

        int STATUS_ERROR = 0x50;

        int STATUS_TIMEOUT = 0x51;

        int STATUS_UNKNOWN = 0x52;
}
