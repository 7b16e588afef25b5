/*
 * Collects text fields into an insertion-ordered map of text/plain bodies for a multipart call;
 * the four static factories each return a fresh builder, and add, addPart and put do the same
 * thing.
 */
package com.gartalor.lite.net;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds the part map of a multipart call (@PartMap): each added name and text value becomes one
 * text/plain part, in the order added.
 */
public class MultipartBuilder {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    /**
     * Keeps parts in the order added; adding a name again replaces its value but keeps its first
     * position.
     */
    private final Map<String, RequestBody> parts = new LinkedHashMap<>();

    public static MultipartBuilder create() {
        return new MultipartBuilder();
    }

    public static MultipartBuilder newBuilder() {
        return create();
    }

    public static MultipartBuilder builder() {
        return create();
    }

    public static MultipartBuilder newInstance() {
        return create();
    }

    /**
     * Returns this so calls chain, as in create().add("a", "1").add("b", "2").build().
     */
    public MultipartBuilder add(String name, String value) {
        parts.put(name, RequestBody.create(TEXT, value));
        return this;
    }

    public MultipartBuilder addPart(String name, String value) {
        return add(name, value);
    }

    public MultipartBuilder put(String name, String value) {
        return add(name, value);
    }

    /**
     * Hands out the builder's own map, so parts added after build() appear in it as well.
     */
    public Map<String, RequestBody> build() {
        return parts;
    }

    public Map<String, RequestBody> toMap() {
        return build();
    }
}
