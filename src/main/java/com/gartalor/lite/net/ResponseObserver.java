package com.gartalor.lite.net;

import com.gartalor.lite.base.ResultCallback;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Passes the reply of one call to a ResultCallback: the parsed body to onSuccess, and any error
 * (no network, HTTP error, a body that does not parse) to onFailure as a message the user can read.
 */
public class ResponseObserver<T> implements Observer<T> {

    private final ResultCallback<T> callback;

    public ResponseObserver(ResultCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        callback.onFailure(messageOf(e));
    }

    @Override
    public void onComplete() {
    }

    private static String messageOf(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器错误(" + ((HttpException) e).code() + ")";
        }
        if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请稍后重试";
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接失败，请检查网络";
        }
        if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            return "数据解析错误";
        }
        if (e instanceof IOException) {
            return "网络错误，请稍后重试";
        }
        return e.getMessage() == null ? "请求失败" : e.getMessage();
    }
}
