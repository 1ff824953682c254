// Stand-in for AndroidUtilCode's NetworkUtils (com.blankj:utilcode, not served here). Reads
// ConnectivityManager.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The active network is connected. */
    public static boolean isConnected() {
        ConnectivityManager cm = connectivity();
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Any of the device's networks is connected. */
    public static boolean isAvailable() {
        ConnectivityManager cm = connectivity();
        if (cm == null) {
            return false;
        }
        // Checks only that some network reports itself connected, without the DNS lookup or ping
        // that AndroidUtilCode's isAvailable makes.
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info != null && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) Utils.a().getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
