package com.zalmerio.sherlock.commonsdk.core;

import android.content.Intent;
import android.provider.Settings;

/**
 * Where the user turns a refused permission back on: the app's own settings page, or the system
 * settings when nothing handles that.
 */
public final class PermissionSettingPage {

    private PermissionSettingPage() {
    }

    public static Intent getIntent() {
        return IntentHelper.getSettingIntent();
    }

    public static Intent getFallbackIntent() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
