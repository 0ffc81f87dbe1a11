/*
 * Answers whether the device's active network is connected and is Wi-Fi or mobile data.
 */
package com.welderix.hoteldiana.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the type of the active network connection.
 */
public class Connectivity {

    /**
     * False when there is no active network, when it is not connected yet, or when its type
     * differs; only the active network is checked, so while Wi-Fi is active the mobile check
     * returns false.
     */
    private static boolean isConnected(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }

    public static boolean isConnectedWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedMobile(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }
}
