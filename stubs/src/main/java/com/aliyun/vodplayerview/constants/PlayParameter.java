package com.aliyun.vodplayerview.constants;

/**
 * Stand-in for the Aliyun player view module's PlayParameter: the source last handed to a player.
 */
public class PlayParameter {
    public static String PLAY_PARAM_TYPE = "localSource";
    public static String PLAY_PARAM_URL = "";
}
