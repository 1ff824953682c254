/*
 * Switch-setting values for the status map: "1" means on and "3" means off.
 */
package com.zalmerio.sherlock.pro.device.constants;

public interface SwitchStateValues {
    String onValue = "1";
    String offValue = "3";
}
