package com.zalmerio.sherlockble.bluetooth.enumerations;

/**
 * Whether a device advertises that it is in binding mode.
 */
public enum BindingStatus {
    None,
    Binding
}
