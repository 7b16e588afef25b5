package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's PingEntity: one server's ping result (the app reads none of its fields).
 */
public class PingEntity {
}
