/*
 * Holds one analytics event as plain public fields. AnalyticsReporter saves and reloads these
 * fields through Gson, so the field names are also the keys of the stored JSON.
 */
package com.gartalor.lite.analytics;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsEvent{

    public int category = 0;
    public String eventName = "";
    public String pageName = "";
    public String label = "";
    /**
     * Starts empty for every new instance, and neither constructor fills it.
     */
    public Map<String, String> params = new HashMap<>();

    /**
     * After category, the arguments run event, page, label. All three are Strings, so swapping
     * them still compiles.
     */
    public AnalyticsEvent(int category, String eventName, String pageName,String label) {
        this.category = category;
        this.pageName = pageName;
        this.eventName = eventName;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public String getPageName() {
        return pageName;
    }

    public String getEventName() {
        return eventName;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Takes pageName first, unlike the four-argument constructor, and leaves category at 0.
     */
    public AnalyticsEvent(String pageName,String eventName,String label) {
        this.label = label;
        this.eventName = eventName;
        this.pageName = pageName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
