package com.gartalor.lite.update;

import com.gartalor.lite.api.AppSettings;

/**
 * State of the update prompts kept in the settings: the version the user chose to ignore and the
 * version already fetched over Wi-Fi. reset() forgets both, so the next check prompts again.
 */
public class UpdateManager {

    private static UpdateManager instance;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void reset() {
        AppSettings.setAppIgnoreVersion(0);
        AppSettings.setAppWifiVersion(0);
    }
}
