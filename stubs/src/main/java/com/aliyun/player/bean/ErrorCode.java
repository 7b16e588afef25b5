package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK's ErrorCode: why playback failed.
 */
public enum ErrorCode {
    ERROR_LOADING_TIMEOUT,
    ERROR_UNKNOWN
}
