package com.torvinix.shoppingguide.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the API service. The address the code names can be pointed elsewhere by the system
 * property "api.base" (runs and tests point it at the local API stand-in).
 */
public class ApiClient {

    public static ApiService getService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base", baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
