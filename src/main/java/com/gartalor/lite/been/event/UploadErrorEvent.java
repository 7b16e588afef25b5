/*
 * Carries one int sbjD, set by the constructor and kept in a public, writable field.
 */
package com.gartalor.lite.been.event;

public class UploadErrorEvent {

    public int sbjD;

    public UploadErrorEvent(int sbjD) {
        this.sbjD = sbjD;
    }
}
