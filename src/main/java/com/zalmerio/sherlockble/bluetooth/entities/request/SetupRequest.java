/*
 * Tags a request with CommandType.Setup and carries three byte arrays that the getters hand back
 * as stored.
 */
package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

public class SetupRequest extends SLRequest {
    byte[] setupKeyData;
    byte[] authKeyData;
    byte[] md5DeviceUuidData;

    public SetupRequest(byte[] setupKeyData, byte[] authKeyData, byte[] md5DeviceUuidData) {
        super(CommandType.Setup);

        // Only the array references are kept, so any later change a caller makes to these arrays
        // shows through the getters.
        this.setupKeyData = setupKeyData;
        this.authKeyData = authKeyData;
        this.md5DeviceUuidData = md5DeviceUuidData;
    }

    public byte[] getSetupKeyData() {
        return setupKeyData;
    }

    public byte[] getAuthKeyData() {
        return authKeyData;
    }

    public byte[] getMd5DeviceUuidData() {
        return md5DeviceUuidData;
    }
}
