// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle:library, not served here). Walle reads
// the channel written into the signed APK; a package built here carries none, so the channel is taken from
// the application's manifest meta-data "WALLE_CHANNEL", and is null without it (as Walle's is for an APK
// without a channel).
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class WalleChannelReader {
    private static final String META_DATA_KEY = "WALLE_CHANNEL";

    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object channel = info.metaData == null ? null : info.metaData.get(META_DATA_KEY);
            return channel == null ? null : String.valueOf(channel);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
