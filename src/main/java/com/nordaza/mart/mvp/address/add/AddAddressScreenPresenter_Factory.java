/*
 * Dagger factory that builds a new AddAddressScreenPresenter on every get call. It fetches a
 * Retrofit and an AddAddressScreen.View from their providers each time, so every call yields a
 * distinct presenter sharing whatever those providers return.
 */
package com.nordaza.mart.mvp.address.add;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AddAddressScreenPresenter_Factory implements Factory<AddAddressScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AddAddressScreen.View> mViewProvider;

  public AddAddressScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<AddAddressScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public AddAddressScreenPresenter get() {
    return new AddAddressScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<AddAddressScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<AddAddressScreen.View> mViewProvider) {
    return new AddAddressScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
