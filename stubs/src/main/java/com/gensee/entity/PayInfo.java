package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's PayInfo: a payment prompt (the app reads none of its fields).
 */
public class PayInfo {
}
