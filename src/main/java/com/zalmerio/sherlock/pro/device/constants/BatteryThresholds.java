/*
 * Battery percentage cut-offs; the same numbers bound the bands in onSLowBattery.
 */
package com.zalmerio.sherlock.pro.device.constants;

public interface BatteryThresholds {
    int lowerLevel = 20;
    int lowLevel = 10;
    int lowestLevel = 5;
}
