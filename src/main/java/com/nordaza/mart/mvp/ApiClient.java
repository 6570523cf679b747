/*
 * Builds and caches one Retrofit instance with a Gson converter, pointed at the current base URL.
 */
package com.nordaza.mart.mvp;

import com.nordaza.mart.util.WsConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the Call-based InterfaceApi; rebuilt only when WsConstants.BASE_URL changes.
 */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Synchronized so two threads can't build at once; the cached instance is reused only while
     * BASE_URL exactly equals the string form of its parsed base URL.
     */
    public static synchronized Retrofit getClient() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(WsConstants.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(WsConstants.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
