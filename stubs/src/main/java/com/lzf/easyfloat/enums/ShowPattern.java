package com.lzf.easyfloat.enums;

/**
 * Stand-in for EasyFloat's ShowPattern: when the float window shows (only ALL_TIME is used).
 */
public enum ShowPattern {
    ALL_TIME
}
