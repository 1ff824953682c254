// Stand-in for RxAndroidBle 2's ScanSettings: scan mode and callback type (held only).
package com.polidea.rxandroidble2.scan;

public class ScanSettings {
    private final int scanMode;
    private final int callbackType;

    ScanSettings(int scanMode, int callbackType) {
        this.scanMode = scanMode;
        this.callbackType = callbackType;
    }

    public int getScanMode() {
        return scanMode;
    }

    public static class Builder {
        private int scanMode;
        private int callbackType = 1;

        /** setScanMode. */
        public Builder a(int mode) {
            // No range check here, unlike RxAndroidBle, which rejects an unknown mode.
            scanMode = mode;
            return this;
        }

        /** setCallbackType. */
        public Builder b(int type) {
            callbackType = type;
            return this;
        }

        public ScanSettings build() {
            return new ScanSettings(scanMode, callbackType);
        }
    }
}
