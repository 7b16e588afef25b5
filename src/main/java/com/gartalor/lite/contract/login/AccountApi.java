package com.gartalor.lite.contract.login;

public interface AccountApi {
}
