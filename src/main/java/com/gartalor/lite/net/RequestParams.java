package com.gartalor.lite.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The key/value map of one request. The finishers (sign, encode, buildReq, ...) all give the same
 * thing: the map written as one JSON object, in put order, which is sent as the "req" value.
 * buildBody, toBody and buildJsonBody give that object as a JsonObject for the JSON-body calls.
 */
public class RequestParams {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject params = new JsonObject();

    public void put(String key, Object value) {
        params.add(key, GSON.toJsonTree(value));
    }

    public void putString(String key, String value) {
        params.addProperty(key, value);
    }

    public void putInt(String key, int value) {
        params.addProperty(key, value);
    }

    public void putArray(String key, JsonArray array) {
        params.add(key, array);
    }

    public void putArray(String key, JSONArray array) {
        putJsonArray(key, array);
    }

    public void putJsonArray(String key, JSONArray array) {
        params.add(key, array == null ? null : JsonParser.parseString(array.toString()));
    }

    public String sign(RequestParams requestParams) {
        return GSON.toJson(requestParams.params);
    }

    public String encode(RequestParams requestParams) {
        return sign(requestParams);
    }

    public String buildReq(RequestParams requestParams) {
        return sign(requestParams);
    }

    public String buildSign(RequestParams requestParams) {
        return sign(requestParams);
    }

    public String toJson(RequestParams requestParams) {
        return sign(requestParams);
    }

    public String buildRequest(RequestParams requestParams) {
        return sign(requestParams);
    }

    public String toParamString(RequestParams requestParams) {
        return sign(requestParams);
    }

    public String serialize(RequestParams requestParams) {
        return sign(requestParams);
    }

    public JsonObject buildBody(RequestParams requestParams) {
        return requestParams.params.deepCopy();
    }

    public JsonObject toBody(RequestParams requestParams) {
        return buildBody(requestParams);
    }

    public JsonObject buildJsonBody(RequestParams requestParams) {
        return buildBody(requestParams);
    }

    /**
     * The map as an org.json object, for one element of a JSONArray put with putJsonArray.
     */
    public JSONObject toJsonObject(RequestParams requestParams) {
        try {
            return new JSONObject(sign(requestParams));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
