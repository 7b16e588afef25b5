package com.gensee.taskret;

/**
 * Stand-in for the Gensee live SDK's OnTaskRet: whether a request to the room succeeded.
 */
public interface OnTaskRet {
    void onTaskRet(boolean ret, int id, String desc);
}
