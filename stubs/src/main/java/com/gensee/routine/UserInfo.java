package com.gensee.routine;

/**
 * Stand-in for the Gensee live SDK's UserInfo: a user in the live room (the app reads none of its
 * fields).
 */
public class UserInfo {
}
