/*
 * Empty marker type with no fields, where the class alone carries the signal.
 */
package com.gartalor.lite.been.event;

public class InvoiceEvent {
}
