package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's BroadCastMsg: a broadcast message (the app reads none of its fields).
 */
public class BroadCastMsg {
}
