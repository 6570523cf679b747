/*
 * Builds a MenuScreenPresenter for Dagger by pulling a Retrofit and a MenuScreen.View from their
 * providers each time get is called.
 */
package com.nordaza.mart.mvp.Menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MenuScreenPresenter_Factory implements Factory<MenuScreenPresenter> {
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<MenuScreen.View> mViewProvider;

    public MenuScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<MenuScreen.View> mViewProvider) {
        this.retrofitProvider = retrofitProvider;
        this.mViewProvider = mViewProvider;
    }

    @Override
    public MenuScreenPresenter get() {
        // Nothing is cached here: each get makes a new presenter, and the providers decide whether
        // the Retrofit and view are shared.
        return new MenuScreenPresenter(retrofitProvider.get(), mViewProvider.get());
    }

    public static Factory<MenuScreenPresenter> create(Provider<Retrofit> retrofitProvider, Provider<MenuScreen.View> mViewProvider) {
        return new MenuScreenPresenter_Factory(retrofitProvider, mViewProvider);
    }
}
