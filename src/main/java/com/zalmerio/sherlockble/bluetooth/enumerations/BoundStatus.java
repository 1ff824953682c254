package com.zalmerio.sherlockble.bluetooth.enumerations;

/**
 * Bound state a device advertises (None: not in the advertisement).
 */
public enum BoundStatus {
    None,
    Bound,
    Unbound
}
