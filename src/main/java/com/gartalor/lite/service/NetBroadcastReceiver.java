/*
 * Turns each connectivity broadcast into a state code for its one listener, read from the active
 * network of ConnectivityManager.
 */
package com.gartalor.lite.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener the network state on every connectivity broadcast: -1 no connection,
 * 0 mobile data, 1 wifi.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetChangeListener {
        void onNetworkChanged(int state);
    }

    private final NetChangeListener listener;

    public NetBroadcastReceiver(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions, and a receiver built with a null listener, are ignored.
        if (listener == null || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        int state = -1;
        if (info != null && info.isConnected()) {
            // A network that exists but is not connected stays -1; a connected type other than
            // wifi, such as ethernet, reports 0.
            state = info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
        }
        listener.onNetworkChanged(state);
    }
}
