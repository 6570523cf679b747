/*
 * Creates a new CheckoutScreenPresenter on each get(), taking a Retrofit and a CheckoutScreen.View
 * from its two providers at that moment, so any reuse of those values depends on how the providers
 * are scoped. create() is a static shortcut for the constructor that takes the same two providers.
 */
package com.nordaza.mart.mvp.checkout;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CheckoutScreenPresenter_Factory
    implements Factory<CheckoutScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<CheckoutScreen.View> mViewProvider;

  public CheckoutScreenPresenter_Factory(
      Provider<Retrofit> retrofitProvider, Provider<CheckoutScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public CheckoutScreenPresenter get() {
    return new CheckoutScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  public static Factory<CheckoutScreenPresenter> create(
      Provider<Retrofit> retrofitProvider, Provider<CheckoutScreen.View> mViewProvider) {
    return new CheckoutScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
