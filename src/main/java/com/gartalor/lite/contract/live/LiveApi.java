package com.gartalor.lite.contract.live;

public interface LiveApi {
}
