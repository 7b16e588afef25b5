package com.gartalor.lite.been;

/**
 * Reply type of ApiService.fetchTraining; no caller reads it, so it declares no fields.
 */
public class ZYTraining {
}
