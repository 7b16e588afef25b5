package com.gartalor.lite.net;

import com.gartalor.lite.api.AppSettings;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the Retrofit of the app's server (AppSettings' base URL) and of the invoice server
 * (AppSettings' invoice URL). Each is built again when its URL setting changes. The OkHttp client
 * goes through RetrofitUrlManager, so a call with a Domain-Name header goes to the host put for
 * that name.
 */
public class RetrofitClient {

    private static Retrofit retrofit;
    private static String retrofitUrl;
    private static Retrofit invoiceRetrofit;
    private static String invoiceUrl;

    public static synchronized Retrofit getRetrofit() {
        String url = AppSettings.getBaseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = build(url);
            retrofitUrl = url;
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }

    public static Retrofit getMainRetrofit() {
        return getRetrofit();
    }

    public static Retrofit getApiRetrofit() {
        return getRetrofit();
    }

    public static Retrofit getApiInstance() {
        return getRetrofit();
    }

    public static synchronized Retrofit getInvoiceRetrofit() {
        String url = AppSettings.getInvoiceUrl();
        if (invoiceRetrofit == null || !url.equals(invoiceUrl)) {
            invoiceRetrofit = build(url);
            invoiceUrl = url;
        }
        return invoiceRetrofit;
    }

    public static Retrofit getOrderRetrofit() {
        return getInvoiceRetrofit();
    }

    private static Retrofit build(String url) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient client = RetrofitUrlManager.getInstance().with(builder).build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
