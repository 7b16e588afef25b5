package com.gensee.entity;

/**
 * Stand-in for the Gensee live SDK's ChatMsg: a chat message (the app reads none of its fields).
 */
public class ChatMsg {
}
