package com.zalmerio.sherlock.commonsdk.core;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * Intents to the system's settings screens.
 */
public final class IntentHelper {

    private IntentHelper() {
    }

    /** This app's details page in the system settings, where its permissions are switched on. */
    public static Intent getSettingIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", Utils.a().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
