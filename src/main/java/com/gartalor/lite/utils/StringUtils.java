/*
 * join and split roughly undo each other. join turns a null list into an empty string, and split
 * turns null or empty text into an empty list.
 */
package com.gartalor.lite.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Joins a list into one string and splits it again (empty parts dropped).
 */
public class StringUtils {

    public static String join(List<?> list, String separator) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(separator, list);
    }

    public static List<String> split(String text, String separator) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return result;
        }
        // Quoting makes separators such as "." or "|" match literally rather than as regex syntax.
        // Empty pieces are skipped, so "a,,b," split on "," gives [a, b].
        for (String part : text.split(Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(part)) {
                result.add(part);
            }
        }
        return result;
    }

    public static List<String> splitToList(String text, String separator) {
        return split(text, separator);
    }
}
