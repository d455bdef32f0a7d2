/*
 * Tracks whether the device has connectivity in one static flag and, on each connectivity
 * broadcast, tells the media service only when that state flips. MediaCenter seeds the flag
 * through setConnected before it registers this receiver, so a broadcast that matches the seeded
 * state changes nothing. isConnected lets any code read the flag without an instance.
 */
package com.fennenex.player.letras.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import unnamed.AppServices;

public class InternetConnectionMonitor extends BroadcastReceiver {
    /**
     * Static, so every instance and the static isConnected share one value.
     */
    private static boolean connected = false;

    public interface ConnectivityListener {
        /**
         * Calls made from this receiver always pass null as the second argument.
         */
        void onConnectivityChanged(boolean connected, Object listener);
    }

    public static boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        InternetConnectionMonitor.connected = connected;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Normal broadcasts carry no such extra, so the false default counts as connected; only an
        // explicit no-connectivity flag yields false.
        boolean isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        // Acts only on a change. For example, if the flag is true and the broadcast says
        // connected, nothing happens.
        if(InternetConnectionMonitor.connected != isConnected) {
            if (!isConnected) {
                MediaCenter center = AppServices.getInstance().getMediaCenter();
                if (center != null) {
                    center.onConnectivityChanged(false, null);
                }
                InternetConnectionMonitor.connected = false;
            } else {
                MediaCenter center = AppServices.getInstance().getMediaCenter();
                if (center != null) {
                    center.onConnectivityChanged(true, null);
                }
                InternetConnectionMonitor.connected = true;
            }
        }
    }
}
