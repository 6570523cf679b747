/*
 * Dagger factory that builds a new RegisterScreenPresenter on every get call. It pulls a Retrofit
 * and a RegisterScreen.View from their providers at that moment, so two get calls yield two
 * distinct presenters.
 */
package com.nordaza.mart.mvp.Register;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegisterScreenPresenter_Factory implements Factory<RegisterScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<RegisterScreen.View> mViewProvider;

  public RegisterScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<RegisterScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public RegisterScreenPresenter get() {
    return new RegisterScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<RegisterScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<RegisterScreen.View> mViewProvider) {
    return new RegisterScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
