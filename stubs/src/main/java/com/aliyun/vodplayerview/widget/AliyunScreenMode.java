package com.aliyun.vodplayerview.widget;

/**
 * Stand-in for the Aliyun player view module's AliyunScreenMode: small (in the page) or full
 * screen.
 */
public enum AliyunScreenMode {
    Small, Full
}
