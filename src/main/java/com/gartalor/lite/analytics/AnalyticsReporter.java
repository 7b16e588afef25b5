/*
 * Keeps a queue of analytics events as one JSON array string in a private SharedPreferences file.
 * init must run first to open the file; until then addEvent does nothing and getEvents returns an
 * empty list. Each add reads the whole array, appends one event and writes it back, and
 * clearEvents drops the key. Every failure is swallowed.
 */
package com.gartalor.lite.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsReporter {
    private static SharedPreferences prefs;
    private final static String prefsName = "MaiDian";
    private static final String eventsKey = "maidian";


    /**
     * Synchronized on the class together with getEvents, so two adds cannot read the same array
     * and lose one of the appends.
     */
    public synchronized static void addEvent(AnalyticsEvent event) {
        try {
            if(prefs != null){
                String json = prefs.getString(eventsKey, "");
                List<AnalyticsEvent> events = new Gson().fromJson(json, new TypeToken<List<AnalyticsEvent>>() {
                }.getType());
                // Gson gives null for the empty default string, so the first event starts a fresh
                // list.
                if (events == null) {
                    events = new ArrayList<>();
                }
                events.add(event);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(eventsKey, new Gson().toJson(events));
                editor.commit();
            }
        } catch (Exception e) {
        }
    }

    public synchronized static void clearEvents() {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(eventsKey);
            editor.commit();
        } catch (Exception e) {
        }
    }

    public synchronized static List<AnalyticsEvent> getEvents() {
        List<AnalyticsEvent> events = new ArrayList<AnalyticsEvent>();
        try {
            if(prefs != null){
                String json = prefs.getString(eventsKey, "");
                events = new Gson().fromJson(json, new TypeToken<List<AnalyticsEvent>>() {
                }.getType());
                if (events == null) {
                    events = new ArrayList<AnalyticsEvent>();
                }
            }
            return events;
        } catch (Exception e) {
            return events;
        }
    }

    public static void init(Context context) {
        try {
            if (prefs != null) {
                return;
            }
            // Mode 0 is MODE_PRIVATE. Only the first context passed in is kept, because later
            // calls return early.
            prefs = context.getSharedPreferences(prefsName, 0);
        } catch (Exception e) {
        }
    }

    public static void report(AnalyticsEvent event) {
        addEvent(event);
    }

    public static void clear() {
        clearEvents();
    }
}
