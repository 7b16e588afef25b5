package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's RewardResult: a reward (red bag) result (the app reads none of its fields).
 */
public class RewardResult {
}
