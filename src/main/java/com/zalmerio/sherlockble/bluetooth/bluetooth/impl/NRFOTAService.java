/*
 * The Nordic DFU service that NordicDfuUpdater starts by class, with no notification target
 * activity and debug mode off.
 */
package com.zalmerio.sherlockble.bluetooth.bluetooth.impl;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class NRFOTAService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return null;
    }

    @Override
    protected boolean isDebug() {
        return false;
    }
}
