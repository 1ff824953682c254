/*
 * Holds the answer to an S-model device's smart-key update request: an error id, a response id and
 * the answer to its challenge.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;

/**
 * Answer to an S-model smart-key update request: the challenge echoed.
 */
public class SKeyUpdateResponse extends DeviceResponse {
    byte[] challengeAnswerData;

    /**
     * The answer array is kept as given, not copied.
     */
    public SKeyUpdateResponse(byte errorId, byte responseId, byte[] challengeAnswerData) {
        super(CommandType.SKeyUpdate, errorId, responseId);
        this.challengeAnswerData = challengeAnswerData;
    }

    public byte[] getChallengeAnswerData() {
        return challengeAnswerData;
    }
}
