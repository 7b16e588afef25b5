package com.gartalor.lite.base;

/**
 * Reply type of ApiService.fetchBaseUrl. Nothing reads the reply yet, so it declares no fields.
 */
public class BaseModel<T> {
}
