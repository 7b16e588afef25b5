package com.edge.pcdn;

/**
 * Stand-in for the PCDN SDK's PcdnManager: there is no PCDN agent here, so an address is played
 * or downloaded from its own source, unchanged.
 */
public class PcdnManager {

    public static String PCDNAddress(String type, String url) {
        return url;
    }
}
