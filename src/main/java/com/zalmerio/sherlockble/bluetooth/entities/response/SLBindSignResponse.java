/*
 * Parses the bind sign reply into a BindSign, reading type, length, value entries where type 1
 * fills id2 as text and type 2 fills authCode.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.crypto.HexUtils;
import com.zalmerio.sherlockble.bluetooth.entities.BindSign;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class SLBindSignResponse extends DeviceResponse {
    BindSign bindSign;

    public SLBindSignResponse(byte errorId, byte responseId, byte[] data) {
        super(CommandType.BindSign, errorId, responseId);
        parseData(data);
    }

    public BindSign getBindSign() {
        return bindSign;
    }

    /**
     * Data must be non-null, and types other than 1 and 2 are ignored. A repeated type overwrites
     * the earlier value.
     */
    private void parseData(byte[] data) {
        bindSign = new BindSign();

        int pos = 0;
        int dataLength = data.length;

        byte[] tlvType = new byte[1];
        byte[] tlvLength = new byte[1];

        // Three bytes must remain to start an entry. A declared length running past the end stops
        // the loop and keeps whatever was already parsed.
        while (pos + 2 < dataLength) {
            System.arraycopy(data, pos, tlvType, 0, 1);
            pos += 1;
            System.arraycopy(data, pos, tlvLength, 0, 1);

            int valueLength = tlvLength[0] & 0xFF;

            pos += 1;

            if (pos + valueLength > dataLength) {
                break;
            }

            byte[] value = new byte[valueLength];
            System.arraycopy(data, pos, value, 0, valueLength);
            pos += valueLength;

            if (tlvType[0] == 0x01) {
                bindSign.id2 = new String(value);
            } else if (tlvType[0] == 0x02) {
                // The raw value bytes go through HexUtils.bytesToHex, whereas type 1 is decoded
                // with the default charset.
                bindSign.authCode = HexUtils.bytesToHex(value);
            }
        }
    }
}
