/*
 * Creates ForgotScreenPresenter instances for Dagger from a Retrofit provider and a
 * ForgotScreen.View provider.
 */
package com.nordaza.mart.mvp.forgot;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ForgotScreenPresenter_Factory implements Factory<ForgotScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<ForgotScreen.View> mViewProvider;

  public ForgotScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider,
      Provider<ForgotScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public ForgotScreenPresenter get() {
    // Each call pulls both dependencies from their providers and constructs a new presenter, with
    // no caching in this class.
    return new ForgotScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static creator that wraps the two providers in a new factory.
   */
  public static Factory<ForgotScreenPresenter> create(
      Provider<Retrofit> retrofitProvider,
      Provider<ForgotScreen.View> mViewProvider) {
    return new ForgotScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
