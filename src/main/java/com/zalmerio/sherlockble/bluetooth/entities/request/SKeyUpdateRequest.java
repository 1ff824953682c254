package com.zalmerio.sherlockble.bluetooth.entities.request;

import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import java.util.List;

/**
 * Smart-key update request of an S-model device: a challenge and the key MACs it holds.
 */
public class SKeyUpdateRequest extends DeviceResponse {
    byte[] challengeData;
    List<String> addressList;

    public SKeyUpdateRequest(byte[] challengeData, List<String> addressList) {
        super(CommandType.SKeyUpdate, (byte) 0, (byte) 0);
        this.challengeData = challengeData;
        this.addressList = addressList;
    }

    public byte[] getChallengeData() {
        return challengeData;
    }

    public List<String> getAddressList() {
        return addressList;
    }
}
