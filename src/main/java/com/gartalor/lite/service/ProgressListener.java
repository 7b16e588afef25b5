/*
 * Callback receiving bytes read so far, expected total and end-of-stream flag.
 */
package com.gartalor.lite.service;

public interface ProgressListener {
    void onProgress(long progress, long max, boolean done);
}
