// Stand-in for BluetoothKit's BleConnectOptions: connect retries and timeouts (held; the stand-in
// radio connects at once, so they never come into play).
package com.inuker.bluetooth.library.connect.options;

public class BleConnectOptions {
    private final int connectRetry;
    private final int serviceDiscoverRetry;
    private final int connectTimeout;
    private final int serviceDiscoverTimeout;

    BleConnectOptions(Builder builder) {
        connectRetry = builder.connectRetry;
        serviceDiscoverRetry = builder.serviceDiscoverRetry;
        connectTimeout = builder.connectTimeout;
        serviceDiscoverTimeout = builder.serviceDiscoverTimeout;
    }

    public int getConnectRetry() {
        return connectRetry;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    /** Builder; its setters are called under their obfuscated letters a, b, c, d. */
    public static class Builder {
        int connectRetry;
        int serviceDiscoverRetry;
        int connectTimeout;
        int serviceDiscoverTimeout;

        /** setConnectRetry. */
        public Builder a(int retry) {
            connectRetry = retry;
            return this;
        }

        /** setServiceDiscoverRetry. */
        public Builder b(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        /** setConnectTimeout (ms). */
        public Builder c(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** setServiceDiscoverTimeout (ms). */
        public Builder d(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
