/*
 * Creates LoginScreenPresenter instances for Dagger from a Retrofit provider and a view provider.
 */
package com.nordaza.mart.mvp.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginScreenPresenter_Factory implements Factory<LoginScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<LoginScreen.View> mViewProvider;

  public LoginScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<LoginScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public LoginScreenPresenter get() {
    // Builds a new presenter on every call, pulling both dependencies fresh from their providers.
    return new LoginScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static creator that wraps the two providers in a new factory.
   */
  public static Factory<LoginScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<LoginScreen.View> mViewProvider) {
    return new LoginScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
