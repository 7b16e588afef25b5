/*
 * Generic callback receiving either a typed result or a failure message.
 */
package com.gartalor.lite.base;

public interface ResultCallback<T> {

    void onSuccess(T result);

    void onFailure(String msg);
}
