/*
 * Dagger factory that creates OrderScreenPresenter from a Retrofit provider and an
 * OrderScreen.View provider.
 */
package com.nordaza.mart.mvp.order;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderScreenPresenter_Factory implements Factory<OrderScreenPresenter> {
  private final Provider<Retrofit> retrofitProvider;
  private final Provider<OrderScreen.View> mViewProvider;

  public OrderScreenPresenter_Factory(Provider<Retrofit> retrofitProvider, Provider<OrderScreen.View> mViewProvider) {
    this.retrofitProvider = retrofitProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public OrderScreenPresenter get() {
    // A new presenter is built on every get, using fresh values from both providers.
    return new OrderScreenPresenter(retrofitProvider.get(), mViewProvider.get());
  }

  /**
   * Static creator that the component uses to wire in the Retrofit and view providers.
   */
  public static Factory<OrderScreenPresenter> create(Provider<Retrofit> retrofitProvider, Provider<OrderScreen.View> mViewProvider) {
    return new OrderScreenPresenter_Factory(retrofitProvider, mViewProvider);
  }
}
