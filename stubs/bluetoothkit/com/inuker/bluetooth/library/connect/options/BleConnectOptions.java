// Stand-in for BluetoothKit's BleConnectOptions: connect retries and timeouts (held; the stand-in
// radio connects at once, so they never come into play).
package com.inuker.bluetooth.library.connect.options;

/**
 * Holds the retries and timeouts copied from its Builder; a value that is not set stays 0, and the
 * service-discovery pair has no getter here.
 */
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

    public static class Builder {
        int connectRetry;
        int serviceDiscoverRetry;
        int connectTimeout;
        int serviceDiscoverTimeout;

        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        /** In ms. */
        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** In ms. */
        public Builder setServiceDiscoverTimeout(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
