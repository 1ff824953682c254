package com.zalmerio.sherlockble.bluetooth.enumerations;

/**
 * Whether a device advertises that a smart key is being bound.
 */
public enum SkeyBindingStatus {
    None,
    Binding
}
