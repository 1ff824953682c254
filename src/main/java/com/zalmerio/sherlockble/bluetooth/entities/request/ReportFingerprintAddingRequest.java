/*
 * Reads a three-byte progress report that the device sends while a fingerprint is being enrolled,
 * turning the first byte into a numeric code, the second into a slot index and the third into
 * progress. Parsing runs once in the constructor, and the getters only return the stored fields.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class ReportFingerprintAddingRequest extends DeviceResponse {
    int fingerprintCode = 0;
    int fingerprintIndex;
    int addingProgress;
    boolean addingFailed;

    public ReportFingerprintAddingRequest(byte[] data) {
        // Error and response ids are fixed at zero, so the inherited isSuccess() is true whatever
        // the report says; failure must be read from the code instead.
        super(CommandType.ReportFingerprintAdding, (byte) 0, (byte) 0);
        parseData(data);
    }

    @Override
    public String toString() {
        return ReportFingerprintAddingRequest.class.getSimpleName() +
                ":{fingerprintCode:" + fingerprintCode +
                ", fingerprintIndex:" + fingerprintIndex + ", addingProgress:" + addingProgress + "}";
    }

    private void parseData(byte[] data) {
        // Null or shorter input leaves every field at its default, so the code stays 0 and
        // isAddingFailed() returns false.
        if (data != null && data.length >= 3) {
            addingFailed = data[0] != 0x00;
            // map the device's result byte to a fingerprint code
            switch (data[0]) {
                case 0x00:
                    fingerprintCode = 0;
                    break;

                case 0x05:
                    fingerprintCode = 3;
                    break;

                case 0x08:
                    fingerprintCode = 5;
                    break;

                case 0x0B:
                    fingerprintCode = 2;
                    break;

                case 0x18:
                    fingerprintCode = 6;
                    break;

                case 0x27:
                    fingerprintCode = 4;
                    break;

                // Bytes are signed in Java, so device values of 0x80 and above arrive negative:
                // 0xF1 matches -0x0F here and 0x84 matches -0x7C.
                case -0x0F:
                    fingerprintCode = 8;
                    break;

                case -0x0E:
                    fingerprintCode = 9;
                    break;

                case -0x7C:
                    fingerprintCode = 7;
                    break;

                default:
                    fingerprintCode = 1;
                    break;
            }

            // Both bytes are sign-extended into int, so a raw 0x90 is stored as -112.
            fingerprintIndex = data[1];
            addingProgress = data[2];
        }
    }

    /**
     * Gives the same answer as the addingFailed field, because only a zero first byte yields code
     * 0 and every other byte maps to a non-zero code.
     */
    public boolean isAddingFailed() {
        return fingerprintCode != 0;
    }

    public int getFingerprintCode() {
        return fingerprintCode;
    }

    public int getFingerprintIndex() {
        return fingerprintIndex;
    }

    public int getAddingProgress() {
        return addingProgress;
    }
}
