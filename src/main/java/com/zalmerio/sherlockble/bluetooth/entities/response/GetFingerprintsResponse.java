/*
 * Parses a fingerprint list reply into a count and a list of slot indexes written as strings.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import java.util.ArrayList;
import java.util.List;

public class GetFingerprintsResponse extends BusinessResponse {
    int count;
    List<String> indexList = new ArrayList<>();

    public GetFingerprintsResponse(byte businessId, byte errorId, byte responseId, byte[] data) {
        super(businessId, errorId, responseId);
        parseData(data);
    }

    public int getCount() {
        return count;
    }

    public List<String> getIndexList() {
        return indexList;
    }

    /**
     * The first byte is the count and the following bytes are indexes. For {2, 3, 7}, count is 2
     * and the list is ["3", "7"]. If too few bytes follow, the count is kept but the list stays
     * empty, and a first byte of 0x80 or above gives a negative count and no entries.
     */
    private void parseData(byte[] data) {
        if (data != null) {
            if (data.length > 0) {
                count = data[0];
            }

            if (count > 0 && data.length >= count + 1) {
                for (int i = 0; i < count; i++) {
                    byte fingerprintIndex = data[i + 1];
                    indexList.add(String.valueOf(fingerprintIndex));
                }
            }
        }
    }
}
