/*
 * True only for a non-null collection holding at least one element.
 */
package com.gartalor.lite.utils;

import java.util.Collection;

/**
 * Empty check for lists.
 */
public class ListUtils {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }
}
