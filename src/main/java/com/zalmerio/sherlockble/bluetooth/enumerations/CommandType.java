/*
 * Lists the message types of both protocols: binding, login, lock actions, settings, smart keys,
 * fingerprints, passwords, status and device reports.
 */
package com.zalmerio.sherlockble.bluetooth.enumerations;

/**
 * Every message type of both device protocols (commands, replies, device-initiated requests and reports).
 */
public enum CommandType {
    /**
     * Reordering or inserting constants changes their ordinal() values and the order of values().
     */
    None,
    BindInfo,
    BindSign,
    BindCheck,
    BindComplete,
    AuthNonce,
    AuthCheck,
    Setup,
    Auth,
    Init,
    SKeyUpdate,
    Lock,
    Unlock,
    TrimSave,
    Trim,
    FactoryReset,
    Reboot,
    OtaMode,
    AddSKey,
    DeleteSKey,
    SecurityMode,
    Reversed,
    TouchBarDisabled,
    ResetKeyDisabled,
    AutoLock,
    AddFingerprint,
    DeleteFingerprint,
    GetFingerprints,
    AddPassword,
    DeletePassword,
    GetPasswords,
    GetDeviceStatus,
    DeviceUnbindAccessories,
    ReportFingerprintAdding
}
