/*
 * Parses the device status reply into a DeviceStatus. The payload is a sequence of type, length,
 * value entries, and each known type fills one field.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.crypto.ByteUtils;
import com.zalmerio.sherlockble.bluetooth.entities.DeviceStatus;

public class GetDeviceStatusResponse extends BusinessResponse {
    DeviceStatus deviceStatus;

    public GetDeviceStatusResponse(DeviceStatus deviceStatus) {
        // Business id 25 maps to GetDeviceStatus in BusinessResponse, with both error bytes zero,
        // so isSuccess() is true.
        super((byte) 25, (byte) 0, (byte) 0);

        this.deviceStatus = deviceStatus;
    }

    public GetDeviceStatusResponse(byte businessId, byte errorId, byte responseId, byte[] data) {
        super(businessId, errorId, responseId);
        parseData(data);
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * Data must be non-null, since data.length is read without a check. Unknown types are ignored,
     * and a repeated type overwrites the earlier value.
     */
    private void parseData(byte[] data) {
        deviceStatus = new DeviceStatus();

        int pos = 0;
        int dataLength = data.length;

        byte[] tlvType = new byte[1];
        byte[] tlvLength = new byte[1];

        // At least three bytes must remain, so a trailing header with no value is never read. For
        // 01 01 01, bound becomes true, pos reaches 3 and the loop stops.
        while (pos + 2 < dataLength) {
            System.arraycopy(data, pos, tlvType, 0, 1);
            pos += 1;
            System.arraycopy(data, pos, tlvLength, 0, 1);

            // Masking with 0xFF reads the length as 0 to 255 rather than a negative byte.
            int valueLength = tlvLength[0] & 0xFF;

            pos += 1;

            // A length running past the end stops parsing and keeps only the fields filled so far.
            if (pos + valueLength > dataLength) {
                break;
            }

            byte[] value = new byte[valueLength];
            System.arraycopy(data, pos, value, 0, valueLength);
            pos += valueLength;

            // Skipped before value[0] is read, which would throw on an empty array.
            if (valueLength == 0) {
                continue;
            }

            if (tlvType[0] == 0x01) {
                deviceStatus.bound = value[0] == 0x01;
            } else if (tlvType[0] == 0x03) {
                deviceStatus.securityMode = value[0] == 0x01;
            } else if (tlvType[0] == 0x04) {
                deviceStatus.lockCounts = ByteUtils.bytesToInt(value, false);
            } else if (tlvType[0] == 0x05) {
                deviceStatus.battery = ByteUtils.bytesToInt(value, false);
            } else if (tlvType[0] == 0x06) {
                deviceStatus.keyPush = value[0] == 0x01;
            } else if (tlvType[0] == 0x07) {
                deviceStatus.keyTurn = value[0] == 0x01;
            } else if (tlvType[0] == 0x08) {
                // new String(byte[]) decodes with the platform default charset.
                deviceStatus.firmwareVersion = new String(value);
            } else if (tlvType[0] == 0x09) {
                deviceStatus.reversed = value[0] == 0x01;
            } else if (tlvType[0] == 0x0C) {
                deviceStatus.touchBarDisabled = value[0] == 0x01;
            } else if (tlvType[0] == 0x0F) {
                deviceStatus.resetKeyDisabled = value[0] == 0x01;
            } else if (tlvType[0] == 0x0A) {
                deviceStatus.autoLock = value[0] == 0x01;
            }
        }
    }
}
