/*
 * Dagger module that supplies the Application given to its constructor, which the network graph
 * uses to place the HTTP cache.
 */
package com.nordaza.mart.data.module;

import android.app.Application;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private final Application mApplication;

    public AppModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Application provideApplication() {
        return mApplication;
    }
}
