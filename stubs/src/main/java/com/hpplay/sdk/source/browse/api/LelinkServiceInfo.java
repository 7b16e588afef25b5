package com.hpplay.sdk.source.browse.api;

/**
 * Stand-in for the Lelink casting SDK's LelinkServiceInfo: a cast receiver found on the network
 * (none are found here).
 */
public class LelinkServiceInfo {
    private String name;

    public String getName() {
        return name;
    }
}
