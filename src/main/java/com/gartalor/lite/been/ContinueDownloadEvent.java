/*
 * Carries no data; only its type tells it apart from other objects.
 */
package com.gartalor.lite.been;

public class ContinueDownloadEvent {


}
