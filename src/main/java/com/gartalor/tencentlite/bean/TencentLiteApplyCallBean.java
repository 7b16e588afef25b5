package com.gartalor.tencentlite.bean;

/**
 * Payload of a student command reply (apply or cancel a co-host call). The caller looks only at
 * the wrapper's code and message, so it has no fields.
 */
public class TencentLiteApplyCallBean {
}
