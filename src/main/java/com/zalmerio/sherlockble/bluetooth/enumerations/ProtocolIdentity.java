package com.zalmerio.sherlockble.bluetooth.enumerations;

/**
 * Protocol a device advertises.
 */
public enum ProtocolIdentity {
    None,
    Sherlock,
    SherlockAliyun
}
