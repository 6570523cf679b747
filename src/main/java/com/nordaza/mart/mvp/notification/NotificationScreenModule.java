/*
 * Dagger module that hands the view passed to its constructor to the graph; that view must be
 * non-null, because the generated factory rejects a null result.
 */
package com.nordaza.mart.mvp.notification;

import com.nordaza.mart.util.CustomScope;

import dagger.Module;
import dagger.Provides;

@Module
public class NotificationScreenModule {


    private final NotificationScreen.View mView;

    public NotificationScreenModule(NotificationScreen.View mView) {
        this.mView = mView;
    }

    @Provides
    @CustomScope
    NotificationScreen.View providesMainScreenContractView() {
        return mView;
    }

}
