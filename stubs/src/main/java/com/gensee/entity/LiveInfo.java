package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's LiveInfo: the live room's details (the app reads none of its fields).
 */
public class LiveInfo {
}
