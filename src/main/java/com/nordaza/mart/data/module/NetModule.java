/*
 * Supplies the HTTP stack in dependency order. It creates a disk cache in the app cache directory,
 * a default Gson, and an OkHttp client that uses that cache. It also creates a Retrofit that
 * converts bodies with that Gson and returns RxJava types from service methods.
 */
package com.nordaza.mart.data.module;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network graph: one OkHttp client and one Retrofit for the shop server at mBaseUrl (ends with "/").
 * Service methods are parsed lazily (no validateEagerly).
 */
@Module
public class NetModule {
    private final String mBaseUrl;

    public NetModule(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    public Cache provideHttpCache(Application application) {
        // The cache limit is 10 × 1024 × 1024 = 10,485,760 bytes (10 MiB). Past that, OkHttp
        // evicts older entries.
        return new Cache(application.getCacheDir(), 10 * 1024 * 1024);
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkhttpClient(Cache cache) {
        // Connect, read and write each get their own 30-second limit. The read and write limits
        // apply to each socket operation, so a whole transfer may take longer if it keeps making
        // progress.
        return new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }
}
