package com.zalmerio.sherlockble.bluetooth.enumerations;

/**
 * Whether a device advertises that its smart keys changed and wait to be fetched.
 */
public enum SkeyUpdateStatus {
    None,
    Update
}
