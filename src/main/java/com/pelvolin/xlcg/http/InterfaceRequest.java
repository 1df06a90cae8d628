package com.pelvolin.xlcg.http;

import android.os.Handler;
import android.os.Looper;

import com.pelvolin.xlcg.constant.AppConfiguration;
import com.welnevan.rxretrofit.RxRetrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 城管服务的请求入口。The base is config_service_url up to its last "/" (the "appXLController?"
 * part is in each method's relative address), with the server.url setting applied. Answers are
 * handed to the callers' callbacks on the main thread.
 */
public class InterfaceRequest {

    private static ApiService sApiService;
    private static String sBaseUrl;

    public static synchronized ApiService getApiService() {
        String url = AppConfiguration.config_service_url;
        String baseUrl = RxRetrofit.serverUrl(url.substring(0, url.lastIndexOf('/') + 1));
        if (sApiService == null || !baseUrl.equals(sBaseUrl)) {
            sBaseUrl = baseUrl;
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            sApiService = retrofit.create(ApiService.class);
        }
        return sApiService;
    }
}
