/*
 * Serializable holder of four boolean flags and an integer counter, with plain accessors and a
 * toString that prints all five values.
 */
package com.zalmerio.sherlock.pro.device.entities;

import java.io.Serializable;

/**
 * All fields are primitives, so serialising an instance needs nothing beyond implementing
 * Serializable.
 */
public class AdjustDevice implements Serializable {
    private boolean testingUnlock;
    private boolean pushBack;
    private boolean completed;
    private boolean fromDeviceSettings;
    private int adjustingNo;

    @Override
    public String toString() {
        // A new instance prints as "AdjustDevice:{testingUnlock:false, pushBack:false,
        // completed:false, fromDeviceSettings:false, adjustingNo:0}".
        return AdjustDevice.class.getSimpleName()
                + ":{"
                + "testingUnlock:" + testingUnlock
                + ", pushBack:" + pushBack
                + ", completed:" + completed
                + ", fromDeviceSettings:" + fromDeviceSettings
                + ", adjustingNo:" + adjustingNo
                + "}";
    }

    public boolean isTestingUnlock() {
        return testingUnlock;
    }

    public void setTestingUnlock(boolean testingUnlock) {
        this.testingUnlock = testingUnlock;
    }

    public boolean isPushBack() {
        return pushBack;
    }

    public void setPushBack(boolean pushBack) {
        this.pushBack = pushBack;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public boolean isFromDeviceSettings() {
        return fromDeviceSettings;
    }

    public void setFromDeviceSettings(boolean fromDeviceSettings) {
        this.fromDeviceSettings = fromDeviceSettings;
    }

    public int getAdjustingNo() {
        return adjustingNo;
    }

    public void setAdjustingNo(int adjustingNo) {
        this.adjustingNo = adjustingNo;
    }
}
