// Stand-in for RxAndroidBle 2's ScanFilter: matches devices by name.
package com.polidea.rxandroidble2.scan;

public class ScanFilter {
    private final String deviceName;

    ScanFilter(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean matches(String name) {
        return deviceName == null || deviceName.equals(name);
    }

    /** ScanFilter.Builder; its members are called under their obfuscated letters. */
    public static class Builder {
        private String deviceName;

        /** setDeviceName. */
        public Builder b(String name) {
            deviceName = name;
            return this;
        }

        /** build. */
        public ScanFilter a() {
            return new ScanFilter(deviceName);
        }
    }
}
