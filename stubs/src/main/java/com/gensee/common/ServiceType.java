package com.gensee.common;

/**
 * Stand-in for the Gensee live SDK's ServiceType: the kind of Gensee site (webcast or training).
 */
public enum ServiceType {
    WEBCAST, TRAINING
}
