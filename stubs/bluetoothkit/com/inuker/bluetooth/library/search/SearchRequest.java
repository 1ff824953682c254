// Stand-in for BluetoothKit's SearchRequest: a BLE scan of a given duration.
package com.inuker.bluetooth.library.search;

public class SearchRequest {
    private final int duration;

    SearchRequest(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    /** SearchRequest.Builder, called under its obfuscated name. */
    public static class a_2 {
        private int duration;

        /** searchBluetoothLeDevice(duration ms). */
        public a_2 a(int duration) {
            this.duration = duration;
            return this;
        }

        /** build(). */
        public SearchRequest a() {
            return new SearchRequest(duration);
        }
    }
}
