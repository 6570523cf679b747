/*
 * Builds a new ChangePswScreenPresenter on every get(), pulling a Retrofit and a
 * ChangePswScreen.View from its two providers at that moment, so whether those values are shared
 * depends on the providers passed in. create() is a static shortcut for the constructor that takes
 * the same two providers.
 */
package com.nordaza.mart.mvp.changepsw;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ChangePswScreenPresenter_Factory
    implements Factory<ChangePswScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ChangePswScreen.View> mViewProvider;

  public ChangePswScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<ChangePswScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ChangePswScreenPresenter get() {
    return new ChangePswScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<ChangePswScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<ChangePswScreen.View> mViewProvider) {
    return new ChangePswScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
