/*
 * Dagger factory that creates a new WalletScreenPresenter on every get, using the current Retrofit
 * and view from its providers.
 */
package com.nordaza.mart.mvp.wallet;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WalletScreenPresenter_Factory implements Factory<WalletScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<WalletScreen.View> mViewProvider;

  public WalletScreenPresenter_Factory(Provider<Retrofit> retrofitProvider,
      Provider<WalletScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public WalletScreenPresenter get() {
    // Both providers are read at call time, so the bindings are resolved only when a presenter is
    // requested.
    return new WalletScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<WalletScreenPresenter> create(Provider<Retrofit> retrofitProvider,
      Provider<WalletScreen.View> mViewProvider) {
    return new WalletScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
