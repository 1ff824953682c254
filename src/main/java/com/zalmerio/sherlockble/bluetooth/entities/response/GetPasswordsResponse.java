/*
 * Parses a password list reply into a count and a list of password slot indexes written as
 * strings.
 */
package com.zalmerio.sherlockble.bluetooth.entities.response;

import java.util.ArrayList;
import java.util.List;

public class GetPasswordsResponse extends BusinessResponse {
    int count;
    List<String> indexList = new ArrayList<>();

    public GetPasswordsResponse(byte businessId, byte errorId, byte responseId, byte[] data) {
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
     * For {1, 4}, count is 1 and the list is ["4"]. A count larger than the bytes that follow
     * leaves the list empty while getCount still reports it.
     */
    private void parseData(byte[] data) {
        if (data != null) {
            if (data.length > 0) {
                count = data[0];
            }

            if (count > 0 && data.length >= count + 1) {
                for (int i = 0; i < count; i++) {
                    byte passwordIndex = data[i + 1];
                    indexList.add(String.valueOf(passwordIndex));
                }
            }
        }
    }
}
